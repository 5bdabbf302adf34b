/*
 * Kodein type token used to look up the ScreenObserver binding by its type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver

import org.kodein.type.TypeReference

internal class ScreenObserverTypeRef : TypeReference<ScreenObserver>()
