package com.evtera.application.android.cabinet.core.attachment

import android.content.Intent

/**
 * Intents for picking files to attach.
 */
object ChatAttachmentProvider {

    /** The system picker for any openable files, several at once. */
    val actionOpenDocument: Intent
        get() = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            type = "*/*"
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
}
