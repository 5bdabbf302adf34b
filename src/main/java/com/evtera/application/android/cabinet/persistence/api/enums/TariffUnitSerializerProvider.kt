/*
 * Function object yielding TariffUnit.serializer() as Any on every invoke call.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

class TariffUnitSerializerProvider :
    () -> Any {
    override fun invoke(): Any {
        return TariffUnit.serializer()
    }
}
