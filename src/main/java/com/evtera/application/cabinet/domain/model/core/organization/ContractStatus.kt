package com.evtera.application.cabinet.domain.model.core.organization

/**
 * Every status but SERVICE locks the organization; CONCLUDING is the contract still being
 * concluded.
 */
enum class ContractStatus(val isLocked: Boolean, val inProcess: Boolean) {
    SERVICE(false, false),
    SUSPENDED(true, false),
    TERMINATED(true, false),
    NONE(true, false),
    CONCLUDING(true, true),
}
