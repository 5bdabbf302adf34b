/*
 * Implements FileDao on a RoomDatabase. Writes go through Room's insertion adapter, update adapter
 * and shared statements, and reads map the file table's columns onto File entities. The
 * synchronous methods run on the calling thread, each in its own transaction, and acquire and
 * release their statement around the work. The Rx methods only bind a query and pass it to a
 * callable class; that class runs it when subscribed and releases it in its own finalize. The
 * callables reach __db and the prepared statements through this class's public fields, so those
 * fields are state shared with them.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter;
import com.evtera.application.android.cabinet.persistence.room.converters.UriConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.file.File;
import com.evtera.application.android.cabinet.persistence.room.entity.file.Preview;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FileDao_Impl implements FileDao {
  // Database shared by every adapter, statement and callable that this DAO creates.
  public final RoomDatabase __db;

  // Builds the INSERT OR IGNORE statement, used by insertNonStrict and by the second step of
  // insertOrUpdate.
  public final FileInsertionAdapter __insertionAdapterOfFile;

  // UPDATE OR IGNORE keyed on local_id, used only by the first step of insertOrUpdate.
  public final FileUpdateAdapter __updateAdapterOfFile;

  public final UriConverter __uriConverter = UriConverter.INSTANCE;

  // Shared statements are reused: acquire hands one out and release returns it, and every user
  // below releases in a finally.
  public final FileUpdateServerIdStatement __preparedStmtOfUpdateServerId;

  public final FileDeleteCachedFilesStatement __preparedStmtOfDeleteCachedFiles;

  // Used only by FileRemoveCallable, which reads it through this field.
  public final FileRemoveStatement __preparedStmtOfRemove;

  // The adapters get both this DAO and the database, while the shared statements get only the
  // database.
  public FileDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFile = new FileInsertionAdapter(this, __db);
    this.__updateAdapterOfFile = new FileUpdateAdapter(this, __db);
    this.__preparedStmtOfUpdateServerId = new FileUpdateServerIdStatement(__db);
    new FileUpdateLocalUriStatement(__db);
    new FileDeleteByLocalIdStatement(__db);
    new FileDeleteByServerIdStatement(__db);
    this.__preparedStmtOfDeleteCachedFiles = new FileDeleteCachedFilesStatement(__db);
    this.__preparedStmtOfRemove = new FileRemoveStatement(__db);
    new FileDeleteAllStatement(__db);
  }

  // Inserts one File in its own transaction and returns the row id from executeInsert. Because the
  // statement is INSERT OR IGNORE, a File that hits a constraint is skipped, and executeInsert
  // then reports -1 instead of a row id.
  @Override
  public long insertNonStrict(final File files) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    long _result;
    try {
      final SupportSQLiteStatement _stmt = __insertionAdapterOfFile.acquire();
      try {
        // The File is bound before execution. The finally returns the statement to the adapter
        // even if the insert throws.
        __insertionAdapterOfFile.bind(_stmt, files);
        _result = _stmt.executeInsert();
      } finally {
        __insertionAdapterOfFile.release(_stmt);
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  @Override
  public void insertOrUpdate(final List<File> files) {
    // This outer transaction nests the two inner ones, so updates and inserts are kept together or
    // not at all. If the insert step throws, the outer transaction ends without success and the
    // updates are dropped too.
    __db.beginTransaction();
    try {
      // update existing rows first, then insert the ones that are missing
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        // Each File rewrites the row whose local_id equals its own. A File with no such row
        // changes nothing here and is left for the insert step.
        __updateAdapterOfFile.handleMultiple(files);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        // INSERT OR IGNORE skips any File that clashes with an existing row, so after the update
        // step only the Files that had no row are added. For example, with local ids 5 and 9 where
        // only 5 exists, step one rewrites 5, and step two inserts 9 and ignores 5.
        __insertionAdapterOfFile.insert(files);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Emits the matching rows as a list when subscribed, and again whenever Room reports a change to
  // a table in the given array, here only file. The false argument tells RxRoom not to wrap the
  // callable in a transaction.
  @Override
  public Flowable changes(final long localId) {
    final String _sql = "SELECT * FROM file WHERE local_id=?";
    // The pooled query has one argument slot, filled with localId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    // The query is not released here because the Flowable runs it again on every change.
    // FileChangesCallable releases it in finalize.
    return RxRoom.createFlowable(__db, false, new String[] {"file"}, new FileChangesCallable(this, _statement));
  }

  // Sets id and uri on the row with this local_id, following the slot order of "UPDATE file SET
  // id=?, uri=? WHERE local_id=?". A null newUri is stored as SQL NULL, while serverId goes to
  // bindString with no null branch. A localId that matches no row changes nothing.
  @Override
  public void updateServerId(final long localId, final String serverId, final String newUri) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateServerId.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, serverId);
    _argIndex = 2;
    if (newUri == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newUri);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, localId);
    // The transaction sits inside the try, so the finally returns the statement to the pool even
    // when beginTransaction or the update throws.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateServerId.release(_stmt);
    }
  }

  // Sets local_uri to NULL on every row whose local_uri equals the argument, but keeps the rows.
  // For example, two Files that point at one cached path both lose it. localUri has no null branch
  // before bindString.
  @Override
  public void deleteCachedFiles(final String localUri) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCachedFiles.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, localUri);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteCachedFiles.release(_stmt);
    }
  }

  // Nothing runs until the Completable is subscribed. Then FileRemoveCallable binds serverId and
  // localId into the shared remove statement and executes it, and each new subscription runs it
  // again.
  @Override
  public Completable remove(final String serverId, final long localId) {
    return Completable.fromCallable(new FileRemoveCallable(this, serverId, localId));
  }

  // Defers the LIMIT 1 read to FileByLocalIdCallable. The Single emits a list with at most one
  // File, or an empty list when no row has this local id. The bound query is released by that
  // callable's finalize.
  @Override
  public Single getByLocalId(final long localId) {
    final String _sql = "SELECT * FROM file WHERE local_id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    return RxRoom.createSingle(new FileByLocalIdCallable(this, _statement));
  }

  // Looks up one file by server id, synchronously on the calling thread. LIMIT 1 caps the list at
  // one File, and the list is empty when no row matches. Unlike the Rx reads, this method owns its
  // query and releases it in the inner finally.
  @Override
  public ArrayList<File> getFileByServerId(final String id) {
    final String _sql = "SELECT * FROM file WHERE id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs inside the transaction begun just above, and endTransaction in the outer finally
      // closes it on every path.
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        // Indices are resolved by name once. A missing column throws before any row is read, and
        // both finally blocks still run.
        final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
        final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
        final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
        final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
        final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
        final int _cursorIndexOfLocalUri = CursorUtil.getColumnIndexOrThrow(_cursor, "local_uri");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
        final int _cursorIndexOfUri_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "previewuri");
        final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "previewwidth");
        final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "previewheight");
        final ArrayList<File> _result = new ArrayList<File>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final File _item;
          final long _tmpLocalId;
          _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
          final String _tmpId;
          // Nullable columns go through isNull and become Java null. The name and extension
          // columns are read directly.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpUri;
          if (_cursor.isNull(_cursorIndexOfUri)) {
            _tmpUri = null;
          } else {
            _tmpUri = _cursor.getString(_cursorIndexOfUri);
          }
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpTopicId;
          if (_cursor.isNull(_cursorIndexOfTopicId)) {
            _tmpTopicId = null;
          } else {
            _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
          }
          final String _tmpThreadId;
          if (_cursor.isNull(_cursorIndexOfThreadId)) {
            _tmpThreadId = null;
          } else {
            _tmpThreadId = _cursor.getString(_cursorIndexOfThreadId);
          }
          final String _tmpExtension;
          _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
          final int _tmpSize;
          _tmpSize = _cursor.getInt(_cursorIndexOfSize);
          final String _tmpMimeType;
          if (_cursor.isNull(_cursorIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
          }
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfLocalUri)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfLocalUri);
          }
          final URI _tmpLocalUri;
          // local_uri text and the date as a Long are handed to the converters, with NULL passed
          // as null.
          _tmpLocalUri = UriConverter.toUri(_tmp);
          final Date _tmpDate;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
          }
          _tmpDate = DateConverter.toDate(_tmp_1);
          final String _tmpOwner;
          if (_cursor.isNull(_cursorIndexOfOwner)) {
            _tmpOwner = null;
          } else {
            _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
          }
          final Preview _tmpPreview;
          // The Preview is null only when all three preview columns are NULL. Otherwise previewuri
          // must convert to a non-null URI, or IllegalStateException aborts the read and the
          // transaction ends without success.
          if (_cursor.isNull(_cursorIndexOfUri_1) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight)) {
            _tmpPreview = null;
          } else {
            final URI _tmpUri_1;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUri_1)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUri_1);
            }
            _tmpUri_1 = UriConverter.toUri(_tmp_2);
            if (_tmpUri_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.net.URI', but it was NULL.");
            }
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            _tmpPreview = new Preview(_tmpUri_1,_tmpWidth,_tmpHeight);
          }
          _item = new File(_tmpLocalId,_tmpId,_tmpUri,_tmpName,_tmpTopicId,_tmpThreadId,_tmpExtension,_tmpSize,_tmpMimeType,_tmpPreview,_tmpLocalUri,_tmpDate,_tmpOwner);
          _result.add(_item);
        }
        // The transaction is marked successful only after every row is mapped.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor closes and the query goes back to the pool before the outer finally ends the
        // transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Builds the IN list at runtime with one placeholder per id. For example, ["a","b","c"] gives
  // "SELECT * FROM file WHERE id IN (?,?,?)" with a, b and c bound to slots 1 to 3. An empty list
  // gives "IN ()" with no arguments, which SQLite accepts and which matches no row.
  @Override
  public Single getFileByServerIds(final ArrayList ids) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM file WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids, since the IN list holds the only placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The raw list is cast as it is iterated. An element that is not a String throws
    // ClassCastException here, before the Single is built.
    for (String _item : (ArrayList<String>) ids) {
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    // The bound query is handed over unreleased. FilesByServerIdsCallable releases it in finalize.
    return RxRoom.createSingle(new FilesByServerIdsCallable(this, _statement));
  }
}
