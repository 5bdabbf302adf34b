/*
 * Supplies the SQL for a Room shared statement that removes every row from the
 * accounting_organization_shipping_method table, reusing one compiled statement across calls.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AccountingOrganizationShippingDeleteAllStatement extends SharedSQLiteStatement {
    public AccountingOrganizationShippingDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public final String createQuery() {
        return "DELETE FROM accounting_organization_shipping_method";
    }
}
