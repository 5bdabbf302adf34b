/*
 * Maps one shipping-method entity onto a parameterised UPDATE OR IGNORE, which Room's update
 * adapter binds and runs once for each entity in a batch.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingDocumentsShippingMethod;

public final class AccountingOrganizationShippingUpdateAdapter extends EntityDeletionOrUpdateAdapter<AccountingDocumentsShippingMethod> {
    public AccountingOrganizationShippingUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public final String createQuery() {
        // The row is matched by its current id and id is set to that same value, so the key never
        // changes; an update that breaks a constraint leaves the row as it was.
        return "UPDATE OR IGNORE `accounting_organization_shipping_method` SET `id` = ?,`name` = ?,`use_address` = ?,`use_track_number` = ?,`org_id` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement stmt, @NonNull AccountingDocumentsShippingMethod value) {
        stmt.bindString(1, value.id);
        stmt.bindString(2, value.name);
        final int _tmp;
        _tmp = value.useAddress ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.useTrackNumber ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        stmt.bindString(5, value.orgId);
        // The sixth placeholder is the WHERE id, bound from the same field as the first.
        stmt.bindString(6, value.id);
    }
}
