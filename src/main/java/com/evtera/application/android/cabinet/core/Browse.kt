package com.evtera.application.android.cabinet.core

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes

/**
 * Opens the URL held in a string resource in a browser; false when no app can open it.
 */
fun Context.browse(@StringRes urlRes: Int): Boolean = try {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(urlRes))))
    true
} catch (e: ActivityNotFoundException) {
    false
}
