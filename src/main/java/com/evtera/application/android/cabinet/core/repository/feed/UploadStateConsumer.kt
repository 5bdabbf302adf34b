/*
 * Records the upload progress of each file of one feed act in the repository's shared
 * attachment-state subject. A Progress or Complete event writes an entry keyed by act id and file
 * local id into the subject's current map. The result is wrapped in a new UploadState and pushed
 * back to the subject, and Canceled is only logged. The subject must already hold a value, because
 * it is read with !!, or the consumer throws.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.file.FileId
import com.evtera.application.cabinet.domain.repository.FileRepository
import io.reactivex.rxjava3.functions.Consumer
import org.jetbrains.anko.info

class UploadStateConsumer(
    private val repository: AndroidFeedChatRepository,
    private val feedAct: FeedAct,
    private val fileId: FileId
) : Consumer<FileRepository.UploadState> {

    override fun accept(state: FileRepository.UploadState) {
        // The file's local id is part of the key, so several files of the same act keep separate
        // entries.
        val fileLocalId: Long = fileId.localId
        // The trailing let makes this when an expression, so the compiler requires every
        // UploadState subtype to be handled.
        when (state) {
            is FileRepository.UploadState.Progress -> {
                repository
                    .uploadAttachmentsStatesSubject
                    .value!!
                    .fileUploadStates
                    .put(
                        FileUploadStateKey(feedAct.id, fileLocalId),
                        FileUploadState.Progress(state.progress)
                    )
                    .let { UploadState(it) }
                    .let(repository.uploadAttachmentsStatesSubject::onNext)
            }
            is FileRepository.UploadState.Complete -> {
                // Complete overwrites any earlier Progress entry under the same key, so the last
                // event for a file decides its stored state.
                repository
                    .uploadAttachmentsStatesSubject
                    .value!!
                    .fileUploadStates
                    .put(
                        FileUploadStateKey(feedAct.id, fileLocalId),
                        FileUploadState.Complete
                    )
                    .let { UploadState(it) }
                    .let(repository.uploadAttachmentsStatesSubject::onNext)
            }
            // Canceled leaves the shared map and the subject untouched, so the file's last
            // Progress entry, if any, stays in place.
            FileRepository.UploadState.Canceled -> repository.info(
                "Upload file $fileId canceled"
            )
        }.let { Unit }
    }
}
