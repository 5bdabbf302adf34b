/*
 * Two directions of a feed move, FROM and TO, as constants.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed

enum class FeedMovedType {
    FROM,
    TO,
}
