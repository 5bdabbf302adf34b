/*
 * Every field has a default, so an empty object decodes to historyId 0 and null lists.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed

import kotlinx.serialization.Serializable

@Serializable
class FeedHistory(
    val historyId: Long = 0L,
    val added: List<FeedAct>? = null,
    val edited: List<FeedAct>? = null,
)
