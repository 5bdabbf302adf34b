/*
 * A Kodein type token for ScreenObserver, which lets the invoice detail screen bind or retrieve
 * its observer by exact type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail

import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver

import org.kodein.type.TypeReference

class DetailInvoiceScreenObserverType : TypeReference<ScreenObserver>()
