/*
 * End-to-end test on a started activity. It installs an AdMob listener that passes status and
 * reward info on to the game messages, then waits until the bottom banner reports loaded. Then,
 * through the SOLJniService entry points the game calls, it shows an interstitial, shows a
 * rewarded ad, and opens and closes the banner. It checks the reward messages, the ad_format of
 * each event sent to a registered tracker, the count of AdMob revenue events in analytics, and the
 * visibility of the banner container.
 */
package ads.admob.adapter;

import static com.peldebex.ad.AdTestSupport.idle;
import static com.peldebex.ad.AdTestSupport.idleUntil;
import static com.peldebex.ad.AdTestSupport.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.evvitra.base.SolitaireBaseActivity;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.peldebex.ad.SOLAdListener;
import com.peldebex.ad.data.SOLAdInfo;
import com.peldebex.ad.data.SOLAdRevenueData;
import com.peldebex.jni.SOLJniService;
import com.peldebex.service.SOLPushMessageToUnity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import constants.AdEventNames;

import core.AdManager;
import core.SdkTestRunner;
import firebase.FirebaseAdapter;
import resources.IdRes;
import tracking.AdTracker;

@RunWith(SdkTestRunner.class)
public class AdmobAdapterTest {

    @Test
    public void gameShowsInterstitialRewardedAndBanner() throws Exception {
        SolitaireBaseActivity activity = Robolectric.buildActivity(SolitaireBaseActivity.class).setup().get();
        FirebaseAdapter.start(0, null);
        // the host's listener: nothing in the program starts the AdMob plugin
        AdmobAdapter.setAdListener(new SOLAdListener() {
            @Override
            public void onAdStatusListen(SOLAdInfo info) {
                SOLPushMessageToUnity.sendAdInfo(info);
            }

            @Override
            public void onVideoAdReward(SOLAdInfo info) {
                SOLPushMessageToUnity.OnVideoAdReward(info);
            }
        }, false);
        // the bottom banner reports loaded (13) once the SDK has started the units
        idleUntil(() -> sent("OnAdInfo").contains("2:13"));

        // the host's revenue tracker hears each paid event with the format of the ad that paid
        List<String> formats = new ArrayList<>();
        // The tracker is registered under one of the attribution adapter names; only trackEvent
        // records anything, appending each event's ad_format.
        AdManager.adapters().addAdapters("sol_pangle_track", new AdTracker() {
            @Override
            public void trackAdRevenue(SOLAdRevenueData data) {
            }

            @Override
            public void trackEvent(String eventName, JSONObject params) {
                formats.add(params.optString("ad_format"));
            }
        });
        // Ad type 3 is the interstitial, shown at placement int_level; its later message "3:10"
        // means it closed.
        SOLJniService.showAd(3, "int_level");
        idle();
        // The baseline is taken after the interstitial, so the assertion of one more event
        // measures only the rewarded ad's revenue.
        long revenueEvents = admobRevenueEvents();
        // The config form takes the type and placement as JSON; mType 4 is the rewarded ad, which
        // ends with "4:6".
        SOLJniService.ShowConfigAd("{\"mType\":4,\"mCpPlaceId\":\"rv_reward\"}");
        idle();
        // an interstitial ends closed (10), a rewarded ad rewarded (6) and its revenue in analytics
        assertEquals(List.of("3:10", "4:6"), sent("OnVideoAdReward"));
        assertEquals(revenueEvents + 1, admobRevenueEvents());
        // The order matches the order the ads were shown, so each paid event reached the tracker
        // labelled with its own format.
        assertEquals(List.of("int", "reward"), formats);

        SOLJniService.showAd(2, "banner");
        idle();
        // The outer container is the view that is shown and hidden, while banner_ad_container1
        // holds the AdView as its first child.
        View banner = activity.findViewById(IdRes.banner_ad_container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(((ViewGroup) activity.findViewById(IdRes.banner_ad_container1)).getChildAt(0) instanceof AdView);
        // Closing type 2 sets the container to GONE, not INVISIBLE, which the final assertion
        // checks.
        SOLJniService.closeAd(2);
        idle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    /**
     * eventNames and eventParams are parallel lists, so index i pairs each ADJUST_AD_REVENUE name
     * with its bundle, and only bundles whose ad platform is "admob" are counted.
     */
    private static long admobRevenueEvents() {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(null);
        return IntStream.range(0, analytics.eventNames.size())
                .filter(i -> analytics.eventNames.get(i).equals(AdEventNames.ADJUST_AD_REVENUE)
                        && "admob".equals(analytics.eventParams.get(i).getString(FirebaseAnalytics.Param.AD_PLATFORM)))
                .count();
    }
}
