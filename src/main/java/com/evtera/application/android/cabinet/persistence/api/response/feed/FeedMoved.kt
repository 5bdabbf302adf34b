/*
 * An absent to decodes as an empty list, and an absent from decodes as null.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed

import kotlinx.serialization.Serializable

@Serializable
class FeedMoved(val to: List<FeedSource> = listOf(), val from: FeedSource? = null)
