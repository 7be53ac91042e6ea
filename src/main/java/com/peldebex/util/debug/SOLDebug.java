/*
 * Central debug logging for the ad code, built entirely from static methods: many of them do
 * nothing or return null unless IsDebug() is true, which holds after SetDebug(true) or when the
 * environment reports a debug build. The LogStr, LogToStr and Log*Status helpers turn values into
 * strings only in debug mode. The LogD, LogW and LogToast overloads collect up to twelve string
 * parts and pass them to buildLogMessage, which joins them. For LogE messages and multi-part LogW
 * warnings, buildLogMessage also puts the calling class, method and line in front. Per-tag
 * switches go through IsTagEnabled, which remembers each decision in a shared concurrent map.
 */
package com.peldebex.util.debug;

import android.os.Bundle;
import android.util.Log;

import core.AdManager;

import com.peldebex.ad.SOLAdManager;
import com.peldebex.ad.SOLAdsStatus;
import com.peldebex.model.SOLModelBase;

import cb.EventTrack;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import app.util.SdkInfo;
import app.util.StringUtils;

import za.AdCallType;

import zb.NameNormalizer;

public class SOLDebug {
    /* static: 静态字段：属于类级别变量；初始化方式：非构造器初始化；内存位置：方法区（或元空间）；存在时间：从类加载到类卸载；
     * 初始化顺序：类初始化阶段；所属实体：类（Class）；访问方式：通过类名访问；修饰符：public, private, protected, final, volatile等 */

    /* 这里是在log日志中使用的关键标志位 */
    public static final String adTagKey = AdManager.getConfig().getOtherString("LogcatAd");
    /**
     * Like adTagKey above, these keys are read from AdManager's config once, while the class is
     * initialized, and are final, so later config changes do not reach them. Each one is checked
     * through IsTagEnabled by the matching Is* method below.
     */
    public static final String dataTagKey = AdManager.getConfig().getOtherString("LogcatData");
    public static final String cmpTagKey = AdManager.getConfig().getOtherString("LogcatCMP");
    public static final String showTagKey = AdManager.getConfig().getOtherString("LogcatShow");
    public static final String poolTagKey = AdManager.getConfig().getOtherString("LogcatPool");

    /**
     * Set only by SetDebug. When true, it forces IsDebug() on and is the only gate for
     * IsDebugTagEnabled. It starts false, so until SetDebug(true) is called IsDebug() follows the
     * environment flag.
     */
    private static boolean debugEnabled = false;

    /**
     * Memo of IsTagEnabled results keyed by the raw tag: 1 means enabled, 2 means disabled, and a
     * missing entry means not yet computed. Nothing in this class removes entries, so a tag's
     * first answer is reused on every later call.
     */
    private static final Map<String, Integer> debugCache = new ConcurrentHashMap<>();

    /**
     * True once SetDebug(true) was called. Otherwise it asks the environment's debug flag on every
     * call, so that value is never cached here.
     */
    public static boolean IsDebug() {
        if (debugEnabled) {
            return debugEnabled;
        } else {
            return AdManager.getEnvironment().isDebug();
        }
    }
    /**
     * Unlike IsDebug(), this ignores the environment flag. It returns true only after
     * SetDebug(true), and only for tags that IsTagEnabled accepts.
     */
    public static boolean IsDebugTagEnabled(String tag) {
        if (debugEnabled) {
            return IsTagEnabled(tag);
        } else {
            return false;
        }
    }

    // 快速查询是否需要显示日志
    public static boolean IsTagEnabled(String tag) {
        // Null or empty tags are rejected before the cache is touched; ConcurrentHashMap.get
        // throws NullPointerException for a null key.
        if (StringUtils.isNullOrEmpty(tag)) {
            return false;
        }

        // Cache hit: the stored 1 or 2 gives the answer without normalizing the tag again.
        Integer cached = debugCache.get(tag);
        if (cached != null) {
            return cached == 1;
        } else {
            // Cache miss: the tag goes through NameNormalizer, and the result is compared with
            // StringUtils.equalsExact against the literal VERBOSE and against the app's package
            // name. A match on either enables the tag.
            String processedName = NameNormalizer.normalize(tag);
            String packagename = SdkInfo.getPackageName();
            boolean nameEquals = StringUtils.equalsExact("VERBOSE",processedName)
                    ||  StringUtils.equalsExact(processedName,packagename);
            // Records the decision as 1 (enabled) or 2 (disabled), so the next call for this tag
            // takes the cache branch above.
            debugCache.put(tag, nameEquals ? 1 : 2);
            return nameEquals;
        }
    }
    /**
     * Each of the five Is* shortcuts checks one config-provided tag key. If that key is null or
     * empty, IsTagEnabled makes the shortcut return false.
     */
    public static boolean IsAdLog() {
        return IsTagEnabled(adTagKey);
    }
    public static boolean IsLogcatData() {
        return IsTagEnabled(dataTagKey);
    }
    public static boolean IsCMP() {
        return IsTagEnabled(cmpTagKey);
    }
    public static boolean IsLogcat() {
        return IsTagEnabled(showTagKey);
    }
    public static boolean IsLogcatPool() {
        return IsTagEnabled(poolTagKey);
    }

    /**
     * Takes effect at once for every method here gated by IsDebug, and is the only way to make
     * IsDebugTagEnabled return true. It leaves debugCache alone, since tag decisions do not read
     * this flag.
     */
    public static void SetDebug(boolean bDebug) {
        debugEnabled = bDebug;
    }

    /**
     * Outside debug mode the result is null and the switch is never reached.
     */
    public static String LogAdStatus(SOLAdsStatus status) {
        if (!IsDebug())
            return null;
        // status must be non-null, because a switch on a null enum throws NullPointerException.
        switch(status) {
            case Ad_None:
                return "None";
            case Ad_Failed:
                return "Failed";
            case Ad_Ready:
                return "Ready";
            case Ad_Show:
                return "Show";
            case Ad_Try:
                return "Try";
            case Ad_Close:
                return "Close";
            case Ad_Click:
                return "Click";
        }
        // Constants not listed above fall through to the enum's own toString() text.
        return status + "";
    }
    /**
     * Same pattern as LogAdStatus, for callback states: null outside debug mode, a short label for
     * each listed constant, and the enum's toString() for any other constant.
     */
    public static String LogCBStatus(AdCallType status) {
        if (!IsDebug())
            return null;
        switch(status) {
            case CALL_START:
                return "Start";
            case CALL_GO:
                return "Go";
            case CALL_CANCEL:
                return "Cancel";
            case CALL_INVALID:
                return "Invalid";
            case CALL_LOAD_FAILED:
                return "LoadFailed";
            case CALL_ERROR:
                return "Error";
            case CALL_SUCCESS:
                return "Success";
            case CALL_FAILED:
                return "Failed";
            case CALL_SURE:
                return "Suer";
            case CALL_SKIPPED:
                return "Skipped";
            case CALL_CLOSE:
                return "Close";
            case CALL_REQUEST_SHOW:
                return "RequestShow";
            case CALL_Revenue:
                return "Revenue";
            case CALL_AD_LOADED:
                return "AdLoaded";
            case CALL_AD_START_LOAD:
                return "AdStartLoad";
            case CALL_AD_IMPRESSION:
                return "AdImpression";
            case CALL_AD_SHOW:
                return "AdShow";
            case CALL_AD_SHOWED:
                return "AdShowed";
            case CALL_AD_CLICK:
                return "AdClick";
            case CALL_AD_COMPLETED:
                return "AdCompleted";
            case CALL_AD_DISPLAY_FAILED:
                return "AdDisplayFailed";
            case CALL_UPDATE:
                return "Update";
        }
        return status + "";
    }

    /**
     * Uses the object's own toString(), unlike LogStr(Object), which serializes to JSON. A null
     * obj gives null in both modes.
     */
    public static String LogToStr(Object obj) {
        if (IsDebug()) {
            if (obj != null)
                return obj.toString();
        }
        return null;
    }
    /**
     * Primitive overloads never see null. In debug mode they return the decimal or true/false
     * text, and null otherwise; for example, LogStr(42) gives 42.
     */
    public static String LogStr(int obj) {
        if (IsDebug())
            return obj + "";
        return null;
    }
    public static String LogStr(long obj) {
        if (IsDebug())
            return String.valueOf(obj);
        return null;
    }
    /**
     * A Long argument binds here at compile time rather than to LogStr(Object), so it prints as a
     * plain number. A null value returns null.
     */
    public static String LogStr(Long obj) {
        if (IsDebug()) {
            if (obj != null)
                return Long.toString(obj);
        }
        return null;
    }
    public static String LogStr(boolean obj) {
        if (IsDebug())
            return Boolean.toString(obj);
        return null;
    }

    /**
     * Catch-all for reference types with no more specific overload. It serializes the object to
     * JSON with fastjson2 instead of calling toString().
     */
    public static String LogStr(Object obj) {
        if (IsDebug()) {
            if (obj != null)
                return com.alibaba.fastjson2.JSON.toJSONString(obj);
        }
        return null;
    }
    /**
     * JSONObject, Bundle and SOLModelBase arguments bind to these overloads instead of the JSON
     * serializer, because Java picks the most specific parameter type at compile time. A variable
     * declared as Object still goes to LogStr(Object).
     */
    public static String LogStr(JSONObject obj) {
        if (IsDebug()) {
            if (obj != null)
                return obj.toString();
        }
        return null;
    }
    public static String LogStr(Bundle obj) {
        if (IsDebug()) {
            if (obj != null)
                return String.valueOf(obj);
        }
        return null;
    }
    public static String LogStr(SOLModelBase obj) {
        if (IsDebug()) {
            if (obj != null)
                return obj.toString();
        }
        return null;
    }
    /**
     * Not gated by IsDebug, so it always returns a label: 1 gives Local data, 2 gives Server data,
     * and any other value, such as 0 or -1, gives Default value.
     */
    public static String LogSource(int source) {
        if (source == 1)
            return "Local data";
        else if (source == 2)
            return "Server data";
        return "Default value";
    }
    /**
     * Asks SOLAdManager.getAdTypeName for the name only in debug mode. Otherwise it returns null
     * without calling it.
     */
    public static String LogAdType(int adtype) {
        if (IsDebug()) {
            return SOLAdManager.getAdTypeName(adtype);
        }
        return null;
    }

    /**
     * Error logs are written in every mode, not just debug, under the default tag sol_common.
     * Depth 4 skips the stack-fetch frames, buildLogMessage and LogE itself, so the prefix names
     * the code that called LogE.
     */
    public static void LogE(String msg) {
        String logMsg = buildLogMessage(msg, null, null, null, null, null, null, null, null, null, null, null,true, 4);
        Log.e("sol_common", logMsg);
    }
    public static void LogE(String tag, String msg) {
        String logMsg = buildLogMessage(msg, null, null, null, null, null, null, null, null, null, null, null,true, 4);
        Log.e(tag, logMsg);
    }
    /**
     * Exceptions whose getMessage() is null are neither logged nor reported. Otherwise the full
     * stack trace goes to logcat, and the exception is sent through the reporter to both the
     * SOLFBCrashlytics and BuglyEvent tracks under the name LogException.
     */
    public static void LogE(String tag, Exception ex) {
        if (ex != null && ex.getMessage() != null) {
            Log.e(tag, Log.getStackTraceString(ex));

            AdManager.getReporter().report(EventTrack.SOLFBCrashlytics, "LogException", ex);
            AdManager.getReporter().report(EventTrack.BuglyEvent, "LogException", ex);
        }
    }

    /**
     * The one- and two-argument LogW forms write msg as given, without the caller prefix that the
     * multi-part forms add.
     */
    public static void LogW(String msg) {
        if (IsDebug())
            Log.w("sol_common", msg);
    }
    // 功能：打印警告日志	警告信息、潜在问题：这是应用程序中可预见的，但可能存在问题的情况。
    public static void LogW(String tag, String msg) {
        if (IsDebug())
            Log.w(tag, msg);
    }
    /**
     * Multi-part warnings join the parts in order with no separator; for example, LogW(tag,
     * "count=", "3") logs the caller prefix followed by count=3.
     */
    public static void LogW(String tag, String msg1, String msg2) {
        logWarnInternal(tag, msg1, msg2, null, null, null, null, null, null, null, null, null);
    }
    public static void LogW(String tag, String msg1, String msg2, String msg3) {
        logWarnInternal(tag, msg1, msg2, msg3, null, null, null, null, null, null, null, null);
    }
    public static void LogW(String tag, String msg1, String msg2, String msg3, String msg4) {
        logWarnInternal(tag, msg1, msg2, msg3, msg4, null, null, null, null, null, null, null);
    }
    public static void LogW(String tag, String msg1, String msg2, String msg3, String msg4, String msg5) {
        logWarnInternal(tag, msg1, msg2, msg3, msg4, msg5, null, null, null, null, null, null);
    }
    public static void LogW(String tag, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6) {
        logWarnInternal(tag, msg1, msg2, msg3, msg4, msg5, msg6, null, null, null, null, null);
    }
    public static void LogW(String tag, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6, String msg7) {
        logWarnInternal(tag, msg1, msg2, msg3, msg4, msg5, msg6, msg7, null, null, null, null);
    }
    public static void LogW(String tag, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6, String msg7, String msg8) {
        logWarnInternal(tag, msg1, msg2, msg3, msg4, msg5, msg6, msg7, msg8, null, null, null);
    }
    public static void LogW(String tag, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6, String msg7, String msg8, String msg9) {
        logWarnInternal(tag, msg1, msg2, msg3, msg4, msg5, msg6, msg7, msg8, msg9, null, null);
    }
    public static void LogW(String tag, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6, String msg7, String msg8, String msg9, String msg10) {
        logWarnInternal(tag, msg1, msg2, msg3, msg4, msg5, msg6, msg7, msg8, msg9, msg10, null);
    }
    /**
     * Depth 5 is one more than LogE's 4, because each call passes through both a public LogW
     * overload and this method before reaching buildLogMessage. Slot 12 is passed as null here, so
     * at most eleven parts reach the message.
     */
    protected static void logWarnInternal(String tag, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6, String msg7, String msg8, String msg9, String msg10, String msg11) {
        if (IsDebug()) {
            String logMsg = buildLogMessage(msg1, msg2, msg3, msg4, msg5, msg6, msg7, msg8, msg9, msg10, msg11, null, true, 5);
            Log.w(tag, logMsg);
        }
    }

    // 功能：打印信息日志	关键事件、系统状态变化等：这些信息对于了解应用程序的运行情况至关重要。
    public static void LogI(String msg) {
        // Info logs are written in every mode, and msg is passed through without being built or
        // prefixed.
        Log.i("sol_common", msg);
    }
    public static void LogI(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * Sends msg only to the reporter's SOLFBCrashlytics and BuglyEvent tracks under the name
     * LogNormal; nothing is written to logcat.
     */
    public static void LogInfo(String msg) {
        AdManager.getReporter().report(EventTrack.SOLFBCrashlytics, "LogNormal", msg);
        AdManager.getReporter().report(EventTrack.BuglyEvent, "LogNormal", msg);
    }

    // 功能：打印详细日志，但通常在调试时较少使用	非常详细的跟踪信息：可能会生成大量的日志，因此需要谨慎使用。
    public static void LogV(String msg) {
        if (IsDebug())
            Log.v("sol_common", msg);
    }

    /**
     * LogToast and LogD share logAndToast and differ only in the final flag. It is true here, so
     * in debug mode the built text is also shown through AdManager.showToast.
     */
    public static void LogToast(String tag, String msg1, String msg2) {
        logAndToast(tag, msg1, msg2, null, null, null, null, null, null, null, null, null, null, true);
    }
    public static void LogToast(String tag, String msg1, String msg2, String msg3) {
        logAndToast(tag, msg1, msg2, msg3, null, null, null, null, null, null, null, null, null, true);
    }
    public static void LogToast(String tag, String msg1, String msg2, String msg3, String msg4) {
        logAndToast(tag, msg1, msg2, msg3, msg4, null, null, null, null, null, null, null, null, true);
    }
    public static void LogToast(String tag, String msg1, String msg2, String msg3, String msg4, String msg5) {
        logAndToast(tag, msg1, msg2, msg3, msg4, msg5, null, null, null, null, null, null, null, true);
    }
    public static void LogToast(String tag, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6) {
        logAndToast(tag, msg1, msg2, msg3, msg4, msg5, msg6, null, null, null, null, null, null, true);
    }
    public static void LogToast(String tag, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6, String msg7) {
        logAndToast(tag, msg1, msg2, msg3, msg4, msg5, msg6, msg7, null, null, null, null, null, true);
    }
    public static void LogToast(String tag, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6, String msg7, String msg8) {
        logAndToast(tag, msg1, msg2, msg3, msg4, msg5, msg6, msg7, msg8, null, null, null, null, true);
    }
    public static void LogToast(String tag, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6, String msg7, String msg8, String msg9) {
        logAndToast(tag, msg1, msg2, msg3, msg4, msg5, msg6, msg7, msg8, msg9, null, null, null, true);
    }
    public static void LogToast(String tag, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6, String msg7, String msg8, String msg9, String msg10) {
        logAndToast(tag, msg1, msg2, msg3, msg4, msg5, msg6, msg7, msg8, msg9, msg10, null, null, true);
    }
    public static void LogToast(String tag, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6, String msg7, String msg8, String msg9, String msg10, String msg11) {
        logAndToast(tag, msg1, msg2, msg3, msg4, msg5, msg6, msg7, msg8, msg9, msg10, msg11, null, true);
    }

    /**
     * Debug logs join the parts without the caller prefix and write them with Log.d, never as a
     * toast. Nothing happens outside debug mode.
     */
    public static void LogD(String msg) {
        logAndToast("sol_common", msg, null, null, null, null, null, null, null, null, null, null, null, false);
    }
    public static void LogD(String tag, String msg) {
        logAndToast(tag, msg, null, null, null, null, null, null, null, null, null, null, null, false);
    }
    public static void LogD(String tag, String msg1, String msg2) {
        logAndToast(tag, msg1, msg2, null, null, null, null, null, null, null, null, null, null, false);
    }
    public static void LogD(String tag, String msg1, String msg2, String msg3) {
        logAndToast(tag, msg1, msg2, msg3, null, null, null, null, null, null, null, null, null, false);
    }
    public static void LogD(String tag, String msg1, String msg2, String msg3, String msg4) {
        logAndToast(tag, msg1, msg2, msg3, msg4, null, null, null, null, null, null, null, null, false);
    }
    public static void LogD(String tag, String msg1, String msg2, String msg3, String msg4, String msg5) {
        logAndToast(tag, msg1, msg2, msg3, msg4, msg5, null, null, null, null, null, null, null, false);
    }
    public static void LogD(String tag, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6) {
        logAndToast(tag, msg1, msg2, msg3, msg4, msg5, msg6, null, null, null, null, null, null, false);
    }
    public static void LogD(String tag, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6, String msg7) {
        logAndToast(tag, msg1, msg2, msg3, msg4, msg5, msg6, msg7, null, null, null, null, null, false);
    }
    public static void LogD(String tag, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6, String msg7, String msg8) {
        logAndToast(tag, msg1, msg2, msg3, msg4, msg5, msg6, msg7, msg8, null, null, null, null, false);
    }
    public static void LogD(String tag, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6, String msg7, String msg8, String msg9) {
        logAndToast(tag, msg1, msg2, msg3, msg4, msg5, msg6, msg7, msg8, msg9, null, null, null, false);
    }
    public static void LogD(String tag, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6, String msg7, String msg8, String msg9, String msg10) {
        logAndToast(tag, msg1, msg2, msg3, msg4, msg5, msg6, msg7, msg8, msg9, msg10, null, null, false);
    }
    public static void LogD(String tag, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6, String msg7, String msg8, String msg9, String msg10, String msg11) {
        logAndToast(tag, msg1, msg2, msg3, msg4, msg5, msg6, msg7, msg8, msg9, msg10, msg11, null, false);
    }
    public static void LogD(String tag, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6, String msg7, String msg8, String msg9, String msg10, String msg11, String msg12) {
        logAndToast(tag, msg1, msg2, msg3, msg4, msg5, msg6, msg7, msg8, msg9, msg10, msg11, msg12, false);
    }
    /**
     * The message is built only after the IsDebug check, so non-debug runs skip the joining
     * entirely. The toast receives exactly the same text as logcat.
     */
    protected static void logAndToast(String tag, String msg1, String msg2, String msg3, String msg4, String msg5, String msg6, String msg7, String msg8, String msg9, String msg10, String msg11, String msg12, boolean showToast) {
        if (IsDebug()) {
            // getStackTrace is false, so buildLogMessage ignores the depth of 5 on this path.
            String logMsg = buildLogMessage(msg1, msg2, msg3, msg4, msg5, msg6, msg7, msg8, msg9, msg10, msg11, msg12, false, 5);
            Log.d(tag, logMsg);
            if (showToast) {
                AdManager.showToast(tag, logMsg);
            }
        }
    }
    /**
     * Joins up to twelve parts into one string. When getStackTrace is true, it first adds a line
     * naming the class, method and line number of the frame at index depth of the current thread's
     * stack.
     */
    protected static String buildLogMessage(String msg1, String msg2, String msg3, String msg4, String msg5, String msg6, String msg7, String msg8, String msg9, String msg10, String msg11, String msg12, boolean getStackTrace, int depth) {
        StringBuilder sb = StringUtils.getBuilder();
        if (getStackTrace) {
            // 获取调用堆栈信息
            StackTraceElement stackElement = Thread.currentThread().getStackTrace()[depth];
            // 获取类名
            String className = stackElement.getClassName();
            // 获取方法名
            String methodName = stackElement.getMethodName();
            // 获取行号
            int lineNumber = stackElement.getLineNumber();
            sb.append(className);
            sb.append(".");
            sb.append(methodName);
            // No separator goes between the method name and line:, so the prefix reads like
            // Foo.loadline:42 followed by a newline.
            sb.append("line:");
            sb.append(lineNumber);
            sb.append("\n");
        }

        // msg1 is appended unconditionally, so a null first part becomes the text null. Each later
        // part is skipped when it is null or empty.
        sb.append(msg1);
        if (msg2 != null && !msg2.isEmpty())
            sb.append(msg2);

        if (msg3 != null && !msg3.isEmpty())
            sb.append(msg3);

        if (msg4 != null && !msg4.isEmpty())
            sb.append(msg4);

        if (msg5 != null && !msg5.isEmpty())
            sb.append(msg5);

        if (msg6 != null && !msg6.isEmpty())
            sb.append(msg6);

        if (msg7 != null && !msg7.isEmpty())
            sb.append(msg7);

        if (msg8 != null && !msg8.isEmpty())
            sb.append(msg8);

        if (msg9 != null && !msg9.isEmpty())
            sb.append(msg9);

        if (msg10 != null && !msg10.isEmpty())
            sb.append(msg10);

        if (msg11 != null && !msg11.isEmpty())
            sb.append(msg11);

        if (msg12 != null && !msg12.isEmpty())
            sb.append(msg12);
        return sb.toString();
    }
}
