/*
 * Binds ScreenObserver with a provider, so each SplashScreen context gets a new SplashPresenter,
 * with the account interactor and auth repository taken from the DI graph.
 */
package com.evtera.application.android.cabinet.splash

import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.instance
import org.kodein.di.provider

val splashModule = DI.Module(name = "SplashModule") {
    bind<ScreenObserver>() with contexted<SplashScreen>().provider {
        SplashPresenter(
            screen = context,
            getAccountInteractor = instance(),
            authRepository = instance()
        )
    }
}
