// Stand-in for the dravivan SDK (com.dravivan.sdk.InitConfiguration): how the SDK is started.
package com.dravivan.sdk;

import java.util.Map;

public class InitConfiguration {
    private final String appKey;

    private InitConfiguration(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public static class Builder {
        private String appKey;

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder logEnable(boolean logEnable) {
            // The stand-in logs every event anyway.
            return this;
        }

        public Builder localExtra(Map<String, Object> localExtra) {
            // The stand-in has no server to take the extras.
            return this;
        }

        public InitConfiguration build() {
            return new InitConfiguration(appKey);
        }
    }
}
