/*
 * Implements the feed-agent DAO on a RoomDatabase. Reads filter feed_agent by organization id and
 * return either a one-shot Single or a Flowable that re-queries on table changes. The upsert runs
 * the update adapter and then insertNonStrict inside one outer transaction. Stored agents are
 * rewritten and then skipped by INSERT OR IGNORE, while new agents are only inserted.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;

import androidx.room.RoomDatabase;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAgent;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public final class FeedAgentDao_Impl implements FeedAgentDao {
    public final RoomDatabase __db;
    public final FeedAgentInsertionAdapter __insertionAdapterOfFeedAgent;
    public final FeedAgentUpdateAdapter __updateAdapterOfFeedAgent;

    public FeedAgentDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFeedAgent = new FeedAgentInsertionAdapter(__db);
        this.__updateAdapterOfFeedAgent = new FeedAgentUpdateAdapter(__db);
    }

    @Override
    public final Single getAll(final String organizationId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM feed_agent WHERE organization_id=?", 1);
        _statement.bindString(1, organizationId);
        // The callable owns the bound statement from here on and releases it only when it is
        // finalized.
        return RxRoom.createSingle(new FeedAgentListCallable(this, _statement));
    }

    @Override
    public final Flowable changes(final String organizationId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM feed_agent WHERE organization_id=?", 1);
        _statement.bindString(1, organizationId);
        // Only writes to feed_agent trigger a re-query and a new emission.
        return RxRoom.createFlowable(this.__db, false, new String[]{"feed_agent"}, new FeedAgentChangesCallable(this, _statement));
    }

    @Override
    public final void insertOrUpdate(final List<FeedAgent> feedAgent) {
        this.__db.beginTransaction();
        try {
            // existing rows are updated first, then missing rows are inserted
            this.__db.assertNotSuspendingTransaction();
            this.__db.beginTransaction();
            try {
                this.__updateAdapterOfFeedAgent.handleMultiple(feedAgent);
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
            // Reuses the public insert method; its transaction nests inside the outer one, so an
            // exception there also undoes the update pass.
            insertNonStrict(feedAgent);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void insertNonStrict(final List<FeedAgent> feedAgent) {
        // Called on its own, it commits independently; an agent whose insert is ignored keeps its
        // stored values.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfFeedAgent.insert(feedAgent);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
