/*
 * Lists three cabinet types of a message, none among them.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage

enum class FeedActOptionsMessageCabinetType {
    NONE,
    APPROVAL,
    CURRENT_CABINET
}
