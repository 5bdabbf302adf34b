/*
 * Zero-argument function object handing out UserType.serializer() as Any on each call.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

class UserTypeSerializerProvider :
    () -> Any {
    override fun invoke(): Any {
        return UserType.serializer()
    }
}
