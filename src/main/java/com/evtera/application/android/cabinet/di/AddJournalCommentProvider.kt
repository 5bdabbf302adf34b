/*
 * Supplies the journal-comment interactor from the DI container and a setup lambda that sets the
 * text of the invoice screen's post-document button.
 */
package com.evtera.application.android.cabinet.di

import android.view.View
import com.evtera.application.cabinet.domain.useCase.AddJournalCommentInteractor
import com.evtera.cabinet1c.R
import com.google.android.material.button.MaterialButton
import org.kodein.di.DirectDI
import org.kodein.di.instance

/**
 * Each call builds a new interactor and resolves its one dependency by the constructor's parameter
 * type.
 */
val AddJournalCommentProvider: DirectDI.() -> AddJournalCommentInteractor = {
    AddJournalCommentInteractor(instance())
}

// Gradient "post document" button of the invoice screen; starts hidden.
val PostDocButtonConfig: MaterialButton.() -> Unit = {
    setText(R.string.accounting_invoice_post_doc)
    visibility = View.GONE
}
