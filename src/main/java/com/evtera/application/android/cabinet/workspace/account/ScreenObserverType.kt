/*
 * Kodein type token that captures the ScreenObserver type for container bindings and lookups.
 */
package com.evtera.application.android.cabinet.workspace.account

import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver

import org.kodein.type.TypeReference

class ScreenObserverType : TypeReference<ScreenObserver>()
