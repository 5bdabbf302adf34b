/*
 * Room entity for an agent, keyed by id, with contact details, an optional avatar URL and an
 * organization id.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * This is a plain class, not a data class, so two equal-valued instances compare unequal.
 */
@Entity
class FeedAgent(
    @PrimaryKey
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val phone: String,
    @JvmField val email: String,
    @JvmField val position: String,
    @ColumnInfo
    @JvmField val avatarUrl: String?,
    @ColumnInfo
    @JvmField val organizationId: String
)
