/*
 * Merges a batch of shipping-method entities into the accounting_organization_shipping_method
 * table through Room. The constructor builds an update adapter and an insert adapter over the one
 * database. insertOrUpdate runs the whole batch through the update adapter first and the insert
 * adapter second, each step in its own nested transaction inside an outer one.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;

import java.util.ArrayList;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountingOrganizationShippingDao_Impl implements AccountingOrganizationShippingDao {
    public final RoomDatabase __db;

    public final AccountingOrganizationShippingInsertionAdapter __insertionAdapterOfAccountingDocumentsShippingMethod;

    public final AccountingOrganizationShippingUpdateAdapter __updateAdapterOfAccountingDocumentsShippingMethod;

    public AccountingOrganizationShippingDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAccountingDocumentsShippingMethod = new AccountingOrganizationShippingInsertionAdapter(__db);
        this.__updateAdapterOfAccountingDocumentsShippingMethod = new AccountingOrganizationShippingUpdateAdapter(__db);
        new AccountingOrganizationShippingDeleteAllStatement(__db);
    }

    @Override
    public final void insertOrUpdate(final ArrayList items) {
        // The outer transaction encloses both steps, so if either one throws, the outer
        // setTransactionSuccessful is skipped and endTransaction rolls back the updates and the
        // inserts together.
        __db.beginTransaction();
        try {
            // Update existing rows first, then insert the ones that are missing
            __db.assertNotSuspendingTransaction();
            __db.beginTransaction();
            try {
                __updateAdapterOfAccountingDocumentsShippingMethod.handleMultiple(items);
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
            __db.assertNotSuspendingTransaction();
            __db.beginTransaction();
            try {
                // When id is a unique key, items the update already matched conflict here, and OR
                // IGNORE skips them instead of failing the batch.
                __insertionAdapterOfAccountingDocumentsShippingMethod.insert(items);
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
