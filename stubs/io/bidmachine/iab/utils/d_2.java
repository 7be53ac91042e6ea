// Stand-in for the BidMachine SDK (io.bidmachine.iab.utils.d_2): an accessor handed to an ad element.
package io.bidmachine.iab.utils;

public interface d_2 {
}
