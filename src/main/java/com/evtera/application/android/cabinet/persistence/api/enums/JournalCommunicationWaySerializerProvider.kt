/*
 * Each call to invoke returns JournalCommunicationWay.serializer() as Any.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

class JournalCommunicationWaySerializerProvider :
    () -> Any {
    override fun invoke(): Any {
        return JournalCommunicationWay.serializer()
    }
}
