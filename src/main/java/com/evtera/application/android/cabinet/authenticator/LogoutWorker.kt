/*
 * Runs the logout use case as a background WorkManager job via RxJava.
 */
package com.evtera.application.android.cabinet.authenticator

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.evtera.application.cabinet.domain.useCase.LogoutInteractor
import com.evtera.library.commons.architecture.mvp.interactor.execute
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class LogoutWorker(appContext: Context, workerParams: WorkerParameters):
    RxWorker(appContext, workerParams), DIAware, AnkoLogger {
    private val parentKodein: DI by closestDI(appContext)
    /**
     * Extends the DI found from the app context, so the interactor below resolves from that
     * parent's bindings.
     */
    override val di by DI.lazy {
        extend(parentKodein)
    }
    private val logoutInteractor: LogoutInteractor by instance()
    /**
     * Logout errors are logged and replaced with true, so the job reports success either way.
     */
    override fun createWork() = logoutInteractor.execute().onErrorReturn {
        info("LogoutWorker", it)
        true
    }.map { Result.success() }
}
