/*
 * Journal communication messenger values, serialized under their exact constant names.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

import kotlinx.serialization.Serializable

@Serializable
enum class JournalCommunicationMessenger {
    CABINET,
    EMAIL,
    TELEGRAM,
    VK,
    FACEBOOK,
    VIBER,
    SKYPE,
}
