package com.evtera.application.android.cabinet.workspace.organizations

/**
 * The presenter hands the error on to its ErrorHandler after the statable view, so the view
 * itself shows nothing.
 */
class OrganizationsActivityError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Unit
}
