/*
 * Holds an organization as an immutable entity keyed by OrganizationId, with its contract, debt,
 * unread and mention counts, approval flags, tax details and feed settings. A change of selection
 * yields a new copy instead of mutating the record.
 */
package com.evtera.application.cabinet.domain.model.core.organization

import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.organization.outsorcer.AdInfo
import com.evtera.library.commons.architecture.domain.entity.Entity

data class Organization(
    override val identity: OrganizationId,
    val name: String,
    val contract: OrganizationContract,
    val outsourcer: String,
    val inn: String,
    val isSelected: Boolean,
    val zone: String,
    val debtSum: Double,
    val debtShow: Boolean,
    val unread: Int,
    val mentioned: Int,
    val approveContract: Boolean,
    val approveJournal: Boolean,
    val businessform: OrganizationBusinessform?,
    val taxation: OrganizationTaxation?,
    val feedMode: FeedMode,
    val defaultTopicId: String,
    val adInfo: AdInfo,
) : Entity<OrganizationId, Organization>{
    /**
     * Returns a copy that differs only in isSelected, so callers must keep the returned value;
     * being internal, only this module can call it.
     */
    internal fun setSelected(selected: Boolean) = copy(isSelected = selected)
}
