/*
 * Runs the login screen: it builds its view from a LoginLayout, turns clicks and text input into
 * event streams exposed through LoginScreen, and takes results back through the display methods.
 * Each exposed stream is a hidden PublishSubject, so other code can subscribe but cannot emit.
 * View subscriptions are created in onViewCreated, collected in one CompositeDisposable and
 * disposed in onDestroyView. The subjects are fields, so they outlive a destroyed view and keep
 * their subscribers across view recreation.
 */
package com.evtera.application.android.cabinet.authenticator.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.evtera.application.android.cabinet.BaseFragment
import com.evtera.application.cabinet.domain.model.core.authenticate.account.Account
import com.evtera.cabinet1c.R
import com.evtera.library.commons.rx.onSignal
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.focusChanges
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.subjects.PublishSubject
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.kodein.di.DI
import java.util.concurrent.TimeUnit

class LoginFragment : BaseFragment(), LoginScreen {

    /**
     * Set in onCreateView and cleared in onDestroyView, so display calls made while no view exists
     * do nothing.
     */
    private var loginLayout: LoginLayout? = null
    /**
     * Replaced on each onViewCreated, because a disposed CompositeDisposable cannot take new
     * subscriptions.
     */
    private lateinit var disposable: CompositeDisposable

    private val restorePasswordClicksSubject = PublishSubject.create<Unit>()
    /**
     * hide() hands out a plain Observable, so consumers cannot cast it back and push
     * restore-password events.
     */
    override val restorePasswordClicks = restorePasswordClicksSubject.hide()

    private val checkAccountExistsSubject = PublishSubject.create<Unit>()
    override val checkAccountExists = checkAccountExistsSubject.hide()

    private val loginClicksSubject = PublishSubject.create<LoginParams>()
    override val loginClicks = loginClicksSubject.hide()

    private val successfulLoginSubject = PublishSubject.create<Account>()
    override val successfulLogin = successfulLoginSubject.hide()

    private val accountExistsSubject = PublishSubject.create<Unit>()
    override val accountExists = accountExistsSubject.hide()

    override val dependencies: DI.MainBuilder.() -> Unit = { import(LoginFragmentModule.module) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = LoginLayout().apply {
        loginLayout = this
    }.createView(AnkoContext.create(inflater.context, this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposable = CompositeDisposable()
        loginLayout?.apply {
            restorePasswordButton.clicks()
                .subscribeBy(onNext = restorePasswordClicksSubject::onNext)
                .addTo(disposable)
            // on each login click take the latest entered login and password
            val latestDataObservable = loginButton.clicks().withLatestFrom(
                Observable.combineLatest(
                    loginEditText.textChanges()
                        .doOnNext { loginInputLayout.error = null },
                    passwordEditText.textChanges()
                        .doOnNext { passwordInputLayout.error = null },
                    BiFunction { login: CharSequence, password: CharSequence ->
                        LoginParams(login.toString(), password.toString())
                    }
                )
            ).map { it.second }
            // textChanges emits the field's current text on subscribe, so the combined pair exists
            // before the first click. With login "a" and an empty password, a click yields
            // LoginParams("a", ""). Errors are cleared and the keyboard is hidden before the
            // params are emitted.
            latestDataObservable.subscribeBy {
                loginInputLayout.error = null
                passwordInputLayout.error = null
                (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
                    ?.hideSoftInputFromWindow(loginButton.applicationWindowToken, 0)
                loginClicksSubject.onNext(it)
            }.addTo(disposable)

            versionView.text = resources.getString(R.string.app_version_short, "2.4.6")
        }
        loginLayout?.apply {
            // Focus events are delayed 200 ms on the main thread, and only focus gains (true)
            // cause a scroll.
            loginEditText.focusChanges()
                .delay(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeBy {
                    if (it) {
                        // The scroll moves x back to 0 and moves y so the field's top sits 100 dp
                        // below the scroll position. With top 800 px, dip(100) 300 px and scrollY
                        // 200, it scrolls by 300 px.
                        scroll.smoothScrollBy(0 - scroll.scrollX, loginInputLayout.top - requireActivity().dip(100) - scroll.scrollY)
                    }
                }
                .addTo(disposable)
            passwordEditText.focusChanges()
                .delay(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeBy {
                    if (it) {
                        scroll.smoothScrollBy(0 - scroll.scrollX, passwordInputLayout.top - requireActivity().dip(100) - scroll.scrollY)
                    }
                }
                .addTo(disposable)
        }
        // A newly created view always starts without the progress indicator.
        hideLoading()
    }

    override fun displayLoginError(message: String) {
        // This error stays until the next text change in either field or the next login click
        // clears it.
        loginLayout?.loginInputLayout?.error = message
    }

    override fun displayPasswordError(message: String) {
        loginLayout?.passwordInputLayout?.error = message
    }

    override fun displayLoading() {
        loginLayout?.progressView?.isVisible = true
    }

    override fun hideLoading() {
        loginLayout?.progressView?.isGone = true
    }

    override fun displaySuccessLogin(account: Account) {
        // Only relays the account to subscribers of successfulLogin; this fragment does nothing
        // else with it.
        successfulLoginSubject.onNext(account)
    }

    override fun displayAccountExistsError() {
        Toast.makeText(requireActivity(), R.string.account_already_exists, Toast.LENGTH_SHORT).show()
        // The toast is shown first, then subscribers of accountExists are signalled.
        accountExistsSubject.onSignal()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returns from the background, so the account check is
        // requested each time.
        checkAccountExistsSubject.onSignal()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing also cancels any still-pending delayed scroll, so it cannot touch the views
        // being destroyed.
        disposable.dispose()
        loginLayout = null
    }
}
