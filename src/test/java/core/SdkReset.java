/*
 * Clears the static state a reused Robolectric sandbox keeps between tests. reset clears the
 * androidx startup and lifecycle-dispatch flags and puts ProcessLifecycleOwner back to its
 * starting counters. It then nulls the static self-typed fields of the listed classes and refills
 * AdManager's shared services with fresh instance fields. Finally it drops the cached preferences.
 * SdkTestRunner invokes it through the sandbox's class loader before each test, so it acts on the
 * sandbox's own copies of these classes.
 */
package core;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Clears the state a previous test left in process-wide singletons (loaded in the sandbox), so
 * each test starts like a new process.
 */
public final class SdkReset {
    /** Classes whose static self-typed fields hold a module's single instance. */
    private static final String[] SINGLETONS = {
            "core.AdManager", "firebase.FirebaseAdapter", "cyrelio.CyreLioAdapter",
            "consent.GoogleConsentManager", "push.messaging.FcmPushAdapter",
            "com.peldebex.applovin.core.SOLApplovinMaxMgr", "ads.admob.adapter.AdmobAdapter",
            "com.peldebex.google.SOLGooglePlayCoreMgr", "com.peldebex.firebase.core.perf.SOLFBPerformance",
            "com.peldebex.firebase.core.crashlytics.SOLFBCrashlytics",
            "googlepay.GooglePayManager", "leaderboard.LeaderboardInit", "deeplink.DeepLinkManager",
            "remoteconfig.RemoteConfigInit", "com.peldebex.room.SOLAppDatabase", "app.data.store.AppDataStore",
            "com.google.firebase.analytics.FirebaseAnalytics",
    };

    /**
     * AppInitializer and LifecycleDispatcher are cleared so the startup provider can attach
     * ProcessLifecycleOwner again. The owner object is kept, so its counters and flags are
     * restored and it gets a new registry.
     */
    public static void reset() throws Exception {
        set(Class.forName("androidx.startup.AppInitializer"), null, "sInstance", null);
        ((AtomicBoolean) get(Class.forName("androidx.lifecycle.LifecycleDispatcher"), null, "initialized")).set(false);
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        set(ProcessLifecycleOwner.class, owner, "startedCounter", 0);
        set(ProcessLifecycleOwner.class, owner, "resumedCounter", 0);
        set(ProcessLifecycleOwner.class, owner, "pauseSent", true);
        set(ProcessLifecycleOwner.class, owner, "stopSent", true);
        set(ProcessLifecycleOwner.class, owner, "handler", null);
        set(ProcessLifecycleOwner.class, owner, "registry", LifecycleRegistry.createUnsafe(owner));

        // Each listed class is checked on its own.
        for (String name : SINGLETONS) {
            Class<?> c;
            try {
                c = Class.forName(name);
            } catch (ClassNotFoundException e) {
                // A name that cannot be loaded is skipped instead of failing the whole reset.
                continue;
            }
            for (Field f : c.getDeclaredFields()) {
                // Any static non-final field whose declared type is the class itself or one of its
                // supertypes, Object included, is set to null. Final constants and fields of other
                // types are left as they are.
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())
                        && f.getType().isAssignableFrom(c)) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // These objects are refilled in place rather than replaced, so references that other code
        // already holds see the reset fields.
        for (Object service : new Object[]{AdManager.getActivityInitializer(), AdManager.getConfigService(),
                AdManager.getAdService(), AdManager.getAdapterManager(), AdManager.getEventTrackManager()}) {
            renew(service);
        }
        set(app.util.PreferenceStore.class, null, "cachedPreferences", null);
    }

    /** Gives a shared service object the fields of a new one. */
    private static void renew(Object target) throws Exception {
        // Throws if the class has no no-argument constructor that this code may call.
        Object fresh = target.getClass().getDeclaredConstructor().newInstance();
        // The walk goes up to Object, so fields declared by each superclass are copied too, and
        // static fields are left alone.
        for (Class<?> c = target.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(target, f.get(fresh));
                }
            }
        }
    }

    /**
     * Reads a declared field by name, private ones included; target is null for a static field.
     */
    private static Object get(Class<?> c, Object target, String field) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(target);
    }

    /**
     * Writes a declared field by name, private ones included; target is null for a static field.
     */
    private static void set(Class<?> c, Object target, String field, Object value) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }
}
