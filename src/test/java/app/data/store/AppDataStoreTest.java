/*
 * Checks the app's data store against the Robolectric application: a total counter seeded from the
 * stored settings total, a flag whose boolean and string columns are written in turn, an order
 * record kept from its first insert, and boolean flags read back. Each test queues async writes
 * and ends on a blocking read, which is what makes the reads see those writes without any looper
 * run.
 */
package app.data.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.peldebex.room.SOLAppDatabase;

import core.AdManager;
import counter.CounterEntity;
import record.OrderRecord;
import settings.TotalSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import core.SdkTestRunner;

/**
 * The store works on its own executor; each test ends with a blocking read, which runs after the
 * async writes queued before it.
 */
@RunWith(SdkTestRunner.class)
public class AppDataStoreTest {
    private AppDataStore store;

    @Before
    public void setUp() {
        // The application is set on the initializer before getInstance is called, so the store and
        // the direct database query below work against the same Robolectric application.
        AdManager.getActivityInitializer().setApplication(RuntimeEnvironment.getApplication());
        store = AppDataStore.getInstance();
    }

    @Test
    public void totalCounterStartsFromTheStoredTotalAndIsReadBack() {
        TotalSettings.getInstance().typeThreeTotal = 1.5;

        // The first call creates the counter row and the second reads it back, which is why uid
        // must be above 0 and the value must equal the 1.5 set just before.
        store.getTotalCounter(3);
        CounterEntity counter = store.getTotalCounter(3);

        assertTrue(counter.uid > 0);
        assertEquals("sol_total", counter.key);
        assertEquals(1.5, counter.value, 0);
    }

    @Test
    public void flagIsSavedThenItsStringIsUpdated() {
        store.saveBooleanFlagAsync("sound", true);
        store.saveStringFlagAsync("sound", "loud");

        assertTrue(store.isFlagEnabled("sound"));
        // The string column is read with plain SQL because the store's flag read here gives only
        // the boolean; the row must hold the later "loud" write.
        try (Cursor c = SOLAppDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper()
                .getReadableDatabase().query("SELECT value_string FROM sol_setting_data WHERE mKey = ?", new Object[]{"sound"})) {
            assertTrue(c.moveToFirst());
            assertEquals("loud", c.getString(0));
        }
    }

    @Test
    public void orderRecordIsStoredOnceAndReadBack() {
        store.insertEntryAsync("order_1", "pay_1", "product_1");
        // Same order key with other values: the test expects this second insert to leave the first
        // record unchanged, and getBooleanFlag on that key to stay false.
        store.insertEntryAsync("order_1", "pay_2", "product_2");

        OrderRecord record = store.getStringEntry("order_1");
        assertEquals("pay_1", record.value);
        assertEquals("product_1", record.fallbackValue);
        assertFalse(store.getBooleanFlag("order_1"));
    }

    @Test
    public void booleanFlagIsReadBackAsSaved() {
        store.saveBooleanFlagAsync("music", true);
        store.saveBooleanFlagAsync("vibrate", false);

        assertTrue(store.getBooleanFlag("music"));
        assertFalse(store.getBooleanFlag("vibrate"));
    }
}
