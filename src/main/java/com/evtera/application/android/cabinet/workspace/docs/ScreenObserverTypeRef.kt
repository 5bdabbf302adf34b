/*
 * A Kodein TypeReference subclass that holds the ScreenObserver type as a runtime type token.
 */
package com.evtera.application.android.cabinet.workspace.docs

import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver

import org.kodein.type.TypeReference

internal class ScreenObserverTypeRef : TypeReference<ScreenObserver>()
