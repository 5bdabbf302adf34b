/*
 * Lists six named service tariffs plus an UNDEFINED constant.
 */
package com.evtera.application.cabinet.domain.model.core.organization

enum class Tariff {
    SALARY_AND_PERSONNEL_RECORDS,
    COMPREHENSIVE_SERVICE,
    REPORTING,
    ZERO_REPORTING,
    SALARY,
    PROGRAM_AND_CONSULTATION,
    UNDEFINED
}
