package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class FeedActDao_Impl10(
  database: RoomDatabase
) : SharedSQLiteStatement(database) {
    /**
     * Binds four values in order: flag, organization, topic, then row id.
     */
    public override fun createQuery(): String = "UPDATE feed_act SET has_gap_before=? WHERE organization_id=? AND topic_id=? AND id=?"
}
