/*
 * Holds lookup tables for a feed act: participants keyed by string, and string-to-string topics,
 * both empty persistent maps by default.
 */
package com.evtera.application.cabinet.domain.model.core.feed

import com.evtera.application.cabinet.domain.model.core.feed.participant.Participant
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

data class FeedActRelations(
    val participants: ImmutableMap<String, Participant> = persistentMapOf(),
    val topics: ImmutableMap<String, String> = persistentMapOf()
)
