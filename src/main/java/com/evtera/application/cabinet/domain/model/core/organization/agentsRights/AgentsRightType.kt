/*
 * Lists five kinds of agent right, from authority to UNF.
 */
package com.evtera.application.cabinet.domain.model.core.organization.agentsRights

enum class AgentsRightType {
    AUTHORITY,
    ACCOUNTING_MAIN,
    ACCOUNTING_EXTRA,
    HRM,
    UNF
}
