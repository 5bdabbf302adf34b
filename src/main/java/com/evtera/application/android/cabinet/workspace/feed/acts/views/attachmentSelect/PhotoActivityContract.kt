/*
 * Launches the camera to write a photo into a new timestamped JPEG in the app's external images
 * folder, shared through a FileProvider URI. createIntent stores that URI in shared state and
 * parseResult returns it on success, so each launch must come before its result is parsed.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.attachmentSelect

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.net.Uri
import android.provider.MediaStore

import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object PhotoActivityContract : ActivityResultContract<Unit, List<Uri>>() {

    /**
     * Set by createIntent, and reading it before any launch throws.
     */
    lateinit var currentUri: Uri

    override fun createIntent(context: Context, input: Unit): Intent {
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(Date())
        val storageDir = File(context.getExternalFilesDir("images"), "Photo_$timestamp.jpg")

        currentUri = FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".provider",
            storageDir
        )

        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .addFlags(FLAG_GRANT_READ_URI_PERMISSION)
            .putExtra(MediaStore.EXTRA_OUTPUT, currentUri)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
        // The camera's result intent is ignored, and success returns the URI chosen in
        // createIntent.
        return if (resultCode == RESULT_OK) listOf(currentUri) else emptyList()
    }
}
