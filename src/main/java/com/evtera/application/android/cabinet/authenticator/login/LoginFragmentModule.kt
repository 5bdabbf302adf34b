/*
 * Kodein module binding ScreenObserver, within a LoginScreen context, to a LoginPresenter built
 * from that screen and five dependencies the container resolves by type.
 */
package com.evtera.application.android.cabinet.authenticator.login

import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.instance
import org.kodein.di.provider

object LoginFragmentModule {

    @JvmField
    val module = DI.Module("LoginFragment") {

        // provider runs on every lookup, so each retrieval gets a new presenter.
        bind<ScreenObserver>() with contexted<LoginScreen>().provider {
            LoginPresenter(
                context,
                instance(),
                instance(),
                instance(),
                instance(),
                instance()
            )
        }
    }
}
