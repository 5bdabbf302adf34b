/*
 * Turns a finished upload state into an Optional file. Complete yields its file when one is
 * present, while Canceled, or Complete with a null file, yields an empty Optional.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.application.cabinet.domain.repository.FileRepository
import com.evtera.library.commons.optional.Optional
import io.reactivex.rxjava3.functions.Function

/**
 * Mapper от результата загрузки к Optional от File
 */
object UploadResultMapper : Function<FileRepository.UploadState, Optional<File>> {
    /**
     * Progress throws, so only finished states may reach this mapper, and UploadFinishedPredicate
     * passes exactly Complete and Canceled.
     */
    override fun apply(uploadState: FileRepository.UploadState): Optional<File> = when (uploadState) {
        is FileRepository.UploadState.Progress -> throw Exception("Unreachable")
        is FileRepository.UploadState.Complete -> {
            val file = uploadState.file
            // The file is wrapped by creating an empty Optional and assigning its value.
            if (file == null) Optional() else Optional<File>().also { it.value = file }
        }
        FileRepository.UploadState.Canceled -> Optional()
    }
}
