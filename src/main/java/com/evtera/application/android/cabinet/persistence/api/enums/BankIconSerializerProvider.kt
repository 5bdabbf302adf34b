/*
 * Zero-argument function object returning BankIcon.serializer() typed as Any for callers.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

class BankIconSerializerProvider :
    () -> Any {
    override fun invoke(): Any {
        return BankIcon.serializer()
    }
}
