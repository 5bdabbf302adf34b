/*
 * Binds a DebtDocumentClosingDebitHistory to an UPDATE OR IGNORE of closing_debit_history for the
 * DAO's update pass, which runs it once per entity. The ten SET values are bound the same way as
 * in the insert adapter, and an eleventh parameter selects the row by id.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitHistory;
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitHistoryAuthor;
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitHistoryFiles;

public final class DebitHistoryUpdateAdapter extends EntityDeletionOrUpdateAdapter<DebtDocumentClosingDebitHistory> {
  /**
   * Held so bind can reach the status converter on the DAO.
   */
  public final ClosingDebitsHistoryDao_Impl dao;

  public DebitHistoryUpdateAdapter(final ClosingDebitsHistoryDao_Impl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  @NonNull
  public String createQuery() {
    // OR IGNORE leaves a row unchanged when the new values break a constraint instead of aborting;
    // a WHERE id with no match updates nothing.
    return "UPDATE OR IGNORE `closing_debit_history` SET `id` = ?,`status` = ?,`date` = ?,`suspension_date` = ?,`debit_detail_id` = ?,`author_id` = ?,`author_name` = ?,`author_avatarUrl` = ?,`files_amount` = ?,`files_done` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final DebtDocumentClosingDebitHistory entity) {
    // Indexes 1 to 10 follow the SET list; status, debitDetailId and the author's id and name are
    // bound with no null check.
    statement.bindLong(1, entity.id);
    final String _tmp = dao.__debtDocumentClosingDebitHistoryStatusConverter.fromDebitHistoryStatus(entity.status);
    statement.bindString(2, _tmp);
    final Long _tmp_1 = DateConverter.fromDate(entity.date);
    if (_tmp_1 == null) {
      statement.bindNull(3);
    } else {
      statement.bindLong(3, _tmp_1);
    }
    final Long _tmp_2 = DateConverter.fromDate(entity.suspensionDate);
    if (_tmp_2 == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, _tmp_2);
    }
    statement.bindString(5, entity.debitDetailId);
    final DebtDocumentClosingDebitHistoryAuthor _tmpAuthor = entity.author;
    statement.bindString(6, _tmpAuthor.id);
    statement.bindString(7, _tmpAuthor.name);
    if (_tmpAuthor.avatarUrl == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, _tmpAuthor.avatarUrl);
    }
    final DebtDocumentClosingDebitHistoryFiles _tmpFiles = entity.files;
    // Files with amount 3 and done 1 set the two columns to 3 and 1; without files both become
    // NULL.
    if (_tmpFiles != null) {
      statement.bindLong(9, _tmpFiles.amount);
      statement.bindLong(10, _tmpFiles.done);
    } else {
      statement.bindNull(9);
      statement.bindNull(10);
    }
    // The WHERE parameter reuses the entity's id, so SET id writes back the same value; an id of
    // 42 updates only the row whose id is 42.
    statement.bindLong(11, entity.id);
  }
}
