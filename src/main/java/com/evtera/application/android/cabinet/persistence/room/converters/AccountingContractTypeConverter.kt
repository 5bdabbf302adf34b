/*
 * Maps AccountingContractType values to and from the text Room stores in a column, using each
 * constant's own name as the stored string in both directions. Room calls the first function when
 * writing an entity and the second when reading a row back.
 */
package com.evtera.application.android.cabinet.persistence.room.converters

import androidx.room.TypeConverter
import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingContractType

object AccountingContractTypeConverter {

    @TypeConverter
    @JvmStatic
    fun fromAccountingContractType(type: AccountingContractType): String {
        // The when has no else branch, so adding a constant to AccountingContractType stops
        // compilation here until it gets a string. For example, AGENT_BUY is written as
        // "AGENT_BUY".
        return when (type) {
            AccountingContractType.BUYER -> "BUYER"
            AccountingContractType.SUPPLIER -> "SUPPLIER"
            AccountingContractType.PRINCIPAL_SELL -> "PRINCIPAL_SELL"
            AccountingContractType.PRINCIPAL_BUY -> "PRINCIPAL_BUY"
            AccountingContractType.AGENT_SELL -> "AGENT_SELL"
            AccountingContractType.AGENT_BUY -> "AGENT_BUY"
            AccountingContractType.FACTORING -> "FACTORING"
            AccountingContractType.TRANSPORT -> "TRANSPORT"
            AccountingContractType.OTHER -> "OTHER"
        }
    }

    @TypeConverter
    @JvmStatic
    fun toAccountingContractType(type: String): AccountingContractType {
        // Reading is strict and case-sensitive. "agent_buy", or any text outside the nine names,
        // throws IllegalArgumentException while the row is loaded, and the exception propagates
        // out of the DAO call.
        return when (type) {
            "BUYER" -> AccountingContractType.BUYER
            "SUPPLIER" -> AccountingContractType.SUPPLIER
            "PRINCIPAL_SELL" -> AccountingContractType.PRINCIPAL_SELL
            "PRINCIPAL_BUY" -> AccountingContractType.PRINCIPAL_BUY
            "AGENT_SELL" -> AccountingContractType.AGENT_SELL
            "AGENT_BUY" -> AccountingContractType.AGENT_BUY
            "FACTORING" -> AccountingContractType.FACTORING
            "TRANSPORT" -> AccountingContractType.TRANSPORT
            "OTHER" -> AccountingContractType.OTHER
            else -> throw IllegalArgumentException("Unknown status $type")
        }
    }

}
