/*
 * Identifies one file upload by its feed act and local file id.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId

data class FileUploadStateKey(
    val feedActId: FeedActId,
    val localFileId: Long,
)
