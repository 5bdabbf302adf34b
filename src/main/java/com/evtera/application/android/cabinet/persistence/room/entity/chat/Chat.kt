/*
 * Room table with one row per organization, keyed by organizationId alone.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.chat

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class Chat (
    @PrimaryKey @ColumnInfo @JvmField val organizationId: String
)
