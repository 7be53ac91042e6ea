// Stand-in for the BidMachine SDK (io.bidmachine.ads.networks.gam_dynamic.y_2): a GAM full-screen ad of a network,
// run on a task executor, for one ad unit, reporting to a load listener.
package io.bidmachine.ads.networks.gam_dynamic;

import ad.network.AdLoadListener;
import ad.network.AdNetwork;
import ad.network.TaskExecutor;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

public abstract class y_2 extends u_2 {
    protected final AdNetwork network;
    protected final TaskExecutor executor;
    protected final AdsFormat adsFormat;
    protected final Waterfall.Configuration.AdUnit adUnit;
    protected final AdLoadListener loadListener;

    protected y_2(AdNetwork network, TaskExecutor executor, AdsFormat adsFormat,
                  Waterfall.Configuration.AdUnit adUnit, AdLoadListener loadListener) {
        this.network = network;
        this.executor = executor;
        this.adsFormat = adsFormat;
        this.adUnit = adUnit;
        this.loadListener = loadListener;
    }
}
