/*
 * Kodein type token subclass that carries the ScreenObserver type into runtime type lookups.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleDetail

import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver

import org.kodein.type.TypeReference

class ScreenObserverTypeReference : TypeReference<ScreenObserver>()
