/*
 * Lists the two units a tariff counts in: operation or employee.
 */
package com.evtera.application.cabinet.domain.model.core.journal

enum class TariffUnit {
    OPERATION,
    EMPLOYEE
}
