// Stand-in for the platinmods injector (com.platinmods.Injection): starting it does nothing.
package com.platinmods;

import android.content.Context;

public class Injection {
    public static void Start(Context context) {
    }
}
