/*
 * Decides which screen follows the splash and starts it. onCreate sends a non-blank incoming data
 * string to DeeplinkActivity; otherwise it emits on checkHasAccount. The presenter bound through
 * splashModule answers by calling displayHasAccount, which picks the authenticator, an already
 * running workspace, PIN entry or creation, or the workspace. Every route goes through
 * startScreen, which copies state from the incoming intent, starts the target in a cleared task
 * and finishes this activity.
 */
package com.evtera.application.android.cabinet.splash

import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.authenticator.AuthenticatorActivity
import com.evtera.application.android.cabinet.pinCode.CreatePINCodeActivity
import com.evtera.application.android.cabinet.pinCode.EnterPINCodeActivity
import com.evtera.application.android.cabinet.workspace.WorkspaceActivity
import com.evtera.library.commons.rx.onSignal

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

import org.jetbrains.anko.internals.AnkoInternals
import org.kodein.di.DI

class SplashActivity : BaseActivity(), SplashScreen {

    override val dependencies: (DI.MainBuilder.() -> Unit) = {
        import(splashModule)
    }

    /**
     * A PublishSubject keeps no past values, so only observers already subscribed when onSignal
     * fires receive the signal.
     */
    private val checkHasAccountSubject: Subject<Unit> = PublishSubject.create()

    /**
     * hide() hands out a plain Observable, so callers cannot cast it back to the subject and emit
     * on it.
     */
    override val checkHasAccount: Observable<Unit> =
        checkHasAccountSubject.hide()

    override fun displayHasAccount(isAuthorized: Boolean, hasPinCode: Boolean, isOutsourcer: Boolean) {

        // Lack of authorization wins over everything else, including a workspace task that is
        // already running.
        if (!isAuthorized) {
            startScreen<AuthenticatorActivity>()
            return
        }

        // If any task of this app already has WorkspaceActivity at its base, that workspace is
        // reopened and the PIN screens are skipped.
        val appTasks = (getSystemService(ACTIVITY_SERVICE) as ActivityManager).appTasks
        for (appTask in appTasks) {
            val baseActivity: ComponentName? = appTask.taskInfo.baseActivity
            // When baseActivity or its className is null, the nullable equals compares null with a
            // non-null name and yields false, so that task is ignored.
            if (baseActivity?.className.equals(WorkspaceActivity::class.java.name)) {
                startScreen<WorkspaceActivity>(*getNotificationIntentParams())
                return
            }
        }

        // For example, isOutsourcer=false and hasPinCode=true leads to EnterPINCodeActivity, while
        // isOutsourcer=true always leads to WorkspaceActivity whatever hasPinCode is.
        if (!isOutsourcer) {
            if (hasPinCode) {
                startScreen<EnterPINCodeActivity>(*getNotificationIntentParams())
            } else {
                startScreen<CreatePINCodeActivity>(*getNotificationIntentParams())
            }
        } else {
            startScreen<WorkspaceActivity>(*getNotificationIntentParams())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null or blank data string falls through to the account check; a deep link returns
        // early, so no signal is emitted.
        intent.dataString?.takeIf { !it.isBlank() }?.let { deepLink ->
            startScreen<DeeplinkActivity>(data = Uri.parse(deepLink))
            return
        }
        checkHasAccountSubject.onSignal()
    }

    // Starts T in a fresh task, carrying over the incoming intent's action, type, clip data and extras
    // (clip data items that point at this app's own content providers are left out)
    private inline fun <reified T : Activity> startScreen(
        vararg params: Pair<String, Any?>,
        data: Uri? = null
    ) {
        val newIntent = AnkoInternals.createIntent(this, T::class.java, params)
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        newIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        newIntent.data = data
        intent.action?.let { newIntent.action = it }
        intent.type?.let { newIntent.type = it }
        newIntent.clipData = forwardableClipData()
        // Extras are merged only when the intent is not relaunched from recents. The target's own
        // params are saved, the incoming extras are copied, and then the params are written back,
        // so on a key clash the params win. The incoming flags are added too.
        if (intent.extras != null && intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == 0) {
            val computedExtras = newIntent.extras
            newIntent.putExtras(intent)
            computedExtras?.let { newIntent.putExtras(it) }
            newIntent.addFlags(intent.flags)
        }
        startActivity(newIntent)
        // Passing 0, 0 turns off the transition animation between the splash and the next screen.
        overridePendingTransition(0, 0)
        finish()
        // finishAffinity also closes the activities below this one in the task that share its
        // affinity.
        finishAffinity()
    }

    private fun forwardableClipData(): ClipData? {
        // The result is null when there is no clip data or when every item is filtered out.
        val source = intent.clipData ?: return null
        var result: ClipData? = null
        for (i in 0 until source.itemCount) {
            val item = source.getItemAt(i)
            if (item.uri?.let { isOwnContentUri(it) } == true) continue
            // The first kept item creates the ClipData, because the constructor needs an item;
            // later items are appended with the original description.
            if (result == null) result = ClipData(source.description, item) else result.addItem(item)
        }
        return result
    }

    private fun isOwnContentUri(uri: Uri): Boolean {
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) return false
        val authority = uri.authority?.substringAfterLast('@') ?: return false
        // This is true only when the authority resolves to a provider whose package equals this
        // app's package.
        return packageManager.resolveContentProvider(authority, 0)?.packageName == packageName
    }
}
