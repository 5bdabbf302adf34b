/*
 * Maps one shipping-method entity onto a parameterised INSERT OR IGNORE. Room's insertion adapter
 * compiles the query from createQuery and calls bind once for each entity.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingDocumentsShippingMethod;

public final class AccountingOrganizationShippingInsertionAdapter extends EntityInsertionAdapter<AccountingDocumentsShippingMethod> {
    public AccountingOrganizationShippingInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public final String createQuery() {
        // OR IGNORE skips a row that breaks a constraint, such as a duplicate key, instead of
        // aborting the rest of the batch.
        return "INSERT OR IGNORE INTO `accounting_organization_shipping_method` (`id`,`name`,`use_address`,`use_track_number`,`org_id`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement stmt, @NonNull AccountingDocumentsShippingMethod value) {
        stmt.bindString(1, value.id);
        stmt.bindString(2, value.name);
        final int _tmp;
        // SQLite has no boolean type, so each flag is stored as the integer 1 for true and 0 for
        // false.
        _tmp = value.useAddress ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.useTrackNumber ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        stmt.bindString(5, value.orgId);
    }
}
