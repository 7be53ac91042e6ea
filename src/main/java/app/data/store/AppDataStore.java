/*
 * Singleton store that runs all reads and writes for the app database on one single-thread
 * executor. Public reads go through submitAndWait and block the caller until the executor returns
 * the result; writes go through executeAsync and return at once. Because the executor has a single
 * thread, tasks run one at a time in submission order, so a read submitted after an async write
 * runs after it. Flags are kept through the pay DAO, string entries through the setting DAO and
 * counters through the ad DAO, with counters created on first read.
 */
package app.data.store;

import core.AdManager;

import com.peldebex.room.SOLAppDatabase;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import counter.CounterEntity;
import settings.FlagEntity;
import settings.TotalSettings;

import record.OrderRecord;

import app.util.StringUtils;

public class AppDataStore {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully constructed store to
     * other threads.
     */
    private static volatile AppDataStore instance;

    private final SOLAppDatabase database;

    private final ExecutorService executor;

    /**
     * The database is obtained from the application AdManager returns when the store is first
     * requested.
     */
    private AppDataStore() {
        database = SOLAppDatabase.getInstance(
                AdManager
                        .getInstance()
                        .getApplication());

        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Blocks the calling thread until the task finishes on the executor; interruption and task
     * exceptions are rethrown as RuntimeException, and callers cast the untyped result.
     */
    private Object submitAndWait(Callable callable) {
        Future future = executor.submit(callable);

        try {
            return future.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new RuntimeException("Database operation failed", e);
        }
    }

    /**
     * Returns immediately; a failure is wrapped by runSafely on the executor thread, so the caller
     * never sees it.
     */
    private void executeAsync(Runnable runnable) {
        executor.execute(() -> runSafely(runnable));
    }

    public static AppDataStore getInstance() {
        if (instance == null) {
            synchronized (AppDataStore.class) {
                if (instance == null) {
                    instance = new AppDataStore();
                }
            }
        }

        return instance;
    }

    private static void runSafely(Runnable runnable) {
        try {
            runnable.run();
        } catch (Exception e) {
            throw new RuntimeException("Database operation failed", e);
        }
    }

    private FlagEntity findFlag(String key) {
        return database.getPayDao().findByKey(key);
    }

    private OrderRecord findStringEntry(String key) {
        return database.getSettingDao().findByKey(key);
    }

    /**
     * Looks up the counter by type and key; when absent it builds, inserts and returns a new one.
     * Example: getCounter(3, "sol_total") with no row starts the value from typeThreeTotal, while
     * any other key or type keeps the entity's default value.
     */
    private CounterEntity getOrCreateCounter(int type, String key) {
        CounterEntity counter = database
                .getAdDao()
                .findCounter(type, key);

        if (counter != null) {
            return counter;
        }

        counter = new CounterEntity();
        counter.type = type;
        counter.key = key;

        // A new total counter starts from the stored totals for types 3 and 4
        if (StringUtils.equalsExact("sol_total", key)) {
            TotalSettings settings =
                    TotalSettings.getInstance();

            // Without settings the new total counter keeps its default value.
            if (settings != null) {
                if (counter.type == 3) {
                    counter.value = settings.typeThreeTotal;
                } else if (counter.type == 4) {
                    counter.value = settings.typeFourTotal;
                }
            }
        }

        database.getAdDao().insert(counter);

        return counter;
    }

    /**
     * An existing key is left untouched, so a later call with a different value does not overwrite
     * the stored entry.
     */
    private void insertIfAbsent(String storageKey, String value, String fallbackValue) {

        if (!database.getSettingDao().existsByKey(storageKey)) {
            OrderRecord entity = new OrderRecord();
            entity.value = value;
            entity.key = storageKey;
            entity.fallbackValue = fallbackValue;
            database.getSettingDao().insert(entity);
        }
    }

    /**
     * A missing flag reads as false, and the result is never null.
     */
    private Boolean readBooleanFlag(String key) {
        FlagEntity flag = findFlag(key);
        return flag != null && flag.enabled;
    }

    /**
     * Inserts a new flag row when the key is absent, otherwise updates only its boolean value.
     */
    private void saveBooleanFlag(String key, boolean enabled) {
        if (database.getPayDao().findByKey(key) == null) {
            FlagEntity flag = new FlagEntity();
            flag.key = key;
            flag.setEnabled(enabled);
            database.getPayDao().insert(flag);
        } else {
            database.getPayDao().updateBooleanValue(key, enabled);
        }
    }

    /**
     * Same insert-or-update rule as saveBooleanFlag, applied to the string value.
     */
    private void saveStringFlag(String key, String value) {
        if (database.getPayDao().findByKey(key) == null) {
            FlagEntity flag = new FlagEntity();
            flag.key = key;
            flag.setStringValue(value);
            database.getPayDao().insert(flag);
        } else {
            database.getPayDao().updateStringValue(key, value);
        }
    }

    private void deleteCounter(CounterEntity counter) {
        database.getAdDao().delete(counter);
    }

    public boolean getBooleanFlag(String key) {
        // readBooleanFlag never returns null, so unboxing the result here does not fail on a
        // missing flag.
        return (Boolean) submitAndWait(() -> readBooleanFlag(key));
    }

    public void saveBooleanFlagAsync(String key, boolean enabled) {
        executeAsync(() -> saveBooleanFlag(key, enabled));
    }

    public void saveStringFlagAsync(String key, String value) {
        executeAsync(() -> saveStringFlag(key, value));
    }

    public void deleteCounterAsync(CounterEntity counter) {
        executeAsync(() -> deleteCounter(counter));
    }

    /**
     * Returns the same value as getBooleanFlag, but unpacks the entity on the calling thread.
     */
    public boolean isFlagEnabled(String key) {

        FlagEntity flag = (FlagEntity)
                submitAndWait(() -> findFlag(key));

        if (flag == null) {
            return false;
        }

        return flag.enabled;
    }

    public OrderRecord getStringEntry(String key) {
        return (OrderRecord)
                submitAndWait(() -> findStringEntry(key));
    }

    public CounterEntity getTotalCounter(int type) {
        return getCounter(type, "sol_total");
    }

    /**
     * Blocks until the counter is found or created, so reading a missing counter also inserts a
     * row.
     */
    public CounterEntity getCounter(int type, String key) {
        return (CounterEntity)
                submitAndWait(() -> getOrCreateCounter(type, key));
    }

    public void insertEntryAsync(String storageKey, String value, String fallbackValue) {

        executeAsync(() -> insertIfAbsent(
                storageKey,
                value,
                fallbackValue));
    }
}
