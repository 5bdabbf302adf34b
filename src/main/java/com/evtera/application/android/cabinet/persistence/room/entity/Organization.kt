/*
 * Room entity for an organization, keyed by id. It flattens the contract, ad info, business form
 * and taxation objects into columns of its own table. businessform and taxation are nullable
 * embeds, which Room reads back as null when all their columns are NULL.
 */
package com.evtera.application.android.cabinet.persistence.room.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedMode

/**
 * contract and adInfo have no prefix, so their field names become columns as they are.
 * OrganizationBusinessform.name is stored as businessform_name so that it does not collide with
 * this entity's own name column.
 */
@Entity
class Organization(
    @PrimaryKey
    @JvmField val id: String,
    @JvmField val name: String,
    @Embedded
    @JvmField val contract: OrganizationContract,
    @JvmField val outsourcer: String,
    @JvmField val inn: String,
    @ColumnInfo
    @JvmField val isSelected: Boolean,
    @JvmField val zone: String,
    @ColumnInfo
    @JvmField val debtSum: Double,
    @ColumnInfo
    @JvmField val debtShow: Boolean,
    @JvmField val unread: Int,
    @JvmField val mentioned: Int,
    @ColumnInfo
    @JvmField val approveContract: Boolean,
    @ColumnInfo
    @JvmField val approveJournal: Boolean,
    @Embedded(prefix = "businessform_")
    @JvmField val businessform: OrganizationBusinessform?,
    @Embedded(prefix = "taxation_")
    @JvmField val taxation: OrganizationTaxation?,
    @ColumnInfo
    @JvmField val feedMode: FeedMode,
    @ColumnInfo
    @JvmField val defaultTopicId: String,
    @Embedded
    @JvmField val adInfo: AdInfo
)
