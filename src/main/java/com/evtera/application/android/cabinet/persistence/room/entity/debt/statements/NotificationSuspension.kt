/*
 * Room table with at most one suspension row per organization, because organizationId is the key.
 * Date, reason and status may all be null.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.debt.statements

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evtera.application.android.cabinet.persistence.room.entity.chat.SuspensionStatus
import java.util.Date

@Entity
class NotificationSuspension(
    @PrimaryKey
    @ColumnInfo
    @JvmField val organizationId: String,
    @JvmField val date: Date?,
    @JvmField val reason: String?,
    @JvmField val status: SuspensionStatus?,
)
