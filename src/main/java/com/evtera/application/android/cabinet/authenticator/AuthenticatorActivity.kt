/*
 * Hosts the login screen for an account-authenticator request and reports its outcome back to the
 * AccountManager caller. onCreate reads the AccountAuthenticatorResponse from the launching
 * intent, builds the layout, registers fragment lifecycle callbacks and adds a LoginFragment only
 * when the container is empty. The callbacks subscribe to the login fragment's streams when its
 * view is created and dispose them when that view is destroyed. A successful login stores a result
 * bundle that finish() later delivers, while finishing with no result reports cancellation. The
 * update manager is prepared and checked on create and released on destroy.
 */
package com.evtera.application.android.cabinet.authenticator

import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.authenticator.login.LoginFragment
import com.evtera.application.android.cabinet.authenticator.restorePassword.RestorePasswordActivity
import com.evtera.application.android.cabinet.customEdgeToEdge
import com.evtera.application.android.cabinet.splash.SplashActivity
import com.evtera.application.android.cabinet.update.UpdateManager
import com.evtera.cabinet1c.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.setContentView
import org.kodein.di.instance

class AuthenticatorActivity : BaseActivity() {

    private val authenticatorLayoutComponent by lazy { AuthenticatorLayout() }
    /**
     * Null when the activity was started without the AccountManager extra; every call on it uses
     * ?., so nothing is reported then.
     */
    private var accountAuthenticatorResponse: AccountAuthenticatorResponse? = null
    /**
     * Set only by the successful-login subscription; finish() picks onResult or onError depending
     * on whether this is null.
     */
    private var result: Bundle? = null
    private val updateManager: UpdateManager by instance()

    /**
     * Lazy, so onDestroy unregisters the same callback instance that onCreate registered.
     */
    private val fragmentLifecycleCallbacks by lazy {
        object : FragmentManager.FragmentLifecycleCallbacks() {
            /**
             * Recreated for each LoginFragment view, so a new view gets its own container after
             * the previous one was disposed.
             */
            private lateinit var loginFragmentDisposable: CompositeDisposable
            override fun onFragmentViewCreated(
                fm: FragmentManager,
                f: Fragment,
                v: View,
                savedInstanceState: Bundle?
            ) {
                // Only LoginFragment views are wired up; any other fragment in the container is
                // ignored.
                if (f is LoginFragment) {
                    loginFragmentDisposable = CompositeDisposable()
                    // Opening password restore also hides the keyboard through the focused view's
                    // window token; if no view has focus, nothing is hidden.
                    loginFragmentDisposable.add(
                        f.restorePasswordClicks.subscribeBy(onNext = {
                            startActivity(
                                Intent(
                                    this@AuthenticatorActivity,
                                    RestorePasswordActivity::class.java
                                )
                            )
                            currentFocus?.let {
                                (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
                                    it.windowToken,
                                    0
                                )
                            }
                        })
                    )
                    loginFragmentDisposable.add(f.successfulLogin.subscribe { account ->
                        val response = Bundle()
                        response.putString(
                            AccountManager.KEY_ACCOUNT_NAME,
                            account.identity.value
                        )
                        response.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
                        // Stored before finish() runs, so finish() passes this bundle to onResult
                        // instead of reporting a cancel.
                        result = response
                        setResult(Activity.RESULT_OK)
                        startActivity(intentFor<SplashActivity>())
                        finish()
                    })
                    // Finishing here leaves result null, so the caller receives
                    // ERROR_CODE_CANCELED.
                    loginFragmentDisposable.add(f.accountExists.subscribeBy(onNext = {
                        finish()
                    }))
                }
            }

            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                super.onFragmentResumed(fm, f)
                if (f is LoginFragment) {
                    // The login screen draws edge to edge: toolbar hidden, transparent bars, and
                    // content laid out behind the system bars.
                    authenticatorLayoutComponent.toolbar.visibility = View.GONE
                    window.statusBarColor = Color.TRANSPARENT
                    window.navigationBarColor = Color.TRANSPARENT
                    WindowCompat.setDecorFitsSystemWindows(window, false)
                }
            }

            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                super.onFragmentViewDestroyed(fm, f)
                if (f is LoginFragment) {
                    // Stops the subscriptions so a destroyed fragment view can no longer start
                    // activities or finish this one.
                    loginFragmentDisposable.dispose()
                }
            }
        }
    }

    override fun finish() {
        // The onError branch runs only when result is null; if there is no response object,
        // neither call happens.
        result?.let {
            accountAuthenticatorResponse?.onResult(it)
        } ?: accountAuthenticatorResponse?.onError(
            AccountManager.ERROR_CODE_CANCELED,
            "canceled"
        )
        super.finish()
    }

    override fun onBackPressed() {
        // Pops every entry including the first one, because the flags are inclusive.
        if (supportFragmentManager.backStackEntryCount > 0) {
            // Entry 0 is the oldest, so popping by its id clears the whole stack at once; with
            // three entries, all three go, leaving the LoginFragment that was added without a
            // back-stack entry.
            val entry: FragmentManager.BackStackEntry =
                supportFragmentManager.getBackStackEntryAt(0)
            supportFragmentManager.popBackStack(entry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            // With an empty stack, the default back handling runs, and finish() then reports a
            // cancel unless a result was stored.
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = findViewById<View>(android.R.id.content)!!
        contentView.customEdgeToEdge(0, 0)
        this.accountAuthenticatorResponse = intent.getParcelableExtra(
            AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE
        )
        // Tells the AccountManager caller that the request is still being handled while this UI is
        // shown.
        accountAuthenticatorResponse?.onRequestContinued()
        // Must precede setSupportActionBar, because the toolbar is assigned only while the
        // layout's view is built.
        authenticatorLayoutComponent.setContentView(this)
        setSupportActionBar(authenticatorLayoutComponent.toolbar)
        // false means only fragments of this manager are observed, not nested child fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            fragmentLifecycleCallbacks,
            false
        )
        supportFragmentManager.commit {
            // After recreation the fragment manager restores the existing fragment, so this check
            // prevents adding a second LoginFragment.
            if (supportFragmentManager.findFragmentById(R.id.container) == null) {
                add(R.id.container, LoginFragment())
            }
        }
        // prepare() is called before checkUpdate(), and release() is called in onDestroy.
        updateManager.prepare()
        updateManager.checkUpdate()
    }

    override fun onDestroy() {
        super.onDestroy()
        updateManager.release()
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The Up button acts like back, so it clears the fragment stack in the same way;
            // super's return value is passed through.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
