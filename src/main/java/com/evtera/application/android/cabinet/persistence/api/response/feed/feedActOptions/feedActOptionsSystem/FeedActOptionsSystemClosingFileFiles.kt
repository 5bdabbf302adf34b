/*
 * Carries integer amount and done values, decoded as the files field of a closing-files entry.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

import kotlinx.serialization.Serializable

@Serializable
class FeedActOptionsSystemClosingFileFiles(
    val amount: Int,
    val done: Int,
)
