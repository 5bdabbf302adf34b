/*
 * Kodein TypeReference subclass that captures ScreenObserver as a concrete type token.
 */
package com.evtera.application.android.cabinet.workspace.main

import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver

import org.kodein.type.TypeReference

internal class ScreenObserverTypeReference : TypeReference<ScreenObserver>()
