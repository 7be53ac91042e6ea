/*
 * Implements the order DAO on a Room database. Every method runs as a blocking call through
 * DBUtil.performBlocking, whose lambda gets a connection and then prepares, binds, steps and
 * closes one statement. The two lookups pass the read-only flag. insert passes the transaction
 * flag and writes through an insert adapter built once in the constructor. All three columns of
 * sol_pay_data map to String fields of OrderRecord.
 */
package settingdao;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

import record.OrderRecord;

public final class SOLDBSettingDao_Impl implements SOLDBSettingDao {
    private final RoomDatabase __db;

    private final EntityInsertAdapter<OrderRecord> __insertAdapterOfOrderRecord;

    public SOLDBSettingDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The adapter is built once per DAO and reused by every insert; Room binds each record
        // into the statement it gets from createQuery.
        this.__insertAdapterOfOrderRecord = new EntityInsertAdapter<OrderRecord>() {
            @Override
            protected String createQuery() {
                // OR ABORT makes a row that breaks a table constraint fail and throw instead of
                // replacing the stored row.
                return "INSERT OR ABORT INTO `sol_pay_data` (`order_id`,`pay_id`,`product_id`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, OrderRecord entity) {
                // key is bound as text with no null branch, while value and fallbackValue below
                // bind SQL NULL when they are null.
                statement.bindText(1, entity.key);
                if (entity.value == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.value);
                }
                if (entity.fallbackValue == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.fallbackValue);
                }
            }
        };
    }

    @Override
    public OrderRecord findByKey(final String key) {
        final String _sql = "SELECT * FROM sol_pay_data WHERE order_id = ? LIMIT 1";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.bindText(1, key);
                // Indices are looked up by column name, so the column order that SELECT * returns
                // does not matter.
                final int _columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pay_id");
                final int _columnIndexOfFallbackValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_id");
                final OrderRecord _result;
                // step is false when no row has that order_id, and the method then returns null;
                // LIMIT 1 keeps at most the first match.
                if (_stmt.step()) {
                    _result = new OrderRecord();
                    // order_id is read as text with no isNull check, unlike the two nullable
                    // columns.
                    _result.key = _stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order_id"));
                    _result.value = _stmt.isNull(_columnIndexOfValue) ? null : _stmt.getText(_columnIndexOfValue);
                    _result.fallbackValue = _stmt.isNull(_columnIndexOfFallbackValue) ? null : _stmt.getText(_columnIndexOfFallbackValue);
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
    public boolean existsByKey(final String key) {
        final String _sql = "SELECT EXISTS(SELECT 1 FROM sol_pay_data WHERE order_id = ?)";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.bindText(1, key);
                // EXISTS always yields one row holding 0 or 1; the step guard makes a missing row
                // count as false.
                return _stmt.step() && _stmt.getLong(0) != 0;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void insert(final OrderRecord record) {
        // The block has to return a value, so it returns null, and insert discards the result.
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            __insertAdapterOfOrderRecord.insert(_connection, record);
            return null;
        });
    }

    /**
     * Every column is plain text, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
