/*
 * Validates a password change request, then sends it to CredentialService. Nothing runs until the
 * Completable is subscribed. At that point the callable checks the old and new passwords and
 * compares the retry with the new one, tags each failure with its Argument property, and then
 * ensures the combined state. Only when that step returns does the pair of Password objects reach
 * changePassword, whose Completable becomes the result.
 */
package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.authenticate.account.Password
import com.evtera.application.cabinet.domain.service.creadential.CredentialService
import com.evtera.library.commons.architecture.domain.state.State
import com.evtera.library.commons.architecture.domain.state.StateError
import com.evtera.library.commons.architecture.domain.state.StateTag
import com.evtera.library.commons.architecture.domain.state.ensure
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable

import java.util.concurrent.Callable

class ChangePasswordInteractor(
    private val credentialService: CredentialService
) : Interactor<ChangePasswordInteractor.Argument, Completable> {

    /**
     * Holds raw strings. retryPassword is never validated on its own; it is only compared with
     * newPassword.
     */
    class Argument(
        val oldPassword: String,
        val newPassword: String,
        val retryPassword: String
    )

    /**
     * Carries no message; it marks a mismatch in the retryPassword error.
     */
    class NewPasswordsNotMatchException : Exception()

    @Suppress("SpellCheckingInspection")
    override fun execute(argument: Argument): Completable =
        SingleFlatMapCompletable(
            SingleFromCallable(Callable {
                // Every field is checked; all errors are collected before the state is ensured.
                ensure(State.EMPTY.mutate {
                    // Any exception from validating or ensuring the old password is caught and
                    // recorded, so the later checks still run in the same pass.
                    try {
                        ensure(State.EMPTY.mutate(Password.validatePassword(argument.oldPassword)))
                    } catch (exception: Exception) {
                        addInnerError(
                            StateTag(Argument::oldPassword),
                            StateError(
                                "Old password error",
                                exception
                            )
                        )
                    }

                    try {
                        ensure(State.EMPTY.mutate(Password.validatePassword(argument.newPassword)))
                    } catch (exception: Exception) {
                        addInnerError(
                            StateTag(Argument::newPassword),
                            StateError(
                                "New password error",
                                exception
                            )
                        )
                    }

                    // This is a plain string comparison. With newPassword "abc12345" and
                    // retryPassword "abc1234", this error is added even if both validations
                    // passed.
                    if (argument.newPassword != argument.retryPassword) {
                        addInnerError(
                            StateTag(Argument::retryPassword),
                            StateError(
                                "New passwords not match",
                                NewPasswordsNotMatchException()
                            )
                        )
                    }
                })
                /**
                 * Reached only if the outer ensure returns without throwing. A throw there fails
                 * the Single, and changePassword is never called.
                 */
                Password(argument.oldPassword) to Password(argument.newPassword)
            }),
            Function<Pair<Password, Password>, Completable> { (oldPassword, newPassword) ->
                credentialService.changePassword(oldPassword, newPassword)
            }
        )
}
