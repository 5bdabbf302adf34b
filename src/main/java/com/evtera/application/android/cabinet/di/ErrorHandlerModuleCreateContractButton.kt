/*
 * Turns a Material button into a visible create-contract action by setting its text, its
 * visibility and the rounded add icon.
 */
package com.evtera.application.android.cabinet.di

import android.view.View
import com.evtera.cabinet1c.R
import com.google.android.material.button.MaterialButton

internal class ErrorHandlerModuleCreateContractButton : (MaterialButton) -> Unit {
    override fun invoke(button: MaterialButton) {
        button.setText(R.string.accounting_create_contract)
        button.visibility = View.VISIBLE
        button.setIconResource(R.drawable.ic_rounded_add)
    }
}
