/*
 * Gives Kodein a TypeReference to ScreenObserver, letting the container bind and resolve it by its
 * full type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import org.kodein.type.TypeReference

class EditInvoiceActivityDependenciesLambda1InlinedBindDefault1 : TypeReference<ScreenObserver>()
