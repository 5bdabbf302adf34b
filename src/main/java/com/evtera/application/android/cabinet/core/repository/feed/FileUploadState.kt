/*
 * Models one file upload as either a progress value or done.
 */
package com.evtera.application.android.cabinet.core.repository.feed

sealed class FileUploadState {

    data class Progress(
        val progress: Int,
    ) : FileUploadState()

    object Complete : FileUploadState()
}
