/*
 * Lists the eight kinds of feed act, from messages to evaluation requests.
 */
package com.evtera.application.cabinet.domain.model.core.feed

enum class FeedActType {
    SYSTEM,
    MESSAGE,
    PHONECALL,
    ASSIGNMENT_REQUEST,
    ASSIGNMENT,
    EMAIL,
    DOCUMENT,
    EVALUATION_REQUEST
}
