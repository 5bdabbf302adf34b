package com.evtera.application.android.cabinet.persistence.room.entity.feed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is the primary key, so an agent id holds one row whatever its organizationId.
 */
@Entity
class FeedAgent(
    @PrimaryKey
    val id: String,
    val name: String,
    val phone: String,
    val email: String,
    val position: String,
    @ColumnInfo
    val avatarUrl: String?,
    @ColumnInfo
    val organizationId: String
)
