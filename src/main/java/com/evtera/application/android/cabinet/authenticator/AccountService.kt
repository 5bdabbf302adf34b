/*
 * Bound service that hands AccountAuthenticator's binder to the Android account system, building
 * the authenticator in onCreate from dependencies resolved through a Kodein container that extends
 * the closest parent DI. The injected values are lazy delegates, resolved on first access, which
 * here happens when onCreate passes them to the constructor.
 */
package com.evtera.application.android.cabinet.authenticator

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.evtera.application.android.cabinet.di.api.HttpClientModule
import com.evtera.application.cabinet.domain.service.clearable.Clearable
import com.evtera.application.cabinet.domain.service.creadential.CredentialService
import com.evtera.application.cabinet.domain.useCase.ClearFileCacheInteractor
import com.evtera.application.cabinet.domain.useCase.UnsubscribeInteractor

import okhttp3.CookieJar
import okhttp3.OkHttpClient

import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.android.closestDI

class AccountService() : Service(), DIAware {

    private val parentKodein by closestDI()
    override val di by DI.lazy {
        extend(parentKodein)
    }

    /**
     * Set in onCreate; onBind relies on the framework calling onCreate first, otherwise this
     * lateinit access throws.
     */
    private lateinit var accountAuthenticator: AccountAuthenticator

    /**
     * Tagged "User" and held as a function, so the set is resolved each time the authenticator
     * calls it rather than once here.
     */
    private val clearables: () -> Set<Clearable> by provider("User")

    private val unsubscribeInteractor: UnsubscribeInteractor by instance()
    private val clearFileCacheInteractor: ClearFileCacheInteractor by instance()
    private val sharedPreferencesCookieJar: CookieJar by instance()
    private val credentialService: CredentialService by instance()
    private val okHttpClient: OkHttpClient by instance()
    /**
     * The INTERCEPTOR tag selects a client distinct from the untagged one above.
     */
    private val okHttpClientInterceptor: OkHttpClient by instance(HttpClientModule.HttpClientType.INTERCEPTOR)

    override fun onBind(intent: Intent?): IBinder {
        return accountAuthenticator.iBinder
    }

    override fun onCreate() {
        super.onCreate()
        accountAuthenticator = AccountAuthenticator(
            this,
            clearables,
            unsubscribeInteractor,
            sharedPreferencesCookieJar,
            credentialService,
            okHttpClient,
            okHttpClientInterceptor,
            clearFileCacheInteractor,
        )
    }
}
