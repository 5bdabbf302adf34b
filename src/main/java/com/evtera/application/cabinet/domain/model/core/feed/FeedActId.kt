/*
 * Wraps a feed act's identifier string in its own type, and data-class equality compares that
 * string.
 */
package com.evtera.application.cabinet.domain.model.core.feed

data class FeedActId(
    val value: String
)
