package com.evtera.application.android.cabinet.persistence.room.dao;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads the user's unread count of each thread row. The statement is kept until finalize, so call
 * can run again on every table change.
 */
public final class FeedThreadUnreadCountCallable implements Callable<ArrayList<Long>> {
    private final FeedThreadDao_Impl dao;

    private final RoomSQLiteQuery statement;

    public FeedThreadUnreadCountCallable(final FeedThreadDao_Impl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public ArrayList<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(dao.__db, statement, false, null);
        try {
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_thread_unread_state_count");
            final ArrayList<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getLong(_cursorIndexOfCount));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    protected void finalize() {
        statement.release();
    }
}
