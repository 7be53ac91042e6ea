package com.peldebex.room;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import addao.SOLDBAdDao;
import addao.SOLDBAdDao_Impl;
import o6.d0_2;
import paydao.SOLDBPayDao;
import paydao.SOLDBPayDao_Impl;
import settingdao.SOLDBSettingDao;
import settingdao.SOLDBSettingDao_Impl;

import u6.o_2;

/**
 * Schema for three tables. The SQL in a(...) and the expected column and index descriptions in
 * j(...) describe the same schema, so change both together.
 */
public final class SOLAppDatabase_Impl extends SOLAppDatabase {
    private volatile SOLDBAdDao _sOLDBAdDao;

    private volatile SOLDBPayDao _sOLDBPayDao;

    private volatile SOLDBSettingDao _sOLDBSettingDao;

    @Override
    protected d0_2 q() {
        // The first hash string here must equal the one inserted into room_master_table below.
        final d0_2 _openCallback = new d0_2(2, "e04df423bf9bb215c968c9887693ed78", "05a4842430004c70c47a23a33690a46a") {
            @Override
            public void a(w6.b_2 _db) {
                // Each NOT NULL column here maps to true as the third argument in j(...), and each
                // DEFAULT 0 to "0" as the fifth; e.g. total_5_revenue_num INTEGER NOT NULL DEFAULT
                // 0 pairs with ("INTEGER", true, 0, "0", 1).
                w6.a_2.a(_db, "CREATE TABLE IF NOT EXISTS `sol_ad_data` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `place_Id` TEXT, `ad_type` INTEGER NOT NULL, `last_revenue` REAL NOT NULL, `total_revenue` REAL NOT NULL, `total_5_revenue` REAL NOT NULL, `total_5_revenue_num` INTEGER NOT NULL DEFAULT 0, `impression_num` INTEGER NOT NULL DEFAULT 0, `video_complete_num` INTEGER NOT NULL DEFAULT 0, `click_num` INTEGER NOT NULL DEFAULT 0)");
                w6.a_2.a(_db, "CREATE INDEX IF NOT EXISTS `index_sol_ad_data_ad_type_place_Id` ON `sol_ad_data` (`ad_type`, `place_Id`)");
                w6.a_2.a(_db, "CREATE INDEX IF NOT EXISTS `index_sol_ad_data_place_Id` ON `sol_ad_data` (`place_Id`)");
                w6.a_2.a(_db, "CREATE TABLE IF NOT EXISTS `sol_setting_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mKey` TEXT, `type` TEXT, `value_bool` INTEGER, `value_int` INTEGER, `value_string` TEXT, `value_double` REAL)");
                // Unique, so two settings rows can never share an mKey; its description in j(...)
                // carries true for this index alone.
                w6.a_2.a(_db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_sol_setting_data_mKey` ON `sol_setting_data` (`mKey`)");
                w6.a_2.a(_db, "CREATE TABLE IF NOT EXISTS `sol_pay_data` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_id` TEXT, `pay_id` TEXT, `product_id` TEXT)");
                w6.a_2.a(_db, "CREATE INDEX IF NOT EXISTS `index_sol_pay_data_order_id` ON `sol_pay_data` (`order_id`)");
                w6.a_2.a(_db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // With a fixed id and OR REPLACE, rerunning overwrites the one row instead of
                // adding another.
                w6.a_2.a(_db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e04df423bf9bb215c968c9887693ed78')");
            }

            @Override
            public void b(w6.b_2 _db) {
                // Drops the same three tables created above.
                w6.a_2.a(_db, "DROP TABLE IF EXISTS `sol_ad_data`");
                w6.a_2.a(_db, "DROP TABLE IF EXISTS `sol_setting_data`");
                w6.a_2.a(_db, "DROP TABLE IF EXISTS `sol_pay_data`");
            }

            @Override
            public void f(w6.b_2 _db) {

            }

            @Override
            public void g(w6.b_2 _db) {
                SOLAppDatabase_Impl.this.O(_db);
            }

            @Override
            public void h(w6.b_2 _db) {

            }

            @Override
            public void i(w6.b_2 _db) {
                u6.b_2.a(_db);
            }

            // Checks the tables in order ad, setting, pay and returns at the first mismatch with
            // Expected and Found text, so only one table is reported per run; true only when all
            // three match.
            @Override
            public d0_2.a_2 j(w6.b_2 _db) {
                // Capacities 10, 7 and 4 equal each table's column count.
                final HashMap<String, o_2.a_2> _columnsSOLDBAdEntity = new HashMap<String, o_2.a_2>(10);
                // The fourth argument is 1 only for the PRIMARY KEY column and 0 elsewhere.
                _columnsSOLDBAdEntity.put("uid", new o_2.a_2("uid", "INTEGER", true, 1, null, 1));
                _columnsSOLDBAdEntity.put("place_Id", new o_2.a_2("place_Id", "TEXT", false, 0, null, 1));
                _columnsSOLDBAdEntity.put("ad_type", new o_2.a_2("ad_type", "INTEGER", true, 0, null, 1));
                _columnsSOLDBAdEntity.put("last_revenue", new o_2.a_2("last_revenue", "REAL", true, 0, null, 1));
                _columnsSOLDBAdEntity.put("total_revenue", new o_2.a_2("total_revenue", "REAL", true, 0, null, 1));
                _columnsSOLDBAdEntity.put("total_5_revenue", new o_2.a_2("total_5_revenue", "REAL", true, 0, null, 1));
                _columnsSOLDBAdEntity.put("total_5_revenue_num", new o_2.a_2("total_5_revenue_num", "INTEGER", true, 0, "0", 1));
                _columnsSOLDBAdEntity.put("impression_num", new o_2.a_2("impression_num", "INTEGER", true, 0, "0", 1));
                _columnsSOLDBAdEntity.put("video_complete_num", new o_2.a_2("video_complete_num", "INTEGER", true, 0, "0", 1));
                _columnsSOLDBAdEntity.put("click_num", new o_2.a_2("click_num", "INTEGER", true, 0, "0", 1));
                final HashSet _foreignKeysSOLDBAdEntity = new HashSet<>(0);
                final HashSet<o_2.d_2> _indicesSOLDBAdEntity = new HashSet<o_2.d_2>(2);
                // Column order in the list matches the CREATE INDEX order: ad_type first, then
                // place_Id.
                _indicesSOLDBAdEntity.add(new o_2.d_2("index_sol_ad_data_ad_type_place_Id", false, Arrays.asList("ad_type", "place_Id"), Arrays.asList("ASC", "ASC")));
                _indicesSOLDBAdEntity.add(new o_2.d_2("index_sol_ad_data_place_Id", false, Arrays.asList("place_Id"), Arrays.asList("ASC")));
                final o_2 _infoSOLDBAdEntity = new o_2("sol_ad_data", _columnsSOLDBAdEntity, _foreignKeysSOLDBAdEntity, _indicesSOLDBAdEntity);
                final o_2 _existingSOLDBAdEntity = o_2.a(_db, "sol_ad_data");
                if (!_infoSOLDBAdEntity.equals(_existingSOLDBAdEntity)) {
                    return new d0_2.a_2(false, "sol_ad_data(com.peldebex.room.db.ad.SOLDBAdEntity).\n"
                            + " Expected:\n" + _infoSOLDBAdEntity + "\n"
                            + " Found:\n" + _existingSOLDBAdEntity);
                }
                // All value columns are nullable, so the third argument is false for every column
                // but id.
                final HashMap<String, o_2.a_2> _columnsSOLDBSettingEntity = new HashMap<String, o_2.a_2>(7);
                _columnsSOLDBSettingEntity.put("id", new o_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsSOLDBSettingEntity.put("mKey", new o_2.a_2("mKey", "TEXT", false, 0, null, 1));
                _columnsSOLDBSettingEntity.put("type", new o_2.a_2("type", "TEXT", false, 0, null, 1));
                _columnsSOLDBSettingEntity.put("value_bool", new o_2.a_2("value_bool", "INTEGER", false, 0, null, 1));
                _columnsSOLDBSettingEntity.put("value_int", new o_2.a_2("value_int", "INTEGER", false, 0, null, 1));
                _columnsSOLDBSettingEntity.put("value_string", new o_2.a_2("value_string", "TEXT", false, 0, null, 1));
                _columnsSOLDBSettingEntity.put("value_double", new o_2.a_2("value_double", "REAL", false, 0, null, 1));
                final HashSet _foreignKeysSOLDBSettingEntity = new HashSet<>(0);
                final HashSet<o_2.d_2> _indicesSOLDBSettingEntity = new HashSet<o_2.d_2>(1);
                _indicesSOLDBSettingEntity.add(new o_2.d_2("index_sol_setting_data_mKey", true, Arrays.asList("mKey"), Arrays.asList("ASC")));
                final o_2 _infoSOLDBSettingEntity = new o_2("sol_setting_data", _columnsSOLDBSettingEntity, _foreignKeysSOLDBSettingEntity, _indicesSOLDBSettingEntity);
                final o_2 _existingSOLDBSettingEntity = o_2.a(_db, "sol_setting_data");
                if (!_infoSOLDBSettingEntity.equals(_existingSOLDBSettingEntity)) {
                    return new d0_2.a_2(false, "sol_setting_data(com.peldebex.room.db.common.SOLDBSettingEntity).\n"
                            + " Expected:\n" + _infoSOLDBSettingEntity + "\n"
                            + " Found:\n" + _existingSOLDBSettingEntity);
                }
                // Matches the table created both here and by migration1To2.
                final HashMap<String, o_2.a_2> _columnsSOLDBPayEntity = new HashMap<String, o_2.a_2>(4);
                _columnsSOLDBPayEntity.put("uid", new o_2.a_2("uid", "INTEGER", true, 1, null, 1));
                _columnsSOLDBPayEntity.put("order_id", new o_2.a_2("order_id", "TEXT", false, 0, null, 1));
                _columnsSOLDBPayEntity.put("pay_id", new o_2.a_2("pay_id", "TEXT", false, 0, null, 1));
                _columnsSOLDBPayEntity.put("product_id", new o_2.a_2("product_id", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysSOLDBPayEntity = new HashSet<>(0);
                final HashSet<o_2.d_2> _indicesSOLDBPayEntity = new HashSet<o_2.d_2>(1);
                _indicesSOLDBPayEntity.add(new o_2.d_2("index_sol_pay_data_order_id", false, Arrays.asList("order_id"), Arrays.asList("ASC")));
                final o_2 _infoSOLDBPayEntity = new o_2("sol_pay_data", _columnsSOLDBPayEntity, _foreignKeysSOLDBPayEntity, _indicesSOLDBPayEntity);
                final o_2 _existingSOLDBPayEntity = o_2.a(_db, "sol_pay_data");
                if (!_infoSOLDBPayEntity.equals(_existingSOLDBPayEntity)) {
                    return new d0_2.a_2(false, "sol_pay_data(com.peldebex.room.db.pay.SOLDBPayEntity).\n"
                            + " Expected:\n" + _infoSOLDBPayEntity + "\n"
                            + " Found:\n" + _existingSOLDBPayEntity);
                }
                return new d0_2.a_2(true, null);
            }
        };
        return _openCallback;
    }

    @Override
    protected androidx.room.c_2 p() {
        final HashMap _shadowTablesMap = new HashMap<>(0);
        final HashMap _viewTables = new HashMap<>(0);
        // The table names match the three created in a(...) and dropped in b(...).
        return new androidx.room.c_2(this, _shadowTablesMap, _viewTables, "sol_ad_data","sol_setting_data","sol_pay_data");
    }

    @Override
    protected Map E() {
        // Holds one entry per dao returned by the getters below.
        final HashMap _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(SOLDBAdDao.class, SOLDBAdDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SOLDBPayDao.class, SOLDBPayDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SOLDBSettingDao.class, SOLDBSettingDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set B() {
        final HashSet _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List u(Map autoMigrationSpecs) {
        final List _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    /**
     * Lazy and double-checked: the volatile field lets the common path skip the lock, and
     * synchronized(this) ensures one dao per database instance.
     */
    @Override
    public SOLDBAdDao getAdDao() {
        if (_sOLDBAdDao != null) {
            return _sOLDBAdDao;
        } else {
            synchronized(this) {
                if(_sOLDBAdDao == null) {
                    _sOLDBAdDao = new SOLDBAdDao_Impl(this);
                }
                return _sOLDBAdDao;
            }
        }
    }

    @Override
    public SOLDBSettingDao getSettingDao() {
        if (_sOLDBSettingDao != null) {
            return _sOLDBSettingDao;
        } else {
            synchronized(this) {
                if(_sOLDBSettingDao == null) {
                    _sOLDBSettingDao = new SOLDBSettingDao_Impl(this);
                }
                return _sOLDBSettingDao;
            }
        }
    }

    @Override
    public SOLDBPayDao getPayDao() {
        if (_sOLDBPayDao != null) {
            return _sOLDBPayDao;
        } else {
            synchronized(this) {
                if(_sOLDBPayDao == null) {
                    _sOLDBPayDao = new SOLDBPayDao_Impl(this);
                }
                return _sOLDBPayDao;
            }
        }
    }
}
