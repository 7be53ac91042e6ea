/*
 * Tests three parts of the bridge package: AdBridge routing calls to values registered by key,
 * ElementRunnable logging an element's failure, and DefaultProviderSupplier handing out the
 * provider from ProviderRegistry's factory. The first test shows that calls on found values wait
 * for the main looper to run, while wrong-type and missing keys are logged under the tag passed
 * with each call.
 */
package ads.bridge;

import static com.peldebex.ad.AdTestSupport.idle;
import static com.peldebex.ad.AdTestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import core.AdController;
import io.bidmachine.iab.utils.d_2;
import io.bidmachine.rendering.internal.e0_2;
import io.bidmachine.rendering.internal.e_2;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import provider.AdProvider;
import registry.ProviderRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;
import core.SdkTestRunner;

@RunWith(SdkTestRunner.class)
public class AdBridgeTest {
    /**
     * The scope runs on the unconfined dispatcher; the test still has to call idle before the
     * queued calls take effect.
     */
    private final AdBridge bridge = new AdBridge(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()));

    @Test
    public void foundValuesGetTheirCallOnTheMainThreadAndOthersAreReported() {
        AdController controller = new AdController();
        List<String> texts = new ArrayList<>();
        bridge.register("ad", controller);
        // The cast turns the list's add into an e0_2, so each string the bridge delivers is
        // appended to texts.
        bridge.register("text", (e0_2) texts::add);

        bridge.complete("ad", "Bridge");
        bridge.setString("text", "Bridge", "hello");
        // "ad" holds an AdController, not an e0_2, so this call is logged and never reaches the
        // controller.
        bridge.setString("ad", "Bridge", "ignored");
        // No value is registered under "gone", so the call only logs "no value for key gone".
        bridge.complete("gone", "Bridge");
        // The completion is queued for the main thread and has not run yet, so the controller
        // still reads as not completed.
        assertFalse(controller.isCompleted());
        idle();

        assertTrue(controller.isCompleted());
        assertEquals(Arrays.asList("hello"), texts);
        // Both messages sit under the tag each call passed ("Bridge"), in the order of the calls.
        assertEquals(Arrays.asList("value for key ad is not a e0_2", "no value for key gone"), logs("Bridge"));
    }

    @Test
    public void elementFailuresGoToTheRenderingLog() {
        new ElementRunnable(new e_2() {
            @Override
            public void m() {
            }

            @Override
            public void d(d_2 accessor) {
            }

            @Override
            public void b() {
                // run does not rethrow, because the test goes on to read the log, and the
                // exception is logged with its throwable under the BidMachine tag.
                throw new IllegalStateException("broken element");
            }
        }).run();

        assertEquals("broken element", ShadowLog.getLogsForTag("BidMachine").get(0).throwable.getMessage());
    }

    @Test
    public void theRegisteredFactorysProviderIsSupplied() {
        AdProvider provider = new AdProvider() {
        };
        ProviderRegistry.setFactory(() -> provider);

        // assertSame requires the exact instance the factory returns; ProviderRegistry holds it
        // statically, so the factory stays set after this test.
        assertSame(provider, DefaultProviderSupplier.INSTANCE.invoke());
    }
}
