/*
 * Loads and shows the general accounting summary for the current organization, and forwards
 * organization-switch requests from the screen. Organization values reach the presenter through
 * loadContentWithOrganization and are pushed into a subject. onSubscribe turns that subject into a
 * load pipeline and subscribes the switch stream. Both subscriptions go into the inherited
 * disposable. Load and switch errors are absorbed inside each pipeline so the streams stay alive
 * for later emissions.
 */
package com.evtera.application.android.cabinet.workspace.main

import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.android.cabinet.workspace.OrganizationPresenter
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.useCase.GetGeneralInfoInteractor
import com.evtera.application.cabinet.domain.useCase.SwitchOrganizationInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetOrganizationInfoInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.orNull
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import org.jetbrains.anko.info
import retrofit2.HttpException
import java.net.HttpURLConnection

class WorkspaceMainPresenter(
    screen: WorkspaceMainScreen,
    private val getGeneralInfoInteractor: GetGeneralInfoInteractor,
    private val getOrganizationInfoInteractor: GetOrganizationInfoInteractor,
    private val switchOrganizationInteractor: SwitchOrganizationInteractor,
    messageService: MessageService,
    organizationRepository: OrganizationRepository,
    errorHandler: ErrorHandler

) : OrganizationPresenter<WorkspaceMainScreen>(screen, messageService, organizationRepository, errorHandler) {

    /**
     * Hot subject, so values pushed before onSubscribe wires the pipeline are not replayed.
     */
    val organization: PublishSubject<Optional<Organization>> = PublishSubject.create()

    /**
     * The returned Maybe is always empty. The real loading runs in the pipeline fed by this
     * subject.
     */
    override fun loadContentWithOrganization(organization: Optional<Organization>) = Maybe.empty<Boolean>().also {
        this.organization.onNext(organization)
    }

    /**
     * Example of the distinct filter: A enabled then A again is dropped. A enabled, then A locked,
     * then A enabled again reloads, because the enabled flag changed twice.
     */
    override fun onSubscribe() {

        // The base setup runs first, before this presenter's own subscriptions are added.
        super.onSubscribe()

        // Reload only when availability or the selected organization changes
        organization.distinctUntilChanged { a, b ->

            a.isEnabled() == b.isEnabled() && a.orNull()?.identity == b.orNull()?.identity

        }.filter { it.isEnabled() }
            .map(Optional<Organization>::get)
            .switchMapMaybe {

                // Both requests must succeed before anything is shown. The organization info is
                // always force-reloaded. switchMapMaybe cancels an unfinished load when a newer
                // organization arrives.
                getGeneralInfoInteractor.generalInfoRepository.get(it.identity)
                    .zipWith(
                    getOrganizationInfoInteractor.execute(
                        argument = GetOrganizationInfoInteractor.Argument(
                            forceReload = true
                        )
                    )

                ) { a, b -> a to b

                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { (general, info) ->

                        screen.displayGeneralInfo(
                            general = general,
                            info = info,
                            debt = if (it.debtShow) it.debtSum else 0.0
                        )
                    }
                    .handleWith(screen.loadingView)
                    .toMaybe()
                    .onErrorResumeNext { error ->

                        screen.clearGeneralInfo()

                        // The existing content is cleared first on every error. A 401 shows access
                        // denied instead of going to the generic error handler.
                        if (error is HttpException && error.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            screen.displayAccessDenied()

                        } else
                            errorHandler.handleError(error)

                        info("getGeneralInfoInteractor", error)

                        // Completing empty keeps the outer organization stream subscribed after a
                        // failed load.
                        Maybe.empty()
                    }

            }.subscribe()
            .addTo(disposable)

        // switchMapCompletable drops an unfinished switch when a newer id is emitted.
        screen.switchOrganization.switchMapCompletable {

            switchOrganizationInteractor

                .execute(SwitchOrganizationInteractor.Argument(it))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorComplete { error ->
                    info("SwitchOrganizationInteractor", error)
                    // Returning true after showing the error completes the inner switch instead of
                    // failing it, so later switch requests are still handled.
                    messageService.showErrorMessage(error.toString())
                    true
                }

        }.subscribe()
            .addTo(disposable)

    }

    /**
     * Enabled means present, with an unlocked contract and a non-blank inn and zone. An absent
     * value is never enabled.
     */
    fun Optional<Organization>.isEnabled() = isPresent &&

            !get().contract.status.isLocked && get().inn.isNotBlank() &&

            get().zone.isNotBlank()

}
