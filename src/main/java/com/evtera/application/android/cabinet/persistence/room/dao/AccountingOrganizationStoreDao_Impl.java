/*
 * Merges a batch of store entities into the accounting_organization_store table through Room. The
 * constructor builds an update adapter and an insert adapter over one database. insertOrUpdate
 * runs the whole batch through the update first and the insert second, each step in its own nested
 * transaction.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;

import java.util.ArrayList;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountingOrganizationStoreDao_Impl implements AccountingOrganizationStoreDao {
    public final RoomDatabase __db;

    public final AccountingOrganizationStoreInsertionAdapter __insertionAdapterOfAccountingDocumentsStore;

    public final AccountingOrganizationStoreUpdateAdapter __updateAdapterOfAccountingDocumentsStore;

    public AccountingOrganizationStoreDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAccountingDocumentsStore = new AccountingOrganizationStoreInsertionAdapter(__db);
        this.__updateAdapterOfAccountingDocumentsStore = new AccountingOrganizationStoreUpdateAdapter(__db);
        new AccountingOrganizationStoreDeleteAllStatement(__db);
    }

    @Override
    public final void insertOrUpdate(final ArrayList items) {
        // Because this outer transaction encloses both steps, a throw from either one skips the
        // outer setTransactionSuccessful, and endTransaction then undoes the whole batch.
        __db.beginTransaction();
        try {
            // Update existing rows first, then insert the ones that are missing
            __db.assertNotSuspendingTransaction();
            __db.beginTransaction();
            try {
                // An item whose id matches no row updates nothing here and is left for the insert
                // step.
                __updateAdapterOfAccountingDocumentsStore.handleMultiple(items);
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
            __db.assertNotSuspendingTransaction();
            __db.beginTransaction();
            try {
                __insertionAdapterOfAccountingDocumentsStore.insert(items);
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
