/*
 * Runs the DAO's shared remove statement once per call, as the body of the Completable from
 * FileDao_Impl.remove. serverId fills slot 1, bound as NULL when null, and localId fills slot 2.
 * The execution runs in its own transaction, and the statement is released in a finally.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class FileRemoveCallable implements Callable<Void> {
    public final FileDao_Impl dao;
    public final long localId;
    public final String serverId;

    public FileRemoveCallable(FileDao_Impl dao, String serverId, long localId) {
        this.dao = dao;
        this.serverId = serverId;
        this.localId = localId;
    }

    @Override // java.util.concurrent.Callable
    @Nullable
    public Void call() throws Exception {
        // The statement is acquired before binding. The outer finally releases it even if the
        // transaction or the execution throws.
        SupportSQLiteStatement _stmt = this.dao.__preparedStmtOfRemove.acquire();
        RoomDatabase roomDatabase = this.dao.__db;
        if (this.serverId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, this.serverId);
        }
        _stmt.bindLong(2, this.localId);
        try {
            roomDatabase.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            this.dao.__preparedStmtOfRemove.release(_stmt);
        }
        // Void has no value, so returning null tells Completable.fromCallable that the work
        // finished.
        return null;
    }
}
