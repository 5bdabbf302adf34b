/*
 * One party of a call, used for both the from and to fields of FeedActOptionsPhonecall: an author
 * plus a number.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions

import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAuthor
import kotlinx.serialization.Serializable

@Serializable
class FeedActOptionsPhonecallContact(
    val author: FeedAuthor,
    val number: String
)
