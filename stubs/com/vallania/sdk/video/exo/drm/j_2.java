// Stand-in for the vallania SDK (com.vallania.sdk.video.exo.drm.j_2): the DRM support, made once when the class
// is initialised.
package com.vallania.sdk.video.exo.drm;

import android.util.Log;

public final class j_2 {
    public static final j_2 a = new j_2();

    private j_2() {
        Log.d("VallaNiaDrm", "DRM support ready");
    }
}
