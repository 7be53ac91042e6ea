package com.peldebex.ad;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
/**
 * What the tests share: what the game and the log got, the main looper run.
 */
public final class AdTestSupport {

    /** Runs the main looper until the condition holds, giving SDK threads time to post to it. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages logged under the tag; "Unity" holds what the game got. */
    public static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }

    /** The JSON argument of each message of the given name the game got. */
    public static List<JSONObject> sentJson(String method) {
        String prefix = "Platform." + method + "(";
        List<JSONObject> out = new ArrayList<>();
        for (String msg : logs("Unity")) {
            if (msg.startsWith(prefix)) {
                out.add(JSON.parseObject(msg.substring(prefix.length(), msg.length() - 1)));
            }
        }
        return out;
    }

    /** "type:status" of each ad message of the given name the game got. */
    public static List<String> sent(String method) {
        List<String> out = new ArrayList<>();
        for (JSONObject info : sentJson(method)) {
            out.add(info.getIntValue("mType") + ":" + info.getIntValue("mStatus"));
        }
        return out;
    }
}
