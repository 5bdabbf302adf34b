/*
 * Declares the Kodein bindings for services used inside a fragment; each provider builds a new
 * object on every retrieval, so the enclosing DI must be able to resolve a Fragment when these are
 * fetched.
 */
package com.evtera.application.android.cabinet.di

import androidx.fragment.app.Fragment
import com.evtera.application.android.cabinet.core.services.message.FragmentMessageService
import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.tbruyelle.rxpermissions3.RxPermissions
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

/**
 * Модуль Di для сервисов внутри фрагментов.
 */
object FragmentServicesModule {

    val module = DI.Module(name = "FragmentServicesModule") {

        // overrides = true lets this replace a MessageService binding already declared in the
        // container.
        bind<MessageService>(overrides = true) with provider {
            FragmentMessageService(instance<Fragment>())
        }

        // With no explicit type, the binding takes the provider's return type, RxPermissions.
        bind(overrides = true) {
            provider {
                val fragment = instance<Fragment>()

                RxPermissions()
                    .also {
                        fragment.childFragmentManager
                    }
            }
        }

    }

}
