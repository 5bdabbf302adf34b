/*
 * Marks an object whose state can be dropped by calling clear.
 */
package com.evtera.application.cabinet.domain.service.clearable

interface Clearable {
    fun clear()
}
