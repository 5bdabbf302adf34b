/*
 * Immutable call record with two contacts, a missed flag and an Int duration.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions

data class FeedActOptionsPhonecall(
    val from: FeedActOptionsPhonecallContact,
    val to: FeedActOptionsPhonecallContact,
    val missed: Boolean,
    val duration: Int,
)
