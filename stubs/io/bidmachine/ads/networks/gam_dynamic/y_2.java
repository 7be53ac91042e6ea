// Stand-in for the BidMachine SDK (io.bidmachine.ads.networks.gam_dynamic.y_2): a GAM full-screen ad of a network,
// run on a task executor, for one ad unit, reporting to a load listener. The stand-in loads nothing, so it keeps
// none of them.
package io.bidmachine.ads.networks.gam_dynamic;

import ad.network.AdLoadListener;
import ad.network.AdNetwork;
import ad.network.TaskExecutor;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

public abstract class y_2 extends u_2 {
    protected y_2(AdNetwork network, TaskExecutor executor, AdsFormat adsFormat,
                  Waterfall.Configuration.AdUnit adUnit, AdLoadListener loadListener) {
    }
}
