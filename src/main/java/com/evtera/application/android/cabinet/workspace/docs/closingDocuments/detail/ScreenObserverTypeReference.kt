/*
 * Kodein type token that lets the ScreenObserver dependency be bound and found at runtime.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver

import org.kodein.type.TypeReference

class ScreenObserverTypeReference : TypeReference<ScreenObserver>()
