package com.evtera.application.android.cabinet.splash

import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf

import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.authenticator.AuthenticatorActivity
import com.evtera.library.commons.rx.onSignal

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

import org.jetbrains.anko.internals.AnkoInternals
import org.kodein.di.DI

private const val ENTER_PIN_CODE_ACTIVITY = "com.evtera.application.android.cabinet.pinCode.EnterPINCodeActivity"
private const val CREATE_PIN_CODE_ACTIVITY = "com.evtera.application.android.cabinet.pinCode.CreatePINCodeActivity"
private const val WORKSPACE_ACTIVITY = "com.evtera.application.android.cabinet.workspace.WorkspaceActivity"

class SplashActivity : BaseActivity(), SplashScreen {

    override val dependencies: (DI.MainBuilder.() -> Unit) = {
        import(splashModule)
    }

    private val checkHasAccountSubject: Subject<Unit> = PublishSubject.create()

    override val checkHasAccount: Observable<Unit> =
        checkHasAccountSubject.hide()

    override fun displayHasAccount(isAuthorized: Boolean, hasPinCode: Boolean, isOutsourcer: Boolean) {

        if (!isAuthorized) {
            startScreen<AuthenticatorActivity>()
            return
        }

        val appTasks = (getSystemService(ACTIVITY_SERVICE) as ActivityManager).appTasks
        for (appTask in appTasks) {
            val baseActivity: ComponentName? = appTask.taskInfo.baseActivity
            if (baseActivity?.className.equals(WORKSPACE_ACTIVITY)) {
                startScreen(WORKSPACE_ACTIVITY)
                return
            }
        }

        if (!isOutsourcer) {
            if (hasPinCode) {
                startScreen(ENTER_PIN_CODE_ACTIVITY)
            } else {
                startScreen(CREATE_PIN_CODE_ACTIVITY)
            }
        } else {
            startScreen(WORKSPACE_ACTIVITY)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
    ) = startScreen(AnkoInternals.createIntent(this, T::class.java, params), data)

    // The PIN and workspace screens, started by their class names.
    private fun startScreen(className: String, vararg params: Pair<String, Any?>) =
        startScreen(Intent().setClassName(this, className).putExtras(bundleOf(*params)), null)

    private fun startScreen(newIntent: Intent, data: Uri?) {
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        newIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        newIntent.data = data
        intent.action?.let { newIntent.action = it }
        intent.type?.let { newIntent.type = it }
        newIntent.clipData = forwardableClipData()
        if (intent.extras != null) {
            newIntent.putExtras(intent)
            newIntent.addFlags(intent.flags)
        }
        startActivity(newIntent)
        overridePendingTransition(0, 0)
        finish()
        finishAffinity()
    }

    private fun forwardableClipData(): ClipData? {
        val source = intent.clipData ?: return null
        var result: ClipData? = null
        for (i in 0 until source.itemCount) {
            val item = source.getItemAt(i)
            if (item.uri?.let { isOwnContentUri(it) } == true) continue
            if (result == null) result = ClipData(source.description, item) else result.addItem(item)
        }
        return result
    }

    private fun isOwnContentUri(uri: Uri): Boolean {
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) return false
        val authority = uri.authority?.substringAfterLast('@') ?: return false
        return packageManager.resolveContentProvider(authority, 0)?.packageName == packageName
    }
}
