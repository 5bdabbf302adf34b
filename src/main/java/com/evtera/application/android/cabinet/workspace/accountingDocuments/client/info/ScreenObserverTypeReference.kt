/*
 * Kodein TypeReference that captures the ScreenObserver type, the type the activity binds its
 * presenter under.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.info

import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import org.kodein.type.TypeReference

class ScreenObserverTypeReference : TypeReference<ScreenObserver>()
