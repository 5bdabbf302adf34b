/*
 * Serializable agent contact card whose text fields are all required, while avatar is a nullable
 * NewFile with no default.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed

import com.evtera.application.android.cabinet.persistence.api.response.NewFile

@kotlinx.serialization.Serializable
class FeedAgent(
    val id: String,
    val name: String,
    val phone: String,
    val email: String,
    val position: String,

    val avatar: NewFile?
)
