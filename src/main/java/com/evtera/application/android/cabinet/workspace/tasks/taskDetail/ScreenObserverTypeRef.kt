/*
 * Subclasses Kodein's TypeReference so that ScreenObserver's type survives as a runtime token.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskDetail

import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver

import org.kodein.type.TypeReference

class ScreenObserverTypeRef : TypeReference<ScreenObserver>()
