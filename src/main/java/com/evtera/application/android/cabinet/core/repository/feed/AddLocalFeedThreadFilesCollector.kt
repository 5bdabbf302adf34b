/*
 * Collects the File values from an RxJava combine result array into a new ArrayList, skipping
 * nulls and elements of any other type.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.cabinet.domain.model.core.file.File

import io.reactivex.rxjava3.functions.Function

object AddLocalFeedThreadFilesCollector : Function<Array<Any?>, java.util.ArrayList<File>> {

    override fun apply(combined: Array<Any?>): java.util.ArrayList<File> =
        combined.asList()
            .filterIsInstance<File>()
            .toCollection(java.util.ArrayList())
}
