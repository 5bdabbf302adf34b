/*
 * Does one of two jobs, picked by the integer given at construction. With 0, it returns a
 * GetResponsiblesInteractor built from the ResponsibleRepository in a DirectDI. With any other
 * value, it treats the input as a Button, labels it, hides it and returns Unit.
 */
package com.evtera.application.android.cabinet.di

import android.view.View
import android.widget.Button
import com.evtera.application.cabinet.domain.repository.ResponsibleRepository
import com.evtera.application.cabinet.domain.useCase.GetResponsiblesInteractor
import org.kodein.di.DirectDI
import org.kodein.di.instance

class UsecasesModuleExternalSyntheticLambda3(
    val `$id`: Int,
) : Function1<Any, Any> {
    override fun invoke(input: Any): Any = when(`$id`) {
        0 -> GetResponsiblesInteractor((input as DirectDI).instance<ResponsibleRepository>())
        else -> {
            // Hidden "save or share" gray button
            val button = input as Button
            button.setText(com.evtera.cabinet1c.R.string.accounting_invoice_save_or_share)
            // GONE also takes the button out of layout, unlike INVISIBLE, so the label set above
            // is not shown.
            button.visibility = View.GONE
            Unit
        }
    }
}
