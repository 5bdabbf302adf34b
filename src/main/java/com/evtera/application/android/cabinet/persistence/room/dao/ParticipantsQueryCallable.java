/*
 * Runs the organization-filtered participants SELECT inside a transaction on the DAO's database
 * and maps each cursor row to a Participant. Column indexes are resolved by name before the loop.
 * The nullable chatSide and avatar columns are checked with isNull, and chatSide is turned back
 * into a ChatSide through ChatSideConverter. The transaction is marked successful only after every
 * row has been read, and nested finally blocks close the cursor and then end the transaction. The
 * Flowable calls call() again on each table change, reusing the bound statement until finalize
 * releases it.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.evtera.application.android.cabinet.persistence.room.converters.ChatSideConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.chat.ChatSide;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.Participant;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class ParticipantsQueryCallable implements Callable<List<Participant>> {
    public ParticipantsQueryCallable(final ParticipantsDao_Impl dao,
            final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    public final ParticipantsDao_Impl dao;

    public final RoomSQLiteQuery statement;

    @Override
    @NonNull
    public List<Participant> call() throws Exception {
        // Reading inside a transaction gives a single consistent set of rows. Nothing is written,
        // so marking success only decides whether endTransaction commits or rolls back.
        dao.__db.beginTransaction();
        try {
            // The inner finally closes this cursor before the transaction ends, on success or
            // failure.
            final Cursor _cursor = DBUtil.query(dao.__db, statement, false);
            try {
                // A missing column throws here, before any row is read.
                final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                final int _cursorIndexOfChatSide = CursorUtil.getColumnIndexOrThrow(_cursor, "chatSide");
                final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
                final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_id");
                // Sized from the row count; an organization with no participants gives an empty
                // list.
                final List<Participant> _result = new ArrayList<Participant>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final Participant _item;
                    final String _tmpUserId;
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final String _tmpPosition;
                    _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
                    final ChatSide _tmpChatSide;
                    final String _tmp;
                    // Checking isNull first means a NULL chatSide reaches the converter as null
                    // instead of going through getString.
                    if (_cursor.isNull(_cursorIndexOfChatSide)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfChatSide);
                    }
                    _tmpChatSide = ChatSideConverter.toChatSide(_tmp);
                    // A Participant needs a chatSide. A row whose value converts to null aborts
                    // the whole read with this exception, which leaves call() before
                    // setTransactionSuccessful.
                    if (_tmpChatSide == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.evtera.application.android.cabinet.persistence.room.entity.chat.ChatSide', but it was NULL.");
                    }
                    final String _tmpEmail;
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                    final String _tmpPhone;
                    _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                    final String _tmpAvatar;
                    // avatar is the only nullable string column read here; the other strings are
                    // read directly.
                    if (_cursor.isNull(_cursorIndexOfAvatar)) {
                        _tmpAvatar = null;
                    } else {
                        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                    }
                    final String _tmpOrganizationId;
                    _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
                    // Argument order matches the column order used by the insertion adapter.
                    _item = new Participant(_tmpUserId,_tmpName,_tmpPosition,_tmpChatSide,_tmpEmail,_tmpPhone,_tmpAvatar,_tmpOrganizationId);
                    _result.add(_item);
                }
                // Reached only after every row mapped, so a partial read is never marked
                // successful.
                dao.__db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
            }
        } finally {
            dao.__db.endTransaction();
        }
    }

    @Override
    public void finalize() {
        // Returns the bound query to Room's pool when this callable is collected; it is kept
        // between calls because the Flowable re-runs it.
        statement.release();
    }
}
