/*
 * Reads and writes accounting_unit rows through Room. insertOrUpdate merges a batch by running it
 * through an update adapter and then an insert adapter inside one outer transaction. getAll and
 * getById build their SQL, acquire a pooled statement and wrap a callable in an RxRoom Single. No
 * query runs until a subscriber triggers it, and the callables read rows through this DAO's
 * database field.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.StringUtil;

import androidx.room.RoomDatabase;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountingUnitDao_Impl implements AccountingUnitDao {
    public final RoomDatabase __db;

    public final AccountingUnitInsertionAdapter __insertionAdapterOfAccountingDocumentsUnit;

    public final AccountingUnitUpdateAdapter __updateAdapterOfAccountingDocumentsUnit;

    public AccountingUnitDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAccountingDocumentsUnit = new AccountingUnitInsertionAdapter(__db);
        this.__updateAdapterOfAccountingDocumentsUnit = new AccountingUnitUpdateAdapter(__db);
        new AccountingUnitDeleteAllStatement(__db);
    }

    @Override
    public final void insertOrUpdate(final ArrayList items) {
        // The outer transaction covers both steps, so a throw from either one skips the outer
        // success mark, and endTransaction rolls back the whole batch.
        __db.beginTransaction();
        try {
            // Update existing rows first, then insert the ones that are missing
            __db.assertNotSuspendingTransaction();
            __db.beginTransaction();
            try {
                __updateAdapterOfAccountingDocumentsUnit.handleMultiple(items);
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
            __db.assertNotSuspendingTransaction();
            __db.beginTransaction();
            try {
                __insertionAdapterOfAccountingDocumentsUnit.insert(items);
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final Single getAll() {
        final String _sql = "SELECT * FROM accounting_unit";
        // The query has no arguments, so the pooled statement is acquired with zero bind slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new AccountingUnitListCallable(this, _statement));
    }

    @Override
    public final Single getById(final List ids) {
        // The IN list gets one placeholder per id. For ids ["a", "b"], the SQL becomes SELECT *
        // FROM accounting_unit WHERE id IN (?,?), and the loop binds "a" to index 1 and "b" to
        // index 2.
        final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM accounting_unit WHERE id IN (");
        // An empty list gives IN (), which SQLite accepts and which matches no rows.
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : (List<String>) ids) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        return RxRoom.createSingle(new AccountingUnitByIdsCallable(this, _statement));
    }
}
