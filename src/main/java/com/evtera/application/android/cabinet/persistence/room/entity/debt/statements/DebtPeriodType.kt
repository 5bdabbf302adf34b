/*
 * Three period types for debt statements: NO_DATA, OK and NO_INFO.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.debt.statements

enum class DebtPeriodType {
    NO_DATA,
    OK,
    NO_INFO,
}
