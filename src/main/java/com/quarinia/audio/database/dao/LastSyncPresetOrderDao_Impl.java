/*
 * Stores and reads an ordered list of preset ids in the last_sync_preset_order table through Room
 * for the LastSyncPresetOrderDao contract. Each row pairs an _id key with a preset_id and an
 * integer order position. The constructor prepares the write adapters and a shared delete-all
 * statement. Every write opens its own transaction and commits only when the adapter or statement
 * returns normally. The readers either return preset ids sorted by order on the calling thread, or
 * expose all rows as LiveData that reruns when the table changes.
 */
package com.quarinia.audio.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarinia.audio.database.tables.LastSyncPresetOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class LastSyncPresetOrderDao_Impl extends LastSyncPresetOrderDao {
    /**
     * Shared database handle that runs the transactions and the statements below.
     */
    private final RoomDatabase __db;

    /**
     * There are three insert adapters on the same table. This REPLACE one serves saveOrUpdateList,
     * the ABORT one (_1) serves insert of one row, and the IGNORE one (_2) serves insert of a list.
     */
    private final EntityInsertionAdapter<LastSyncPresetOrder> __insertionAdapterOfLastSyncPresetOrder;

    private final EntityInsertionAdapter<LastSyncPresetOrder> __insertionAdapterOfLastSyncPresetOrder_1;

    private final EntityInsertionAdapter<LastSyncPresetOrder> __insertionAdapterOfLastSyncPresetOrder_2;

    /**
     * Deletes by _id only; the preset_id and order fields are not bound.
     */
    private final EntityDeletionOrUpdateAdapter<LastSyncPresetOrder> __deletionAdapterOfLastSyncPresetOrder;

    private final EntityDeletionOrUpdateAdapter<LastSyncPresetOrder> __updateAdapterOfLastSyncPresetOrder;

    /**
     * Compiled once and reused by deleteAll, so each acquire must be paired with a release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public LastSyncPresetOrderDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLastSyncPresetOrder = new EntityInsertionAdapter<LastSyncPresetOrder>(__db) {
            @Override
            public String createQuery() {
                // REPLACE removes any row with the same _id and writes the new one. For example,
                // saving ids 3 and 0 overwrites row 3 and adds a row with a fresh key, because
                // nullif maps 0 to NULL.
                return "INSERT OR REPLACE INTO `last_sync_preset_order` (`_id`,`preset_id`,`order`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement __statement, LastSyncPresetOrder __entity) {
                // Positions 1 to 3 match _id, preset_id and order in the column list; all three
                // adapters must keep this order.
                __statement.bindLong(1, __entity.get_id());
                __statement.bindLong(2, __entity.getPresetId());
                __statement.bindLong(3, __entity.getOrder());
            }
        };
        this.__insertionAdapterOfLastSyncPresetOrder_1 = new EntityInsertionAdapter<LastSyncPresetOrder>(__db) {
            @Override
            public String createQuery() {
                // With ABORT, a clashing _id throws, so a single-row insert fails instead of
                // overwriting.
                return "INSERT OR ABORT INTO `last_sync_preset_order` (`_id`,`preset_id`,`order`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement __statement, LastSyncPresetOrder __entity) {
                __statement.bindLong(1, __entity.get_id());
                __statement.bindLong(2, __entity.getPresetId());
                __statement.bindLong(3, __entity.getOrder());
            }
        };
        this.__insertionAdapterOfLastSyncPresetOrder_2 = new EntityInsertionAdapter<LastSyncPresetOrder>(__db) {
            @Override
            public String createQuery() {
                // Used for lists: a row whose key already exists is skipped and the stored row
                // kept.
                return "INSERT OR IGNORE INTO `last_sync_preset_order` (`_id`,`preset_id`,`order`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement __statement, LastSyncPresetOrder __entity) {
                __statement.bindLong(1, __entity.get_id());
                __statement.bindLong(2, __entity.getPresetId());
                __statement.bindLong(3, __entity.getOrder());
            }
        };
        this.__deletionAdapterOfLastSyncPresetOrder = new EntityDeletionOrUpdateAdapter<LastSyncPresetOrder>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `last_sync_preset_order` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement __statement, LastSyncPresetOrder __entity) {
                __statement.bindLong(1, __entity.get_id());
            }
        };
        this.__updateAdapterOfLastSyncPresetOrder = new EntityDeletionOrUpdateAdapter<LastSyncPresetOrder>(__db) {
            @Override
            public String createQuery() {
                // The key appears both in SET and in WHERE, so an update rewrites preset_id and
                // order but never changes which row it targets.
                return "UPDATE OR ABORT `last_sync_preset_order` SET `_id` = ?,`preset_id` = ?,`order` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement __statement, LastSyncPresetOrder __entity) {
                __statement.bindLong(1, __entity.get_id());
                __statement.bindLong(2, __entity.getPresetId());
                __statement.bindLong(3, __entity.getOrder());
                // Binds the WHERE key from the same _id as position 1.
                __statement.bindLong(4, __entity.get_id());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause and removes every row; on an empty table it changes nothing.
                return "DELETE FROM last_sync_preset_order";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void saveOrUpdateList(List<LastSyncPresetOrder> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All rows are written in one transaction, so a failure partway rolls back the whole
            // list.
            __insertionAdapterOfLastSyncPresetOrder.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateList(List<LastSyncPresetOrder> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each row is updated by its _id. Rows with no match are skipped silently, and the
            // changed-row count is discarded.
            __updateAdapterOfLastSyncPresetOrder.handleMultiple(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is taken before the transaction and given back in finally after the
        // transaction ends, so a failing delete still returns it for reuse.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<Long> getOrderedLastSyncPresetIdList() {
        // order is quoted because it is an SQL keyword. Rows come out by ascending position:
        // (preset 7, order 2) and (preset 5, order 0) give [5, 7]. Equal positions have no set
        // order.
        final String _sql = "SELECT preset_id FROM last_sync_preset_order ORDER BY `order` ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Long _item;
                // Only one column is selected, so it is read at index 0. A NULL preset_id becomes
                // a null entry in the list.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getLong(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<LastSyncPresetOrder>> getAll() {
        final String _sql = "SELECT * FROM last_sync_preset_order";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Reruns the mapping whenever last_sync_preset_order changes while the LiveData is
        // observed. The query object is shared across runs and freed only in finalize.
        return __db.getInvalidationTracker().createLiveData(new String[]{"last_sync_preset_order"}, false, new Callable<List<LastSyncPresetOrder>>() {
            @Override
            public List<LastSyncPresetOrder> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final List<LastSyncPresetOrder> _result = new ArrayList<LastSyncPresetOrder>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LastSyncPresetOrder _item;
                        final int _tmpId;
                        // _id is read as int and preset_id as long, matching the values passed to
                        // the constructor.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final long _tmpPresetId;
                        _tmpPresetId = _cursor.getLong(_cursorIndexOfPresetId);
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        _item = new LastSyncPresetOrder(_tmpId,_tmpPresetId,_tmpOrder);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void delete(LastSyncPresetOrder lastSyncPresetOrder) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A row whose _id is absent deletes nothing and raises no error.
            __deletionAdapterOfLastSyncPresetOrder.handle(lastSyncPresetOrder);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(LastSyncPresetOrder lastSyncPresetOrder) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the new row id. With _id 0 the key is assigned by SQLite, and an existing
            // nonzero _id throws.
            long _result = __insertionAdapterOfLastSyncPresetOrder_1.insertAndReturnId(lastSyncPresetOrder);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(LastSyncPresetOrder lastSyncPresetOrder) {
        int _total = 0;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Counts rows changed: 1 when the _id is found, 0 when it is not.
            _total +=__updateAdapterOfLastSyncPresetOrder.handle(lastSyncPresetOrder);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(List<? extends LastSyncPresetOrder> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Uses the IGNORE adapter, so a clashing row is skipped and the rest of the list is
            // kept.
            __insertionAdapterOfLastSyncPresetOrder_2.insert(list);
            // Commits all inserted rows at once, so an exception rolls back the whole list.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
