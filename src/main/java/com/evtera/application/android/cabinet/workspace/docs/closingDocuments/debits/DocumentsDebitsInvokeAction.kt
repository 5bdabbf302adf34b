/*
 * Wraps a lambda as a named function type; invoke delegates.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.debits

private class DocumentsDebitsInvokeAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
