package com.peldebex.webview;

import java.util.Map;

import result.ResultDispatcher;

public abstract class CallbackRegistry {


    static Map callbacks;

    // Hands the registered callback to the dispatcher; the result is always null.
    public static WebCallback invokeCallback(final String callbackKey) {
        if (callbacks == null) {
            return null;
        }

        if (callbacks.containsKey(callbackKey)) {
            ResultDispatcher.dispatch(callbacks.get(callbackKey));
        }

        return null;
    }


}
