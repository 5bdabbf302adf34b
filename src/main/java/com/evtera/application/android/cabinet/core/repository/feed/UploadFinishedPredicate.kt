/*
 * Treats an upload as finished only when its state is Complete or Canceled. Every other state,
 * such as Progress, fails the test.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.cabinet.domain.repository.FileRepository
import io.reactivex.rxjava3.functions.Predicate

/**
 * Predicate когда загрузка закончена
 */
object UploadFinishedPredicate : Predicate<FileRepository.UploadState> {

    override fun test(uploadState: FileRepository.UploadState) = when (uploadState) {
        is FileRepository.UploadState.Complete -> true
        is FileRepository.UploadState.Canceled -> true
        else -> false
    }
}
