/*
 * Describes a move between feed sources, which may list several targets; by default it has no
 * targets and no origin.
 */
package com.evtera.application.cabinet.domain.model.core.feed

data class FeedMoved(
    val to: List<FeedSource> = emptyList(),
    val from: FeedSource? = null
)
