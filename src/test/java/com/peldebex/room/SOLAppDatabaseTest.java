/*
 * Checks the SOLAppDatabase migration from version 1 to 2. A version 1 file is built by hand with
 * the ad and settings tables and one setting row, then opened through SOLAppDatabase. The version
 * must rise to 2, sol_pay_data must exist, and the old row must survive.
 */
package com.peldebex.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import core.SdkTestRunner;

@RunWith(SdkTestRunner.class)
public class SOLAppDatabaseTest {

    /** The version 1 schema: the ad and settings tables as they are now, no pay table. */
    @Test
    public void aVersionOneDatabaseGainsThePayTableAndKeepsItsData() {
        Context context = RuntimeEnvironment.getApplication();
        // The file name must be the one SOLAppDatabase opens, so the migration runs on this file
        // instead of a new database being created.
        try (SQLiteDatabase v1 = context.openOrCreateDatabase("sol_basic-data.db", Context.MODE_PRIVATE, null)) {
            // This SQL must match what Room expects for these entities, because Room validates the
            // schema after migrating and fails on any difference.
            v1.execSQL("CREATE TABLE `sol_ad_data` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `place_Id` TEXT, `ad_type` INTEGER NOT NULL, `last_revenue` REAL NOT NULL, `total_revenue` REAL NOT NULL, `total_5_revenue` REAL NOT NULL, `total_5_revenue_num` INTEGER NOT NULL DEFAULT 0, `impression_num` INTEGER NOT NULL DEFAULT 0, `video_complete_num` INTEGER NOT NULL DEFAULT 0, `click_num` INTEGER NOT NULL DEFAULT 0)");
            v1.execSQL("CREATE INDEX `index_sol_ad_data_ad_type_place_Id` ON `sol_ad_data` (`ad_type`, `place_Id`)");
            v1.execSQL("CREATE INDEX `index_sol_ad_data_place_Id` ON `sol_ad_data` (`place_Id`)");
            v1.execSQL("CREATE TABLE `sol_setting_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mKey` TEXT, `type` TEXT, `value_bool` INTEGER, `value_int` INTEGER, `value_string` TEXT, `value_double` REAL)");
            v1.execSQL("CREATE UNIQUE INDEX `index_sol_setting_data_mKey` ON `sol_setting_data` (`mKey`)");
            v1.execSQL("INSERT INTO sol_setting_data (mKey, value_string) VALUES ('sound', 'loud')");
            // The version is set to 1 and the file is closed by try-with-resources before Room
            // opens it, which makes Room pick the 1 to 2 migration.
            v1.setVersion(1);
        }

        // Asking for a writable database forces the open, and with it the migration, to happen
        // here.
        SupportSQLiteDatabase db = SOLAppDatabase.getInstance(context).getOpenHelper().getWritableDatabase();

        assertEquals(2, db.getVersion());
        // This insert succeeds only if the migration created sol_pay_data with order_id and pay_id
        // columns.
        db.execSQL("INSERT INTO sol_pay_data (order_id, pay_id) VALUES ('order_1', 'pay_1')");
        try (Cursor c = db.query("SELECT value_string FROM sol_setting_data WHERE mKey = 'sound'")) {
            assertTrue(c.moveToFirst());
            assertEquals("loud", c.getString(0));
        }
    }
}
