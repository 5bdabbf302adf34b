/*
 * Builds a view tree of one empty FrameLayout with a generated id and stores that layout in root.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker

import android.view.View
import android.widget.FrameLayout

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.frameLayout

class ProductsLayout : AnkoComponent<ProductsActivity> {

    /**
     * Set only inside createView; reading it before createView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var  root: FrameLayout

    override fun createView(ui: AnkoContext<ProductsActivity>) = with(ui) {
        frameLayout {
            id = View.generateViewId()
            root = this
        }
    }
}
