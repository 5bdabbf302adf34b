/*
 * Binds a Participant into an UPDATE OR IGNORE that rewrites all eight columns of the
 * feed_participants row whose user_id matches. Conversions mirror the insertion adapter, with one
 * extra binding for the WHERE key.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import com.evtera.application.android.cabinet.persistence.room.converters.ChatSideConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.Participant;

@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class ParticipantUpdateAdapter extends EntityDeletionOrUpdateAdapter<Participant> {
    public ParticipantUpdateAdapter(final ParticipantsDao_Impl _this,
            @NonNull final RoomDatabase db) {
        super(db);
        this.dao = _this;
    }

    public final ParticipantsDao_Impl dao;

    @Override
    @NonNull
    public String createQuery() {
        // There are nine placeholders: eight SET values, then the WHERE user_id. Both user_id
        // slots receive entity.userId, so the key stays the same.
        return "UPDATE OR IGNORE `feed_participants` SET `user_id` = ?,`name` = ?,`position` = ?,`chatSide` = ?,`email` = ?,`phone` = ?,`avatar` = ?,`organization_id` = ? WHERE `user_id` = ?";
    }

    @Override
    public void bind(@NonNull final SupportSQLiteStatement statement,
                        @NonNull final Participant entity) {
        statement.bindString(1, entity.userId);
        statement.bindString(2, entity.name);
        statement.bindString(3, entity.position);
        final String _tmp;
        _tmp = ChatSideConverter.fromChatSide(entity.chatSide);
        // Null converter output becomes SQL NULL rather than being passed to bindString.
        if (_tmp == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, _tmp);
        }
        statement.bindString(5, entity.email);
        statement.bindString(6, entity.phone);
        // avatar is nullable, so null is bound as NULL.
        if (entity.avatar == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.avatar);
        }
        statement.bindString(8, entity.organizationId);
        // Binds the WHERE key; a participant with no stored row updates nothing.
        statement.bindString(9, entity.userId);
    }
}
