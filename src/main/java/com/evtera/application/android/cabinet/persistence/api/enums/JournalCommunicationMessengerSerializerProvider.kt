/*
 * Returns JournalCommunicationMessenger.serializer() as Any, fetched again on each invoke.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

class JournalCommunicationMessengerSerializerProvider :
    () -> Any {
    override fun invoke(): Any {
        return JournalCommunicationMessenger.serializer()
    }
}
