/*
 * Renders one row of the document list by index. Group entries become a group header. Document
 * entries become a row whose clicks push the file's metadata to the view model's download subject.
 * Composing row 1 also records that document as the main file in the view model state.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.evtera.application.cabinet.domain.model.core.file.FileMetaData

import kotlinx.collections.immutable.ImmutableList

internal class ContractDocumentsItemContent(
    private val items: ImmutableList<DocumentsItem>,
    private val viewModel: ContractDocumentsViewModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Any other DocumentsItem kind, such as Link, matches no branch and draws nothing.
        when {
            item is DocumentsItem.Group -> ContractDocumentGroupLayout(item)
            item is DocumentsItem.Item -> {
                // The entry at index 1 is taken as the main document
                if (index == 1) {
                    val document = item.document
                    // Copies six document fields in order and leaves the seventh argument null.
                    viewModel.state.mainFileMetaData = FileMetaData(
                        document.organizationId,
                        document.name,
                        document.contractId,
                        document.docId,
                        document.formId,
                        document.guid,
                        null
                    )
                }
                ContractDocumentItemLayout(item, remember(viewModel) { ContractDocumentFileHandler(viewModel) })
            }
        }
    }
}
