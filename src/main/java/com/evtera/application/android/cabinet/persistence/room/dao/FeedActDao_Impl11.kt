package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class FeedActDao_Impl11(
  database: RoomDatabase
) : SharedSQLiteStatement(database) {
    /**
     * Same bind order as the before-gap update: flag, organization, topic, id.
     */
    public override fun createQuery(): String = "UPDATE feed_act SET has_gap_after=? WHERE organization_id=? AND topic_id=? AND id=?"
}
