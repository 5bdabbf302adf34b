/*
 * Implements the participants DAO over feed_participants, using one insertion adapter and one
 * update adapter built in the constructor. Each list write runs in a transaction. The plain insert
 * skips conflicting rows. The two upsert variants run UPDATE OR IGNORE over the whole list and
 * then INSERT OR IGNORE over it, so existing user_ids are overwritten and new ones are added. get
 * returns a Flowable that re-queries one organization's participants whenever feed_participants
 * changes.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;

import androidx.room.RoomDatabase;
import com.evtera.application.android.cabinet.persistence.room.converters.ChatSideConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.Participant;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class ParticipantsDao_Impl implements ParticipantsDao {
    public final RoomDatabase __db;

    public final ParticipantInsertionAdapter __insertionAdapterOfParticipant;

    public final ParticipantUpdateAdapter __updateAdapterOfParticipant;

    public final ChatSideConverter __chatSideConverter = ChatSideConverter.INSTANCE;

    public ParticipantsDao_Impl(@NonNull final RoomDatabase _db) {
        this.__db = _db;
        this.__insertionAdapterOfParticipant = new ParticipantInsertionAdapter(this, _db);
        this.__updateAdapterOfParticipant = new ParticipantUpdateAdapter(this, _db);
    }

    @Override
    public void insertParticipantsList(final ArrayList<Participant> chatParticipant) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insert walks the list with the one compiled statement, and the rows commit together.
            // An exception on any row skips setTransactionSuccessful, so none are kept.
            __insertionAdapterOfParticipant.insert(chatParticipant);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertOrUpdateParticipants(final ArrayList<Participant> participants) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Example: with u1 stored and u2 new, the update rewrites u1 and matches nothing for
            // u2. The insert then ignores u1 and adds u2.
            __updateAdapterOfParticipant.handleMultiple(participants);
            __insertionAdapterOfParticipant.insert(participants);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertOrUpdate(final ArrayList<Participant> participants) {
        // Has the same effect as insertOrUpdateParticipants, but each step runs in its own
        // transaction nested inside this outer one, so a failure in either step rolls back both.
        __db.beginTransaction();
        try {
            // Update existing rows first, then insert the ones that were not there yet.
            __db.assertNotSuspendingTransaction();
            __db.beginTransaction();
            try {
                __updateAdapterOfParticipant.handleMultiple(participants);
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
            __db.assertNotSuspendingTransaction();
            __db.beginTransaction();
            try {
                __insertionAdapterOfParticipant.insert(participants);
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Flowable<List<Participant>> get(final String organizationId) {
        final String _sql = "SELECT * FROM feed_participants WHERE organization_id=?";
        // One bind argument, for the organization_id placeholder; binding starts at index 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, organizationId);
        // The true flag asks for the query to run inside a transaction. The Flowable re-emits
        // whenever feed_participants is invalidated.
        return RxRoom.createFlowable(__db, true, new String[] {"feed_participants"}, new ParticipantsQueryCallable(this, _statement));
    }
}
