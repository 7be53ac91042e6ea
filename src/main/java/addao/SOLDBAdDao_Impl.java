/*
 * Implements the counter data access over a Room database and its `sol_ad_data` table. Each call
 * runs synchronously through DBUtil.performBlocking: the lookup on a read-only connection, insert
 * and delete as writes inside a transaction. The insert and delete statements come from adapters
 * built once in the constructor. A counter's key maps to place_Id, its type to ad_type and its
 * value to total_revenue.
 */
package addao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

import counter.CounterEntity;

public final class SOLDBAdDao_Impl implements SOLDBAdDao {
    private final RoomDatabase __db;

    private final EntityInsertAdapter<CounterEntity> __insertAdapterOfCounterEntity;

    private final EntityDeleteOrUpdateAdapter<CounterEntity> __deleteAdapterOfCounterEntity;

    public SOLDBAdDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfCounterEntity = new EntityInsertAdapter<CounterEntity>() {
            @Override
            protected String createQuery() {
                // last_revenue and total_5_revenue are NOT NULL with no default; a new counter starts them at 0.
                return "INSERT OR ABORT INTO `sol_ad_data` (`place_Id`,`ad_type`,`last_revenue`,`total_revenue`,`total_5_revenue`) VALUES (?,?,0,?,0)";
            }

            @Override
            protected void bind(SQLiteStatement statement, CounterEntity entity) {
                // Binds are 1-based and follow the column list of the insert query; uid is not in
                // that list, so it is never bound here.
                statement.bindText(1, entity.key);
                statement.bindLong(2, entity.type);
                statement.bindDouble(3, entity.value);
            }
        };
        this.__deleteAdapterOfCounterEntity = new EntityDeleteOrUpdateAdapter<CounterEntity>() {
            @Override
            protected String createQuery() {
                return "DELETE FROM `sol_ad_data` WHERE `uid` = ?";
            }

            @Override
            protected void bind(SQLiteStatement statement, CounterEntity entity) {
                // Delete matches on uid alone, so the entity passed in should be one read back by
                // findCounter, whose uid was taken from the row.
                statement.bindLong(1, entity.uid);
            }
        };
    }

    @Override
    public CounterEntity findCounter(final int type, final String key) {
        // With several rows for the same type and key, LIMIT 1 returns just one of them, with no
        // ORDER BY to choose which.
        final String _sql = "SELECT * FROM sol_ad_data WHERE ad_type = ? AND place_Id = ? LIMIT 1";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.bindLong(1, type);
                _stmt.bindText(2, key);
                final CounterEntity _result;
                // step() returns false when no row matches, and the method then returns null, so
                // callers must check for it.
                if (_stmt.step()) {
                    _result = new CounterEntity();
                    // Columns are looked up by name and getColumnIndexOrThrow throws if one is
                    // absent; last_revenue and total_5_revenue are not read into the entity.
                    _result.uid = (int) _stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid"));
                    _result.type = (int) _stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ad_type"));
                    _result.key = _stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "place_Id"));
                    _result.value = _stmt.getDouble(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "total_revenue"));
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                // Closing in finally releases the statement even when a bind or a read throws.
                _stmt.close();
            }
        });
    }

    @Override
    public void insert(final CounterEntity counter) {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            __insertAdapterOfCounterEntity.insert(_connection, counter);
            return null;
        });
    }

    @Override
    public void delete(final CounterEntity counter) {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            __deleteAdapterOfCounterEntity.handle(_connection, counter);
            return null;
        });
    }

    /**
     * No type converters are needed, since every bound or read field is a plain int, double or
     * String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
