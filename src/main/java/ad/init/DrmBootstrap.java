package ad.init;

import com.vallania.sdk.video.exo.drm.j_2;

public abstract class DrmBootstrap {
    static {
        // Reading the static field forces the class to be loaded and initialized
        j_2 drm = j_2.a;
    }

    /**
     * Calling this empty method runs the static block above, which happens once per class loader.
     */
    public static void init() {}
}
