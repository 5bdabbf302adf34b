/*
 * Binds one OrganizationOffer into a compiled INSERT OR IGNORE for organization_offer. The three
 * boolean steps become 0 or 1, and the invoice date becomes a nullable long through DateConverter.
 * The base adapter compiles the SQL from createQuery and calls bind for each entity.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.OrganizationOffer;

@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class OrganizationOfferInsertionAdapter extends EntityInsertionAdapter<OrganizationOffer> {
    public OrganizationOfferInsertionAdapter(final OrganizationOfferDao_Impl _this,
            @NonNull final RoomDatabase db) {
        super(db);
        this.dao = _this;
    }

    public final OrganizationOfferDao_Impl dao;

    @Override
    @NonNull
    public String createQuery() {
        // Placeholder order must match the bind indexes below: 1 is id, 2 to 4 are the steps, and
        // 5 is invoice_date.
        return "INSERT OR IGNORE INTO `organization_offer` (`id`,`contract_step`,`invoice_step`,`payment_step`,`invoice_date`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void bind(@NonNull final SupportSQLiteStatement statement,
            @NonNull final OrganizationOffer entity) {
        statement.bindString(1, entity.id);
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the read side treats
        // any nonzero value as true.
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
        // A null from fromDate is bound as SQL NULL, because passing it to bindLong would unbox a
        // null Long and throw.
        if (_tmp_3 == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, _tmp_3);
        }
    }
}
