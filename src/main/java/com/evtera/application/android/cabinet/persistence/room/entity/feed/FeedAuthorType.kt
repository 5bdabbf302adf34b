/*
 * Three feed author types: USER, AGENT or STRING, as enum constants.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed

enum class FeedAuthorType {
    USER,
    AGENT,
    STRING,
}
