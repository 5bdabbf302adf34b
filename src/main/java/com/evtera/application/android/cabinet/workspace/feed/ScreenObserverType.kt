/*
 * Subclassing Kodein's TypeReference captures ScreenObserver as a runtime type token for lookups.
 */
package com.evtera.application.android.cabinet.workspace.feed

import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import org.kodein.type.TypeReference

class ScreenObserverType: TypeReference<ScreenObserver>()
