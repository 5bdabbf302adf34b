/*
 * Lists the two sides of a feed: outsourcer or client.
 */
package com.evtera.application.cabinet.domain.model.core.feed

enum class FeedSide {
    OUTSOURCER,
    CLIENT
}
