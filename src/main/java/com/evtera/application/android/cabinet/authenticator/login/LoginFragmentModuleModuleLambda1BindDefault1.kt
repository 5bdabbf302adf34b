/*
 * Kodein TypeReference that keeps the ScreenObserver type available at runtime despite generic
 * erasure.
 */
package com.evtera.application.android.cabinet.authenticator.login

import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import org.kodein.type.TypeReference

internal class LoginFragmentModuleModuleLambda1BindDefault1 :
    TypeReference<ScreenObserver>()
