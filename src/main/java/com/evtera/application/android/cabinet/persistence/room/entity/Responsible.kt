package com.evtera.application.android.cabinet.persistence.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * avatarUri is the only nullable field; every other string must be present.
 */
@Entity
data class Responsible(
    @ColumnInfo val userId: String,
    @ColumnInfo val organizationId: String,
    val name: String,
    val type: String,
    val email: String,
    val phone: String,
    val outsourcer: String,

    @ColumnInfo val avatarUri: String?
)
