/*
 * Drives organization loading for a screen. Each emission from the screen's load trigger syncs the
 * repository, reads the selected organization, shows it in the selected-organization view, then
 * passes it to loadContentWithOrganization, with progress reflected in the loading view. Once that
 * first pass ends, later repository changes are followed: each list is reduced to its selected
 * organization and sent through the same view and content hook. The whole chain is added to the
 * inherited disposable container.
 */
package com.evtera.application.android.cabinet.workspace

import androidx.compose.runtime.internal.StabilityInferred

import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.toOptional

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

@StabilityInferred(parameters = 1)
abstract class OrganizationPresenter<Screen: OrganizationsRouterScreen>(screen: Screen,
    val messageService: MessageService,
    val organizationRepository: OrganizationRepository,
    val errorHandler: ErrorHandler)
    : RxPresenter<Screen>(screen), AnkoLogger {

    override fun onSubscribe() {
        super.onSubscribe()

        // LATEST keeps only the newest trigger when downstream lags, and switchMap drops any
        // running sync, load or change subscription when a new trigger arrives.
        val subscriber = screen.loadOrganizations.toFlowable(BackpressureStrategy.LATEST)
            .switchMap {
                // A failed sync is logged and treated as completion (returning true), so the
                // selected organization is still read from whatever the repository already holds.
                organizationRepository.sync()
                    .onErrorComplete {
                        info("Sync organization", it)

                        true
                    }
                    .andThen(organizationRepository.getSelected())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(screen.selectedOrganizationView)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .flatMapMaybe {
                        // The content hook runs only after the selected organization has reached
                        // its view.
                        loadContentWithOrganization(it)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(screen.loadingView)
                    .onErrorResumeNext {
                        // Errors from the first pass go to errorHandler and become an empty Maybe,
                        // so the stream completes normally and concatWith still moves on to
                        // watching changes.
                        info("Sync organization", it)
                        errorHandler.handleError(it)

                        Maybe.empty()
                    }
                    .toFlowable()
                    .concatWith(
                        // Skip the current value and react only to later changes
                        organizationRepository.changes()
                            .skip(1)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map { it.find { it.isSelected }.toOptional() }
                            .handleWith(screen.selectedOrganizationView)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .flatMapMaybe {
                                // A change list without a selected organization yields an empty
                                // Optional, which still reaches the view and the hook.
                                loadContentWithOrganization(it)
                            }
                            .onErrorResumeNext {
                                info("GetOrganizationInteractor", it)

                                // An error here ends change tracking until the next load trigger
                                // starts both phases again.
                                messageService.showErrorMessage(it.toString())

                                Flowable.empty()
                            }
                    )
            }
            .subscribe()

        disposable.add(subscriber)
    }

    /**
     * By default nothing is loaded: the empty Maybe completes at once, and subclasses override
     * this to load content for the chosen organization.
     */
    open fun loadContentWithOrganization(organization: Optional<Organization>): Maybe<Boolean> = Maybe.empty()

}
