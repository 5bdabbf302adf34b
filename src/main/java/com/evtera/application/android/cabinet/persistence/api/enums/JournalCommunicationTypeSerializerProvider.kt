/*
 * Function object whose invoke yields JournalCommunicationType.serializer() typed as Any.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

class JournalCommunicationTypeSerializerProvider :
    () -> Any {
    override fun invoke(): Any {
        return JournalCommunicationType.serializer()
    }
}
