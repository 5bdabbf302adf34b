/*
 * Turns a Material button into a visible create-sale action, setting its text resource, its
 * VISIBLE state and the rounded add icon on each call.
 */
package com.evtera.application.android.cabinet.di

import android.view.View
import com.evtera.cabinet1c.R
import com.google.android.material.button.MaterialButton

internal class ErrorHandlerModuleCreateSaleButton : (MaterialButton) -> Unit {
    override fun invoke(button: MaterialButton) {
        button.setText(R.string.accounting_create_sale)
        button.visibility = View.VISIBLE
        button.setIconResource(R.drawable.ic_rounded_add)
    }
}
