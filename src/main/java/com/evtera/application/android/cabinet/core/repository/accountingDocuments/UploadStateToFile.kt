/*
 * Maps an upload state to an optional file that is filled only for a completed state that carries
 * a file.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.application.cabinet.domain.repository.FileRepository
import com.evtera.library.commons.optional.Optional

import io.reactivex.rxjava3.functions.Function

internal object UploadStateToFile : Function<FileRepository.UploadState, Optional<File>> {
    override fun apply(state: FileRepository.UploadState): Optional<File> =
        if (state is FileRepository.UploadState.Complete) {
            val file = state.file
            // A Complete state with a null file still yields an empty Optional, which
            // FileWrapperMapper then treats the same as a failed upload.
            if (file == null)
                Optional()
            else
                Optional<File>().also { optional -> optional.value = file }
        } else
            Optional()
}
