/*
 * Builds and logs one ad analytics event per call through the analytics object held by AdManager.
 * AnaInit stamps the start time and logs an "init" event. AnaInitSuccess reports the time elapsed
 * since that stamp, so its duration is only meaningful after AnaInit has run. Analytics fills a
 * pooled bundle with the platform stored by SetPlatform, the ad type and only the optional fields
 * that are set, logs it, then recycles the bundle.
 */
package com.peldebex.ad.data;

import core.AdManager;

import com.peldebex.util.SOLBundle;
import com.peldebex.util.debug.SOLDebug;

import app.util.StringUtils;
import app.util.TimeUtils;

import constants.AdEventNames;

public class SOLAdAnalytics {
	public static void AnaInit() {
        mInitTime = TimeUtils.nowMillis();
        // Passing -1 for value and time keeps both out of the bundle, because Analytics only
        // writes time when it is >= 0 and value when it is > 0.
        Analytics("init", "", "", "", "", -1, -1 );
    }

    public static void AnaInitSuccess() {
        // If AnaInit never ran, mInitTime is still 0 and the reported duration is the whole
        // current clock value.
        long duration = TimeUtils.nowMillis() - mInitTime;
        SOLAdAnalytics.Analytics(AdEventNames.INIT_SUCCESS, "", "", "", "", -1, duration);
    }

	public static void Analytics(String adType,
                                 String adSource, 
                                 String placeId, 
                                 String adUnitId,
                                 String adNetwork,
                                 double value,
                                 long time)
	{
		// A missing platform is only logged; the event is still built and sent with that empty
		// platform value.
		if(StringUtils.isNullOrEmpty(_platform))
		{
			SOLDebug.LogE("sol_ad", "platform is null");
		}
		
		String eventTag = AdEventNames.AD_EVENT;
		
		// A null ad type is likewise only logged and then stored in the bundle as null.
		if(adType == null)
		{
			SOLDebug.LogE("sol_ad", "ad type is null");
		}
		
		SOLBundle bundle = SOLBundle.obtainWith(AdEventNames.KEY_PLATFORM, _platform);
        bundle.name = eventTag;
		
		bundle.putString(AdEventNames.KEY_AD_TYPE, adType);

		if(!StringUtils.isNullOrEmpty(adSource)){
			bundle.putString(AdEventNames.KEY_AD_SOURCE, adSource);   
		}

	    if(!StringUtils.isNullOrEmpty(placeId)){
	    	bundle.putString(AdEventNames.KEY_PLACE_ID, placeId);    
		}

	    if(!StringUtils.isNullOrEmpty(adUnitId)){
	    	bundle.putString(AdEventNames.KEY_AD_UNIT_ID, adUnitId);    
		}

	    if(!StringUtils.isNullOrEmpty(adNetwork)){
	    	bundle.putString(AdEventNames.KEY_AD_NETWORK, adNetwork);    
		}

	    // time is given in milliseconds and reported in seconds
	    if(time >= 0){
	    	// Example: time 1500 gives a duration of 1.5; a time of 0 is still reported, as 0.0.
	    	bundle.putDouble(AdEventNames.KEY_DURATION, (time / 1000.0));  
		}

	    // Zero or negative values are left out, so a real value of 0 cannot be reported through
	    // this method.
	    if(value > 0){
	    	bundle.putDouble("value", value);  
		}
	    
	    if(AdManager.getAnalytics() != null)
	    {
	    	// With no analytics object the event is dropped silently, but the bundle is still
	    	// recycled below.
	    	AdManager.getAnalytics().logEventWithBundle(eventTag, bundle);
	    }

        // The bundle goes back to its pool here, so it must not be kept or used after logging.
        bundle.recycle();
	}
	
	public static void SetPlatform(String platform)
	{
		_platform = platform;
	}
	
	private static String _platform;
	private static long mInitTime;
}
