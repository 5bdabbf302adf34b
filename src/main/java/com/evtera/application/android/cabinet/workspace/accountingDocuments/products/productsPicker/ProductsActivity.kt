package com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.hideKeyboard as hideSoftKeyboard
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.productList.ProductListFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.resultProducts.ResultProductsFragment
import org.jetbrains.anko.setContentView

/**
 * Products picker of an invoice or a sale: the catalog (ProductListFragment) and the chosen
 * positions (ResultProductsFragment), stacked over the same container.
 */
class ProductsActivity : BaseActivity() {

    val layout = ProductsLayoutFactory()

    var type: DocumentType = DocumentType.INVOICE
        private set

    /**
     * True when the picker opens on the chosen positions to edit them; false when it opens on the
     * catalog to add new ones.
     */
    var isEditProductsMode = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layout.setContentView(this)

        type = intent.getSerializableExtra(DOCUMENT_TYPE_KEY) as? DocumentType ?: DocumentType.INVOICE
        isEditProductsMode = intent.getBooleanExtra(EDIT_MODE_KEY, false)

        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                val start: Fragment = if (isEditProductsMode) ResultProductsFragment.create(true, type) else ProductListFragment()
                add(layout.root.id, start)
            }
        }
    }

    fun hideKeyboard() = hideSoftKeyboard()

    /**
     * Opens the catalog over the chosen positions; Back returns to them.
     */
    fun switchProducts() {
        hideKeyboard()
        supportFragmentManager.commit {
            add(layout.root.id, ProductListFragment())
            addToBackStack(null)
        }
    }

    companion object {
        private const val DOCUMENT_TYPE_KEY = "documentTypeKey"
        private const val EDIT_MODE_KEY = "editMode"

        /**
         * The order of the constants is read by ResultProductsLayout.updateUI.
         */
        enum class DocumentType { INVOICE, SALE }

        fun newIntent(context: Context, type: DocumentType, editMode: Boolean): Intent =
            Intent(context, ProductsActivity::class.java)
                .putExtra(DOCUMENT_TYPE_KEY, type)
                .putExtra(EDIT_MODE_KEY, editMode)
    }
}
