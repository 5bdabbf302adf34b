package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.hideKeyboard as hideSoftKeyboard
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleDetail.SaleDetailFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit.SaleEditFragment
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleId
import org.jetbrains.anko.setContentView

/**
 * Hosts a sale's detail and its editor, stacked over the same container. On leaving it returns
 * "updateKey": whether a sale was saved here.
 */
class SaleActivity : BaseActivity() {

    val layout = SaleLayout()

    /**
     * Set by the editor after a save.
     */
    var isUpdate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layout.setContentView(this)

        isUpdate = savedInstanceState?.getBoolean(UPDATE_KEY, false) ?: isUpdate
        if (savedInstanceState != null) return
        val mode = intent.getSerializableExtra(SALE_MODE_KEY) as? SaleMode ?: SaleMode.NEW
        val saleId = intent.getStringExtra(SALE_ID_KEY)?.let(::AccountingDocumentsSaleId)
        val clientId = intent.getStringExtra(CLIENT_ID_KEY)?.let(::AccountingDocumentsClientId)
        val invoiceId = intent.getStringExtra(INVOICE_ID_KEY)?.let(::AccountingDocumentsInvoiceId)
        supportFragmentManager.commit {
            add(
                layout.root.id,
                when (mode) {
                    SaleMode.DETAIL -> SaleDetailFragment().apply { arguments = bundleOf(SALE_ID_KEY to saleId?.value) }
                    // A sale id in NEW mode makes the new sale a copy of that one; an invoice id
                    // fills it from the invoice.
                    SaleMode.NEW -> SaleEditFragment.create(false, clientId, saleId, invoiceId)
                }
            )
            // A new sale's editor pops itself after saving and opens the saved sale's detail in
            // its place, so it goes on the back stack.
            if (mode == SaleMode.NEW) addToBackStack(null)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(UPDATE_KEY, isUpdate)
    }

    fun hideKeyboard() = hideSoftKeyboard()

    /**
     * Opens the editor over the detail: editing the sale itself, or a copy of it when [isReturn]
     * is true.
     */
    fun openEdit(saleId: AccountingDocumentsSaleId, clientId: AccountingDocumentsClientId, isReturn: Boolean) {
        supportFragmentManager.commit {
            add(layout.root.id, SaleEditFragment.create(!isReturn, clientId, saleId, null))
            addToBackStack(null)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        when (val top = supportFragmentManager.fragments.lastOrNull()) {
            // The editor asks before dropping changes and calls popBack itself.
            is SaleEditFragment -> top.onBackPressed()
            else -> popBack()
        }
    }

    fun popBack() {
        hideKeyboard()
        // The last screen left closes the activity rather than leaving it empty.
        if (supportFragmentManager.backStackEntryCount > 0 && supportFragmentManager.fragments.size > 1) {
            supportFragmentManager.popBackStack()
        } else {
            setResult(Activity.RESULT_OK, Intent().putExtra(UPDATE_KEY, isUpdate))
            finish()
        }
    }

    companion object {
        private const val SALE_MODE_KEY = "saleMode"
        private const val SALE_ID_KEY = "saleIdKey"
        private const val CLIENT_ID_KEY = "clientIdKey"
        private const val INVOICE_ID_KEY = "invoiceIdKey"
        private const val UPDATE_KEY = "updateKey"

        enum class SaleMode { NEW, DETAIL }

        fun newIntent(
            context: Context,
            mode: SaleMode,
            saleId: AccountingDocumentsSaleId?,
            clientId: AccountingDocumentsClientId?,
            invoiceId: AccountingDocumentsInvoiceId?
        ): Intent = Intent(context, SaleActivity::class.java)
            .putExtra(SALE_MODE_KEY, mode)
            .putExtra(SALE_ID_KEY, saleId?.value)
            .putExtra(CLIENT_ID_KEY, clientId?.value)
            .putExtra(INVOICE_ID_KEY, invoiceId?.value)
    }
}
