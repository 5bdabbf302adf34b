/*
 * Binds one store entity into a parameterised UPDATE OR IGNORE, which Room's update adapter runs
 * for each entity in a batch.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingDocumentsStore;

public final class AccountingOrganizationStoreUpdateAdapter extends EntityDeletionOrUpdateAdapter<AccountingDocumentsStore> {
    public AccountingOrganizationStoreUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public final String createQuery() {
        // A row whose update would break a constraint is left unchanged instead of failing the
        // batch.
        return "UPDATE OR IGNORE `accounting_organization_store` SET `id` = ?,`name` = ?,`main` = ?,`org_id` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement stmt, @NonNull AccountingDocumentsStore value) {
        stmt.bindString(1, value.id);
        stmt.bindString(2, value.name);
        final int _tmp;
        _tmp = value.main ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindString(4, value.orgId);
        // The fifth placeholder is the WHERE id, taken from the same field as the first, so the id
        // is rewritten to its own value.
        stmt.bindString(5, value.id);
    }
}
