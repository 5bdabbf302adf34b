/*
 * Opens the attachment selection dialog for a limited number of files, then checks what the user
 * picked against size, count and extension limits. Each broken limit adds one localized line to a
 * single error message, and the files that pass are still delivered, cut to the remaining free
 * slots.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.attachmentSelect

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.cabinet1c.R

fun showFilePicker(
    context: Context,
    manager: FragmentManager,
    fileTypes: List<String> = listOf(),
    maxFileSize: Int,
    maxCount: Int,
    selectedCount: Int = 0,
    onError: (String) -> Unit,
    onSelected: (List<File>) -> Unit
) {
    val availableCount = maxCount - selectedCount
    // With no free slots the dialog is never shown and only the count error is reported.
    if (availableCount == 0) {
        onError(context.getString(R.string.attachment_error_count, maxCount))
    } else {
        AttachmentSelectDialogFragment(
            addFiles = { files ->
                var errorMessage = ""
                if (files.any { it.size > maxFileSize }) {
                    // Size limit in the largest whole unit for the error message
                    val convert = maxFileSize / 1048576
                    // Example: 3145728 bytes gives 3 МБ, while 500000 gives 0 МБ and then 488 КБ
                    // by integer division.
                    val textSize = if (convert >= 1)
                        "$convert МБ"
                    else {
                        val convertKb = maxFileSize / 1024
                        if (convertKb >= 1) "$convertKb КБ" else "$maxFileSize Б"
                    }
                    errorMessage += context.getString(R.string.attachment_error_size, textSize) + "\n"
                }
                if (files.size > availableCount) {
                    errorMessage += context.getString(R.string.attachment_error_count, maxCount) + "\n"
                }
                if (fileTypes.isNotEmpty() &&
                    files.any { it.extension.lowercase() !in fileTypes }
                ) {
                    // Extensions are lowercased before the check, so fileTypes must hold lowercase
                    // entries for files to match.
                    errorMessage += context.getString(R.string.attachment_error_type, fileTypes.joinToString()) + "\n"
                }
                if (errorMessage.isNotBlank()) {
                    // The error callback runs before onSelected, which is still called when errors
                    // occurred, possibly with an empty list.
                    onError(errorMessage.trim())
                }
                onSelected(
                    files
                        .filter { it.size <= maxFileSize }
                        .filter { fileTypes.isEmpty() || it.extension.lowercase() in fileTypes }
                        .take(availableCount)
                )
            },
            maxCount = availableCount,
            supportedTypes = fileTypes
        ).showDialog(manager)
    }
}
