/*
 * Binds one unit entity, as four text columns in column-list order, into a parameterised INSERT OR
 * IGNORE that Room's insertion adapter compiles once and runs for each entity.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingDocumentsUnit;

public final class AccountingUnitInsertionAdapter extends EntityInsertionAdapter<AccountingDocumentsUnit> {
    public AccountingUnitInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public final String createQuery() {
        // A unit whose row breaks a constraint, such as a duplicate key, is skipped without
        // failing the rest of the batch.
        return "INSERT OR IGNORE INTO `accounting_unit` (`id`,`shorthand`,`code`,`name`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement stmt, @NonNull AccountingDocumentsUnit value) {
        stmt.bindString(1, value.id);
        stmt.bindString(2, value.shorthand);
        stmt.bindString(3, value.code);
        stmt.bindString(4, value.name);
    }
}
