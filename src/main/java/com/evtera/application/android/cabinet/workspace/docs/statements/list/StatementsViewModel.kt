/*
 * Drives a Compose screen that shows an organization's debt bank statements and its notification
 * suspension date, in response to organization IDs pushed into two public subjects. Each ID sent
 * to getStatements starts a statement change stream that fills statementsState, a statement sync
 * whose loading state drives the progress indicators, and a notification suspension sync. Each ID
 * sent to getNotificationSuspension also starts that suspension sync, plus a change stream that
 * fills notificationSuspensionDate. Every chain switches to the newest ID, cancelling work for the
 * previous one, does its work on the io scheduler and writes state on the main thread.
 */
package com.evtera.application.android.cabinet.workspace.docs.statements.list

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.android.cabinet.workspace.docs.viewModel.RxViewModel
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.service.syncable.Syncable
import com.evtera.application.cabinet.domain.useCase.debt.GetNotificationSuspensionInteractor
import com.evtera.application.cabinet.domain.useCase.debt.SyncNotificationSuspensionInteractor
import com.evtera.application.cabinet.domain.useCase.debt.statement.GetStatementsChangesInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.google.accompanist.swiperefresh.SwipeRefreshState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankStatement
import kotlinx.collections.immutable.ImmutableList
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class StatementsViewModel(
    private val syncNotificationSuspensionInteractor: SyncNotificationSuspensionInteractor,
    private val getNotificationSuspensionInteractor: GetNotificationSuspensionInteractor,
    private val getStatementsChangesInteractor: GetStatementsChangesInteractor,
    private val statementsSyncable: Syncable<in OrganizationId>,
    private val errorHandler: ErrorHandler
) : RxViewModel(), AnkoLogger {
    /**
     * Subscribers are attached in init, so every ID emitted after construction reaches three
     * chains; a PublishSubject does not replay earlier values.
     */
    val getStatements = PublishSubject.create<OrganizationId>()

    /**
     * Stays null until the first change emission arrives.
     */
    var statementsState: ImmutableList<DebtBankStatement>? by mutableStateOf(null)
        private set

    val swipeRefreshState = SwipeRefreshState(false)
    val progressBarState = ProgressBarState()

    /**
     * Assigned in init before the sync chain that uses it is subscribed.
     */
    private val loadingView: LoadingStatableView

    val getNotificationSuspension = PublishSubject.create<OrganizationId>()
    var notificationSuspensionDate: Date? by mutableStateOf(null)
        private set

    init {
        loadingView = LoadingStatableView(
            { loading: Boolean ->
                if (!swipeRefreshState.isRefreshing || !loading) {
                    progressBarState.progress = loading
                }
                // Whatever started the loading, its end clears both the swipe refresh and the bar.
                if (!loading) {
                    swipeRefreshState.isRefreshing = false
                    progressBarState.progress = false
                }
            }
        )

        // switchMap disposes the previous organization's change stream, so statements from an
        // older ID cannot overwrite newer ones.
        disposable.add(
            getStatements.switchMap { organizationId ->
                getStatementsChangesInteractor.statementRepository.getChanges(organizationId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // Runs on the main thread because of observeOn, which this Compose state
                        // write depends on.
                        statementsState = it
                    }
                    .toObservable()
                    .onErrorResumeNext { error: Throwable ->
                        info("GetStatementsChangesInteractor", error)
                        errorHandler.handleError(error)
                        // Completing the inner stream keeps the outer subscription alive, so the
                        // next ID still starts a new stream.
                        Observable.empty()
                    }
            }.subscribe()
        )

        // Runs in parallel with the change stream above; a new ID disposes a sync that is still
        // running.
        disposable.add(
            getStatements
                .switchMapCompletable { organizationId: OrganizationId ->
                    statementsSyncable.sync(organizationId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .handleWith(loadingView)
                        .onErrorComplete { error: Throwable ->
                            info("StatementsSyncable", error)
                            errorHandler.handleError(error)
                            // Returning true makes every sync error end as normal completion, so
                            // the getStatements subscription is never terminated.
                            true
                        }
                }.subscribe()
        )

        // Because the two subjects are merged, an ID from either one cancels an in-flight
        // suspension sync and starts a new one.
        disposable.add(
            Observable.merge(getStatements, getNotificationSuspension)
                .switchMapCompletable { organizationId: OrganizationId ->
                    syncNotificationSuspensionInteractor.notificationSuspensionRepository.sync(organizationId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorComplete {
                            info("SyncNotificationSuspensionInteractor", it)
                            errorHandler.handleError(it)
                            true
                        }
                }.subscribe()
        )

        // Only getNotificationSuspension starts this change stream; getStatements triggers the
        // suspension sync but does not observe its result.
        disposable.add(
            getNotificationSuspension.switchMap { organizationId: OrganizationId ->
                getNotificationSuspensionInteractor.notificationSuspensionRepository.getChanges(organizationId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // The date is kept only while it is not earlier than today's start (GMT)
                        notificationSuspensionDate = it.untilDate?.let { date ->
                            Calendar
                                .getInstance(TimeZone.getTimeZone("GMT"))
                                .apply {
                                    set(Calendar.HOUR_OF_DAY, 0)
                                    set(Calendar.MINUTE, 0)
                                    set(Calendar.SECOND, 0)
                                    set(Calendar.MILLISECOND, 0)
                                }
                                .run {
                                    // The comparison is against 00:00 GMT today: at 15:00 GMT, an
                                    // untilDate of 10:00 GMT that same day is kept, while 23:00
                                    // GMT the previous day yields null. A null untilDate also
                                    // clears the state.
                                    if (date >= time) it.untilDate else null
                                }
                        }
                    }
                    .toObservable()
                    .onErrorResumeNext { error: Throwable ->
                        info("GetNotificationSuspensionInteractor", error)
                        errorHandler.handleError(error)
                        // As with the statements stream, the error ends only this inner stream.
                        Observable.empty()
                    }
            }.subscribe()
        )
    }
}
