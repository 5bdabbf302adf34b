/*
 * Runs the SELECT held in statement against the DAO's database and turns each cursor row into an
 * OrganizationOffer. Column positions are looked up by name once before the loop. Each row's
 * integer flags become booleans, and the nullable invoice_date long becomes a Date through
 * DateConverter. The DAO's Flowable calls call() each time it re-queries, so the same statement
 * object is reused across runs and released in finalize.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.OrganizationOffer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class OrganizationOfferQueryCallable implements Callable<List<OrganizationOffer>> {
    public OrganizationOfferQueryCallable(final OrganizationOfferDao_Impl dao,
            final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    public final OrganizationOfferDao_Impl dao;

    public final RoomSQLiteQuery statement;

    @Override
    @NonNull
    public List<OrganizationOffer> call() throws Exception {
        // The cursor is closed in the finally below whatever happens while rows are read.
        final Cursor _cursor = DBUtil.query(dao.__db, statement, false);
        try {
            // Throws if the result lacks a column, rather than returning -1 and reading the wrong
            // data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfContractStep = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_step");
            final int _cursorIndexOfInvoiceStep = CursorUtil.getColumnIndexOrThrow(_cursor, "invoice_step");
            final int _cursorIndexOfPaymentStep = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_step");
            final int _cursorIndexOfInvoiceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invoice_date");
            // Sized from the row count; an empty table gives an empty list, not null.
            final List<OrganizationOffer> _result = new ArrayList<OrganizationOffer>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OrganizationOffer _item;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final boolean _tmpContractStep;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfContractStep);
                // Any nonzero value reads as true, matching the 1 or 0 the adapters write: 1
                // becomes true and 0 becomes false.
                _tmpContractStep = _tmp != 0;
                final boolean _tmpInvoiceStep;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfInvoiceStep);
                _tmpInvoiceStep = _tmp_1 != 0;
                final boolean _tmpPaymentStep;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfPaymentStep);
                _tmpPaymentStep = _tmp_2 != 0;
                final Date _tmpInvoiceDate;
                final Long _tmp_3;
                // getLong on a NULL column does not return null, so checking first keeps a missing
                // date as null.
                if (_cursor.isNull(_cursorIndexOfInvoiceDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfInvoiceDate);
                }
                _tmpInvoiceDate = DateConverter.toDate(_tmp_3);
                // Constructor argument order differs from column order: id, then invoiceDate, then
                // the three steps.
                _item = new OrganizationOffer(_tmpId,_tmpInvoiceDate,_tmpContractStep,_tmpInvoiceStep,_tmpPaymentStep);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public void finalize() {
        // Returns the query object to Room's pool when this callable is garbage-collected.
        statement.release();
    }
}
