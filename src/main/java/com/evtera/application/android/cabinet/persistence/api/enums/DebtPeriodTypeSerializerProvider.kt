/*
 * Zero-argument function object handing back DebtPeriodType.serializer() as Any.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

class DebtPeriodTypeSerializerProvider :
    () -> Any {
    override fun invoke(): Any {
        return DebtPeriodType.serializer()
    }
}
