/*
 * Returns SuspensionStatus.serializer() as Any from a () -> Any function object.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

class SuspensionStatusSerializerProvider :
    () -> Any {
    override fun invoke(): Any {
        return SuspensionStatus.serializer()
    }
}
