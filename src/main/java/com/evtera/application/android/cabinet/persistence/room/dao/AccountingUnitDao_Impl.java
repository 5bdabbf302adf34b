package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.compose.ui.text.input.EditProcessor$generateBatchErrorMessage$1$1$$ExternalSyntheticOutline0;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.StringUtil;

import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase_Impl;

import io.reactivex.rxjava3.internal.operators.single.SingleCreate;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountingUnitDao_Impl implements AccountingUnitDao {
    public final CabinetDatabase_Impl __db;

    public final AccountingUnitDao_Impl$1 __insertionAdapterOfAccountingDocumentsUnit;

    public final AccountingUnitDao_Impl$2 __updateAdapterOfAccountingDocumentsUnit;

    public AccountingUnitDao_Impl(@NonNull final CabinetDatabase_Impl __db) {
        this.__db = __db;
        this.__insertionAdapterOfAccountingDocumentsUnit = new AccountingUnitDao_Impl$1(__db);
        this.__updateAdapterOfAccountingDocumentsUnit = new AccountingUnitDao_Impl$2(__db);
        new AccountingUnitDao_Impl$3(__db);
    }

    // Runs both steps inside one outer transaction. If either step throws, nothing from either
    // step is kept. Every element must be an AccountingDocumentsUnit, and an empty list writes
    // nothing.
    @Override
    public final void insertOrUpdate(final ArrayList items) {
        __db.beginTransaction();
        try {
            // Update existing rows first, then insert the ones that are missing
            __db.assertNotSuspendingTransaction();
            __db.beginTransaction();
            try {
                __updateAdapterOfAccountingDocumentsUnit.handleMultiple(items);
                __db.setTransactionSuccessful();
            } finally {
                __db.internalEndTransaction();
            }
            __db.assertNotSuspendingTransaction();
            __db.beginTransaction();
            try {
                __insertionAdapterOfAccountingDocumentsUnit.insert(items);
                __db.setTransactionSuccessful();
            } finally {
                __db.internalEndTransaction();
            }
            __db.setTransactionSuccessful();
        } finally {
            __db.internalEndTransaction();
        }
    }

    // Reads the whole table. Nothing runs until the Single is subscribed, and each subscription
    // queries again. Row order is not fixed, as there is no ORDER BY.
    @Override
    public final SingleCreate getAll() {
        final String _sql = "SELECT * FROM accounting_unit";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(0, _sql);
        return RxRoom.createSingle(new AccountingUnitDao_Impl$5(this, _statement));
    }

    // Loads the units whose id is in ids, using one placeholder per id. For example, three ids
    // give "IN (?,?,?)", bound at indexes 1 to 3. An id with no row is simply absent from the
    // result, a repeated id still yields its row once, and the result does not follow the order of
    // ids.
    @Override
    public final SingleCreate getById(final List ids) {
        final StringBuilder _stringBuilder = EditProcessor$generateBatchErrorMessage$1$1$$ExternalSyntheticOutline0.m("SELECT * FROM accounting_unit WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // No fixed arguments come before the list, so the argument count is just the list size.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_argCount, _sql);
        int _argIndex = 1;
        // Every element must be a String. The list is read once here, so changing it later does
        // not affect the query.
        for (String _item : (List<String>) ids) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        return RxRoom.createSingle(new AccountingUnitDao_Impl$4(this, _statement));
    }
}
