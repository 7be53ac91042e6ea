// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.MaxSegment): a segment key and its values. The stand-in
// targets no segments, so it keeps none.
package com.applovin.mediation;

import java.util.List;

public class MaxSegment {
    public MaxSegment(int key, List<Integer> values) {
    }
}
