package com.evtera.application.cabinet.domain.model.core.feed

// ----- history -----
data class FeedHistory(
    val historyId: Long,
    val added: List<FeedAct>?,
    val edited: List<FeedAct>?
)
