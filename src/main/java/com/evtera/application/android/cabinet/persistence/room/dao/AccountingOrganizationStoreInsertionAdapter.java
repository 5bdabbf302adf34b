/*
 * Binds one store entity into a parameterised INSERT OR IGNORE, which Room's insertion adapter
 * compiles once and runs for each entity.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingDocumentsStore;

public final class AccountingOrganizationStoreInsertionAdapter extends EntityInsertionAdapter<AccountingDocumentsStore> {
    public AccountingOrganizationStoreInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `accounting_organization_store` (`id`,`name`,`main`,`org_id`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement stmt, @NonNull AccountingDocumentsStore value) {
        stmt.bindString(1, value.id);
        stmt.bindString(2, value.name);
        final int _tmp;
        // The main flag becomes 1 or 0 because SQLite stores booleans as integers.
        _tmp = value.main ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // Bind indices follow the column list in createQuery, so reordering either one means
        // reordering the other.
        stmt.bindString(4, value.orgId);
    }
}
