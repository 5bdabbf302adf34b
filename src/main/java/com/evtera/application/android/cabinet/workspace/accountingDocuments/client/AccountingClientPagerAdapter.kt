/*
 * Supplies the three pages of a ViewPager2 for one accounting client and keeps weak handles to the
 * pages it builds so the host can reach them later. createFragment chooses a list fragment by
 * position. It gives the contract page the client id and gives the invoice and sale pages the
 * shared client-detail stream, then records the page in a sparse array keyed by position. The
 * getters scan that array for the first live fragment of the wanted type. Because the entries are
 * weak, a getter returns null until its page has been created, and again once the fragment has
 * been collected.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client

import android.util.SparseArray

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.evtera.application.android.cabinet.BaseFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.ContractListFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.InvoiceListFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.SaleListFragment
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail

import io.reactivex.rxjava3.core.Observable

import java.lang.ref.WeakReference

internal class AccountingClientPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val context: AccountingClientActivity,
    val clientDetail: Observable<AccountingDocumentsClientDetail>,
    val clientId: AccountingDocumentsClientId
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Weak references keep the adapter from holding fragments alive after FragmentStateAdapter
     * drops them; a page created again at the same position overwrites its entry.
     */
    private val fragments = SparseArray<WeakReference<Fragment>>()

    /**
     * Must agree with the positions handled in createFragment: 0 invoices, 1 contracts, 2 sales;
     * any other position throws there.
     */
    override fun getItemCount() = 3

    override fun createFragment(position: Int): BaseFragment {
        val fragment: BaseFragment = when (position) {
            // The contract page receives only the raw id value, passed through its arguments
            // bundle under "clientId".
            1 -> ContractListFragment().apply {
                this.arguments = bundleOf(
                    "clientId" to this@AccountingClientPagerAdapter.clientId.value
                )
            }
            // Invoice and sale pages are handed the same client-detail observable rather than an
            // id.
            0 -> InvoiceListFragment().apply {
                clientDetailSubject = clientDetail
            }
            2 -> SaleListFragment().apply {
                clientDetailSubject = clientDetail
            }
            else -> throw IllegalStateException("Unknown page position")
        }
        fragments.put(position, WeakReference(fragment))
        return fragment
    }

    fun getContractListFragment(): ContractListFragment? {
        // Linear scan in key order; a cleared reference yields null from get(), fails the type
        // check and is skipped.
        for (i in 0 until fragments.size()) {
            val key = fragments.keyAt(i)
            val fragment = fragments.valueAt(i).get()
            when (fragment) {
                is ContractListFragment -> return fragment
            }
        }
        return null
    }

    fun getSaleListFragment(): SaleListFragment? {
        for (i in 0 until fragments.size()) {
            val key = fragments.keyAt(i)
            val fragment = fragments.valueAt(i).get()
            when (fragment) {
                is SaleListFragment -> return fragment
            }
        }
        return null
    }

    fun getInvoiceListFragment(): InvoiceListFragment? {
        // Shortcut for no pages yet; the loop below would also end in null.
        if (fragments.size() == 0) return null
        for (i in 0 until fragments.size()) {
            val key = fragments.keyAt(i)
            val fragment = fragments.valueAt(i).get()
            when (fragment) {
                is InvoiceListFragment -> return fragment
            }
        }
        return null
    }
}
