/*
 * Each invoke calls ChatSide.serializer() and returns it as Any.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

class ChatSideSerializerProvider :
    () -> Any {
    override fun invoke(): Any {
        return ChatSide.serializer()
    }
}
