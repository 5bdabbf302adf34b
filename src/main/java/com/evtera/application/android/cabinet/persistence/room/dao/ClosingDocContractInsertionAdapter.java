/*
 * Gives Room the INSERT statement for debt_closing_contract and binds one entity's fields to its
 * eight parameters. With OR IGNORE, a row that breaks a uniqueness constraint is skipped instead
 * of raising an error, which lets the DAO's upsert insert after updating.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingContract;

public final class ClosingDocContractInsertionAdapter extends EntityInsertionAdapter<DebtDocumentClosingContract> {
    public ClosingDocContractInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `debt_closing_contract` (`id`,`presentation`,`overdue`,`debits`,`done`,`postponed`,`position`,`debt_closing_id`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement stmt, @NonNull DebtDocumentClosingContract value) {
        // Parameter positions follow the column list in createQuery, from 1 for id to 8 for
        // debt_closing_id; the int fields are widened to long.
        stmt.bindString(1, value.id);
        stmt.bindString(2, value.presentation);
        stmt.bindLong(3, value.overdue);
        stmt.bindLong(4, value.debits);
        stmt.bindLong(5, value.done);
        stmt.bindLong(6, value.postponed);
        stmt.bindLong(7, value.position);
        stmt.bindString(8, value.closingDocId);
    }
}
