package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class FeedActDao_Impl7(
  database: RoomDatabase
) : SharedSQLiteStatement(database) {
    /**
     * Bind order is id, topic, organization.
     */
    public override fun createQuery(): String = "DELETE FROM feed_act WHERE id=? AND topic_id=? AND organization_id=?"
}
