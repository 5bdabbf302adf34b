/*
 * Eight kinds of feed act, from MESSAGE and SYSTEM to EVALUATION_REQUEST.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed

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
