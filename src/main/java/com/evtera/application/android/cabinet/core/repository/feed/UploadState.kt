/*
 * Wraps a persistent map from each file upload key to its current state.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import kotlinx.collections.immutable.PersistentMap

data class UploadState(
    val fileUploadStates: PersistentMap<FileUploadStateKey, FileUploadState>,
)
