/*
 * Groups three integer counts: debits, clients and contracts.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem

data class FeedActOptionsSystemClosingFileCount(
    val debits: Int,
    val clients: Int,
    val contracts: Int
)
