package com.peldebex.room;

import android.content.Context;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import addao.SOLDBAdDao;
import o6.q_2;
import o6.y_2;
import paydao.SOLDBPayDao;
import settingdao.SOLDBSettingDao;

public abstract class SOLAppDatabase extends y_2 {

    private static volatile SOLAppDatabase instance = null;

    private static final Lock instanceLock = new ReentrantLock();

    /**
     * instance is volatile, so a thread that skips the lock sees a fully built database; only one
     * is ever built.
     */
    public static SOLAppDatabase getInstance(Context context) {
        if (instance == null) {
            instanceLock.lock();
            try {
                if (instance == null) {
                    // The application context is passed so the database keeps no reference to a
                    // shorter-lived context.
                    instance = (SOLAppDatabase) q_2
                            .a(context.getApplicationContext(), SOLAppDatabase.class, "sol_basic-data.db").b(migration1To2).d();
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
     * Its SQL must stay identical to the pay table and index created in SOLAppDatabase_Impl; IF
     * NOT EXISTS leaves an existing table untouched.
     */
    private static final s6.b_2 migration1To2 = new s6.b_2(1, 2) {
        @Override
        public void b(x6.d_2 database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `sol_pay_data` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_id` TEXT, `pay_id` TEXT, `product_id` TEXT)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_sol_pay_data_order_id` ON `sol_pay_data` (`order_id`)");
        }
    };

    private static final s6.b_2 migration2To3 = new s6.b_2(2, 3) {
        @Override
        public void b(x6.d_2 database) {
            database.execSQL("ALTER TABLE sol_ad_data ADD COLUMN total_5_revenue_num INTEGER NOT NULL DEFAULT 0");
        }
    };
}
