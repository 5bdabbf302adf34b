/*
 * Captures ScreenObserver as a Kodein type token, keeping its full type information at runtime.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.newClient

import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import org.kodein.type.TypeReference

class AccountingNewClientActivityDependenciesLambda1InlinedBindDefault1 : TypeReference<ScreenObserver>()
