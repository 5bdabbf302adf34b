/*
 * Holds feed search text and a set of filters.
 */
package com.evtera.application.cabinet.domain.model.core.feed.params

data class FeedFilterParams(
    val searchText: String = "",
    val filterSet: Set<FeedActFilter> = emptySet()
) {
    /**
     * Whitespace-only text does not count, so the defaults give false.
     */
    val hasFilters = searchText.isNotBlank() || filterSet.isNotEmpty()
}
