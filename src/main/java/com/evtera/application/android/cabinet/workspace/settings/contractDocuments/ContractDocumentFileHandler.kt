/*
 * Turns a chosen file's metadata into an emission on the view model's download subject, so that
 * every subscriber of that subject receives it.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import com.evtera.application.cabinet.domain.model.core.file.FileMetaData

internal class ContractDocumentFileHandler(
    private val viewModel: ContractDocumentsViewModel
) : (FileMetaData) -> Unit {
    override fun invoke(fileMetadata: FileMetaData) {
        viewModel.downloadSubject.onNext(fileMetadata)
    }
}
