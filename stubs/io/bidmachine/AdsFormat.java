// Stand-in for the BidMachine SDK (io.bidmachine.AdsFormat): an ad format.
package io.bidmachine;

public class AdsFormat {
}
