/*
 * Logs a user in by validating the login and password, sending the credentials through the
 * credential service, fetching the current user and storing the resulting account in the account
 * repository. All steps run lazily inside one Single, so validation errors, login failures and
 * storage errors all arrive as its error. For client accounts a subscription step follows storage,
 * and a failure there removes the stored account again.
 */
package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.authenticate.account.Account
import com.evtera.application.cabinet.domain.model.core.authenticate.account.Name
import com.evtera.application.cabinet.domain.model.core.authenticate.account.Password
import com.evtera.application.cabinet.domain.model.core.user.UserType
import com.evtera.application.cabinet.domain.model.errors.CannotBeBlankError
import com.evtera.application.cabinet.domain.repository.account.AccountRepository
import com.evtera.application.cabinet.domain.service.creadential.CredentialService
import com.evtera.library.commons.architecture.domain.state.State
import com.evtera.library.commons.architecture.domain.state.StateError
import com.evtera.library.commons.architecture.domain.state.StateTag
import com.evtera.library.commons.architecture.domain.state.ensure
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * accountType is copied into the type of every account this interactor builds.
 */
class LoginInteractor(
    val accountRepository: AccountRepository,
    val credentialService: CredentialService,
    val subscribeInteractor: SubscribeInteractor,
    val accountType: String,
    val getMyUserInteractor: GetMyUserInteractor
) : Interactor<LoginInteractor.Argument, Single<Account>> {

    class Argument(val login: String, val password: String)

    override fun execute(argument: Argument): Single<Account> {
        /**
         * Validation runs inside fromCallable, so any exception thrown by ensure becomes the
         * Single's error and no login call is made.
         */
        val accountParts = Single.fromCallable {

            // Validate both fields, collecting their errors under the matching property tags
            ensure(
                State.EMPTY.mutate {
                    // A blank login, including an empty or whitespace-only one, adds a
                    // CannotBeBlankError to its own state.
                    val loginState = State.EMPTY.mutate {
                        if (argument.login.isBlank()) {
                            addError(StateError(argument.login + " cannot be blank", CannotBeBlankError()))
                        }
                    }
                    val passwordState = State.EMPTY.mutate(Password.validatePassword(argument.password))

                    // Each field is checked separately, so an error in one is wrapped under its
                    // own property tag and the other field is still checked.
                    try {
                        ensure(loginState)
                    } catch (e: Exception) {
                        addInnerError(StateTag(Argument::login), StateError("Login error", e))
                    }

                    try {
                        ensure(passwordState)
                    } catch (e: Exception) {
                        addInnerError(StateTag(Argument::password), StateError("Password error", e))
                    }
                }
            )

            val nextAccount = Account().apply {
                identity = Name(argument.login)
                type = accountType
                userType = UserType.CLIENT
            }

            val nextPassword = Password(argument.password)

            nextAccount to nextPassword
        }
        /**
         * The current user is fetched only after loginByCSRF completes, and a fresh Account is
         * built from the validated identity and type.
         */
        return accountParts
            .flatMap { (nextAccount, _) ->
                credentialService.loginByCSRF(
                    name = Name(argument.login),
                    password = Password(argument.password)
                )
                    .andThen(
                        getMyUserInteractor.execute(Unit)
                            .map { user ->
                                Account().apply {
                                    identity = nextAccount.identity
                                    type = nextAccount.type
                                    userType = nextAccount.userType
                                    // The stored userType comes from the fetched user, so whether
                                    // to subscribe below depends on the server's answer rather
                                    // than the CLIENT default.
                                    userType = user.type
                                }
                            }
                    )
            }
            .flatMap { account ->
                accountRepository.put(account)
                    .andThen(
                        if (account.userType == UserType.CLIENT) {
                            // DeviceIdNotFound is tolerated, but any other error removes the
                            // stored account and then fails with the original error, or with
                            // remove's own error if removal fails.
                            subscribeInteractor.execute(Unit)
                                .onErrorComplete { it is SubscribeInteractor.DeviceIdNotFound }
                                .onErrorResumeNext { error ->
                                    accountRepository.remove().doOnSuccess { throw error }.ignoreElement()
                                }
                        } else {
                            Completable.complete()
                        }
                    )
                    .andThen(Single.just(account))
            }
    }
}
