/*
 * Builds a document-open intent for one or several files, optionally restricted to MIME types
 * derived from file extensions, and turns the activity result into a list of content URIs. A
 * cancelled or failed result yields an empty list.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.attachmentSelect

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_OPEN_DOCUMENT
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.net.Uri
import android.webkit.MimeTypeMap

import androidx.activity.result.contract.ActivityResultContract

internal object FilePickerActivityContract :
    ActivityResultContract<FilePickerActivityContract.InputArguments, List<Uri>>() {

    data class InputArguments(
        val count: Int,
        val mimeTypes: List<String>
    )

    override fun createIntent(context: Context, input: InputArguments): Intent {
        val intent = Intent(ACTION_OPEN_DOCUMENT).apply {
            addFlags(FLAG_GRANT_READ_URI_PERMISSION)
            addCategory(Intent.CATEGORY_DEFAULT)
            // The broad type stays, while EXTRA_MIME_TYPES below narrows what the picker offers.
            type = "*/*"
            // Multiple selection is requested only when more than one file may be chosen.
            if (input.count > 1) {
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
            if (input.mimeTypes.isNotEmpty()) {
                // Extensions are converted to MIME types; unknown ones are skipped
                val mimeTypes = input.mimeTypes.mapNotNull {
                    // Inputs are extensions, so for example "pdf" maps to application/pdf.
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
                }.toTypedArray()
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            }
        }

        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
        if (resultCode != RESULT_OK) return emptyList()
        // Multiple selection comes as clip data, a single file as data
        return if (intent?.clipData != null) {
            (0 until intent.clipData!!.itemCount).map { i ->
                intent.clipData!!.getItemAt(i).uri
            }
        } else {
            // Falls back to the single data URI, and when neither is present the result is also
            // empty.
            return if (intent?.data != null) listOf(intent.data!!) else emptyList()
        }
    }
}
