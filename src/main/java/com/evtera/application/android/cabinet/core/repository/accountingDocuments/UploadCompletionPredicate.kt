/*
 * Tells whether an upload state is final, so a stream of upload states can stop or filter on it.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.cabinet.domain.repository.FileRepository
import io.reactivex.rxjava3.functions.Predicate

internal object UploadCompletionPredicate : Predicate<FileRepository.UploadState> {

	/**
	 * Both Complete and Canceled count as finished; any other state gives false.
	 */
	override fun test(state: FileRepository.UploadState): Boolean =
			state is FileRepository.UploadState.Complete ||
					state is FileRepository.UploadState.Canceled
}
