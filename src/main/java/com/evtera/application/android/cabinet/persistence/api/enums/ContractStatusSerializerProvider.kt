/*
 * Function object yielding ContractStatus.serializer() as Any; callers must cast it.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

class ContractStatusSerializerProvider :
    () -> Any {
    override fun invoke(): Any {
        return ContractStatus.serializer()
    }
}
