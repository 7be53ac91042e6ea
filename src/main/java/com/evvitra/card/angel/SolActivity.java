/*
 * Game activity that starts the SDK modules once privacy and consent are settled. onCreate
 * registers onPrivacyAgreed with AdManager. When that callback fires, it tells Unity and calls
 * InitSdk, which asks GoogleConsentManager for consent. The first non-zero consent callback then
 * starts remote config, A/B testing, ads, leaderboard, deep links, payments and push, in that
 * order. Each module's results are forwarded to Unity through SOLPushMessageToUnity. Back-key and
 * resume events also go to Unity's "Platform" object.
 */
package com.evvitra.card.angel;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.platinmods.Injection;
import com.meldeto.NativeLibToast;
import com.peldebex.ad.SOLAdListener;
import com.peldebex.ad.data.SOLAdInfo;
import com.peldebex.model.SOLDeepLinkData;
import com.peldebex.model.SOLList;
import com.peldebex.pay.SOLPayData;
import com.peldebex.pay.SOLPayList;
import com.peldebex.service.SOLPushMessageToUnity;
import com.peldebex.util.debug.SOLDebug;
import com.evvitra.base.SolitaireBaseActivity;
import com.unity3d.player.UnityPlayer;

import com.peldebex.applovin.core.SOLApplovinMaxMgr;
import callbacks.AdapterCallback;
import wa.AdListener2;
import consent.GoogleConsentManager;
import core.AdManager;
import cyrelio.CyreLioAdapter;
import deeplink.DeepLinkManager;
import defaults.RemoteConfigDefaults;
import firebase.FirebaseAdapter;
import googlepay.GooglePayManager;
import googlepay.PaymentListener;
import leaderboard.LeaderboardInit;
import notification.NotificationData;
import push.messaging.FcmPushAdapter;
import remoteconfig.RemoteConfigInit;

public class SolActivity extends SolitaireBaseActivity {


    /**
     * The static wrappers each call one private init method on the given activity, so
     * initSdkCore's callback can name every step the same way.
     */
    static void initPay(SolActivity activity) {
        activity.initPayModule();
    }

    static void initDeepLink(SolActivity activity) {
        activity.initDeepLinkModule();
    }

    static void initAds(SolActivity activity) {
        activity.initAdsModule();
    }

    // The SDK modules start once the consent step has called back.
    private void initSdkCore() {
        GoogleConsentManager.getInstance().loadAd(this, 0, new AdListener2() {
            // Set on the first accepted answer, so a repeated callback cannot start the modules a
            // second time.
            private boolean answered;

            @Override
            public void onCallBack(int code, String message) {
                // Code 0 only reports the consent info update; the answer (3 or 1) comes after it.
                if (code == 0 || answered) {
                    return;
                }
                answered = true;
                initRemoteConfig(SolActivity.this);
                initAbTest(SolActivity.this);


                initAds(SolActivity.this);
                initLeaderboard(SolActivity.this);

                initDeepLink(SolActivity.this);

                initPay(SolActivity.this);

                FcmPushAdapter.Init();
            }
        });
    }

    private void initAbTestModule() {
        CyreLioAdapter.Init();
    }

    private void initRemoteConfigModule() {
        // The remote config setup runs first; FirebaseAdapter then starts with the bundled
        // defaults table, and each list it reports is passed on to Unity.
        RemoteConfigInit.Init(false);

        FirebaseAdapter.start(RemoteConfigDefaults.remote_config_defaults, new AdapterCallback() {
            @Override
            public void onList(SOLList list) {
                SOLPushMessageToUnity.sendList(list);
            }
        });
    }

    private void initLeaderboardModule() {
        LeaderboardInit.Init();
    }

    private void initPayModule() {
        // Every payment list, payment result and payment event from GooglePayManager is forwarded
        // unchanged to Unity.
        GooglePayManager.register(new PaymentListener() {
            @Override
            public void onPayList(SOLPayList listData) {
                SOLPushMessageToUnity.sendPayList(listData);
            }


            @Override
            public void onPayData(SOLPayData pay_data) {
                SOLPushMessageToUnity.sendPayData(pay_data);
            }

            @Override
            public void onPayEvent(SOLPayData pay_data) {
                SOLPushMessageToUnity.sendPayEvent(pay_data);
            }
        });
    }

    private void initDeepLinkModule() {
        // The deep-link and notification handlers cast their Object argument, so data of any other
        // type throws a ClassCastException there.
        DeepLinkManager.init(null,
                SolActivity::pushDeepLink,
                SolActivity::pushNotification
        );
    }

    private void initAdsModule() {
        SOLApplovinMaxMgr.Init(new SOLAdListener() {

            @Override
            public void onAdStatusListen(SOLAdInfo ad_status) {
                // A failure while forwarding is logged under "sol_common" rather than thrown back
                // into the ad manager.
                try {
                    SOLPushMessageToUnity.sendAdInfo(ad_status);
                }catch (Exception e){
                    SOLDebug.LogE("sol_common",e);
                }
            }

            @Override
            public void onVideoAdReward(SOLAdInfo ad_status) {
                int mType = ad_status.mType;
                SOLPushMessageToUnity.OnVideoAdReward(ad_status);
            }


        });

    }


    private static void pushDeepLink(Object data) {
        SOLPushMessageToUnity.sendDeepLink((SOLDeepLinkData)data);
    }

    private static void pushNotification(Object data) {
        SOLPushMessageToUnity.sendObject( (NotificationData) data );
    }


    /**
     * Runs when AdManager reports that privacy was accepted. It tells Unity "AgreeToPrivacy" with
     * value "1", then starts the consent and SDK chain.
     */
    private void onPrivacyAgreed(Object param) {
        SOLPushMessageToUnity.sendMessage("AgreeToPrivacy", "1");
        InitSdk();
    }

    static void initAbTest(SolActivity activity) {
        activity.initAbTestModule();
    }

    static void initRemoteConfig(SolActivity activity) {
        activity.initRemoteConfigModule();
    }

    static void initLeaderboard(SolActivity activity) {
        activity.initLeaderboardModule();
    }

    public void InitSdk() {
        initSdkCore();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public boolean isPad(Context context) {
        // Masks the size bits of screenLayout and compares them with LARGE. For example, a LARGE
        // (3) or XLARGE (4) screen returns true, while a NORMAL (2) screen returns false.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public void onCreate(Bundle savedInstanceState) {

        // These two calls run before super.onCreate, so m_instance and JniService are not yet set
        // when they execute.
        Injection.Start(this);

        NativeLibToast.DoSmth(this);

        super.onCreate(savedInstanceState);

        // The SDK chain starts only through this privacy callback, and ads are not loaded
        // automatically before it.
        AdManager.setPrivacyCallback(this::onPrivacyAgreed);
        AdManager.getInstance().setAutoLoad(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key super.onKeyDown is not called: the key is reported to Unity and false
        // is returned, leaving the decision to the game.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UnityPlayer.UnitySendMessage("Platform", "OnKeyBack", "");
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println(">>> solitaire onResume ");
        // Sent after super.onResume, so the base class's resume log is written first.
        UnityPlayer.UnitySendMessage("Platform", "OnResume", "");
    }
}
