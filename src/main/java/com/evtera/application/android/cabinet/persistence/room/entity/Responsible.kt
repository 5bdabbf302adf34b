/*
 * Data class linking a user to an organization with contact details, where only the avatar URI may
 * be null and the rest must be present.
 */
package com.evtera.application.android.cabinet.persistence.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity
data class Responsible(
    @ColumnInfo @JvmField val userId: String,
    @ColumnInfo @JvmField val organizationId: String,
    @JvmField val name: String,
    @JvmField val type: String,
    @JvmField val email: String,
    @JvmField val phone: String,
    @JvmField val outsourcer: String,

    @ColumnInfo @JvmField val avatarUri: String?
)
