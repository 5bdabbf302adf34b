/*
 * Binds a File to an UPDATE OR IGNORE on the file table, which matches the row by local_id.
 * FileDao_Impl.insertOrUpdate runs it for each File through handleMultiple. Slots 1 to 15 set
 * every column in createQuery's order, and slot 16 is the WHERE key, so query text and bind must
 * change together.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.file.File;

public final class FileUpdateAdapter extends EntityDeletionOrUpdateAdapter<File> {
  public final FileDao_Impl dao;

  public FileUpdateAdapter(FileDao_Impl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  @NonNull
  public String createQuery() {
    // With OR IGNORE, an update that would break a constraint leaves that row unchanged without an
    // error. A File whose local_id matches no row updates nothing.
    return "UPDATE OR IGNORE `file` SET `local_id` = ?,`id` = ?,`uri` = ?,`name` = ?,`topicId` = ?,`threadId` = ?,`extension` = ?,`size` = ?,`mime_type` = ?,`local_uri` = ?,`date` = ?,`owner` = ?,`previewuri` = ?,`previewwidth` = ?,`previewheight` = ? WHERE `local_id` = ?";
  }

  /**
   * Nullable fields are bound as NULL when absent. name and extension have no null branch before
   * bindString.
   */
  @Override
  public void bind(@NonNull SupportSQLiteStatement statement, @NonNull File value) {
    Long _tmp;
    statement.bindLong(1, value.localId);
    if (value.id == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.id);
    }
    if (value.uri == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.uri);
    }
    statement.bindString(4, value.name);
    if (value.topicId == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, value.topicId);
    }
    if (value.threadId == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, value.threadId);
    }
    statement.bindString(7, value.extension);
    statement.bindLong(8, value.size);
    if (value.mimeType == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, value.mimeType);
    }
    // localUri becomes its toString text, and date becomes a Long through DateConverter, with null
    // bound as NULL.
    String _tmp_1 = value.localUri != null ? value.localUri.toString() : null;
    if (_tmp_1 == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, _tmp_1);
    }
    _tmp = DateConverter.fromDate(value.date);
    if (_tmp == null) {
      statement.bindNull(11);
    } else {
      statement.bindLong(11, _tmp);
    }
    if (value.owner == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, value.owner);
    }
    // A Preview sets the three preview columns. Without one they are cleared to NULL, which also
    // removes any preview the row had before.
    if (value.preview != null) {
      String _tmp_2 = value.preview.uri != null ? value.preview.uri.toString() : null;
      if (_tmp_2 == null) {
        statement.bindNull(13);
      } else {
        statement.bindString(13, _tmp_2);
      }
      statement.bindLong(14, value.preview.width);
      statement.bindLong(15, value.preview.height);
    } else {
      statement.bindNull(13);
      statement.bindNull(14);
      statement.bindNull(15);
    }
    // The WHERE key gets the same localId as slot 1, so an update never moves a row to a different
    // local_id.
    statement.bindLong(16, value.localId);
  }
}
