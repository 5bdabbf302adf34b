/*
 * Returns DebtBankFileStatus.serializer() typed as Any whenever invoke is called.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

class DebtBankFileStatusSerializerProvider :
    () -> Any {
    override fun invoke(): Any {
        return DebtBankFileStatus.serializer()
    }
}
