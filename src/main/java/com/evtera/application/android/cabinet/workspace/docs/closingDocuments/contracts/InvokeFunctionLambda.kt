/*
 * Wraps a plain function in a named class; invoking it calls the wrapped action.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.contracts

internal class InvokeFunctionLambda(private val action: () -> Unit) : () -> Unit {

    override fun invoke() = action.invoke()
}
