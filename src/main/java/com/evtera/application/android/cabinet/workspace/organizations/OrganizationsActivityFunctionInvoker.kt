/*
 * Adapts a plain Kotlin lambda to Function0<Unit> and calls it on every invoke.
 */
package com.evtera.application.android.cabinet.workspace.organizations

class OrganizationsActivityFunctionInvoker(private val function: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        function.invoke()
    }
}
