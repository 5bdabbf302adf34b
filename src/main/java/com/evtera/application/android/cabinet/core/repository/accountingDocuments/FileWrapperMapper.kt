/*
 * Pairs the optional result of an upload with its source URI.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.core.repository.accountingDocuments.AndroidAccountingDocumentsRepository.FileWrapper
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.library.commons.optional.Optional

import io.reactivex.rxjava3.functions.Function

import java.net.URI

internal class FileWrapperMapper(private val uri: URI) :
    Function<Optional<File>, FileWrapper> {
    /**
     * An empty Optional, which UploadStateToFile gives for a completed upload without a file,
     * becomes a null file, and ContractFilesCollector then lists it as a failed URI.
     */
    override fun apply(t: Optional<File>): FileWrapper = when {
        t.isPresent -> FileWrapper(uri, t.get())
        else -> FileWrapper(uri, null)
    }
}
