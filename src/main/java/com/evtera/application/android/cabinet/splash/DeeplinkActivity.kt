/*
 * Parses an incoming deep link, clears the app's existing tasks and opens one screen in a fresh
 * task. A short link on the applinks.example host is first unwrapped to the URL in its "link"
 * query parameter. The path of that URL then picks a target. Change-password and new-password
 * paths that carry a code open account creation with the code and login. The password-restore path
 * opens password restore. Any other link, or any parse failure, opens the splash screen.
 */
package com.evtera.application.android.cabinet.splash

import android.app.ActivityManager
import android.content.Intent
import android.net.UrlQuerySanitizer
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.evtera.application.android.cabinet.authenticator.restorePassword.RestorePasswordActivity
import com.evtera.application.android.cabinet.createAccount.CreateAccountActivity
import java.net.URL
import org.jetbrains.anko.internals.AnkoInternals

class DeeplinkActivity : AppCompatActivity() {
    /**
     * Holds the result of parsing the link; a null result sends the user to the splash screen
     * instead.
     */
    sealed interface DeepLinkParams {
        object RestorePassword : DeepLinkParams
        data class CreateAccountParams(
            val login: String,
            val code: String
        ) : DeepLinkParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null when the intent has no data string; every failure below also yields null rather
        // than throwing.
        val deepLinkParams = intent.dataString?.let {
            // A short link carries the real link in its "link" query parameter
            val mainPartLink = runCatching {
                // URL throws for a string that is not a valid absolute URL, and runCatching turns
                // that into null; on the short-link host, a missing link parameter also gives
                // null.
                if (URL(it).host == "applinks.example") {
                    UrlQuerySanitizer(it).getValue("link")
                } else {
                    it
                }
            }.getOrElse { null }
            mainPartLink?.let { link ->
                UrlQuerySanitizer(link).let { urlQuerySanitizer ->
                    // Escape the hash route so that it stays part of the path
                    val path = runCatching { URL(link.replace("/#/", "/%23/")).path }.getOrNull()
                        ?: return@let null
                    when {
                        path.endsWith("/login/change-password") ||
                            path.endsWith("/login/new-password") -> {
                            // The code parameter wins and restore-code is the fallback; with
                            // neither, the link counts as unrecognised and falls through to the
                            // splash screen.
                            val code = urlQuerySanitizer.getValue("code")
                                ?: urlQuerySanitizer.getValue("restore-code")
                            if (code != null) {
                                // A missing login becomes an empty string rather than rejecting
                                // the link.
                                DeepLinkParams.CreateAccountParams(
                                    login = urlQuerySanitizer.getValue("login").orEmpty(),
                                    code = code
                                )
                            } else {
                                null
                            }
                        }
                        path.endsWith("/login/password-restore") -> DeepLinkParams.RestorePassword
                        else -> null
                    }
                }
            }
        }

        (getSystemService(ACTIVITY_SERVICE) as ActivityManager)
            .also {
                // Closes every task listed for this app, so the screen started below does not land
                // on top of an earlier back stack.
                it.appTasks.forEach { task -> task.finishAndRemoveTask() }
            }

        when (deepLinkParams) {
            is DeepLinkParams.CreateAccountParams -> {
                // NEW_TASK together with CLEAR_TASK makes the account creation screen the only
                // activity in its task; the code and login travel as extras.
                startActivity(
                    Intent(
                        this,
                        CreateAccountActivity::class.java
                    )
                        .putExtra(
                            "code_key",
                            deepLinkParams.code
                        )
                        .putExtra(
                            "login_key",
                            deepLinkParams.login
                        )
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                )
                // Zero for both animation resources disables the transition; finishAffinity then
                // also finishes the activities below this one with the same affinity.
                overridePendingTransition(0, 0)
                finishAffinity()
                finish()
            }
            DeepLinkParams.RestorePassword -> {
                // The deep link URI is dropped (data = null), but the incoming action, type and
                // clip data are kept; EXCLUDE_FROM_RECENTS keeps the new task out of the recents
                // list.
                startActivity(
                    AnkoInternals.createIntent(this, RestorePasswordActivity::class.java, arrayOf()).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        data = null
                        intent.action?.let { action = it }
                        intent.type?.let { type = it }
                        clipData = intent.clipData
                        if (intent.extras != null) {
                            // Copies the incoming intent's extras; the incoming flags are ORed
                            // into the new ones only when extras exist.
                            putExtras(intent)
                            addFlags(intent.flags)
                        }
                    }
                )
                overridePendingTransition(0, 0)
                finish()
                finishAffinity()
            }
            // Unparsed or unrecognised links go to the splash screen, forwarding the same intent
            // parts as the restore branch.
            null -> {
                startActivity(
                    AnkoInternals.createIntent(this, SplashActivity::class.java, arrayOf()).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        data = null
                        intent.action?.let { action = it }
                        intent.type?.let { type = it }
                        clipData = intent.clipData
                        if (intent.extras != null) {
                            putExtras(intent)
                            addFlags(intent.flags)
                        }
                    }
                )
                overridePendingTransition(0, 0)
                finish()
                finishAffinity()
            }
        }
    }
}
