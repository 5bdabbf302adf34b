/*
 * Requests a file download by pushing the file onto the view model's download subject, whose
 * subscribers do the work.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.cabinet.domain.model.core.file.File

public class DownloadFile(
    private val model: FeedActsViewModel
) : kotlin.Function1<File, kotlin.Unit> {
  override fun invoke(file: File) {
    this.model.downloadFileSubject.onNext(file)
  }
}
