/*
 * Twelve bank constants, one per bank icon, SBERBANK through ALPHA.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.debt.statements

enum class BankIcon {
    SBERBANK,
    OTKRITIE,
    LOCKO,
    RAIFFEISENBANK,
    TINKOFF,
    DELO,
    BCS,
    VTB,
    MODULBANK,
    TOCHKA,
    URALSIB,
    ALPHA,
}
