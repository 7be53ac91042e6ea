// Stand-in for the vallania SDK (com.vallania.sdk.base.network.AdResponseBatch): an ad server response.
package com.vallania.sdk.base.network;

import java.util.ArrayList;
import java.util.List;

public class AdResponseBatch {
    public int state;
    public int ort;
    public String nextUrl;
    public String msg;
    public boolean hasAdResponses;
    public List<AdResponse> adResponses = new ArrayList<>();
}
