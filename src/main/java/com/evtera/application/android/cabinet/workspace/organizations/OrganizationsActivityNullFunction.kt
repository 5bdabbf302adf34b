/*
 * A no-argument function that returns null on every call.
 */
package com.evtera.application.android.cabinet.workspace.organizations

class OrganizationsActivityNullFunction() : Function0<Any?> {
    override fun invoke(): Any? = null
}
