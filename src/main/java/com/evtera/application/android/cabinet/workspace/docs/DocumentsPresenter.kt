/*
 * Presenter for the documents screen: on subscription it loads the account to show the user type,
 * and it starts a background comments-detail sync. Both subscriptions go into the inherited
 * disposable. Account errors are passed to the error handler and logged. Sync errors are only
 * logged before the stream reaches retryThenTimer.
 */
package com.evtera.application.android.cabinet.workspace.docs

import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.android.cabinet.workspace.OrganizationPresenter
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.SyncCommentsDetailInteractor
import com.evtera.library.commons.architecture.mvp.interactor.execute
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.evtera.library.commons.rx.retryThenTimer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jetbrains.anko.info
import java.util.concurrent.TimeUnit

class DocumentsPresenter(
    screen: DocumentsScreen,
    messageService: MessageService,
    organizationRepository: OrganizationRepository,
    private val getAccountInteractor: GetAccountInteractor,
    private val syncCommentsDetailInteractor: SyncCommentsDetailInteractor,
    errorHandler: ErrorHandler
) : OrganizationPresenter<DocumentsScreen>(screen, messageService, organizationRepository, errorHandler) {

    override fun onSubscribe() {
        super.onSubscribe()

        disposable.add(
            getAccountInteractor
                .execute()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { screen.displayUserType(it.userType) }
                .doOnError {
                    errorHandler.handleError(it)
                    info(TAG_ACCOUNT, it)
                }
                .subscribeBy(onError = {})
        )

        disposable.add(
            syncCommentsDetailInteractor
                .execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { info(TAG_SYNC_COMMENTS_DETAIL, it) }
                .retryThenTimer(TimeUnit.SECONDS, 10)
                .subscribeBy()
        )
    }

    /**
     * Log tags that identify which stream an info entry came from.
     */
    companion object {
        const val TAG_ACCOUNT = "AccountInteractor"
        const val TAG_SYNC_COMMENTS_DETAIL = "SyncCommentsDetailInteractor"
    }

}
