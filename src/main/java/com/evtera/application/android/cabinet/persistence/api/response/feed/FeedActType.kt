/*
 * Feed act kinds, matched in JSON by exact constant name, e.g. PHONECALL as one word.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed

import kotlinx.serialization.Serializable

@Serializable
enum class FeedActType {
    MESSAGE,
    SYSTEM,
    PHONECALL,
    EMAIL,
    DOCUMENT,
    ASSIGNMENT,
    ASSIGNMENT_REQUEST,
    EVALUATION_REQUEST,
}
