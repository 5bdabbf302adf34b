/*
 * Five contract states, NONE through TERMINATED, in declaration order.
 */
package com.evtera.application.android.cabinet.persistence.room.entity

enum class ContractStatus {
    NONE,
    CONCLUDING,
    SERVICE,
    SUSPENDED,
    TERMINATED,
}
