/*
 * Translates the persistence-layer Tariff enum into the domain Tariff enum, one constant to the
 * domain constant of the same name. UNDEFINED is carried through as its own value rather than
 * treated as an error.
 */
package com.evtera.application.android.cabinet.core.repository.mappers

import com.evtera.application.android.cabinet.persistence.api.enums.Tariff

fun Tariff.mapToDomain(): com.evtera.application.cabinet.domain.model.core.organization.Tariff {
    // The when has no else branch, so a constant added to the persistence enum stops compilation
    // until a mapping is written here.
    return when (this) {
        Tariff.SALARY_AND_PERSONNEL_RECORDS ->
            com.evtera.application.cabinet.domain.model.core.organization.Tariff.SALARY_AND_PERSONNEL_RECORDS

        Tariff.COMPREHENSIVE_SERVICE ->
            com.evtera.application.cabinet.domain.model.core.organization.Tariff.COMPREHENSIVE_SERVICE

        Tariff.REPORTING -> com.evtera.application.cabinet.domain.model.core.organization.Tariff.REPORTING
        Tariff.ZERO_REPORTING -> com.evtera.application.cabinet.domain.model.core.organization.Tariff.ZERO_REPORTING
        Tariff.SALARY -> com.evtera.application.cabinet.domain.model.core.organization.Tariff.SALARY
        Tariff.PROGRAM_AND_CONSULTATION ->
            com.evtera.application.cabinet.domain.model.core.organization.Tariff.PROGRAM_AND_CONSULTATION

        Tariff.UNDEFINED -> com.evtera.application.cabinet.domain.model.core.organization.Tariff.UNDEFINED
    }
}
