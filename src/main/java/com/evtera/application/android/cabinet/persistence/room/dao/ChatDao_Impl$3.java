/*
 * Holds a reusable statement that clears the message table.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ChatDao_Impl$3 extends SharedSQLiteStatement {
    public ChatDao_Impl$3(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        // It takes no arguments, so each run deletes every message row.
        return "DELETE FROM message";
    }
}
