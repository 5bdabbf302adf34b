/*
 * Builds a view with Anko that holds only an empty FrameLayout with a runtime-generated id, and
 * keeps that layout in root.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales

import android.view.View
import android.widget.FrameLayout

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.frameLayout

class SaleLayout : AnkoComponent<SaleActivity> {
    /**
     * Assigned only inside createView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var root: FrameLayout

    override fun createView(ui: AnkoContext<SaleActivity>) = with(ui) {
        frameLayout {
            id = View.generateViewId()
            root = this
        }
    }
}
