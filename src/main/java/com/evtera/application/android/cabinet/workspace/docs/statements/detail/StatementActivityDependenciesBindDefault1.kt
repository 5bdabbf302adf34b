/*
 * Captures ScreenObserver as a generic supertype so Kodein can build a type token for it.
 */
package com.evtera.application.android.cabinet.workspace.docs.statements.detail

import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import org.kodein.type.TypeReference

internal class StatementActivityDependenciesBindDefault1 : TypeReference<ScreenObserver>()
