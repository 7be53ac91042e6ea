package com.peldebex.activity;

import android.os.BaseBundle;
import android.os.Message;

import core.AdManager;

import cb.EventTrack;

import com.peldebex.ad.SOLAdsType;
import com.peldebex.ad.base.SOLAdBase;
import com.peldebex.ad.data.SOLAdParam;
import com.peldebex.adapter.AdapterBase;

/**
 * Cases listed in the switch consume their message; only unlisted ids reach messageListener.
 */
public abstract class SOLActivityMessageHandler extends SOLActivityDelegate {

  public void myHandleMessage(Message msg) {
    switch (msg.what) {
      case 1000 -> AdManager.getAdapterManager().startAds();
      case 6100 -> AdManager.getAdapterManager().preloadAds();
      case 1008 -> AdManager.getConfigManager().findConfigErrorLog();
      case 6000 -> {
        // no action for this message
      }
      case 1002 -> setSplashShown(true);
      case 6401 -> {
        AdapterBase adapter = AdManager.getAdapterManager().getAdapter("sol_fcm");
        if (adapter != null) {
          adapter.handlePushData(true);
        }
      }
      case 6602, 6603 -> {
        AdapterBase socialAdapter = AdManager.getAdapterManager().getSocialAdapter();
        if (socialAdapter != null) {
          socialAdapter.myHandleMessage(msg);
        }
      }
      case 1003 -> setSplashShown(false);
      case 1004 -> {
        // msg.obj must hold a SOLAdParam here. The reference is cleared from the message before
        // the object is recycled.
        SOLAdParam data = (SOLAdParam) msg.obj;
        // Type 15 is only logged as a splash event and is never passed to showConfigAd.
        if (data.mType == SOLAdsType.StarFavorSplash) {
            AdManager.getLogger().logEvent(EventTrack.StarFavorSplash, "ShowAd", null);
        } else {
          if (!AdManager.getAdInspector().showConfigAd(data)) {
            // Called only when showConfigAd returns false.
            waitBeforeRetry(500);
          }
        }
        msg.obj = null;
        data.Recycle();
      }
      default -> {
        if (messageListener != null) {
          messageListener.onMessage(msg);
        }
        // Ids from 190000 to 199999, plus 8003, also go to an ad adapter after the listener has
        // seen them.
        if ((msg.what >= 190000 && msg.what < 200000) || msg.what == 8003) {
          BaseBundle b = msg.getData();
          if (b != null) {
            int type = b.getInt("Type");
            SOLAdBase adapter;
            // Types 201 to 204 inclusive go to sol_odeeo; all other types go to sol_ad.
            if (type >= 201 && type <= 204) {
              adapter = AdManager.getAdapterManager().getAd("sol_odeeo");
            } else {
              adapter = AdManager.getAdapterManager().getAd("sol_ad");
            }
            if (adapter != null) {
              adapter.myHandleMessage(msg);
            }
          }
        }
      }
    }
  }
}
