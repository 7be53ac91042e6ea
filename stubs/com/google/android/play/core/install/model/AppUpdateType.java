// Stand-in for com.google.android.play.core.install.model.AppUpdateType (Play In-App Updates).
package com.google.android.play.core.install.model;

public class AppUpdateType {
    public static final int FLEXIBLE = 0;
    public static final int IMMEDIATE = 1;
}
