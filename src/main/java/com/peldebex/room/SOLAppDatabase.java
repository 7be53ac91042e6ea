/*
 * Gives the app one shared Room database that holds ad, settings and pay data, and hands out the
 * three DAOs for it. getInstance builds the database lazily under double-checked locking. Later
 * calls get the same object whatever Context they pass. The Migration objects declare the SQL that
 * moves an existing file from one schema version to the next.
 */
package com.peldebex.room;

import android.content.Context;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import addao.SOLDBAdDao;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import paydao.SOLDBPayDao;
import settingdao.SOLDBSettingDao;

public abstract class SOLAppDatabase extends RoomDatabase {

    /**
     * volatile, so a thread that sees a non-null instance also sees it fully built.
     */
    private static volatile SOLAppDatabase instance = null;

    private static final Lock instanceLock = new ReentrantLock();

    /**
     * The outer check avoids taking the lock once the instance exists. The inner check stops two
     * threads that both saw null from building two databases.
     */
    public static SOLAppDatabase getInstance(Context context) {
        if (instance == null) {
            instanceLock.lock();
            try {
                if (instance == null) {
                    // The application context is used, so the database does not hold on to the
                    // caller's Activity. Only migration1To2 is registered with the builder.
                    instance = Room
                            .databaseBuilder(context.getApplicationContext(), SOLAppDatabase.class, "sol_basic-data.db").addMigrations(migration1To2).build();
                }
            } finally {
                instanceLock.unlock();
            }
        }
        return instance;
    }

    public abstract SOLDBAdDao getAdDao();

    public abstract SOLDBSettingDao getSettingDao();

    public abstract SOLDBPayDao getPayDao();

    /**
     * For a version 1 file, creates the pay table and its order_id index with the same SQL the
     * current schema uses, so validation passes after the upgrade.
     */
    private static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `sol_pay_data` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_id` TEXT, `pay_id` TEXT, `product_id` TEXT)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_sol_pay_data_order_id` ON `sol_pay_data` (`order_id`)");
        }
    };

    /**
     * Adds total_5_revenue_num with DEFAULT 0. Existing rows then read 0, which lets the NOT NULL
     * constraint hold for rows written before the column existed.
     */
    private static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE sol_ad_data ADD COLUMN total_5_revenue_num INTEGER NOT NULL DEFAULT 0");
        }
    };
}
