/*
 * Each invoke returns UserFieldsChange.serializer() typed as Any for callers to cast.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

class UserFieldsChangeSerializerProvider :
    () -> Any {
    override fun invoke(): Any {
        return UserFieldsChange.serializer()
    }
}
