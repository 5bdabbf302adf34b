/*
 * Re-runs a bound feed_agent query and maps every row to a FeedAgent, serving as the body of the
 * Flowable that FeedAgentDao_Impl.changes returns. Each call opens and closes its own cursor
 * against the DAO's database. The statement stays bound to the same organization id across calls
 * and is released only in finalize.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FeedAgentChangesCallable implements Callable<List<FeedAgent>> {
    public final FeedAgentDao_Impl dao;
    public final RoomSQLiteQuery _statement;

    public FeedAgentChangesCallable(FeedAgentDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this._statement = statement;
    }

    @Override
    @NonNull
    public final List<FeedAgent> call() throws Exception {
        Cursor _cursor = DBUtil.query(this.dao.__db, this._statement, false);
        try {
            // Column indexes are resolved by name once per call; a missing column throws before
            // any row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
            int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_id");
            // Presized to the row count; an organization with no agents gives an empty list.
            List<FeedAgent> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                String _tmpPhone;
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                String _tmpPosition;
                _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
                String _tmpAvatarUrl;
                // avatar_url is the only column checked for NULL, so a stored NULL becomes a null
                // field; the other strings are read without a check.
                if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                    _tmpAvatarUrl = null;
                } else {
                    _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                }
                // organization_id is read inline as the last constructor argument, after the
                // avatar.
                _result.add(new FeedAgent(_tmpId, _tmpName, _tmpPhone, _tmpEmail, _tmpPosition, _tmpAvatarUrl, _cursor.getString(_cursorIndexOfOrganizationId)));
            }
            return _result;
        } finally {
            // Only the cursor is closed here; the statement is kept for the next emission.
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Hands the statement back to Room's pool once this callable is garbage-collected.
        this._statement.release();
    }
}
