/*
 * Screen for changing the password: a button press snapshots the three password fields into a
 * ChangePasswordArgs and emits it on changePasswordClicks, while the display methods show
 * per-field errors, a progress bar and a success message. Its DI block provides a
 * ChangePasswordPresenter as the ScreenObserver, built with this screen as context plus injected
 * instances, one tagged for handling all errors. The click subscription lives in a
 * CompositeDisposable created in onCreate and disposed in onDestroy.
 */
package com.evtera.application.android.cabinet.workspace.settings.changePassword

import android.os.Bundle
import android.view.View
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.cabinet1c.R
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.jetbrains.anko.setContentView
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.instance
import org.kodein.di.provider

class ChangePasswordActivity : BaseActivity(), ChangePasswordScreen {

    override val dependencies: DI.MainBuilder.() -> Unit = {
        bind<ScreenObserver>() with contexted<ChangePasswordScreen>().provider {
            ChangePasswordPresenter(
                context,
                instance(),
                instance(),
                instance(tag = ErrorHandlerModule.ErrorHandlerType.ALL),
                instance()
            )
        }
    }

    private val messageService: MessageService by instance()

    private val changePasswordLayout = ChangePasswordLayout()

    /**
     * The activity pushes args into this subject, and hide() exposes it only as an Observable that
     * cannot be cast back to the subject, so outside code cannot emit into it.
     */
    private val changePasswordClicksSubject = PublishSubject.create<ChangePasswordArgs>()
    override val changePasswordClicks = changePasswordClicksSubject.hide()

    /**
     * lateinit, so the dispose() in onDestroy depends on onCreate having run first.
     */
    private lateinit var disposable: CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changePasswordLayout.setContentView(this)

        disposable = CompositeDisposable()
        setSupportActionBar(changePasswordLayout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // withLatestFrom takes each field's current text at the moment of the click; textChanges
        // emits the current text on subscribe, so a click on untouched fields still yields args,
        // such as three empty strings.
        changePasswordLayout.changePasswordButton.clicks()
            .withLatestFrom(
                changePasswordLayout.oldPasswordView.textChanges(),
                changePasswordLayout.newPasswordView.textChanges(),
                changePasswordLayout.retryPasswordView.textChanges(),
                { _, oldPassword, newPassword, retryPassword ->
                    ChangePasswordArgs(
                        oldPassword.toString(),
                        newPassword.toString(),
                        retryPassword.toString()
                    )
                })
            .doOnNext {
                // Errors from the previous attempt are cleared before the new args are emitted, so
                // only errors set after this emission stay visible.
                changePasswordLayout.oldPasswordLayout.error = null
                changePasswordLayout.newPasswordLayout.error = null
                changePasswordLayout.retryPasswordLayout.error = null
            }
            .subscribe(changePasswordClicksSubject::onNext)
            .let { disposable.add(it) }

    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    /**
     * The toolbar up arrow, enabled in onCreate, behaves like back, and returning true marks the
     * navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun displayOldPasswordError(message: String) {
        changePasswordLayout.oldPasswordLayout.error = message
    }

    override fun displayNewPasswordError(message: String) {
        changePasswordLayout.newPasswordLayout.error = message
    }

    override fun displayRetryPasswordError(message: String) {
        changePasswordLayout.retryPasswordLayout.error = message
    }

    override fun displayLoading() {
        changePasswordLayout.progressBar.visibility = View.VISIBLE
    }

    override fun displaySuccessChanged() {
        // Clearing the fields also fires textChanges, so the next click's args reflect the emptied
        // fields.
        changePasswordLayout.oldPasswordView.text = null
        changePasswordLayout.newPasswordView.text = null
        changePasswordLayout.retryPasswordView.text = null

        messageService.showInfoMessage(R.string.change_password_success)
    }

    override fun hideLoading() {
        changePasswordLayout.progressBar.visibility = View.GONE
    }
}
