/*
 * Each invoke calls PushType.serializer() afresh and returns it as Any.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

class PushTypeSerializerProvider :
    () -> Any {
    override fun invoke(): Any {
        return PushType.serializer()
    }
}
