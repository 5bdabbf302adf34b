/*
 * Kodein type token for ScreenObserver, captured by subclassing TypeReference; abstract, so never
 * instantiated.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit

import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver

import org.kodein.type.TypeReference

private abstract class ScreenObserverType : TypeReference<ScreenObserver>()
