/*
 * Implements the Android account authenticator: adding an account hands the system an intent for
 * AuthenticatorActivity, and removing one wipes local user state first. Credential, feature, token
 * and property operations throw UnsupportedOperationException. Removal blocks the calling thread
 * while it cancels network calls, clears the file cache, unsubscribes and logs out, clears stored
 * cookies, then drops notifications, user clearables and image caches.
 */
package com.evtera.application.android.cabinet.authenticator

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.accounts.NetworkErrorException
import android.os.Bundle

import androidx.core.app.NotificationManagerCompat

import coil.imageLoader

import com.evtera.application.android.cabinet.core.SharedPreferencesCookieJar
import com.evtera.application.cabinet.domain.service.clearable.Clearable
import com.evtera.application.cabinet.domain.service.creadential.CredentialService
import com.evtera.application.cabinet.domain.useCase.ClearFileCacheInteractor
import com.evtera.application.cabinet.domain.useCase.UnsubscribeInteractor
import com.evtera.library.commons.architecture.mvp.interactor.execute

import io.reactivex.rxjava3.schedulers.Schedulers

import okhttp3.CookieJar
import okhttp3.OkHttpClient

import org.jetbrains.anko.intentFor

/**
 * Both OkHttpClient parameters get their calls cancelled on removal; userClearablesProvider is a
 * function, so the set of clearables is fetched at removal time rather than at construction.
 */
class AccountAuthenticator constructor(
    private val context: AccountService,
    private val userClearablesProvider: () -> Set<Clearable>,
    private val unsubscribeInteractor: UnsubscribeInteractor,
    private val sharedPreferencesCookieJar: CookieJar,
    private val credentialService: CredentialService,
    private val okHttpClient: OkHttpClient,
    private val okHttpClientInterceptor: OkHttpClient,
    private val clearFileCacheInteractor: ClearFileCacheInteractor,
) : AbstractAccountAuthenticator(context) {


    override fun editProperties(response: AccountAuthenticatorResponse, accountType: String): Bundle {
        throw UnsupportedOperationException()
    }

    override fun addAccount(
        response: AccountAuthenticatorResponse,
        accountType: String,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle,
    ): Bundle {
        return Bundle().apply {
            // The response travels in the intent so the activity can report the outcome back to
            // the AccountManager caller.
            val intent = context.intentFor<AuthenticatorActivity>().apply {
                putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
            }

            putParcelable(AccountManager.KEY_INTENT, intent)
        }
    }

    override fun confirmCredentials(
        response: AccountAuthenticatorResponse,
        account: Account,
        options: Bundle?,
    ): Bundle {
        throw UnsupportedOperationException()
    }

    override fun hasFeatures(
        response: AccountAuthenticatorResponse,
        account: Account,
        features: Array<out String>,
    ): Bundle {
        throw UnsupportedOperationException()
    }

    override fun updateCredentials(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String?,
        options: Bundle?,
    ): Bundle {
        throw UnsupportedOperationException()
    }

    override fun getAuthToken(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String,
        options: Bundle,
    ): Bundle {
        throw UnsupportedOperationException()
    }

    override fun getAuthTokenLabel(authTokenType: String): String? {
        return null
    }


    @Throws(NetworkErrorException::class)
    override fun getAccountRemovalAllowed(response: AccountAuthenticatorResponse?, account: Account?): Bundle {
        // Cancelling queued and running calls on both clients first keeps in-flight requests from
        // working against state that the following steps clear.
        okHttpClient.dispatcher.cancelAll()
        okHttpClientInterceptor.dispatcher.cancelAll()

        // Errors become completion, so a failed cache wipe never stops removal; blockingAwait
        // holds this thread until it finishes.
        clearFileCacheInteractor.execute().onErrorComplete().blockingAwait()

        // Unsubscribe and then CSRF logout each run on the io scheduler with errors swallowed, so
        // the chain always completes and the cookie wipe in doOnComplete runs even when the
        // network fails; cookies are cleared only after logout has run with them present.
        unsubscribeInteractor.execute()
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .andThen(credentialService.logoutByCSRF().subscribeOn(Schedulers.io()).onErrorComplete())
            .doOnComplete {
                // The injected CookieJar must be a SharedPreferencesCookieJar or this cast throws;
                // the class object is the lock around the preference edit.
                with(sharedPreferencesCookieJar as SharedPreferencesCookieJar) {
                    synchronized(SharedPreferencesCookieJar::class.java) {
                        preferences.edit().clear().apply()
                    }
                }
            }.blockingAwait()

        NotificationManagerCompat.from(context).cancelAll()

        userClearablesProvider().forEach { it.clear() }


        context.imageLoader.memoryCache?.clear()
        context.imageLoader.diskCache?.clear()

        // The framework's default grants removal, so reaching this line allows the account to be
        // removed.
        return super.getAccountRemovalAllowed(response, account)
    }

}
