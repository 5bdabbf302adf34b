/*
 * Maps the serialized new_id field to newId, which is required because it has no default.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class FeedNewId(@SerialName("new_id") val newId: String)
