package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class FeedActDao_Impl18(
  database: RoomDatabase
) : SharedSQLiteStatement(database) {
    /**
     * Bind order is id, thread, organization, the reverse of the update statements.
     */
    public override fun createQuery(): String = "DELETE FROM feed_act WHERE id=? AND thread_id_=? AND organization_id=?"
}
