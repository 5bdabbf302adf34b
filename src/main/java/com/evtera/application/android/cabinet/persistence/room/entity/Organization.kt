package com.evtera.application.android.cabinet.persistence.room.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedMode

@Entity
class Organization(
    @PrimaryKey
    val id: String,
    val name: String,
    @Embedded
    val contract: OrganizationContract,
    val outsourcer: String,
    val inn: String,
    @ColumnInfo
    val isSelected: Boolean,
    val zone: String,
    @ColumnInfo
    val debtSum: Double,
    @ColumnInfo
    val debtShow: Boolean,
    val unread: Int,
    val mentioned: Int,
    @ColumnInfo
    val approveContract: Boolean,
    @ColumnInfo
    val approveJournal: Boolean,
    @Embedded
    val businessform: OrganizationBusinessform?,
    @Embedded
    val taxation: OrganizationTaxation?,
    @ColumnInfo
    val feedMode: FeedMode,
    @ColumnInfo
    val defaultTopicId: String,
    @Embedded
    val adInfo: AdInfo
)
