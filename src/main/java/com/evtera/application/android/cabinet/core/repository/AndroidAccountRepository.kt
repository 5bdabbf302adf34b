/*
 * Keeps a single login account in the Android AccountManager under one account type, storing the
 * user type and a schema version as user data. The require getter reads the first account of that
 * type, and put writes new accounts as version 2. An account below version 2 is deleted through
 * remove and then reported as not found.
 */
package com.evtera.application.android.cabinet.core.repository

import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.content.Context
import androidx.core.os.bundleOf
import com.evtera.application.cabinet.domain.model.core.authenticate.account.Account
import com.evtera.application.cabinet.domain.model.core.authenticate.account.Name
import com.evtera.application.cabinet.domain.model.core.user.UserType
import com.evtera.application.cabinet.domain.repository.account.AccountRepository
import com.evtera.application.cabinet.domain.repository.account.errors.AccountAlreadyExists
import com.evtera.application.cabinet.domain.repository.account.errors.AccountNotFound
import com.evtera.library.commons.optional.toOptional
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class AndroidAccountRepository(
    context: Context,
    val accountManager: AccountManager,
    val accountType: String
) : AccountRepository {

    /**
     * Emits the stored account or fails with AccountNotFound when there is none. Each subscription
     * queries AccountManager again on the io scheduler.
     */
    override val require: Single<Account>
        get() {
            // If several accounts share the type, only the first one returned is used.
            return Single.fromCallable { accountManager.getAccountsByType(accountType).firstOrNull().toOptional() }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMapMaybe { optionalAccountData ->
                    if (optionalAccountData.isPresent) {
                        val versionString = accountManager.getUserData(optionalAccountData.get(), "version")
                        // Missing or non-numeric version data becomes 0, so such an account counts
                        // as outdated.
                        val version: Int = versionString?.toIntOrNull() ?: 0
                        // Accounts stored before version 2 are dropped and treated as missing
                        if (version < 2)
                            // The stored account is removed first. The resulting AccountNotFound
                            // error is the same whatever boolean remove returns.
                            remove().flatMapMaybe { Maybe.error<Account>(AccountNotFound()) }
                        else {
                            Maybe.fromCallable {
                                val accountData = optionalAccountData.get()
                                val name = Name(accountData.name)
                                var storedUserType = accountManager.getUserData(optionalAccountData.get(), "userType")
                                // Accounts with no stored user type default to CLIENT. A stored
                                // name that matches no UserType constant makes valueOf throw, and
                                // the Maybe fails with that error.
                                val userType: UserType = if (storedUserType != null)
                                    UserType.valueOf(storedUserType)
                                else UserType.CLIENT

                                Account().apply {
                                    identity = name
                                    type = accountType
                                    this.userType = userType
                                }
                            }
                        }
                    } else Maybe.empty<Account>()
                }.switchIfEmpty(Single.error(AccountNotFound()))
        }

    @SuppressLint("MissingPermission")
    override fun put(account: Account): Completable =
        Completable.fromAction {
            val name = account.identity
            val type = account.type
            val storeAccount = android.accounts.Account(name.value, type!!)
            val userType = account.userType.type
            val userData = bundleOf(
                "userType" to userType,
                "version" to "2"
            )
            if (!accountManager.addAccountExplicitly(storeAccount, null, userData))
                throw AccountAlreadyExists()
        }

    @SuppressLint("MissingPermission")
    override fun remove(): Single<Boolean> =
        Single.fromCallable {
            val storeAccount = accountManager.getAccountsByType(accountType).firstOrNull()
                ?: throw AccountNotFound()

            accountManager.removeAccount(storeAccount, null, null, null)
                .result
                .getBoolean(AccountManager.KEY_BOOLEAN_RESULT)
        }.subscribeOn(Schedulers.io())
}
