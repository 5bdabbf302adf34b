/*
 * Seven tariff constants, the last of which is UNDEFINED.
 */
package com.evtera.application.android.cabinet.persistence.room.entity

enum class Tariff {
    PROGRAM_AND_CONSULTATION,
    COMPREHENSIVE_SERVICE,
    REPORTING,
    ZERO_REPORTING,
    SALARY,
    SALARY_AND_PERSONNEL_RECORDS,
    UNDEFINED,
}
