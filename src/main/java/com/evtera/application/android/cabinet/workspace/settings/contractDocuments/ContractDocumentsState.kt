/*
 * Holds the screen's data as Compose snapshot properties, so composables that read them recompose
 * on assignment. The organization and file metadata start as null, and the documents start as an
 * empty persistent list. Loading is a fixed instance whose inner state carries the progress and
 * refresh flags.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableCompose
import kotlinx.collections.immutable.ImmutableList
import com.evtera.application.cabinet.domain.model.core.file.FileMetaData
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import kotlinx.collections.immutable.persistentListOf

@Stable
class ContractDocumentsState {
    var organization by mutableStateOf<Organization?>(null)
    var contractDocuments: ImmutableList<DocumentsItem> by mutableStateOf(persistentListOf())
    var mainFileMetaData by mutableStateOf<FileMetaData?>(null)
    val loading = LoadingStatableCompose()
}
