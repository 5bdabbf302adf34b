/*
 * Runs the IN-list query built by FileDao_Impl.getFileByServerIds and turns each file row into a
 * File, as the body of that Single. call opens a transaction on the DAO's __db, looks up the
 * column indices by name, and builds one File per row with an optional Preview. It ends the
 * transaction on every path. The query, with all the ids bound, stays owned by this object and
 * returns to Room's pool only in finalize.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter;
import com.evtera.application.android.cabinet.persistence.room.converters.UriConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.file.File;
import com.evtera.application.android.cabinet.persistence.room.entity.file.Preview;

import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class FilesByServerIdsCallable implements Callable<List<File>> {
    /**
     * DAO whose __db database opens the transaction and runs the query.
     */
    public final FileDao_Impl dao;
    /**
     * Query with one bound slot per requested id, kept until finalize.
     */
    public final RoomSQLiteQuery statement;

    public FilesByServerIdsCallable(FileDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Returns one File per matching row, in cursor order, as a list that may be empty but is never
     * null. Ids that match no row simply add nothing. A list of three ids where two exist gives
     * two Files.
     */
    @Override // java.util.concurrent.Callable
    @Nullable
    public List<File> call() throws Exception {
        int _cursorIndexOfLocalId;
        int _cursorIndexOfId;
        int _cursorIndexOfUri;
        int _cursorIndexOfName;
        int _cursorIndexOfTopicId;
        int _cursorIndexOfThreadId;
        int _cursorIndexOfExtension;
        int _cursorIndexOfSize;
        int _cursorIndexOfMimeType;
        int _cursorIndexOfLocalUri;
        int _cursorIndexOfDate;
        int _cursorIndexOfOwner;
        int _cursorIndexOfUri2;
        int _cursorIndexOfWidth;
        int _cursorIndexOfHeight;
        // The transaction wraps the whole read, and the outer finally ends it even when mapping
        // throws.
        this.dao.__db.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false);
            try {
                // Column indices are resolved by name before the loop. A missing column throws
                // before any row is read.
                _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
                _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
                _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
                _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
                _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
                _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
                _cursorIndexOfLocalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "local_uri");
                _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
                _cursorIndexOfUri2 = CursorUtil.getColumnIndexOrThrow(_cursor, "previewuri");
                _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "previewwidth");
                _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "previewheight");
                // The list is sized to the row count, so adding each row needs no regrowth.
                List<File> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    long _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
                    // Nullable text columns are checked with isNull and become Java null. The name
                    // and extension columns are read without the check.
                    String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                    String _tmpUri = _cursor.isNull(_cursorIndexOfUri) ? null : _cursor.getString(_cursorIndexOfUri);
                    String _tmpName = _cursor.getString(_cursorIndexOfName);
                    String _tmpTopicId = _cursor.isNull(_cursorIndexOfTopicId) ? null : _cursor.getString(_cursorIndexOfTopicId);
                    String _tmpThreadId = _cursor.isNull(_cursorIndexOfThreadId) ? null : _cursor.getString(_cursorIndexOfThreadId);
                    String _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
                    int _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                    String _tmpMimeType = _cursor.isNull(_cursorIndexOfMimeType) ? null : _cursor.getString(_cursorIndexOfMimeType);
                    // local_uri text and the epoch-long date go through the converters, with NULL
                    // passed in as null.
                    URI _tmpLocalUri = UriConverter.toUri(_cursor.isNull(_cursorIndexOfLocalUri) ? null : _cursor.getString(_cursorIndexOfLocalUri));
                    Date _tmpDate = DateConverter.toDate(_cursor.isNull(_cursorIndexOfDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDate)));
                    String _tmpOwner = _cursor.isNull(_cursorIndexOfOwner) ? null : _cursor.getString(_cursorIndexOfOwner);
                    Preview _tmpPreview;
                    // The Preview is null only when all three preview columns are NULL. If any is
                    // set, previewuri must convert to a non-null URI, or IllegalStateException
                    // stops the read and the transaction ends without success.
                    if (_cursor.isNull(_cursorIndexOfUri2) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight)) {
                        _tmpPreview = null;
                    } else {
                        URI _tmpPreviewUri = UriConverter.toUri(_cursor.isNull(_cursorIndexOfUri2) ? null : _cursor.getString(_cursorIndexOfUri2));
                        if (_tmpPreviewUri == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.net.URI', but it was NULL.");
                        }
                        _tmpPreview = new Preview(_tmpPreviewUri, _cursor.getInt(_cursorIndexOfWidth), _cursor.getInt(_cursorIndexOfHeight));
                    }
                    _result.add(new File(_tmpLocalId, _tmpId, _tmpUri, _tmpName, _tmpTopicId, _tmpThreadId, _tmpExtension, _tmpSize, _tmpMimeType, _tmpPreview, _tmpLocalUri, _tmpDate, _tmpOwner));
                }
                // The transaction is marked successful only after the last row is mapped.
                this.dao.__db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
            }
        } finally {
            this.dao.__db.endTransaction();
        }
    }

    /**
     * Returns the query with its bound ids to Room's pool when this callable is finalized.
     */
    public void finalize() {
        this.statement.release();
    }
}
