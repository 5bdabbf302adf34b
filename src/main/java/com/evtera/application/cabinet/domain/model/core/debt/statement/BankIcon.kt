/*
 * Lists the banks that have an icon constant, twelve in all.
 */
package com.evtera.application.cabinet.domain.model.core.debt.statement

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
    ALPHA
}
