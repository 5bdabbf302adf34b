/*
 * Drives an organizations screen through three Rx subscriptions started in onSubscribe. The first
 * is a refresh pipeline that shows stored organizations while a background sync runs, then loads
 * the responsibles of whichever organization is selected. The second switches the current
 * organization on request, and the third is a one-shot account lookup that sets the user type on
 * the screen. All three are added to the inherited disposable, so disposing it stops them
 * together. Sync and switch failures are reported and then turned into completion, which keeps the
 * screen's input streams alive.
 */
package com.evtera.application.android.cabinet.workspace.organizations

import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.android.cabinet.workspace.OrganizationPresenter
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.model.core.organization.responsible.Responsible
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.GetOrganizationsInteractor
import com.evtera.application.cabinet.domain.useCase.GetResponsiblesInteractor
import com.evtera.application.cabinet.domain.useCase.SwitchOrganizationInteractor
import com.evtera.application.cabinet.domain.useCase.SyncOrganizationsInteractor
import com.evtera.application.cabinet.domain.useCase.SyncResponsiblesInteractor
import com.evtera.library.commons.architecture.mvp.interactor.execute
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.evtera.library.commons.optional.toOptional
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.persistentListOf
import org.jetbrains.anko.info

/**
 * Keeps only the interactors it uses directly; the screen, message service, repository and error
 * handler go to the base presenter and are reached through its members.
 */
class OrganizationsPresenter(
    screen: OrganizationsScreen,
    private val getOrganizationsInteractor: GetOrganizationsInteractor,
    private val syncOrganizationsInteractor: SyncOrganizationsInteractor,
    private val switchOrganizationInteractor: SwitchOrganizationInteractor,
    private val getAccountInteractor: GetAccountInteractor,
    messageService: MessageService,
    private val getResponsiblesInteractor: GetResponsiblesInteractor,
    private val syncResponsiblesInteractor: SyncResponsiblesInteractor,
    organizationRepository: OrganizationRepository,
    errorHandler: ErrorHandler
) : OrganizationPresenter<OrganizationsScreen>(
    screen,
    messageService,
    organizationRepository,
    errorHandler
) {

    override fun onSubscribe() {
        super.onSubscribe()

        // startWithItem triggers one load immediately, and switchMap drops the previous load
        // whenever refreshAction fires again, so only the latest refresh updates the screen.
        val workObservable: Observable<PersistentList<Responsible>> = screen.refreshAction
            .startWithItem(Unit)
            .switchMap {
                val single: Flowable<PersistentList<Organization>> = getOrganizationsInteractor.execute()
                // Sync failures are reported and swallowed so the stored list keeps flowing
                val completable: Completable =
                    syncOrganizationsInteractor.execute(Unit).onErrorComplete {
                        errorHandler.handleError(it)
                        info("SyncOrganizationsInteractor", it)

                        true
                    }

                // The sync completable emits no items, so the merged stream carries only stored
                // organization lists and completes once both parts complete. Each list is shown,
                // then reduced to the identity of its first selected organization, or empty if
                // none is selected. distinctUntilChanged reloads responsibles only when that value
                // changes, so a resync that keeps the same selection does not restart them.
                single.mergeWith(completable)
                    .subscribeOn(Schedulers.io())
                    .doOnNext { screen.updateOrganizations(it) }
                    .map { organizations ->
                        organizations
                            .firstOrNull { it.isSelected }
                            ?.identity
                            .toOptional()
                    }
                    .distinctUntilChanged()
                    .switchMap { optionalId ->
                        // Without a selected organization the responsibles list is cleared
                        val responsibles: Flowable<PersistentList<Responsible>> = if (optionalId.isPresent) {
                            // Uses the same read-plus-sync shape as organizations; the enclosing
                            // switchMap cancels this load when the selected id changes, and
                            // results move to the main thread before displayResponsibles.
                            val responsiblesSingle = getResponsiblesInteractor.execute(optionalId.get())
                            val responsibleCompletable = syncResponsiblesInteractor.execute(optionalId.get())
                                .onErrorComplete {
                                    errorHandler.handleError(it)
                                    info("SyncResponsiblesInteractor", it)

                                    true
                                }

                            responsiblesSingle
                                .map { it.toPersistentList() }
                                .mergeWith(responsibleCompletable)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                        } else {
                            Flowable.just(persistentListOf())
                        }
                        responsibles.doOnNext { screen.displayResponsibles(it) }
                    }
                    .toObservable()
            }
        // Only errors that escape the swallowed syncs, such as a failing read, arrive here, and
        // they end the refresh pipeline for this subscription.
        disposable.add(workObservable.subscribeBy(onError = { errorHandler.handleError(it) }))

        val switchDisposable =
            screen.switchOrganization
                .switchMapCompletable {
                    // switchMapCompletable cancels a switch still in progress when another
                    // organization is picked; each failure is shown as a message and completed, so
                    // later picks are still handled.
                    switchOrganizationInteractor
                        .execute(SwitchOrganizationInteractor.Argument(it))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorComplete { e ->
                            info("SwitchOrganizationInteractor", e)
                            messageService.showErrorMessage(e.toString())

                            true
                        }
                }
                .subscribe()
        disposable.add(switchDisposable)

        // The account is read once; doOnError reports failures, and the empty onError only stops
        // the subscription from treating the error as unhandled.
        disposable.add(
            getAccountInteractor
                .execute()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { screen.outsourcerMode.setCurrentUserType(it.userType) }
                .doOnError {
                    errorHandler.handleError(it)
                    info("AccountInteractor", it)
                }
                .subscribeBy(onError = {})
        )
    }
}
