/*
 * Lists seven messenger types, the cabinet among them.
 */
package com.evtera.application.cabinet.domain.model.core.feed

enum class FeedMessengerType {
    CABINET,
    TELEGRAM,
    VK,
    VIBER,
    SKYPE,
    FACEBOOK,
    WHATSAPP
}
