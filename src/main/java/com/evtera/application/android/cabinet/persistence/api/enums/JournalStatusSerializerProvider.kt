/*
 * Hands back JournalStatus.serializer() as Any; callers cast the result themselves.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

class JournalStatusSerializerProvider :
    () -> Any {
    override fun invoke(): Any {
        return JournalStatus.serializer()
    }
}
