/*
 * Captures the ScreenObserver type as a Kodein type token, with its generic argument kept through
 * subclassing.
 */
package com.evtera.application.android.cabinet.workspace.organizations

import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import org.kodein.type.TypeReference

class ScreenObserverType : TypeReference<ScreenObserver>()
