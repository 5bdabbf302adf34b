/*
 * Binds one OrganizationOffer into an UPDATE OR IGNORE that rewrites every column of the
 * organization_offer row whose id equals the entity's id. Values are converted as for insertion:
 * booleans become 0 or 1, and the invoice date becomes a nullable long.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.OrganizationOffer;

@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class OrganizationOfferUpdateAdapter extends EntityDeletionOrUpdateAdapter<OrganizationOffer> {
    public OrganizationOfferUpdateAdapter(final OrganizationOfferDao_Impl _this,
            @NonNull final RoomDatabase db) {
        super(db);
        this.dao = _this;
    }

    public final OrganizationOfferDao_Impl dao;

    @Override
    @NonNull
    public String createQuery() {
        // The id appears twice. Placeholder 1 sets it and placeholder 6 selects the row, and both
        // receive the same value, so the key is left unchanged. OR IGNORE skips a row whose update
        // would break a constraint.
        return "UPDATE OR IGNORE `organization_offer` SET `id` = ?,`contract_step` = ?,`invoice_step` = ?,`payment_step` = ?,`invoice_date` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(@NonNull final SupportSQLiteStatement statement,
            @NonNull final OrganizationOffer entity) {
        statement.bindString(1, entity.id);
        final int _tmp;
        _tmp = entity.contractStep ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.invoiceStep ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.paymentStep ? 1 : 0;
        statement.bindLong(4, _tmp_2);
        final Long _tmp_3;
        _tmp_3 = DateConverter.fromDate(entity.invoiceDate);
        // A null from fromDate is bound as SQL NULL, which avoids unboxing a null Long.
        if (_tmp_3 == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, _tmp_3);
        }
        // Binds the WHERE key. If no row has this id the update affects nothing, and
        // insertOrUpdate relies on that before it inserts.
        statement.bindString(6, entity.id);
    }
}
