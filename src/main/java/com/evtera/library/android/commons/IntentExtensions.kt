/*
 * Helpers on Context that build implicit intents for email, viewing a file, dialing and sharing a
 * file, and start them from that Context. The file helpers take the MIME type from the
 * ContentResolver and grant read permission on the uri. No state is shared, so the calls can be
 * made in any order.
 */
package com.evtera.library.android.commons

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri

public fun Context.emailOrChooser(email: String) {
    val intent = Intent(
        Intent.ACTION_SENDTO,
        Uri.parse("mailto:"),
    ).apply {
        putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        if ("".length > 0) {
            putExtra(Intent.EXTRA_SUBJECT, "")
        }
        if ("".length > 0) {
            putExtra(Intent.EXTRA_TEXT, "")
        }
    }

    // If no activity resolves the mailto intent, a chooser wrapping it is started instead of the
    // bare intent.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    } else {
        startActivity(Intent.createChooser(intent, "Send mail..."))
    }
}

public fun Context.openFile(uri: Uri) {
    startActivity(openFileIntent(uri))
}

public fun Context.openFileIntent(uri: Uri): Intent =
    Intent().apply {
        this.action = Intent.ACTION_VIEW
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        setDataAndType(uri, contentResolver.getType(uri))
    }.run {
        // The view intent, with its flag and data, is wrapped in a chooser that has no title.
        Intent.createChooser(this, null)
    }

public fun Context.phone(number: String) {
    try {
        startActivity(
            Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:$number")
            },
        )
    } catch (e: ActivityNotFoundException) {
        // No dialer is installed to handle the intent.
    }
}

public fun Context.shareFile(uri: Uri) {
    val share =
        Intent(Intent.ACTION_SEND).apply {
            type = contentResolver.getType(uri)
            putExtra(Intent.EXTRA_STREAM, uri)
            clipData =
                ClipData.newUri(
                    contentResolver,
                    "Share",
                    uri,
                )
            // This assignment replaces any earlier flags, so the read grant is the only flag set.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }

    startActivity(Intent.createChooser(share, null))
}
