/*
 * Three required lists of string IDs; kotlinx decoding rejects a missing key but accepts an empty
 * list.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

import kotlinx.serialization.Serializable

@Serializable
data class ClosingFilesIds(
    val debits: List<String>,
    val clients: List<String>,
    val contracts: List<String>
)
