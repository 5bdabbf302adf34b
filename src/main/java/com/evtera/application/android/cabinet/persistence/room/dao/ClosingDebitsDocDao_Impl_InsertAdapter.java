/*
 * Turns one DebtDocumentClosingDebit into the arguments of an INSERT OR IGNORE row, which
 * insertOrUpdate runs after its update step. Dates go through the DAO's shared converter and may
 * be stored as NULL.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import com.evtera.application.android.cabinet.persistence.room.converters.DebtDocumentClosingDebitStatusConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingDebit;

public final class ClosingDebitsDocDao_Impl_InsertAdapter extends EntityInsertionAdapter<DebtDocumentClosingDebit> {
  public final ClosingDebitsDocDao_Impl dao;

  public ClosingDebitsDocDao_Impl_InsertAdapter(@NonNull final ClosingDebitsDocDao_Impl dao,
      @NonNull final RoomDatabase __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  @NonNull
  public final String createQuery() {
    // The column order here fixes the placeholder numbers 1 to 9 that bind uses below.
    return "INSERT OR IGNORE INTO `debt_closing_debit` (`id`,`sum`,`remaining`,`date`,`overdue`,`status`,`suspension_date`,`submission_date`,`contract_id`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final DebtDocumentClosingDebit value) {
    statement.bindString(1, value.id);
    statement.bindDouble(2, value.sum);
    statement.bindDouble(3, value.remaining);
    // A null conversion binds SQL NULL. Reading back a NULL date or submission_date throws, so
    // only suspensionDate can come back as null.
    final Long _tmp = dao.__dateConverter.fromDate(value.date);
    if (_tmp == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, _tmp);
    }
    // The boolean is stored as 1 or 0, matching the non-zero test used when rows are read back.
    final int _tmp_1 = value.overdue ? 1 : 0;
    statement.bindLong(5, _tmp_1);
    // The status is stored as the text the converter produces and is turned back into the enum by
    // toApprovalStatus when read.
    final String _tmp_2 = DebtDocumentClosingDebitStatusConverter.fromApprovalStatus(value.status);
    statement.bindString(6, _tmp_2);
    final Long _tmp_3 = dao.__dateConverter.fromDate(value.suspensionDate);
    if (_tmp_3 == null) {
      statement.bindNull(7);
    } else {
      statement.bindLong(7, _tmp_3);
    }
    final Long _tmp_4 = dao.__dateConverter.fromDate(value.submissionDate);
    if (_tmp_4 == null) {
      statement.bindNull(8);
    } else {
      statement.bindLong(8, _tmp_4);
    }
    statement.bindString(9, value.contractId);
  }
}
