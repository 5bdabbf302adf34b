/*
 * Supplies the one reusable statement that deletes every row of organization_offer. The DAO
 * acquires it, runs it inside a transaction, and releases it afterwards.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class OrganizationOfferClearStatement extends SharedSQLiteStatement {
    public OrganizationOfferClearStatement(@NonNull final RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public String createQuery() {
        return "DELETE FROM organization_offer";
    }
}
