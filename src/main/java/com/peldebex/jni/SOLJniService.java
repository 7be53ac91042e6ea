/*
 * Static entry points that route game-side calls to ad, permission, payment, analytics and
 * platform services reached through AdManager, and to an optional delegate from
 * SOLJniBase.getDelegate(). Most string-keyed calls go through customMethod or
 * customMethodByString. These switch on an event name, parse any JSON parameter, and dispatch to
 * EventTrackManager under an EventTrack constant; the tracking methods copy JSON into a pooled
 * SOLBundle for analytics. Each method checks the delegate for null on every call, so calls work
 * before a delegate is installed. The only state held here is the InitGameFished flag set by
 * InitGame.
 */
package com.peldebex.jni;

import android.text.TextUtils;

import com.peldebex.base.SOLBaseAdapter;
import com.peldebex.util.SOLBundle;
import com.peldebex.util.debug.SOLDebug;

import constants.AdEventNames;

import core.AdManager;

import googlepay.BasePayManager;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import cb.EventTrack;

import util.DeviceLevelUtils;
import util.NotchUtils;
import app.util.SdkInfo;
import app.util.StringUtils;

public class SOLJniService {
   /**
    * Caps how much of a parameter compactLogParam writes to debug logs; longer values are cut to
    * this many characters.
    */
   private static final int LOG_PARAM_MAX_LEN = 256;

   /**
    * Only InitGame in this class writes this flag, and nothing here sets it back to false.
    */
   public static boolean InitGameFished = false;

   public SOLJniService() {
   }

   public static boolean CheckConfigAd(String placement) {
      return AdManager.getAdService().checkConfigAd(placement);
   }

   public static boolean CheckPermission(String permission) {
      // The check runs against whatever activity the activity helper currently holds.
      return AdManager.getPermissionManager().checkPermission(AdManager.getActivityHelper().getActivity(), permission);
   }

   public static void CloseConfigAd(String placement) {
      AdManager.getAdService().closeConfigAd(placement);
   }

   public static void InitGame() {
      InitGameFished = true;
      SOLDebug.LogD("sol_common", "InitGame");
   }

   public static void InitSdk(int platformId) {
      SOLDebug.LogD("sol_common", "InitSdk");
      // Without a delegate, InitSdk only logs, and platformId is dropped.
      if (SOLJniBase.getDelegate() != null) {
         SOLJniBase.getDelegate().InitSdk(platformId);
      }

   }

   public static boolean IsDebug() {
      return SOLDebug.IsDebug();
   }

   public static boolean IsPad() {
      return SdkInfo.isTablet(AdManager.getActivityHelper().getActivity());
   }

   public static void OnLoadConfigAd(String placement) {
      AdManager.getAdService().onLoadConfigAd(placement);
   }

   public static void OnProcessAction(String action, String process, String step, String extra, float value) {
      AdManager.getActionTracker();
   }

   public static void OnResourceAction(int type, String resource, float amount, String source, String extra) {
      AdManager.getActionTracker();
   }

   public static void ShowConfigAd(String placement) {
      AdManager.getAdService().showConfigAd(placement);
   }

   public static void UnitySendMessage(String objectName, String methodName, String message) {
      if (SOLJniBase.getDelegate() != null) {
         SOLJniBase.getDelegate().UnitySendMessage(objectName, methodName, message);
      }

   }

   public static boolean checkAd(int adType, String placement) {
      return AdManager.getAdService().checkAd(adType, placement);
   }

   public static void closeAd(int adType) {
      AdManager.getAdService().closeAd(adType);
   }

   /**
    * Keeps log lines short. null becomes the text "null", and a 256-character value is returned
    * unchanged. A 300-character value becomes its first 256 characters followed by "...(len=300)".
    */
   private static String compactLogParam(String param) {
      if (param == null) {
         return "null";
      } else if (param.length() <= LOG_PARAM_MAX_LEN) {
         return param;
      } else {
         StringBuilder builder = new StringBuilder(param.substring(0, LOG_PARAM_MAX_LEN));
         builder.append("...(len=");
         builder.append(param.length());
         builder.append(")");
         return builder.toString();
      }
   }

   /**
    * Handles the event types known here and then forwards every event type to the delegate as
    * well, including those handled here. A JSONException from any case jumps to the catch, so the
    * delegate is not called for that event. A null eventType makes the string switch throw
    * NullPointerException, which the catch does not handle.
    */
   public static void customMethod(String eventType, String param) {
      try {
         SOLDebug.LogD("sol_common", "customMethod eventType:", eventType, ",param:", compactLogParam(param));
         switch (eventType) {
         case "SubmitScore": {
            // SubmitScore needs valid JSON; text that does not parse throws JSONException and ends
            // the whole call.
            JSONObject jsonObject = new JSONObject(param);
            String leaderBoardId;
            String callBackName;
            // With no delegate the score is still submitted, with an empty leaderboard id and
            // callback name.
            if (SOLJniBase.getDelegate() != null) {
               // type_int is required whenever a delegate exists; a missing key throws
               // JSONException.
               leaderBoardId = SOLJniBase.getDelegate().getLeaderBoardId(jsonObject.getInt("type_int"));
               if (jsonObject.has("callBackName")) {
                  callBackName = jsonObject.getString("callBackName");
               } else {
                  callBackName = "";
               }
            } else {
               leaderBoardId = "";
               callBackName = "";
            }

            // score_long is required in every branch, so a parameter without it aborts before
            // dispatch.
            AdManager.getEventTrackManager().dispatchActionWithExtra(EventTrack.GPGames, "SubmitScore", leaderBoardId, jsonObject.getLong("score_long"), callBackName);
            break;
         }
         case "LeaderboardScores": {
            // Empty param, no type_int, no delegate, or a null or empty id from the delegate all
            // fall back to showing every leaderboard. Only a non-empty id opens one board.
            JSONObject jsonObject = parseJsonIfNotEmpty(param);
            String leaderBoardId = null;
            if (jsonObject != null && jsonObject.has("type_int") && SOLJniBase.getDelegate() != null) {
               leaderBoardId = SOLJniBase.getDelegate().getLeaderBoardId(jsonObject.getInt("type_int"));
            }

            if (StringUtils.isNullOrEmpty(leaderBoardId)) {
               AdManager.getEventTrackManager().dispatch(EventTrack.GPGames, "LeaderboardScores", "showAllLeaderboards");
            } else {
               AdManager.getEventTrackManager().dispatchAction(EventTrack.GPGames, "LeaderboardScores", "showLeaderboard", leaderBoardId);
            }
            break;
         }
         case "LoadTopScores":
            // These four queries share one helper and differ only in the lowercase action name
            // passed under LeaderboardScores.
            pushGPGamesLeaderboardJson(param, "loadTopScores");
            break;
         case "GetLeaderboardPlayIcon":
            pushGPGamesLeaderboardJson(param, "getLeaderboardPlayIcon");
            break;
         case "LoadCurrentPlayerScore":
            pushGPGamesLeaderboardJson(param, "loadCurrentPlayerScore");
            break;
         case "LoadPlayerCenteredScores":
            pushGPGamesLeaderboardJson(param, "loadPlayerCenteredScores");
            break;
         case "ShowSavedGamesUI":
            // The param is not used for this event.
            AdManager.getEventTrackManager().dispatch(EventTrack.GPGames, "GPSavedGames", "ShowSavedGamesUI");
            break;
         case "WriteSnapshot":
            // The snapshot actions pass the parsed JSON, or null for an empty param, under the
            // GPSavedGames action.
            pushGPGamesSavedGameJson(param, "WriteSnapshot");
            break;
         case "ResolvedSnapshot":
            pushGPGamesSavedGameJson(param, "ResolvedSnapshot");
            break;
         case "LoadSnapshot":
            pushGPGamesSavedGameJson(param, "LoadSnapshot");
            break;
         case "Achievement": {
            // An empty param dispatches a null JSONObject rather than skipping the dispatch.
            JSONObject jsonObject = parseJsonIfNotEmpty(param);
            AdManager.getEventTrackManager().dispatch(EventTrack.GPGames, "Achievement", jsonObject);
            break;
         }
         case "GotoReview":
            AdManager.getEventTrackManager().dispatch(EventTrack.GooglePlayCore, "GotoReview", param);
            break;
         case "LogException":
            // LogException wraps the text in a new Exception, while LogExceptionStr below passes
            // the raw string.
            AdManager.getEventTrackManager().dispatch(EventTrack.SOLFBCrashlytics, "LogException", new Exception(param));
            break;
         case "LogExceptionStr":
            AdManager.getEventTrackManager().dispatch(EventTrack.SOLFBCrashlytics, "LogExceptionStr", param);
            break;
         case "LogPerfStart":
            AdManager.getEventTrackManager().dispatch(EventTrack.SOLFBCrashlytics, "LogPerfStart", param);
            break;
         case "LogPerfStop":
            AdManager.getEventTrackManager().dispatch(EventTrack.SOLFBCrashlytics, "LogPerfStop", param);
            break;
         case "LogNormal":
            AdManager.getEventTrackManager().dispatch(EventTrack.SOLFBCrashlytics, "LogNormal", param);
            break;
         case "SOLLocalNotification":
            AdManager.getEventTrackManager().dispatch(EventTrack.SOLLocalNotification, "ShareText", param);
            break;
         case "ShowSplashStatus": {
            // Boolean.parseBoolean is true only for "true" in any case. So "TRUE" shows the
            // splash, while "yes", "1", empty or null hide it.
            boolean show = Boolean.parseBoolean(param);
            if (show) {
               AdManager.getActivityHelper().postShowSplash();
            } else {
               AdManager.getActivityHelper().postHideSplash();
            }
            break;
         }
         case "checkSubs": {
            // If the plugin manager has no pay adapter, the subscription check is skipped.
            BasePayManager billingManager = AdManager.getPluginManager().getPayAdapter();
            if (billingManager != null) {
               billingManager.checkSubs();
            }
            break;
         }
         case "AdBlocking":
            // An empty or null param leaves the current setting untouched. Any other text uses the
            // parseBoolean rule, so "1" turns ad blocking off.
            if (!TextUtils.isEmpty(param)) {
               AdManager.getRemoteConfig().setAdBlocking(Boolean.parseBoolean(param));
            }
            break;
         case "ShowAutoDialog":
            pushLocalNotificationJson(param, "ShowAutoDialog");
            break;
         case "GotoAutoPermission":
            pushLocalNotificationJson(param, "GotoAutoPermission");
            break;
         case "PrivacyPolicy":
            // Only the two exact AdEventNames values pick a config key. Any other param, or an
            // empty configured URL, leaves nothing to open.
            if (AdManager.getAppConfig() != null) {
               String url = null;
               if (StringUtils.equalsExact(param, AdEventNames.PRIVACY_SUBSCRIBE)) {
                  url = AdManager.getAppConfig().getOtherString("lib_subscribe_url");
               } else if (StringUtils.equalsExact(param, AdEventNames.PRIVACY_POLICY)) {
                  url = AdManager.getAppConfig().getOtherString("lib_privacy_policy");
               }

               if (!TextUtils.isEmpty(url)) {
                  AdManager.getActivityHelper().showPrivacyPage(url, param);
               }
            }
            break;
         case "CMPPolicy": {
            // Matching uses contains, so "requestConsent" triggers a load, and text containing
            // both words is treated as a request because that branch is checked first.
            SOLBaseAdapter cmpAdapter = (SOLBaseAdapter) AdManager.getPluginManager().getAdapter("sol_google_cmp");
            if (cmpAdapter != null) {
               if (!TextUtils.isEmpty(param) && param.contains("request")) {
                  cmpAdapter.loadAd(AdManager.getActivityHelper().getActivity(), 1, null);
               } else if (!TextUtils.isEmpty(param) && param.contains("reset")) {
                  cmpAdapter.release();
               }
            }
            break;
         }
         default:
            // Other events are only forwarded to the delegate.
            break;
         }

         // Runs after the switch for every event type, whether or not a case above handled it.
         if (SOLJniBase.getDelegate() != null) {
            SOLJniBase.getDelegate().customMethod(eventType, param);
         }
      } catch (JSONException e) {
         // Only JSON errors are caught here; other runtime exceptions reach the caller.
         SOLDebug.LogE("sol_common", "customMethod error:" + e.getMessage());
      }
   }

   /**
    * A delegate takes the call entirely. Without one, method is parsed as the EventTrack name and
    * also used as the action, and eventType is not consulted.
    */
   public static void customMethod(String eventType, String method, String param) {
      if (SOLJniBase.getDelegate() != null) {
         SOLJniBase.getDelegate().customMethod(eventType, method, param);
      } else {
         EventTrack eventTrack = tryParseEventTrack(method, "customMethod");
         if (eventTrack != null) {
            AdManager.getEventTrackManager().dispatch(eventTrack, method, param);
         }
      }

   }

   /**
    * Returns a string answer for the game. Any exception, including JSON parse errors and failed
    * config lookups, is logged and turned into "". Unlike customMethod, the delegate is asked only
    * for event types not handled here.
    */
   public static String customMethodByString(String eventType, String param) {
      try {
         SOLDebug.LogD("sol_common", "customMethodByString eventType:", eventType, ",param:", compactLogParam(param));
         switch (eventType) {
         case "ExitGame": {
            // The event name itself is looked up as an EventTrack constant; without a matching
            // constant the result is "".
            EventTrack eventTrack = tryParseEventTrack(eventType, "customMethodByString");
            if (eventTrack == null) {
               return "";
            }

            Object result = AdManager.getEventTrackManager().query(eventTrack, param);
            if (result != null) {
               return result.toString();
            }
            return "";
         }
         case "CheckPermission":
            // The param must be JSON with a permission field, for example
            // {"permission":"android.permission.CAMERA"}. The boolean comes back as the text
            // "true" or "false".
            if (CheckPermission(new JSONObject(param).getString("permission"))) {
               return "true";
            } else {
               return "false";
            }
         case "GetShareFilePath":
            // Returns the four-letter text "null", not a Java null.
            return "null";
         case "GetAppVersion":
            return getVersion();
         case "CheckRomHadAutoStart": {
            // Queries the same GotoAutoPermission action that customMethod dispatches for the
            // permission screen.
            Object result = AdManager.getEventTrackManager().queryAction(EventTrack.SOLLocalNotification, "GotoAutoPermission", param);
            return result != null ? result.toString() : "";
         }
         case "PrivacyPolicy": {
            // Returns the URL instead of opening it; "" remains when there is no app config or the
            // param matches neither constant.
            String url = "";
            if (AdManager.getAppConfig() != null) {
               if (StringUtils.equalsExact(param, AdEventNames.PRIVACY_SUBSCRIBE)) {
                  url = AdManager.getAppConfig().getOtherString("lib_subscribe_url");
               } else if (StringUtils.equalsExact(param, AdEventNames.PRIVACY_POLICY)) {
                  url = AdManager.getAppConfig().getOtherString("lib_privacy_policy");
               }
            }

            return url;
         }
         case "GetDeviceLevel": {
            // Levels 0, 1 and 2 are logged as low, mid and high; other values are returned without
            // a log. The result is the decimal text, so level 2 becomes "2".
            int level = DeviceLevelUtils.getDeviceLevel(AdManager.getActivityHelper().getActivity());
            if (level != 0) {
               if (level != 1) {
                  if (level == 2) {
                     SOLDebug.LogD("sol_common", "SOLDeviceThemis SOLDeviceThemis.DEVICE_LEVEL_HIGH");
                  }
               } else {
                  SOLDebug.LogD("sol_common", "SOLDeviceThemis SOLDeviceThemis.DEVICE_LEVEL_MID");
               }
            } else {
               SOLDebug.LogD("sol_common", "SOLDeviceThemis SOLDeviceThemis.DEVICE_LEVEL_LOW");
            }

            return String.valueOf(level);
         }
         case "CMPPolicy": {
            SOLBaseAdapter cmpAdapter = (SOLBaseAdapter) AdManager.getPluginManager().getAdapter("sol_google_cmp");
            // "Obtained" needs all three: an adapter, the exact param consentStatus and a ready
            // adapter. Every other combination gives "0".
            if (cmpAdapter != null && StringUtils.equalsExact(param, "consentStatus") && cmpAdapter.isReady()) {
               return "Obtained";
            }
            return "0";
         }
         case "FeedbackEmail":
            // A missing app config throws here, and the catch below turns that into "".
            return AdManager.getAppConfig().getOtherString("feedback_email");
         case "FeedbackEmailPassword":
            return AdManager.getAppConfig().getOtherString("feedback_email_app_password");
         default:
            if (SOLJniBase.getDelegate() != null) {
               return SOLJniBase.getDelegate().customMethodByString(eventType, param);
            }
            return "";
         }
      } catch (Exception e) {
         SOLDebug.LogE("sol_common", e);
         return "";
      }
   }

   /**
    * A delegate takes the call entirely. Otherwise eventType names the EventTrack and method is
    * the queried action. This differs from the three-argument customMethod, which uses method for
    * both.
    */
   public static String customMethodByString(String eventType, String method, String param) {
      if (SOLJniBase.getDelegate() != null) {
         return SOLJniBase.getDelegate().customMethodByString(eventType, method, param);
      } else {
         EventTrack eventTrack = tryParseEventTrack(eventType, "customMethodByString");
         if (eventTrack == null) {
            return "";
         } else {
            Object result = AdManager.getEventTrackManager().queryAction(eventTrack, method, param);
            return result != null ? result.toString() : "";
         }
      }
   }

   public static String cyreLioId() {
      return SdkInfo.getCustomId();
   }

   public static String getChannel() {
      return SdkInfo.getChannel();
   }

   public static String getVersion() {
      return SdkInfo.getVersionName();
   }

   public static int getVersionCode() {
      return SdkInfo.getVersionCode();
   }

   /**
    * Reports whether the current activity's display has a notch.
    */
   public static boolean isIphoneX() {
      return NotchUtils.hasNotch(AdManager.getActivityHelper().getActivity());
   }

   public static void logException(Throwable throwable) {
      // Uses the same track and action as customMethod's LogException, but passes the throwable as
      // given instead of wrapping text.
      AdManager.getEventTrackManager().dispatch(EventTrack.SOLFBCrashlytics, "LogException", throwable);
   }

   @Deprecated
   public static void onEventCount(String eventName, String params) throws JSONException {
      SOLBundle bundle = SOLBundle.obtain();
      boolean containsTrue = false;
      JSONObject jsonObject = null;
      if (!TextUtils.isEmpty(params)) {
         jsonObject = new JSONObject(params);
         Iterator<String> keys = jsonObject.keys();

         while (keys.hasNext()) {
            String key = keys.next();
            String value = jsonObject.getString(key);
            // The test uses contains, so "true" and "[true]" both count; when the value does not
            // contain "true", the key is copied like any other.
            if (StringUtils.equalsExact(key, AdEventNames.KEY_SHUSHU_TRACK) && value.contains("true")) {
               containsTrue = true;
            } else {
               bundle.putString(key, value);
            }
         }
      }

      if (AdManager.getAnalytics() != null) {
         AdManager.getAnalytics().logEventWithBundle(eventName, bundle);
      }

      if (containsTrue) {
         // jsonObject is non-null here, because the flag is set only while iterating it. The JSON
         // sent still holds the flag key that the bundle left out.
         AdManager.getEventTrackManager().dispatchAction(EventTrack.ShuShuEvent, "TrackJson", eventName, jsonObject);
      }

      boolean success = false;
      if (jsonObject != null) {
         // success_bool wins when present, and success is read only when it is absent or empty.
         // {"success":"true"} counts as success, but {"success_bool":"false","success":"true"}
         // does not.
         String successValue = jsonObject.optString("success_bool");
         if (successValue.isEmpty()) {
            successValue = jsonObject.optString("success");
         }

         if (!successValue.isEmpty() && StringUtils.equalsExact(successValue, "true")) {
            success = true;
         }
      }

      if (StringUtils.equalsExact(AdEventNames.LEVEL_EVENT, eventName) && jsonObject != null && success) {
         AdManager.getLevelTracker().onLevelSuccess();
      }

      // Any event whose name starts with level_ is also sent to OppoTrackMgr, with a null JSON
      // object if params were empty.
      if (eventName != null && eventName.startsWith("level_")) {
         AdManager.getEventTrackManager().dispatchAction(EventTrack.OppoTrackMgr, "TrackJson", eventName, jsonObject);
      }

      if (SOLJniBase.getDelegate() != null) {
         SOLJniBase.getDelegate().onEventCount(eventName, bundle);
      }

      // The pooled bundle is returned last, after analytics and the delegate have used it, and
      // must not be touched afterwards.
      bundle.recycle();
   }

   public static void onEventUserProperty(String name, String value) {
      if (AdManager.getAnalytics() != null) {
         AdManager.getAnalytics().setUserProperty(name, value);
      }

      // The BytePlusEvent dispatch runs even when no analytics instance exists.
      AdManager.getEventTrackManager().dispatchAction(EventTrack.BytePlusEvent, "LogEvent_NFBundle", name, value);
   }

   public static void onLoadAd(int adType, String placement) {
      AdManager.getAdService().onLoadAd(adType, placement);
   }

   public static void onPushRemoteConfigData(String data) {
      AdManager.getRemoteConfig().pushRemoteConfigData(data);
   }

   /**
    * With empty params the track type defaults to 1. Otherwise KEY_TRACK_TYPE is required, since
    * getInt throws without it. The key is removed before copying, so neither the bundle nor the
    * forwarded JSON carries it. putValue keeps each value's JSON type.
    */
   public static void onTrack(String eventName, String params) throws JSONException {
      SOLBundle bundle = SOLBundle.obtain();
      JSONObject jsonObject = null;
      int trackType = 1;
      if (!TextUtils.isEmpty(params)) {
         jsonObject = new JSONObject(params);
         String typeKey = AdEventNames.KEY_TRACK_TYPE;
         trackType = jsonObject.getInt(typeKey);
         jsonObject.remove(typeKey);
         Iterator<String> keys = jsonObject.keys();

         while (keys.hasNext()) {
            String key = keys.next();
            bundle.putValue(key, jsonObject.get(key));
         }
      }

      // Only types 1 and 7 reach the analytics instance and the level-success check.
      if (trackType == 1 || trackType == 7) {
         if (AdManager.getAnalytics() != null) {
            AdManager.getAnalytics().logEventWithBundle(eventName, bundle);
         }

         // Unlike onEventCount, only the success key is read here, and success_bool is ignored.
         if (StringUtils.equalsExact(AdEventNames.LEVEL_EVENT, eventName) && jsonObject != null && jsonObject.optBoolean("success")) {
            AdManager.getLevelTracker().onLevelSuccess();
         }
      }

      // GameAnalytics receives every event whatever its track type, with both the bundle and the
      // JSON.
      AdManager.getEventTrackManager().dispatchActionWithExtra(EventTrack.GameAnalytics, "EventNormal", eventName, bundle, jsonObject);
      if (eventName != null && eventName.startsWith("level_")) {
         AdManager.getEventTrackManager().dispatchAction(EventTrack.OppoTrackMgr, "TrackJson", eventName, jsonObject);
      }

      // The track type selects which analytics backends receive the event.
      if (trackType != 2 && trackType != 3) {
         // Types 2 and 3 went to ShuShuEvent and CyreLio. From here, 5 goes to TalkingData and
         // BytePlusEvent, 6 to BytePlusEvent only, and 7 to ShuShuEvent and CyreLio. Types 1, 4
         // and any others get no extra dispatch.
         if (trackType != 5) {
            if (trackType != 6) {
               if (trackType == 7) {
                  AdManager.getEventTrackManager().dispatchAction(EventTrack.ShuShuEvent, "TrackJson", eventName, jsonObject);
                  AdManager.getEventTrackManager().dispatchAction(EventTrack.CyreLio, "TrackJson", eventName, jsonObject);
               }
            } else {
               AdManager.getEventTrackManager().dispatchAction(EventTrack.BytePlusEvent, "LogEvent_JSON", eventName, jsonObject);
            }
         } else {
            AdManager.getEventTrackManager().dispatchAction(EventTrack.TalkingData, "LogEvent_NFBundle", eventName, bundle);
            AdManager.getEventTrackManager().dispatchAction(EventTrack.BytePlusEvent, "LogEvent_JSON", eventName, jsonObject);
         }
      } else {
         AdManager.getEventTrackManager().dispatchAction(EventTrack.ShuShuEvent, "TrackJson", eventName, jsonObject);
         AdManager.getEventTrackManager().dispatchAction(EventTrack.CyreLio, "TrackJson", eventName, jsonObject);
      }

      // The delegate sees every tracked event, for all track types.
      if (SOLJniBase.getDelegate() != null) {
         SOLJniBase.getDelegate().onEventCount(eventName, bundle);
      }

      // Recycled last, after every consumer of the bundle has run.
      bundle.recycle();
   }

   /**
    * The track type key is optional here and removed if present, but KEY_TIMER_NAME is required
    * whenever params is non-empty. Empty params send an empty timer name and a null JSON object.
    * CyreLio is dispatched before ShuShuEvent.
    */
   public static void onTrackTimer(String eventName, String params) throws JSONException {
      JSONObject jsonObject = null;
      String timerName = "";
      if (!TextUtils.isEmpty(params)) {
         JSONObject parsed = new JSONObject(params);
         String typeKey = AdEventNames.KEY_TRACK_TYPE;
         if (parsed.has(typeKey)) {
            parsed.remove(typeKey);
         }

         String timerKey = AdEventNames.KEY_TIMER_NAME;
         timerName = parsed.getString(timerKey);
         parsed.remove(timerKey);
         jsonObject = parsed;
      }

      AdManager.getEventTrackManager().dispatchActionWithExtra(EventTrack.CyreLio, "TrackTimerJson", timerName, eventName, jsonObject);
      AdManager.getEventTrackManager().dispatchActionWithExtra(EventTrack.ShuShuEvent, "TrackTimerJson", timerName, eventName, jsonObject);
   }

   public static void onUserProperty(String type, String params) throws JSONException {
      // The check runs before parsing, so malformed params never throw while tracking is disabled.
      if (!AdManager.getRemoteConfig().isTrackEnabled()) {
         return;
      }

      JSONObject jsonObject = null;
      if (!TextUtils.isEmpty(params)) {
         jsonObject = new JSONObject(params);
      }

      // Each recognised type goes to ShuShuEvent and CyreLio under a matching action; any other
      // type is ignored.
      if (StringUtils.equalsExact(type, "userSet")) {
         AdManager.getEventTrackManager().dispatch(EventTrack.ShuShuEvent, "UserPropertiesJson", jsonObject);
         AdManager.getEventTrackManager().dispatch(EventTrack.CyreLio, "UserPropertiesJson", jsonObject);
      } else if (StringUtils.equalsExact(type, "userSetOnce")) {
         AdManager.getEventTrackManager().dispatch(EventTrack.ShuShuEvent, "UserPropertiesOnceJson", jsonObject);
         AdManager.getEventTrackManager().dispatch(EventTrack.CyreLio, "UserPropertiesOnceJson", jsonObject);
      } else if (StringUtils.equalsExact(type, "userAdd")) {
         AdManager.getEventTrackManager().dispatch(EventTrack.ShuShuEvent, "UserPropertiesAddJson", jsonObject);
         AdManager.getEventTrackManager().dispatch(EventTrack.CyreLio, "UserPropertiesAddJson", jsonObject);
      } else if (StringUtils.equalsExact(type, "userPublic")) {
         AdManager.getEventTrackManager().dispatch(EventTrack.ShuShuEvent, "LogActionPublicEventJson", jsonObject);
         AdManager.getEventTrackManager().dispatch(EventTrack.CyreLio, "LogActionPublicEventJson", jsonObject);
      }
   }

   public static String packageName() {
      return SdkInfo.getPackageName();
   }

   /**
    * Returns null for null or "" and otherwise parses, throwing JSONException on bad text. Callers
    * pass the null on to dispatch instead of skipping.
    */
   private static JSONObject parseJsonIfNotEmpty(String json) throws JSONException {
      JSONObject jsonObject;
      if (TextUtils.isEmpty(json)) {
         jsonObject = null;
      } else {
         jsonObject = new JSONObject(json);
      }

      return jsonObject;
   }

   private static void pushGPGamesLeaderboardJson(String json, String action) throws JSONException {
      JSONObject jsonObject = parseJsonIfNotEmpty(json);
      // Every leaderboard query shares the LeaderboardScores action and is told apart by the inner
      // action name.
      AdManager.getEventTrackManager().dispatchAction(EventTrack.GPGames, "LeaderboardScores", action, jsonObject);
   }

   private static void pushGPGamesSavedGameJson(String json, String action) throws JSONException {
      JSONObject jsonObject = parseJsonIfNotEmpty(json);
      // Snapshot operations share the GPSavedGames action, with the operation name as the inner
      // action.
      AdManager.getEventTrackManager().dispatchAction(EventTrack.GPGames, "GPSavedGames", action, jsonObject);
   }

   private static void pushLocalNotificationJson(String json, String action) throws JSONException {
      JSONObject jsonObject = parseJsonIfNotEmpty(json);
      // Here the action name is the dispatched action itself, with no shared outer action.
      AdManager.getEventTrackManager().dispatch(EventTrack.SOLLocalNotification, action, jsonObject);
   }

   public static void showAd(int adType, String placement) {
      // When the delegate's IsShowAdCustomize flag is set, the delegate shows the ad and the ad
      // service is not called at all.
      if (SOLJniBase.getDelegate() != null && SOLJniBase.getDelegate().IsShowAdCustomize) {
         SOLJniBase.getDelegate().showAD(adType, placement);
      } else {
         AdManager.getAdService().showAd(adType, placement);
      }

   }

   public static void showAd(int adType, String placement, int x, int y) {
      // Same routing rule as the two-argument overload, with the x and y position passed to
      // whichever side shows the ad.
      if (SOLJniBase.getDelegate() != null && SOLJniBase.getDelegate().IsShowAdCustomize) {
         SOLJniBase.getDelegate().showAD(adType, placement, x, y);
      } else {
         AdManager.getAdService().showAd(adType, placement, x, y);
      }

   }

   public static void toPay(int payId, int quantity) {
      // The pay manager is always called, with 0 as the third argument. The delegate is told about
      // the purchase afterwards in addition, not instead.
      AdManager.getPayManager().pay(payId, quantity, 0);
      if (SOLJniBase.getDelegate() != null) {
         SOLJniBase.getDelegate().toPay(payId, quantity);
      }

   }

   public static void toPay(String params) {
      // This overload hands the raw params to the pay manager and does not notify the delegate.
      AdManager.getPayManager().payByParams(params);
   }

   /**
    * Enum.valueOf matches names exactly and case-sensitively, so "gpgames" fails where "GPGames"
    * succeeds. A null name is caught too. Failures are logged with the caller's name and give
    * null.
    */
   private static EventTrack tryParseEventTrack(String name, String caller) {
      try {
         return EventTrack.valueOf(name);
      } catch (Exception e) {
         SOLDebug.LogE("sol_common", caller + " invalid eventTrack:" + name);
         return null;
      }
   }

   public static String uniqueIdentifier() {
      // Returns the advertising id that SdkInfo reports.
      return SdkInfo.getAdvertisingId();
   }
}
