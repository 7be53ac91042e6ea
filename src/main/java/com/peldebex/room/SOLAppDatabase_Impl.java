/*
 * Implements SOLAppDatabase for Room. It builds and checks the schema of the sol_ad_data,
 * sol_setting_data and sol_pay_data tables, and creates each DAO on first request. The open
 * delegate creates the tables on a fresh file, sets up change tracking when a connection opens,
 * and on open compares the live table layout with the expected one, failing on the first table
 * that differs. The table names listed in the invalidation tracker and in clearAllTables are the
 * same three, so a new table must be added in each of those places.
 */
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
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import paydao.SOLDBPayDao;
import paydao.SOLDBPayDao_Impl;
import settingdao.SOLDBSettingDao;
import settingdao.SOLDBSettingDao_Impl;

/**
 * Schema for three tables. The SQL in createAllTables(...) and the expected column and index descriptions in
 * onValidateSchema(...) describe the same schema, so change both together.
 */
public final class SOLAppDatabase_Impl extends SOLAppDatabase {
    /**
     * The DAO fields are volatile because each getter reads them outside the lock; a non-null
     * value seen there is then fully built.
     */
    private volatile SOLDBAdDao _sOLDBAdDao;

    private volatile SOLDBPayDao _sOLDBPayDao;

    private volatile SOLDBSettingDao _sOLDBSettingDao;

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        // The first argument is the schema version, 2. The first hash string is the same literal
        // written into room_master_table below, and Room compares the stored value with it on
        // open, so the two must change together.
        final RoomOpenDelegate _openCallback = new RoomOpenDelegate(2, "e04df423bf9bb215c968c9887693ed78", "05192657dd2c7635225477d4e9ea3331") {
            @Override
            public void createAllTables(SQLiteConnection _db) {
                // Each NOT NULL column here maps to true as the third argument in onValidateSchema(...), and each
                // DEFAULT 0 to "0" as the fifth; e.g. total_5_revenue_num INTEGER NOT NULL DEFAULT
                // 0 pairs with ("INTEGER", true, 0, "0", 1).
                SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `sol_ad_data` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `place_Id` TEXT, `ad_type` INTEGER NOT NULL, `last_revenue` REAL NOT NULL, `total_revenue` REAL NOT NULL, `total_5_revenue` REAL NOT NULL, `total_5_revenue_num` INTEGER NOT NULL DEFAULT 0, `impression_num` INTEGER NOT NULL DEFAULT 0, `video_complete_num` INTEGER NOT NULL DEFAULT 0, `click_num` INTEGER NOT NULL DEFAULT 0)");
                // The composite index leads with ad_type, so it serves lookups by ad_type alone or
                // by both columns. Lookups by place_Id alone need the separate index on the next
                // line.
                SQLite.execSQL(_db, "CREATE INDEX IF NOT EXISTS `index_sol_ad_data_ad_type_place_Id` ON `sol_ad_data` (`ad_type`, `place_Id`)");
                SQLite.execSQL(_db, "CREATE INDEX IF NOT EXISTS `index_sol_ad_data_place_Id` ON `sol_ad_data` (`place_Id`)");
                SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `sol_setting_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mKey` TEXT, `type` TEXT, `value_bool` INTEGER, `value_int` INTEGER, `value_string` TEXT, `value_double` REAL)");
                // Unique, so two settings rows can never share an mKey; its description in onValidateSchema(...)
                // carries true for this index alone.
                SQLite.execSQL(_db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_sol_setting_data_mKey` ON `sol_setting_data` (`mKey`)");
                SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `sol_pay_data` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_id` TEXT, `pay_id` TEXT, `product_id` TEXT)");
                SQLite.execSQL(_db, "CREATE INDEX IF NOT EXISTS `index_sol_pay_data_order_id` ON `sol_pay_data` (`order_id`)");
                // room_master_table holds one row, id 42. INSERT OR REPLACE overwrites that row
                // rather than adding a second one when this runs again.
                SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                SQLite.execSQL(_db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e04df423bf9bb215c968c9887693ed78')");
            }

            @Override
            public void dropAllTables(SQLiteConnection _db) {
                // Drops only the three entity tables; room_master_table is left in place.
                SQLite.execSQL(_db, "DROP TABLE IF EXISTS `sol_ad_data`");
                SQLite.execSQL(_db, "DROP TABLE IF EXISTS `sol_setting_data`");
                SQLite.execSQL(_db, "DROP TABLE IF EXISTS `sol_pay_data`");
            }

            @Override
            public void onCreate(SQLiteConnection _db) {

            }

            @Override
            public void onOpen(SQLiteConnection _db) {
                // Starts change tracking on each opened connection, so observers of the three
                // tables are told about writes.
                SOLAppDatabase_Impl.this.internalInitInvalidationTracker(_db);
            }

            @Override
            public void onPostMigrate(SQLiteConnection _db) {

            }

            @Override
            public void onPreMigrate(SQLiteConnection _db) {
                // Removes Room's full-text-search sync triggers before migrations run.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection _db) {
                // The Column arguments are name, type, not-null, primary-key position, default
                // value and creation source. For example, uid is ("INTEGER", true, 1, null, 1):
                // NOT NULL and first in the primary key. place_Id has false because its CREATE
                // statement has no NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsSOLDBAdEntity = new HashMap<String, TableInfo.Column>(10);
                _columnsSOLDBAdEntity.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                _columnsSOLDBAdEntity.put("place_Id", new TableInfo.Column("place_Id", "TEXT", false, 0, null, 1));
                _columnsSOLDBAdEntity.put("ad_type", new TableInfo.Column("ad_type", "INTEGER", true, 0, null, 1));
                _columnsSOLDBAdEntity.put("last_revenue", new TableInfo.Column("last_revenue", "REAL", true, 0, null, 1));
                _columnsSOLDBAdEntity.put("total_revenue", new TableInfo.Column("total_revenue", "REAL", true, 0, null, 1));
                _columnsSOLDBAdEntity.put("total_5_revenue", new TableInfo.Column("total_5_revenue", "REAL", true, 0, null, 1));
                _columnsSOLDBAdEntity.put("total_5_revenue_num", new TableInfo.Column("total_5_revenue_num", "INTEGER", true, 0, "0", 1));
                _columnsSOLDBAdEntity.put("impression_num", new TableInfo.Column("impression_num", "INTEGER", true, 0, "0", 1));
                _columnsSOLDBAdEntity.put("video_complete_num", new TableInfo.Column("video_complete_num", "INTEGER", true, 0, "0", 1));
                _columnsSOLDBAdEntity.put("click_num", new TableInfo.Column("click_num", "INTEGER", true, 0, "0", 1));
                // The empty foreign-key set is still needed, because TableInfo equality compares
                // it with the keys read from the file.
                final HashSet _foreignKeysSOLDBAdEntity = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesSOLDBAdEntity = new HashSet<TableInfo.Index>(2);
                _indicesSOLDBAdEntity.add(new TableInfo.Index("index_sol_ad_data_ad_type_place_Id", false, Arrays.asList("ad_type", "place_Id"), Arrays.asList("ASC", "ASC")));
                _indicesSOLDBAdEntity.add(new TableInfo.Index("index_sol_ad_data_place_Id", false, Arrays.asList("place_Id"), Arrays.asList("ASC")));
                final TableInfo _infoSOLDBAdEntity = new TableInfo("sol_ad_data", _columnsSOLDBAdEntity, _foreignKeysSOLDBAdEntity, _indicesSOLDBAdEntity);
                // TableInfo.read reads the table's real columns, indices and foreign keys from the
                // open file. equals then compares all three with the expected description.
                final TableInfo _existingSOLDBAdEntity = TableInfo.read(_db, "sol_ad_data");
                // Validation returns at the first table that differs, so tables after it are not
                // checked. The message shows the expected and found layouts side by side.
                if (!_infoSOLDBAdEntity.equals(_existingSOLDBAdEntity)) {
                    return new RoomOpenDelegate.ValidationResult(false, "sol_ad_data(com.peldebex.room.db.ad.SOLDBAdEntity).\n"
                            + " Expected:\n" + _infoSOLDBAdEntity + "\n"
                            + " Found:\n" + _existingSOLDBAdEntity);
                }
                // Apart from the primary key id, every settings column is nullable, so each is
                // described with not-null false and no default.
                final HashMap<String, TableInfo.Column> _columnsSOLDBSettingEntity = new HashMap<String, TableInfo.Column>(7);
                _columnsSOLDBSettingEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsSOLDBSettingEntity.put("mKey", new TableInfo.Column("mKey", "TEXT", false, 0, null, 1));
                _columnsSOLDBSettingEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsSOLDBSettingEntity.put("value_bool", new TableInfo.Column("value_bool", "INTEGER", false, 0, null, 1));
                _columnsSOLDBSettingEntity.put("value_int", new TableInfo.Column("value_int", "INTEGER", false, 0, null, 1));
                _columnsSOLDBSettingEntity.put("value_string", new TableInfo.Column("value_string", "TEXT", false, 0, null, 1));
                _columnsSOLDBSettingEntity.put("value_double", new TableInfo.Column("value_double", "REAL", false, 0, null, 1));
                final HashSet _foreignKeysSOLDBSettingEntity = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesSOLDBSettingEntity = new HashSet<TableInfo.Index>(1);
                _indicesSOLDBSettingEntity.add(new TableInfo.Index("index_sol_setting_data_mKey", true, Arrays.asList("mKey"), Arrays.asList("ASC")));
                final TableInfo _infoSOLDBSettingEntity = new TableInfo("sol_setting_data", _columnsSOLDBSettingEntity, _foreignKeysSOLDBSettingEntity, _indicesSOLDBSettingEntity);
                final TableInfo _existingSOLDBSettingEntity = TableInfo.read(_db, "sol_setting_data");
                if (!_infoSOLDBSettingEntity.equals(_existingSOLDBSettingEntity)) {
                    return new RoomOpenDelegate.ValidationResult(false, "sol_setting_data(com.peldebex.room.db.common.SOLDBSettingEntity).\n"
                            + " Expected:\n" + _infoSOLDBSettingEntity + "\n"
                            + " Found:\n" + _existingSOLDBSettingEntity);
                }
                // The pay table matches the SQL in SOLAppDatabase's migration1To2: four columns,
                // with only uid NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsSOLDBPayEntity = new HashMap<String, TableInfo.Column>(4);
                _columnsSOLDBPayEntity.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                _columnsSOLDBPayEntity.put("order_id", new TableInfo.Column("order_id", "TEXT", false, 0, null, 1));
                _columnsSOLDBPayEntity.put("pay_id", new TableInfo.Column("pay_id", "TEXT", false, 0, null, 1));
                _columnsSOLDBPayEntity.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysSOLDBPayEntity = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesSOLDBPayEntity = new HashSet<TableInfo.Index>(1);
                _indicesSOLDBPayEntity.add(new TableInfo.Index("index_sol_pay_data_order_id", false, Arrays.asList("order_id"), Arrays.asList("ASC")));
                final TableInfo _infoSOLDBPayEntity = new TableInfo("sol_pay_data", _columnsSOLDBPayEntity, _foreignKeysSOLDBPayEntity, _indicesSOLDBPayEntity);
                final TableInfo _existingSOLDBPayEntity = TableInfo.read(_db, "sol_pay_data");
                if (!_infoSOLDBPayEntity.equals(_existingSOLDBPayEntity)) {
                    return new RoomOpenDelegate.ValidationResult(false, "sol_pay_data(com.peldebex.room.db.pay.SOLDBPayEntity).\n"
                            + " Expected:\n" + _infoSOLDBPayEntity + "\n"
                            + " Found:\n" + _existingSOLDBPayEntity);
                }
                // Reached only when all three tables match their expected descriptions.
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
        return _openCallback;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no full-text shadow tables and no views need tracking.
        final HashMap _shadowTablesMap = new HashMap<>(0);
        final HashMap _viewTables = new HashMap<>(0);
        // The table names match the three created in createAllTables(...) and dropped in dropAllTables(...).
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sol_ad_data","sol_setting_data","sol_pay_data");
    }

    @Override
    protected Map getRequiredTypeConverters() {
        final HashMap _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(SOLDBAdDao.class, SOLDBAdDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SOLDBPayDao.class, SOLDBPayDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SOLDBSettingDao.class, SOLDBSettingDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        final HashSet _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        final List _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    @Override
    public void clearAllTables() {
        // The false argument says the database has no foreign keys; the call then deletes all rows
        // from the three tables.
        super.performClear(false, "sol_ad_data", "sol_setting_data", "sol_pay_data");
    }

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
