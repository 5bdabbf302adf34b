/*
 * A key and name pair, stored in Organization as columns prefixed with businessform_.
 */
package com.evtera.application.android.cabinet.persistence.room.entity

class OrganizationBusinessform(
    @JvmField val key: String,
    @JvmField val name: String
)
