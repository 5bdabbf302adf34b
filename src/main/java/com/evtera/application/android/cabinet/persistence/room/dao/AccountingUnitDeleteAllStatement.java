/*
 * Supplies the SQL for a Room shared statement that removes every row from the accounting_unit
 * table, reusing the compiled statement across calls.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AccountingUnitDeleteAllStatement extends SharedSQLiteStatement {
    public AccountingUnitDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public final String createQuery() {
        return "DELETE FROM accounting_unit";
    }
}
