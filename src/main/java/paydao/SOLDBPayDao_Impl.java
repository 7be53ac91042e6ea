/*
 * Implements SOLDBPayDao over the sol_setting_data table: rows are keyed by mKey, with value_bool
 * stored as 0 or 1 and a nullable text column value_string. Each method runs one statement through
 * DBUtil.performBlocking on the supplied database. The lookup runs read-only, while the insert and
 * the two updates run as writes inside a transaction. Each prepared statement is closed in a
 * finally block, even when a step throws.
 */
package paydao;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

import settings.FlagEntity;

public final class SOLDBPayDao_Impl implements SOLDBPayDao {
    private final RoomDatabase __db;

    /**
     * Builds the INSERT and binds a FlagEntity's three fields in column order.
     */
    private final EntityInsertAdapter<FlagEntity> __insertAdapterOfFlagEntity;

    public SOLDBPayDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfFlagEntity = new EntityInsertAdapter<FlagEntity>() {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint violation fail this insert instead of replacing the
                // existing row.
                return "INSERT OR ABORT INTO `sol_setting_data` (`mKey`,`value_bool`,`value_string`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, FlagEntity entity) {
                statement.bindText(1, entity.key);
                // The boolean is stored as 1 or 0.
                statement.bindLong(2, entity.enabled ? 1 : 0);
                // A null string value is bound as SQL NULL, which findByKey reads back as null.
                if (entity.stringValue == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.stringValue);
                }
            }
        };
    }

    @Override
    public FlagEntity findByKey(final String key) {
        final String _sql = "SELECT * FROM sol_setting_data WHERE mKey = ? LIMIT 1";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.bindText(1, key);
                // Looked up once because it is used twice below.
                final int _columnIndexOfStringValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value_string");
                final FlagEntity _result;
                // LIMIT 1 and a single step read at most one row; no matching key returns null.
                if (_stmt.step()) {
                    _result = new FlagEntity();
                    _result.key = _stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mKey"));
                    // Any non-zero stored value reads as true.
                    _result.enabled = _stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value_bool")) != 0;
                    _result.stringValue = _stmt.isNull(_columnIndexOfStringValue) ? null : _stmt.getText(_columnIndexOfStringValue);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void insert(final FlagEntity flag) {
        // Runs as a write inside a transaction.
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            __insertAdapterOfFlagEntity.insert(_connection, flag);
            return null;
        });
    }

    @Override
    public void updateBooleanValue(final String key, final boolean enabled) {
        // Changes matching rows only; an unknown key changes nothing and adds no row, so the flag
        // must be inserted first.
        final String _sql = "UPDATE sol_setting_data SET value_bool = ? WHERE mKey = ?";
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.bindLong(1, enabled ? 1 : 0);
                _stmt.bindText(2, key);
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void updateStringValue(final String key, final String value) {
        final String _sql = "UPDATE sol_setting_data SET value_string = ? WHERE mKey = ?";
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // A null value clears the column to SQL NULL.
                if (value == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, value);
                }
                _stmt.bindText(2, key);
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * No type converters are listed, since every column is bound as plain text or integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
