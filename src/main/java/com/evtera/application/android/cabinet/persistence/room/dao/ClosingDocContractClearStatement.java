/*
 * Holds the reusable SQL statement that deletes every row of debt_closing_contract; the DAO
 * acquires it, executes it inside a transaction, then releases it.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClosingDocContractClearStatement extends SharedSQLiteStatement {
    public ClosingDocContractClearStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM debt_closing_contract";
    }
}
