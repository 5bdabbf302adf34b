/*
 * Implements the organization offer DAO through three helper objects built in the constructor, all
 * sharing one RoomDatabase. Single-row inserts and updates each run in their own transaction.
 * clear runs a pooled delete statement. changes returns a Flowable that re-runs a SELECT of the
 * whole table each time organization_offer is invalidated. insertOrUpdate chains an UPDATE OR
 * IGNORE and an INSERT OR IGNORE for the same entity, so an existing id is overwritten and a new
 * id is added.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.OrganizationOffer;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class OrganizationOfferDao_Impl implements OrganizationOfferDao {
    public final RoomDatabase __db;

    public final OrganizationOfferInsertionAdapter __insertionAdapterOfOrganizationOffer;

    public final OrganizationOfferUpdateAdapter __updateAdapterOfOrganizationOffer;

    public final OrganizationOfferClearStatement __preparedStmtOfClear;

    public final DateConverter __dateConverter = DateConverter.INSTANCE;

    // Each helper is created once and reused by every call, so its compiled statement is shared
    // across calls.
    public OrganizationOfferDao_Impl(@NonNull final RoomDatabase _db) {
        this.__db = _db;
        this.__insertionAdapterOfOrganizationOffer = new OrganizationOfferInsertionAdapter(this, _db);
        this.__updateAdapterOfOrganizationOffer = new OrganizationOfferUpdateAdapter(this, _db);
        this.__preparedStmtOfClear = new OrganizationOfferClearStatement(_db);
    }

    @Override
    public void insert(final OrganizationOffer offer) {
        // Rejects this blocking call when the thread is already inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter's SQL is INSERT OR IGNORE, so a row that violates a constraint is
            // skipped silently instead of throwing.
            __insertionAdapterOfOrganizationOffer.insert(offer);
            __db.setTransactionSuccessful();
        } finally {
            // The transaction commits only if setTransactionSuccessful was reached; an exception
            // from insert skips it and the write rolls back.
            __db.endTransaction();
        }
    }

    @Override
    public void updateNonStrict(final OrganizationOffer offer) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle runs UPDATE OR IGNORE keyed on offer.id, so an offer whose id is not stored
            // changes nothing and is not inserted.
            __updateAdapterOfOrganizationOffer.handle(offer);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Flowable<List<OrganizationOffer>> changes() {
        final String _sql = "SELECT * FROM organization_offer";
        // Zero bind arguments, because the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The false flag means the query is not wrapped in a transaction. The table array lists
        // which invalidations make the Flowable re-run the callable.
        return RxRoom.createFlowable(__db, false, new String[] {"organization_offer"}, new OrganizationOfferQueryCallable(this, _statement));
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement. The outer finally returns it even when
        // the delete or the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public void insertOrUpdate(final OrganizationOffer organizationOffer) {
        // The outer transaction makes the update and the insert commit or roll back together, with
        // each inner begin/end pair nested inside it. Example: for a stored id "a", the update
        // rewrites its columns and the insert is ignored. For an absent id "b", the update matches
        // zero rows and the insert adds it.
        __db.beginTransaction();
        try {
            // Update an existing row first, then insert it if it was not there yet.
            __db.assertNotSuspendingTransaction();
            __db.beginTransaction();
            try {
                __updateAdapterOfOrganizationOffer.handle(organizationOffer);
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
            __db.assertNotSuspendingTransaction();
            __db.beginTransaction();
            try {
                __insertionAdapterOfOrganizationOffer.insert(organizationOffer);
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
