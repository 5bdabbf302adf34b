/*
 * Kodein type token for ScreenObserver with both type arguments star-projected.
 */
package com.evtera.application.android.cabinet.workspace.journal

import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver

import org.kodein.type.TypeReference

internal
class ScreenObserverTypeReference: TypeReference<ScreenObserver<*, *>>()
