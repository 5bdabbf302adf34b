/*
 * Handles a tap on printed forms. It reads the form list from the loaded invoice and either loads
 * the single form or lets the user choose.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail

class PrintedformsClick(val activity: DetailInvoiceActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // If there is no loaded invoice or no form list, the chain stops and nothing happens.
        activity.invoiceSubject.value?.invoice?.invoice?.printedforms?.also { list ->
            when(list.size) {
                // Exactly one form skips the dialog and loads at once.
                1 -> activity.loadPrintedformSubject.onNext(list.first())
                else -> {
                    activity.printedformsDialogFragment.also { dialog ->
                        dialog.printedformsState.value = list
                        dialog.showDialog(activity.supportFragmentManager)
                    }
                }
            }
        }
    }
}
