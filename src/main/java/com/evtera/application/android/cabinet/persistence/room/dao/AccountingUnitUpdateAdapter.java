/*
 * Binds one unit entity into a parameterised UPDATE OR IGNORE, which Room's update adapter runs
 * for each entity in a batch.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingDocumentsUnit;

public final class AccountingUnitUpdateAdapter extends EntityDeletionOrUpdateAdapter<AccountingDocumentsUnit> {
    public AccountingUnitUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public final String createQuery() {
        // The row is located by id, and id is set to the same value, so only shorthand, code and
        // name can change.
        return "UPDATE OR IGNORE `accounting_unit` SET `id` = ?,`shorthand` = ?,`code` = ?,`name` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement stmt, @NonNull AccountingDocumentsUnit value) {
        stmt.bindString(1, value.id);
        stmt.bindString(2, value.shorthand);
        stmt.bindString(3, value.code);
        stmt.bindString(4, value.name);
        // Placeholder five is the WHERE id.
        stmt.bindString(5, value.id);
    }
}
