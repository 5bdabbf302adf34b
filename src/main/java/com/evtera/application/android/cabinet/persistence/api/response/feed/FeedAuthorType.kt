/*
 * Feed author kinds whose JSON names are the lowercase strings set by SerialName beside each
 * constant.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FeedAuthorType {
    @SerialName("user") USER,
    @SerialName("agent") AGENT,
    @SerialName("string") STRING,
}
