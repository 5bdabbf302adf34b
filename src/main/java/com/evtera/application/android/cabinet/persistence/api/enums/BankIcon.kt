/*
 * Bank icon keys matched by exact name; UNKNOWN is an ordinary value, not an automatic fallback.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

import kotlinx.serialization.Serializable

@Serializable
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
    UNKNOWN,
}
