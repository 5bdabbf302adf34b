/*
 * Lists nine messengers a journal communication can use, SMS and email among them.
 */
package com.evtera.application.cabinet.domain.model.core.journal

enum class JournalCommunicationMessenger {
    EMAIL,
    CABINET,
    TELEGRAM,
    VK,
    VIBER,
    SKYPE,
    FACEBOOK,
    SMS,
    WATSAPP
}
