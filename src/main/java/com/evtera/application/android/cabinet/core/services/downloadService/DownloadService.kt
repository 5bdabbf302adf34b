/*
 * Declares the download entry points: by contract-history action, as an archive from metadata, or
 * as a single file from metadata or from a File. Every one returns a Single of Optional<URI>, so
 * callers must handle an empty result as well as an error.
 */
package com.evtera.application.android.cabinet.core.services.downloadService

import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.application.cabinet.domain.model.core.file.FileMetaData
import com.evtera.application.cabinet.domain.model.core.organization.contractHistory.ContractHistoryAction
import com.evtera.library.commons.optional.Optional

import io.reactivex.rxjava3.core.Single

import java.net.URI

interface DownloadService {
    fun downloadFile(
        action: ContractHistoryAction,
    ): Single<Optional<URI>>

    fun downloadArchive(
        metaData: FileMetaData,
    ): Single<Optional<URI>>

    fun downloadFile(
        metaData: FileMetaData,
        silently: Boolean,
        startPrinting: Boolean,
        startSharing: Boolean,
    ): Single<Optional<URI>>

    /**
     * Its defaults make this overload silent and non-sharing unless told otherwise, while
     * startPrinting has no default and must always be given.
     */
    fun downloadFile(
        file: File,
        silently: Boolean = true,
        startPrinting: Boolean,
        startSharing: Boolean = false,
    ): Single<Optional<URI>>
}
