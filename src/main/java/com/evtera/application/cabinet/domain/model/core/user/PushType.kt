/*
 * Lists five push notification types, from message to REST.
 */
package com.evtera.application.cabinet.domain.model.core.user

enum class PushType {
    MESSAGE,
    JOURNAL,
    CONTRACT,
    OFFER,
    REST
}
