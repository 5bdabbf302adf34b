/*
 * Holds an organization record decoded from an API response with kotlinx.serialization, where
 * @SerialName maps snake_case JSON keys onto camelCase properties. Contract, debt, default topic
 * and ad info are nested serializable types. Only businessform and taxation have defaults (null),
 * so they alone may be absent from the JSON; every other property is required. A secondary
 * constructor builds an instance from nine of the properties and fills in the rest with fixed
 * values.
 */
package com.evtera.application.android.cabinet.persistence.api.response

import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedTopicIdName
import com.evtera.application.android.cabinet.persistence.api.response.organization.OrganizationBusinessform
import com.evtera.application.android.cabinet.persistence.api.response.organization.OrganizationContract
import com.evtera.application.android.cabinet.persistence.api.response.organization.OrganizationDebt
import com.evtera.application.android.cabinet.persistence.api.response.organization.OrganizationTaxation
import com.evtera.application.android.cabinet.persistence.api.response.organization.outsorcer.AdInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The generated serializer reads and writes through the primary constructor only, so the secondary
 * constructor below plays no part in decoding.
 */
@Serializable
class Organization (
    val id: String,
    val name: String,
    val avatar: NewFile?,
    val contract: OrganizationContract,
    val outsourcer: String,
    val inn: String,
    val zone: String,
    val debt: OrganizationDebt,
    val unread: Int,
    val mentioned: Int,
    @SerialName("approve_contract")
    val approveContract: Boolean,
    @SerialName("approve_journal")
    val approveJournal: Boolean,
    val businessform: OrganizationBusinessform? = null,
    val taxation: OrganizationTaxation? = null,
    @SerialName("show_topics")
    val showTopics: Boolean,
    @SerialName("default_topic")
    val defaultTopic: FeedTopicIdName,
    @SerialName("only_default_topic")
    val onlyDefaultTopic: Boolean,
    @SerialName("can_change_topic")
    val canChangeTopic: Boolean,

    @SerialName("adinfo")
    val adInfo: AdInfo
) {

    /**
     * Fills zone with "0", unread with 12, mentioned with 0 and both approve flags with false. It
     * sets showTopics and canChangeTopic to true and onlyDefaultTopic to false, and leaves
     * businessform and taxation at their null defaults. The positional arguments must keep the
     * primary constructor's order.
     */
    @Suppress("EXPERIMENTAL_API_USAGE")
    constructor(
        id: String,
        name: String,
        avatar: NewFile?,
        contract: OrganizationContract,
        outsourcer: String,
        inn: String,
        debt: OrganizationDebt,
        defaultTopic: FeedTopicIdName,
        adInfo: AdInfo
    ) : this(
        id,
        name,
        avatar,
        contract,
        outsourcer,
        inn,
        "0",
        debt,
        12,
        0,
        false,
        false,
        showTopics = true,
        defaultTopic = defaultTopic,
        onlyDefaultTopic = false,
        canChangeTopic = true,
        adInfo = adInfo
    )
}
