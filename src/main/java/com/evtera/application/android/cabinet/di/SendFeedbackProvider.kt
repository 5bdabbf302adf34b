/*
 * Supplies the feedback-sending interactor from the DI container and a setup lambda that sets the
 * text of the invoice screen's create-sale button.
 */
package com.evtera.application.android.cabinet.di

import android.view.View
import com.evtera.application.cabinet.domain.useCase.SendFeedbackInteractor
import com.evtera.cabinet1c.R
import com.google.android.material.button.MaterialButton
import org.kodein.di.DirectDI
import org.kodein.di.instance

/**
 * Builds a new interactor on each call and resolves its single dependency by type.
 */
val SendFeedbackProvider: DirectDI.() -> SendFeedbackInteractor = {
    SendFeedbackInteractor(instance())
}

// Gray "create sale" button of the invoice screen; starts hidden.
val CreateSaleButtonConfig: MaterialButton.() -> Unit = {
    setText(R.string.accounting_invoice_create_sale)
    visibility = View.GONE
}
