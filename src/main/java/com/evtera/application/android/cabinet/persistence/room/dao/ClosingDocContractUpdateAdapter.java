/*
 * Gives Room the UPDATE statement that rewrites every column of a debt_closing_contract row,
 * matched by id, and binds one entity to its nine parameters. With OR IGNORE, an update that would
 * break a constraint is skipped rather than failing the batch.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingContract;

public final class ClosingDocContractUpdateAdapter extends EntityDeletionOrUpdateAdapter<DebtDocumentClosingContract> {
    public ClosingDocContractUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "UPDATE OR IGNORE `debt_closing_contract` SET `id` = ?,`presentation` = ?,`overdue` = ?,`debits` = ?,`done` = ?,`postponed` = ?,`position` = ?,`debt_closing_id` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement stmt, @NonNull DebtDocumentClosingContract value) {
        stmt.bindString(1, value.id);
        stmt.bindString(2, value.presentation);
        stmt.bindLong(3, value.overdue);
        stmt.bindLong(4, value.debits);
        stmt.bindLong(5, value.done);
        stmt.bindLong(6, value.postponed);
        stmt.bindLong(7, value.position);
        stmt.bindString(8, value.closingDocId);
        // Parameter 9 feeds the WHERE clause, so the row is found by the entity's own id, and
        // column 1 rewrites id to the same value.
        stmt.bindString(9, value.id);
    }
}
