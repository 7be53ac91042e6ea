package com.peldebex.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import core.SdkTestRunner;

@RunWith(SdkTestRunner.class)
public class SOLAppDatabaseTest {

    @Test
    public void opensAtVersionTwoWithItsThreeTables() {
        SupportSQLiteDatabase db = SOLAppDatabase.getInstance(RuntimeEnvironment.getApplication())
                .getOpenHelper().getWritableDatabase();

        assertTrue(new File(db.getPath()).isFile());
        assertEquals(2, db.getVersion());
        StringBuilder tables = new StringBuilder();
        try (Cursor c = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name LIKE 'sol%' ORDER BY name")) {
            while (c.moveToNext()) {
                tables.append(c.getString(0)).append(' ');
            }
        }
        assertEquals("sol_ad_data sol_pay_data sol_setting_data ", tables.toString());
    }
}
