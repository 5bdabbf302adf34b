/*
 * Runs one of two navigation actions chosen by kind: opening the organizations screen from the
 * main fragment, or pushing the product list over the products picker.
 */
package com.evtera.application.android.cabinet.workspace.main

import android.content.Intent

import com.evtera.application.android.cabinet.BaseFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.ProductsActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.productList.ProductListFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.resultProducts.ResultProductsFragment
import com.evtera.application.android.cabinet.workspace.organizations.OrganizationsActivity

class WorkspaceMainAction(private val fragment: BaseFragment, private val kind: Int) : (Unit) -> Unit {

	override operator fun invoke(item: Unit) {
		when (kind) {
			// Kind 0 requires the fragment to be a WorkspaceMainFragment, and the cast throws
			// otherwise.
			0 -> {
				(fragment as WorkspaceMainFragment).startActivity(
					Intent(fragment.requireActivity(), OrganizationsActivity::class.java)
				)
			}

			else -> {
				// Every other kind requires a ResultProductsFragment hosted in ProductsActivity.
				val productsActivity = (fragment as ResultProductsFragment).activity as ProductsActivity
				productsActivity.hideKeyboard()
				// The list is added over the activity root instead of replacing it, and the
				// back-stack entry lets Back return to the results.
				productsActivity.supportFragmentManager.beginTransaction()
					.add(productsActivity.layout.root.id, ProductListFragment())
					.addToBackStack(null)
					.commit()
			}
		}
	}

}
