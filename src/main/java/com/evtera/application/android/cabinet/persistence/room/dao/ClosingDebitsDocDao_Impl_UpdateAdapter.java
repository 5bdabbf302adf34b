/*
 * Binds one DebtDocumentClosingDebit to an UPDATE OR IGNORE keyed by id, which insertOrUpdate runs
 * before its insert step. The nine column values are bound exactly as in the insert adapter, with
 * a tenth slot for the WHERE key.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import com.evtera.application.android.cabinet.persistence.room.converters.DebtDocumentClosingDebitStatusConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingDebit;

public final class ClosingDebitsDocDao_Impl_UpdateAdapter extends EntityDeletionOrUpdateAdapter<DebtDocumentClosingDebit> {
  public final ClosingDebitsDocDao_Impl dao;

  public ClosingDebitsDocDao_Impl_UpdateAdapter(@NonNull final ClosingDebitsDocDao_Impl dao,
      @NonNull final RoomDatabase __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  @NonNull
  public final String createQuery() {
    // WHERE id uses the entity's own id, so a row changes only when that id is already stored. The
    // SET clause also rewrites id, with the same value.
    return "UPDATE OR IGNORE `debt_closing_debit` SET `id` = ?,`sum` = ?,`remaining` = ?,`date` = ?,`overdue` = ?,`status` = ?,`suspension_date` = ?,`submission_date` = ?,`contract_id` = ? WHERE `id` = ?";
  }

  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final DebtDocumentClosingDebit value) {
    statement.bindString(1, value.id);
    statement.bindDouble(2, value.sum);
    statement.bindDouble(3, value.remaining);
    // Dates are handled as in the insert adapter: a null conversion binds SQL NULL instead of a
    // number.
    final Long _tmp = dao.__dateConverter.fromDate(value.date);
    if (_tmp == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, _tmp);
    }
    final int _tmp_1 = value.overdue ? 1 : 0;
    statement.bindLong(5, _tmp_1);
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
    // Slot 10 is the match key. Because it equals slot 1, an update never moves a row to a
    // different id.
    statement.bindString(10, value.id);
  }
}
