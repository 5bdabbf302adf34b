/*
 * Holds the chosen feed act filters in an immutable persistent set, so each change yields a new
 * instance through `copy`.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.filter

import com.evtera.application.android.cabinet.workspace.accountingDocuments.filter.BaseFilterParams
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedActFilter
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentSetOf

data class FilterParams(
    val filters: PersistentSet<FeedActFilter>
) : BaseFilterParams() {

    /**
     * The no-argument form starts with an empty set.
     */
    constructor() : this(persistentSetOf())

    companion object {
        val MESSENGERS = listOf(FeedActFilter.TELEGRAM, FeedActFilter.VK)
    }

}
