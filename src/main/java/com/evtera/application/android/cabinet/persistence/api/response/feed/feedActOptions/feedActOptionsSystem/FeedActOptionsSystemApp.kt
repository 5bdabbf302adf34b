/*
 * Describes one app entry in which action, num, type and conf are all required, because none of
 * them has a default for decoding.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

import kotlinx.serialization.Serializable

@Serializable
class FeedActOptionsSystemApp (
    val action: FeedActOptionsSystemAppState,
    val num: Int,
    val type: FeedActOptionsSystemAppType,
    val conf: String
)
