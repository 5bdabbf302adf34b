/*
 * Holds debit, client and contract counts, decoded as the count field of a closing-files entry.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

import kotlinx.serialization.Serializable

@Serializable
class FeedActOptionsSystemClosingFileCount(
    val debits: Int,
    val clients: Int,
    val contracts: Int,
)
