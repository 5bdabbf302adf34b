/*
 * Binds a DebtDocumentClosingDebitHistory to the ten parameters of an INSERT OR IGNORE into
 * closing_debit_history for the DAO's insert pass, turning null dates, a null avatar URL and
 * missing files into SQL NULL.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitHistory;
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitHistoryAuthor;
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitHistoryFiles;

public final class DebitHistoryInsertionAdapter extends EntityInsertionAdapter<DebtDocumentClosingDebitHistory> {
  /**
   * Used only to reach the DAO's status converter while binding.
   */
  public final ClosingDebitsHistoryDao_Impl dao;

  public DebitHistoryInsertionAdapter(final ClosingDebitsHistoryDao_Impl dao,
      RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  @NonNull
  public String createQuery() {
    // nullif stores an id of 0 as NULL instead of the key 0; OR IGNORE skips a row that breaks a
    // constraint, such as an existing id, rather than failing the insert.
    return "INSERT OR IGNORE INTO `closing_debit_history` (`id`,`status`,`date`,`suspension_date`,`debit_detail_id`,`author_id`,`author_name`,`author_avatarUrl`,`files_amount`,`files_done`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final DebtDocumentClosingDebitHistory entity) {
    statement.bindLong(1, entity.id);
    final String _tmp = dao.__debtDocumentClosingDebitHistoryStatusConverter.fromDebitHistoryStatus(entity.status);
    statement.bindString(2, _tmp);
    // A date becomes the Long from DateConverter, or NULL when that Long is null.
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
    // author is read without a null check, so a null author throws NullPointerException; only its
    // avatarUrl may be null.
    statement.bindString(6, _tmpAuthor.id);
    statement.bindString(7, _tmpAuthor.name);
    if (_tmpAuthor.avatarUrl == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, _tmpAuthor.avatarUrl);
    }
    final DebtDocumentClosingDebitHistoryFiles _tmpFiles = entity.files;
    // Files with amount 3 and done 1 bind 3 and 1; without files both columns are NULL.
    if (_tmpFiles != null) {
      statement.bindLong(9, _tmpFiles.amount);
      statement.bindLong(10, _tmpFiles.done);
    } else {
      statement.bindNull(9);
      statement.bindNull(10);
    }
  }
}
