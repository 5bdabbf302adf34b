/*
 * Binds a Participant into an INSERT OR IGNORE for feed_participants, writing eight columns in
 * placeholder order. chatSide goes through ChatSideConverter to a string. chatSide and avatar may
 * be stored as NULL; the other strings are bound directly.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import com.evtera.application.android.cabinet.persistence.room.converters.ChatSideConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.Participant;

@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class ParticipantInsertionAdapter extends EntityInsertionAdapter<Participant> {
    public ParticipantInsertionAdapter(final ParticipantsDao_Impl _this,
            @NonNull final RoomDatabase db) {
        super(db);
        this.dao = _this;
    }

    public final ParticipantsDao_Impl dao;

    @Override
    @NonNull
    public String createQuery() {
        // Placeholders follow column order, from user_id at 1 to organization_id at 8; a
        // conflicting row is skipped silently.
        return "INSERT OR IGNORE INTO `feed_participants` (`user_id`,`name`,`position`,`chatSide`,`email`,`phone`,`avatar`,`organization_id`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(@NonNull final SupportSQLiteStatement statement,
            @NonNull final Participant entity) {
        // Fields passed straight to bindString must be non-null; only chatSide and avatar have a
        // NULL path.
        statement.bindString(1, entity.userId);
        statement.bindString(2, entity.name);
        statement.bindString(3, entity.position);
        final String _tmp;
        _tmp = ChatSideConverter.fromChatSide(entity.chatSide);
        // Null converter output is bound as SQL NULL. The read side throws if a stored chatSide
        // converts back to null.
        if (_tmp == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, _tmp);
        }
        statement.bindString(5, entity.email);
        statement.bindString(6, entity.phone);
        // avatar is the only plain string field that may be null.
        if (entity.avatar == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.avatar);
        }
        statement.bindString(8, entity.organizationId);
    }
}
