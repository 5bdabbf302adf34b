/*
 * Forwards the chosen file metadata list to the activity's sendFilesSubject unchanged, and an
 * empty list is forwarded as well.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import com.evtera.application.cabinet.domain.model.core.file.FileMetaData

class DebitDetailSendFilesLambda(private val activity: DebitDetailActivity) : (List<FileMetaData>) -> Unit {

    override fun invoke(list: List<FileMetaData>) {
        activity.sendFilesSubject.onNext(list)
    }
}
