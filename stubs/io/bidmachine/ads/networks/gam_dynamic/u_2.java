// Stand-in for the BidMachine SDK (io.bidmachine.ads.networks.gam_dynamic.u_2): a GAM ad.
package io.bidmachine.ads.networks.gam_dynamic;

public abstract class u_2 {
}
