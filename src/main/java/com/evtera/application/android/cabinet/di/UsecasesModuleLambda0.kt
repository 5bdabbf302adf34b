/*
 * Registers the cabinet use-case interactors in a Kodein DI container. invoke first builds 102
 * factory lambdas, one for each interactor type. It then passes each lambda to builder.Bind inside
 * a Provider, keyed by that interactor's type token. A Provider binding runs its lambda again on
 * every retrieval, so each request yields a new interactor. Most lambdas pull their constructor
 * arguments from the same container through instance(). Four lambdas hand directDI to helper types
 * instead, and one needs no arguments. Partway through, the builder is also passed to
 * UsecasesModule.registerAccountingDocumentsUsecases, so those registrations land in the same
 * container.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.useCase.AddJournalCommentInteractor
import com.evtera.application.cabinet.domain.useCase.AddNewOfferInteractor
import com.evtera.application.cabinet.domain.useCase.ChangePasswordInteractor
import com.evtera.application.cabinet.domain.useCase.ClearEditUsersInteractor
import com.evtera.application.cabinet.domain.useCase.ClearFileCacheInteractor
import com.evtera.application.cabinet.domain.useCase.CountUnreadChatInteractor
import com.evtera.application.cabinet.domain.useCase.CreateApprovalJournalInteractor
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.GetBalanceChangesInteractor
import com.evtera.application.cabinet.domain.useCase.GetBorrowingInteractor
import com.evtera.application.cabinet.domain.useCase.GetChangesSelectedOrganizationInteractor
import com.evtera.application.cabinet.domain.useCase.GetChatParticipantsInteractor
import com.evtera.application.cabinet.domain.useCase.GetCityInteractor
import com.evtera.application.cabinet.domain.useCase.GetContractActionsHistoryInteractor
import com.evtera.application.cabinet.domain.useCase.GetContractDocumentsInteractor
import com.evtera.application.cabinet.domain.useCase.GetCurrentUserInteractor
import com.evtera.application.cabinet.domain.useCase.GetEditUsersInteractor
import com.evtera.application.cabinet.domain.useCase.GetGeneralInfoInteractor
import com.evtera.application.cabinet.domain.useCase.GetInvoicesInteractor
import com.evtera.application.cabinet.domain.useCase.GetJournalCommunicationsInteractor
import com.evtera.application.cabinet.domain.useCase.GetJournalHistoryInteractor
import com.evtera.application.cabinet.domain.useCase.GetJournalInteractor
import com.evtera.application.cabinet.domain.useCase.GetJournalReportsInteractor
import com.evtera.application.cabinet.domain.useCase.GetJournalServiceInteractor
import com.evtera.application.cabinet.domain.useCase.GetJournalUnitsInteractor
import com.evtera.application.cabinet.domain.useCase.GetMyUserInteractor
import com.evtera.application.cabinet.domain.useCase.GetOrganizationsInteractor
import com.evtera.application.cabinet.domain.useCase.GetOrganizationsListInteractor
import com.evtera.application.cabinet.domain.useCase.GetPrepaymentInteractor
import com.evtera.application.cabinet.domain.useCase.GetResponsiblesInteractor
import com.evtera.application.cabinet.domain.useCase.GetSalesInfoInteractor
import com.evtera.application.cabinet.domain.useCase.GetSelectedOrganizationInteractor
import com.evtera.application.cabinet.domain.useCase.GetUsersChangesInteractor
import com.evtera.application.cabinet.domain.useCase.GetUsersInteractor
import com.evtera.application.cabinet.domain.useCase.LoginInteractor
import com.evtera.application.cabinet.domain.useCase.LogoutInteractor
import com.evtera.application.cabinet.domain.useCase.OrganizationChangesInteractor
import com.evtera.application.cabinet.domain.useCase.RestorePasswordInteractor
import com.evtera.application.cabinet.domain.useCase.SelectedOrganizationChangedInteractor
import com.evtera.application.cabinet.domain.useCase.SendFeedbackInteractor
import com.evtera.application.cabinet.domain.useCase.SetPushSettingsInteractor
import com.evtera.application.cabinet.domain.useCase.SetSelectedOrganizationInteractor
import com.evtera.application.cabinet.domain.useCase.SubscribeInteractor
import com.evtera.application.cabinet.domain.useCase.SwitchOrganizationInteractor
import com.evtera.application.cabinet.domain.useCase.SyncOrganizationsInteractor
import com.evtera.application.cabinet.domain.useCase.SyncResponsiblesInteractor
import com.evtera.application.cabinet.domain.useCase.SyncUsersInteractor
import com.evtera.application.cabinet.domain.useCase.UnsubscribeInteractor
import com.evtera.application.cabinet.domain.useCase.UpdateOrganizationUserInteractor
import com.evtera.application.cabinet.domain.useCase.UpdateUserInfoInteractor
import com.evtera.application.cabinet.domain.useCase.agents.AddAgentInteractor
import com.evtera.application.cabinet.domain.useCase.agents.ChangesAgentListInteractor
import com.evtera.application.cabinet.domain.useCase.agents.GetAgentsRightsInteractor
import com.evtera.application.cabinet.domain.useCase.agents.GetFeedAgentInteractor
import com.evtera.application.cabinet.domain.useCase.agents.SyncAgentListInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.CreateCalendarTaskReminderInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.DeleteCalendarTaskReminderInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarAllDataChangesInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarAllDataSyncInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarChannelListInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarTaskChangesInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarTaskListChangesInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarTaskListSyncInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarTaskSyncInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.UpdateCalendarTaskReminderInteractor
import com.evtera.application.cabinet.domain.useCase.debt.CheckUpdateNotificationSuspensionInteractor
import com.evtera.application.cabinet.domain.useCase.debt.GetNotificationSuspensionInteractor
import com.evtera.application.cabinet.domain.useCase.debt.SyncNotificationSuspensionInteractor
import com.evtera.application.cabinet.domain.useCase.debt.UpdateNotificationSuspensionInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.ChangeCommentDebitInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetClientsChangesInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetClosingDocsFileInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetClosingDocumentsChangesInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetContractsChangesInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetContractsDocsChangesInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetDebitsBatchChangesInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetDebitsBatchSyncInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetDebitsChangesByContractsInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetDebitsDetailChangesInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetDebitsWithContractsChangesInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.SyncCommentsDetailInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.UpdateSuspensionDebitInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.UploadFilesDebitInteractor
import com.evtera.application.cabinet.domain.useCase.debt.statement.CheckSetStatementNoCashFlowPeriodInteractor
import com.evtera.application.cabinet.domain.useCase.debt.statement.GetStatementChangesInteractor
import com.evtera.application.cabinet.domain.useCase.debt.statement.GetStatementsChangesInteractor
import com.evtera.application.cabinet.domain.useCase.debt.statement.SetStatementNoCashFlowPeriodInteractor
import com.evtera.application.cabinet.domain.useCase.debt.statement.UploadStatementFilesInteractor
import com.evtera.application.cabinet.domain.useCase.feed.GetFeedAttachmentsInteractor
import com.evtera.application.cabinet.domain.useCase.feed.GetFeedThreadByIdsInteractor
import com.evtera.application.cabinet.domain.useCase.feed.GetFeedThreadInteractor
import com.evtera.application.cabinet.domain.useCase.feed.GetFeedThreadListInteractor
import com.evtera.application.cabinet.domain.useCase.feed.GetFeedTopicInteractor
import com.evtera.application.cabinet.domain.useCase.feed.GetFeedTopicListForModeInteractor
import com.evtera.application.cabinet.domain.useCase.feed.GetFeedTopicListWithUsersInteractor
import com.evtera.application.cabinet.domain.useCase.feed.GetFeedTopicsByIdsInteractor
import com.evtera.application.cabinet.domain.useCase.feed.SyncFeedThreadInteractor
import com.evtera.application.cabinet.domain.useCase.feed.SyncFeedTopicsInteractor
import com.evtera.application.cabinet.domain.useCase.feed.UpdateFeedThreadInteractor
import com.evtera.application.cabinet.domain.useCase.feed.UpdateFeedThreadStateInteractor
import com.evtera.application.cabinet.domain.useCase.feed.UpdateFeedThreadUpdateInteractor
import com.evtera.application.cabinet.domain.useCase.feed.UpdateFeedTopicStateInteractor

import org.kodein.di.DI
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.bindings.Provider
import org.kodein.di.instance
import org.kodein.type.generic

/**
 * Has no fields: everything it does happens inside invoke, against whatever builder it is given.
 * Its signature matches a Kodein module body, so an instance can be passed wherever a DI.Builder
 * lambda is accepted. Each call binds all 102 types again. A second call on the same builder would
 * therefore repeat every binding, which Kodein rejects unless overriding is allowed.
 */
class UsecasesModuleLambda0 : (DI.Builder) -> Unit {
    /**
     * Runs in two phases. First it declares the factory values, which only captures lambdas and
     * constructs nothing. Then it binds them in the same order, with the UsecasesModule call
     * placed between the debt-closing and calendar groups. No interactor or dependency is created
     * while invoke runs; construction happens later, when someone asks the container for a type.
     */
    override public fun invoke(builder: DI.Builder) {
      // Creates a new LoginInteractorProvider on every retrieval and invokes it with directDI, the
      // direct view of the container. The provider object can therefore resolve its own
      // collaborators. The declared lambda type means the result is used as a LoginInteractor.
      val loginFactory: NoArgBindingDI<Any>.() -> LoginInteractor = {
                    LoginInteractorProvider().invoke(directDI)
      }
      // This is the most common shape in this file: a bare constructor call whose argument is
      // instance(). Kotlin infers the type argument of instance() from the constructor's parameter
      // type. The container is therefore asked for exactly that declared type, with no tag.
      val logoutFactory: NoArgBindingDI<Any>.() -> LogoutInteractor = {
                    LogoutInteractor(instance())
      }
      // A missing binding for the parameter type is not detected while this module is built. The
      // lookup fails only when this lambda runs, that is, on the first request for
      // GetAccountInteractor. The same timing applies to every instance()-based factory below.
      val getAccountFactory: NoArgBindingDI<Any>.() -> GetAccountInteractor = {
                    GetAccountInteractor(instance())
      }
      // Calls SubscribeInteractorProvider directly with directDI rather than constructing a
      // provider object and invoking it. The lambda's declared type makes the returned value count
      // as the SubscribeInteractor that callers receive.
      val subscribeFactory: NoArgBindingDI<Any>.() -> SubscribeInteractor = {
                    SubscribeInteractorProvider(directDI)
      }
      // Two separate container lookups, one per constructor parameter, each keyed by that
      // parameter's type. If either lookup fails, no UnsubscribeInteractor is built. Whether the
      // two arguments are shared objects depends on how their own types are bound, not on this
      // lambda.
      val unsubscribeFactory: NoArgBindingDI<Any>.() -> UnsubscribeInteractor = {
                    UnsubscribeInteractor(instance(), instance())
      }
      val getCityFactory: NoArgBindingDI<Any>.() -> GetCityInteractor = {
                    GetCityInteractor(instance())
      }
      // The organization interactors that follow each resolve one collaborator. Because these are
      // provider bindings, two interactors requested one after another share a collaborator only
      // if that collaborator's own binding reuses a single instance.
      val switchOrganizationFactory: NoArgBindingDI<Any>.() -> SwitchOrganizationInteractor = {
                    SwitchOrganizationInteractor(instance())
      }
      val getOrganizationsFactory: NoArgBindingDI<Any>.() -> GetOrganizationsInteractor = {
                    GetOrganizationsInteractor(instance())
      }
      val syncOrganizationsFactory: NoArgBindingDI<Any>.() -> SyncOrganizationsInteractor = {
                    SyncOrganizationsInteractor(instance())
      }
      // The value names have no effect on lookup. Only the generic<> token passed to Bind later
      // decides the key, so renaming a factory value is safe as long as the matching Bind call is
      // renamed with it.
      val getChangesSelectedOrganizationFactory: NoArgBindingDI<Any>.() -> GetChangesSelectedOrganizationInteractor = {
                    GetChangesSelectedOrganizationInteractor(instance())
      }
      val getContractActionsHistoryFactory: NoArgBindingDI<Any>.() -> GetContractActionsHistoryInteractor = {
                    GetContractActionsHistoryInteractor(instance())
      }
      // The get and sync variants are separate types, each with its own factory and binding.
      // Resolving one never constructs the other, and each one independently looks up the
      // collaborator it was given.
      val getResponsiblesFactory: NoArgBindingDI<Any>.() -> GetResponsiblesInteractor = {
                    GetResponsiblesInteractor(instance())
      }
      val syncResponsiblesFactory: NoArgBindingDI<Any>.() -> SyncResponsiblesInteractor = {
                    SyncResponsiblesInteractor(instance())
      }
      val getContractDocumentsFactory: NoArgBindingDI<Any>.() -> GetContractDocumentsInteractor = {
                    GetContractDocumentsInteractor(instance())
      }
      // The user-profile factories from here on differ only in the class constructed. Changing an
      // interactor's constructor, for example by adding a second parameter, needs a matching extra
      // instance() argument here, or the lambda will not compile.
      val getMyUserFactory: NoArgBindingDI<Any>.() -> GetMyUserInteractor = {
                    GetMyUserInteractor(instance())
      }
      val changePasswordFactory: NoArgBindingDI<Any>.() -> ChangePasswordInteractor = {
                    ChangePasswordInteractor(instance())
      }
      // The journal family (journal, history, communications, reports, service, units) is spread
      // across neighbouring declarations. Order among factories does not affect lookup, because
      // each one is reached only through its own type's binding.
      val getJournalFactory: NoArgBindingDI<Any>.() -> GetJournalInteractor = {
                    GetJournalInteractor(instance())
      }
      val getJournalHistoryFactory: NoArgBindingDI<Any>.() -> GetJournalHistoryInteractor = {
                    GetJournalHistoryInteractor(instance())
      }
      val getOrganizationsListFactory: NoArgBindingDI<Any>.() -> GetOrganizationsListInteractor = {
                    GetOrganizationsListInteractor(instance())
      }
      val getGeneralInfoFactory: NoArgBindingDI<Any>.() -> GetGeneralInfoInteractor = {
                    GetGeneralInfoInteractor(instance())
      }
      val getSalesInfoFactory: NoArgBindingDI<Any>.() -> GetSalesInfoInteractor = {
                    GetSalesInfoInteractor(instance())
      }
      val getInvoicesFactory: NoArgBindingDI<Any>.() -> GetInvoicesInteractor = {
                    GetInvoicesInteractor(instance())
      }
      val getJournalCommunicationsFactory: NoArgBindingDI<Any>.() -> GetJournalCommunicationsInteractor = {
                    GetJournalCommunicationsInteractor(instance())
      }
      val getJournalReportsFactory: NoArgBindingDI<Any>.() -> GetJournalReportsInteractor = {
                    GetJournalReportsInteractor(instance())
      }
      val getJournalServiceFactory: NoArgBindingDI<Any>.() -> GetJournalServiceInteractor = {
                    GetJournalServiceInteractor(instance())
      }
      val getJournalUnitsFactory: NoArgBindingDI<Any>.() -> GetJournalUnitsInteractor = {
                    GetJournalUnitsInteractor(instance())
      }
      // Chat and feed-attachment interactors sit in this general group rather than with the feed
      // block further down. Placement here has no effect on resolution, since lookups go by type
      // alone.
      val getChatParticipantsFactory: NoArgBindingDI<Any>.() -> GetChatParticipantsInteractor = {
                    GetChatParticipantsInteractor(instance())
      }
      val getFeedAttachmentsFactory: NoArgBindingDI<Any>.() -> GetFeedAttachmentsInteractor = {
                    GetFeedAttachmentsInteractor(instance())
      }
      val addNewOfferFactory: NoArgBindingDI<Any>.() -> AddNewOfferInteractor = {
                    AddNewOfferInteractor(instance())
      }
      val restorePasswordFactory: NoArgBindingDI<Any>.() -> RestorePasswordInteractor = {
                    RestorePasswordInteractor(instance())
      }
      val updateOrganizationUserFactory: NoArgBindingDI<Any>.() -> UpdateOrganizationUserInteractor = {
                    UpdateOrganizationUserInteractor(instance())
      }
      val updateUserInfoFactory: NoArgBindingDI<Any>.() -> UpdateUserInfoInteractor = {
                    UpdateUserInfoInteractor(instance())
      }
      val setPushSettingsFactory: NoArgBindingDI<Any>.() -> SetPushSettingsInteractor = {
                    SetPushSettingsInteractor(instance())
      }
      // GetUsers, GetCurrentUser, SyncUsers and GetUsersChanges are four distinct keys despite
      // their similar names. Requesting the wrong one does not fall back to a neighbour; it either
      // returns that other interactor or fails if unbound.
      val getUsersFactory: NoArgBindingDI<Any>.() -> GetUsersInteractor = {
                    GetUsersInteractor(instance())
      }
      val getCurrentUserFactory: NoArgBindingDI<Any>.() -> GetCurrentUserInteractor = {
                    GetCurrentUserInteractor(instance())
      }
      val syncUsersFactory: NoArgBindingDI<Any>.() -> SyncUsersInteractor = {
                    SyncUsersInteractor(instance())
      }
      val getUsersChangesFactory: NoArgBindingDI<Any>.() -> GetUsersChangesInteractor = {
                    GetUsersChangesInteractor(instance())
      }
      // Clear and get for edited users are separate interactors. Since each retrieval builds a
      // fresh object, any data the two have in common can only travel through the collaborator
      // each is given, not through the interactor instances.
      val clearEditUsersFactory: NoArgBindingDI<Any>.() -> ClearEditUsersInteractor = {
                    ClearEditUsersInteractor(instance())
      }
      val getEditUsersFactory: NoArgBindingDI<Any>.() -> GetEditUsersInteractor = {
                    GetEditUsersInteractor(instance())
      }
      val createApprovalJournalFactory: NoArgBindingDI<Any>.() -> CreateApprovalJournalInteractor = {
                    CreateApprovalJournalInteractor(instance())
      }
      val getBalanceChangesFactory: NoArgBindingDI<Any>.() -> GetBalanceChangesInteractor = {
                    GetBalanceChangesInteractor(instance())
      }
      // The second factory that gives directDI to a helper, called directly like the subscribe
      // case. The helper, not this module, decides which dependencies a CountUnreadChatInteractor
      // receives.
      val countUnreadChatFactory: NoArgBindingDI<Any>.() -> CountUnreadChatInteractor = {
                    CountUnreadChatInteractorProvider(directDI)
      }
      val getPrepaymentFactory: NoArgBindingDI<Any>.() -> GetPrepaymentInteractor = {
                    GetPrepaymentInteractor(instance())
      }
      val getBorrowingFactory: NoArgBindingDI<Any>.() -> GetBorrowingInteractor = {
                    GetBorrowingInteractor(instance())
      }
      val sendFeedbackFactory: NoArgBindingDI<Any>.() -> SendFeedbackInteractor = {
                    SendFeedbackInteractor(instance())
      }
      val addJournalCommentFactory: NoArgBindingDI<Any>.() -> AddJournalCommentInteractor = {
                    AddJournalCommentInteractor(instance())
      }
      // Three interactors around the selected organization, each built fresh per request. State
      // shared between separately retrieved instances can exist only in what instance() supplies,
      // because no interactor object is kept between requests.
      val selectedOrganizationChangedFactory: NoArgBindingDI<Any>.() -> SelectedOrganizationChangedInteractor = {
                    SelectedOrganizationChangedInteractor(instance())
      }
      val setSelectedOrganizationFactory: NoArgBindingDI<Any>.() -> SetSelectedOrganizationInteractor = {
                    SetSelectedOrganizationInteractor(instance())
      }
      val getSelectedOrganizationFactory: NoArgBindingDI<Any>.() -> GetSelectedOrganizationInteractor = {
                    GetSelectedOrganizationInteractor(instance())
      }
      // The agent interactors come from the agents subpackage but bind into the same container.
      // Their single collaborator is resolved exactly like the root-package interactors above.
      val changesAgentListFactory: NoArgBindingDI<Any>.() -> ChangesAgentListInteractor = {
                    ChangesAgentListInteractor(instance())
      }
      val syncAgentListFactory: NoArgBindingDI<Any>.() -> SyncAgentListInteractor = {
                    SyncAgentListInteractor(instance())
      }
      val addAgentFactory: NoArgBindingDI<Any>.() -> AddAgentInteractor = {
                    AddAgentInteractor(instance())
      }
      val getAgentsRightsFactory: NoArgBindingDI<Any>.() -> GetAgentsRightsInteractor = {
                    GetAgentsRightsInteractor(instance())
      }
      val getFeedAgentFactory: NoArgBindingDI<Any>.() -> GetFeedAgentInteractor = {
                    GetFeedAgentInteractor(instance())
      }
      // A new ClearFileCacheInteractor is built on each request. Holding on to one instance and
      // reusing it is up to the caller; the container never caches it.
      val clearFileCacheFactory: NoArgBindingDI<Any>.() -> ClearFileCacheInteractor = {
                    ClearFileCacheInteractor(instance())
      }
      // The statement group covers plural and singular changes interactors plus a check/set pair
      // and file upload. Each resolves its own single dependency, so a missing binding affects
      // only the interactor that needs it.
      val getStatementsChangesFactory: NoArgBindingDI<Any>.() -> GetStatementsChangesInteractor = {
                    GetStatementsChangesInteractor(instance())
      }
      val getStatementChangesFactory: NoArgBindingDI<Any>.() -> GetStatementChangesInteractor = {
                    GetStatementChangesInteractor(instance())
      }
      val checkSetStatementNoCashFlowPeriodFactory: NoArgBindingDI<Any>.() -> CheckSetStatementNoCashFlowPeriodInteractor = {
                    CheckSetStatementNoCashFlowPeriodInteractor(instance())
      }
      val setStatementNoCashFlowPeriodFactory: NoArgBindingDI<Any>.() -> SetStatementNoCashFlowPeriodInteractor = {
                    SetStatementNoCashFlowPeriodInteractor(instance())
      }
      val uploadStatementFilesFactory: NoArgBindingDI<Any>.() -> UploadStatementFilesInteractor = {
                    UploadStatementFilesInteractor(instance())
      }
      // The notification-suspension group has get, sync and update interactors that take one
      // dependency each. The check interactor three declarations below is built without any.
      val getNotificationSuspensionFactory: NoArgBindingDI<Any>.() -> GetNotificationSuspensionInteractor = {
                    GetNotificationSuspensionInteractor(instance())
      }
      val syncNotificationSuspensionFactory: NoArgBindingDI<Any>.() -> SyncNotificationSuspensionInteractor = {
                    SyncNotificationSuspensionInteractor(instance())
      }
      val updateNotificationSuspensionFactory: NoArgBindingDI<Any>.() -> UpdateNotificationSuspensionInteractor = {
                    UpdateNotificationSuspensionInteractor(instance())
      }
      // Takes no arguments and never touches the container. Retrieving it cannot fail on a missing
      // dependency, yet a provider binding still constructs a new object on every request.
      val checkUpdateNotificationSuspensionFactory: NoArgBindingDI<Any>.() -> CheckUpdateNotificationSuspensionInteractor = {
                    CheckUpdateNotificationSuspensionInteractor()
      }
      // The debt-closing block runs from here to the closing-docs file factory. Its thirteen plus
      // one interactors are all bound before the UsecasesModule call, so they are in place even if
      // that call's registrations rely on these types.
      val getClosingDocumentsChangesFactory: NoArgBindingDI<Any>.() -> GetClosingDocumentsChangesInteractor = {
                    GetClosingDocumentsChangesInteractor(instance())
      }
      val getContractsDocsChangesFactory: NoArgBindingDI<Any>.() -> GetContractsDocsChangesInteractor = {
                    GetContractsDocsChangesInteractor(instance())
      }
      val getDebitsChangesByContractsFactory: NoArgBindingDI<Any>.() -> GetDebitsChangesByContractsInteractor = {
                    GetDebitsChangesByContractsInteractor(instance())
      }
      val getDebitsDetailChangesFactory: NoArgBindingDI<Any>.() -> GetDebitsDetailChangesInteractor = {
                    GetDebitsDetailChangesInteractor(instance())
      }
      // Batch sync and batch changes are separate types, each created from its own single lookup.
      // Swapping their Bind tokens would compile only if the types matched, so the pairing shown
      // later must be kept.
      val getDebitsBatchSyncFactory: NoArgBindingDI<Any>.() -> GetDebitsBatchSyncInteractor = {
                    GetDebitsBatchSyncInteractor(instance())
      }
      val getDebitsBatchChangesFactory: NoArgBindingDI<Any>.() -> GetDebitsBatchChangesInteractor = {
                    GetDebitsBatchChangesInteractor(instance())
      }
      val getDebitsWithContractsChangesFactory: NoArgBindingDI<Any>.() -> GetDebitsWithContractsChangesInteractor = {
                    GetDebitsWithContractsChangesInteractor(instance())
      }
      val getContractsChangesFactory: NoArgBindingDI<Any>.() -> GetContractsChangesInteractor = {
                    GetContractsChangesInteractor(instance())
      }
      val getClientsChangesFactory: NoArgBindingDI<Any>.() -> GetClientsChangesInteractor = {
                    GetClientsChangesInteractor(instance())
      }
      // Comment change and comment-detail sync are independent interactors. Each request builds
      // one object around whatever its constructor parameter type resolves to.
      val changeCommentDebitFactory: NoArgBindingDI<Any>.() -> ChangeCommentDebitInteractor = {
                    ChangeCommentDebitInteractor(instance())
      }
      val syncCommentsDetailFactory: NoArgBindingDI<Any>.() -> SyncCommentsDetailInteractor = {
                    SyncCommentsDetailInteractor(instance())
      }
      // Builds a new UploadFilesDebitInteractorBinding, invokes it with directDI and casts the
      // result. If the invoked result is not an UploadFilesDebitInteractor, the cast throws
      // ClassCastException when this interactor is first requested, not while the module is built.
      val uploadFilesDebitFactory: NoArgBindingDI<Any>.() -> UploadFilesDebitInteractor = {
                    UploadFilesDebitInteractorBinding().invoke(directDI) as UploadFilesDebitInteractor
      }
      val updateSuspensionDebitFactory: NoArgBindingDI<Any>.() -> UpdateSuspensionDebitInteractor = {
                    UpdateSuspensionDebitInteractor(instance())
      }
      val getClosingDocsFileFactory: NoArgBindingDI<Any>.() -> GetClosingDocsFileInteractor = {
                    GetClosingDocsFileInteractor(instance())
      }
      // Calendar factories follow, though their bindings come after the UsecasesModule call below.
      // Declaration order here and binding order there are independent; only the Bind sequence
      // affects what the container holds and when.
      val getCalendarTaskSyncFactory: NoArgBindingDI<Any>.() -> GetCalendarTaskSyncInteractor = {
                    GetCalendarTaskSyncInteractor(instance())
      }
      val getCalendarTaskChangesFactory: NoArgBindingDI<Any>.() -> GetCalendarTaskChangesInteractor = {
                    GetCalendarTaskChangesInteractor(instance())
      }
      // OrganizationChangesInteractor is declared among the calendar factories. It is still an
      // ordinary single-dependency factory, and its position has no effect on how it resolves.
      val organizationChangesFactory: NoArgBindingDI<Any>.() -> OrganizationChangesInteractor = {
                    OrganizationChangesInteractor(instance())
      }
      val getCalendarTaskListChangesFactory: NoArgBindingDI<Any>.() -> GetCalendarTaskListChangesInteractor = {
                    GetCalendarTaskListChangesInteractor(instance())
      }
      val getCalendarTaskListSyncFactory: NoArgBindingDI<Any>.() -> GetCalendarTaskListSyncInteractor = {
                    GetCalendarTaskListSyncInteractor(instance())
      }
      val getCalendarAllDataSyncFactory: NoArgBindingDI<Any>.() -> GetCalendarAllDataSyncInteractor = {
                    GetCalendarAllDataSyncInteractor(instance())
      }
      val getCalendarAllDataChangesFactory: NoArgBindingDI<Any>.() -> GetCalendarAllDataChangesInteractor = {
                    GetCalendarAllDataChangesInteractor(instance())
      }
      val getCalendarChannelListFactory: NoArgBindingDI<Any>.() -> GetCalendarChannelListInteractor = {
                    GetCalendarChannelListInteractor(instance())
      }
      // Update, create and delete for task reminders are three separate keys. Each request
      // constructs only the one asked for, with its own collaborator looked up at that moment.
      val updateCalendarTaskReminderFactory: NoArgBindingDI<Any>.() -> UpdateCalendarTaskReminderInteractor = {
                    UpdateCalendarTaskReminderInteractor(instance())
      }
      val createCalendarTaskReminderFactory: NoArgBindingDI<Any>.() -> CreateCalendarTaskReminderInteractor = {
                    CreateCalendarTaskReminderInteractor(instance())
      }
      val deleteCalendarTaskReminderFactory: NoArgBindingDI<Any>.() -> DeleteCalendarTaskReminderInteractor = {
                    DeleteCalendarTaskReminderInteractor(instance())
      }
      // The feed-topic factories start here and the thread factories follow. All live in the feed
      // subpackage and use the same single-instance() constructor shape.
      val getFeedTopicListForModeFactory: NoArgBindingDI<Any>.() -> GetFeedTopicListForModeInteractor = {
                    GetFeedTopicListForModeInteractor(instance())
      }
      val getFeedTopicListWithUsersFactory: NoArgBindingDI<Any>.() -> GetFeedTopicListWithUsersInteractor = {
                    GetFeedTopicListWithUsersInteractor(instance())
      }
      val getFeedTopicsByIdsFactory: NoArgBindingDI<Any>.() -> GetFeedTopicsByIdsInteractor = {
                    GetFeedTopicsByIdsInteractor(instance())
      }
      val getFeedTopicFactory: NoArgBindingDI<Any>.() -> GetFeedTopicInteractor = {
                    GetFeedTopicInteractor(instance())
      }
      val syncFeedTopicsFactory: NoArgBindingDI<Any>.() -> SyncFeedTopicsInteractor = {
                    SyncFeedTopicsInteractor(instance())
      }
      // Thread sync and the thread update-state, update-update and plain update interactors are
      // distinct types. Each needs its own Bind entry, which appears in the same relative order
      // further down.
      val syncFeedThreadFactory: NoArgBindingDI<Any>.() -> SyncFeedThreadInteractor = {
                    SyncFeedThreadInteractor(instance())
      }
      val updateFeedTopicStateFactory: NoArgBindingDI<Any>.() -> UpdateFeedTopicStateInteractor = {
                    UpdateFeedTopicStateInteractor(instance())
      }
      val updateFeedThreadStateFactory: NoArgBindingDI<Any>.() -> UpdateFeedThreadStateInteractor = {
                    UpdateFeedThreadStateInteractor(instance())
      }
      val updateFeedThreadUpdateFactory: NoArgBindingDI<Any>.() -> UpdateFeedThreadUpdateInteractor = {
                    UpdateFeedThreadUpdateInteractor(instance())
      }
      val updateFeedThreadFactory: NoArgBindingDI<Any>.() -> UpdateFeedThreadInteractor = {
                    UpdateFeedThreadInteractor(instance())
      }
      val getFeedThreadListFactory: NoArgBindingDI<Any>.() -> GetFeedThreadListInteractor = {
                    GetFeedThreadListInteractor(instance())
      }
      val getFeedThreadFactory: NoArgBindingDI<Any>.() -> GetFeedThreadInteractor = {
                    GetFeedThreadInteractor(instance())
      }
      // This is the last of the 102 factories. Nothing up to this point has touched the builder;
      // everything below only registers these lambdas.
      val getFeedThreadByIdsFactory: NoArgBindingDI<Any>.() -> GetFeedThreadByIdsInteractor = {
                    GetFeedThreadByIdsInteractor(instance())
      }
      // A null tag makes the binding untagged, so callers retrieve it with a plain type lookup. A
      // null overrides argument defers to the builder's own override policy. builder.contextType
      // ties the Provider to the builder's context, matching the NoArgBindingDI<Any> receiver the
      // lambdas were written against. generic<T>() captures the full type as the lookup key.
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<LoginInteractor>(),
          loginFactory))
      // Each following Bind repeats the same four arguments; only the type token and the factory
      // change. The two must name the same interactor. The token becomes the lookup key, while the
      // lambda decides which object is actually produced, so a mismatched pair would hand callers
      // the wrong type at retrieval.
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<LogoutInteractor>(),
          logoutFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetAccountInteractor>(),
          getAccountFactory))
      // Retrieving SubscribeInteractor calls SubscribeInteractorProvider(directDI) anew each time.
      // Anything that helper keeps between calls is outside what this binding controls.
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<SubscribeInteractor>(),
          subscribeFactory))
      // Each request for UnsubscribeInteractor triggers two nested container lookups. Those
      // lookups can in turn run further provider lambdas, so a single retrieval may construct
      // several objects.
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<UnsubscribeInteractor>(),
          unsubscribeFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetCityInteractor>(),
          getCityFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<SwitchOrganizationInteractor>(),
          switchOrganizationFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetOrganizationsInteractor>(),
          getOrganizationsFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<SyncOrganizationsInteractor>(),
          syncOrganizationsFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetChangesSelectedOrganizationInteractor>(),
          getChangesSelectedOrganizationFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetContractActionsHistoryInteractor>(),
          getContractActionsHistoryFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetResponsiblesInteractor>(),
          getResponsiblesFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<SyncResponsiblesInteractor>(),
          syncResponsiblesFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetContractDocumentsInteractor>(),
          getContractDocumentsFactory))
      // The user-profile bindings follow in the same order as their factories. Keeping the two
      // sequences aligned makes it easy to check that no factory was left unbound.
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetMyUserInteractor>(),
          getMyUserFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<ChangePasswordInteractor>(),
          changePasswordFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetJournalInteractor>(),
          getJournalFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetJournalHistoryInteractor>(),
          getJournalHistoryFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetOrganizationsListInteractor>(),
          getOrganizationsListFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetGeneralInfoInteractor>(),
          getGeneralInfoFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetSalesInfoInteractor>(),
          getSalesInfoFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetInvoicesInteractor>(),
          getInvoicesFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetJournalCommunicationsInteractor>(),
          getJournalCommunicationsFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetJournalReportsInteractor>(),
          getJournalReportsFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetJournalServiceInteractor>(),
          getJournalServiceFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetJournalUnitsInteractor>(),
          getJournalUnitsFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetChatParticipantsInteractor>(),
          getChatParticipantsFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetFeedAttachmentsInteractor>(),
          getFeedAttachmentsFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<AddNewOfferInteractor>(),
          addNewOfferFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<RestorePasswordInteractor>(),
          restorePasswordFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<UpdateOrganizationUserInteractor>(),
          updateOrganizationUserFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<UpdateUserInfoInteractor>(),
          updateUserInfoFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<SetPushSettingsInteractor>(),
          setPushSettingsFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetUsersInteractor>(),
          getUsersFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetCurrentUserInteractor>(),
          getCurrentUserFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<SyncUsersInteractor>(),
          syncUsersFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetUsersChangesInteractor>(),
          getUsersChangesFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<ClearEditUsersInteractor>(),
          clearEditUsersFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetEditUsersInteractor>(),
          getEditUsersFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<CreateApprovalJournalInteractor>(),
          createApprovalJournalFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetBalanceChangesInteractor>(),
          getBalanceChangesFactory))
      // The type key for CountUnreadChatInteractor points at a lambda that delegates to a helper.
      // Replacing the helper with a plain constructor would change only the factory line, not this
      // binding.
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<CountUnreadChatInteractor>(),
          countUnreadChatFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetPrepaymentInteractor>(),
          getPrepaymentFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetBorrowingInteractor>(),
          getBorrowingFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<SendFeedbackInteractor>(),
          sendFeedbackFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<AddJournalCommentInteractor>(),
          addJournalCommentFactory))
      // The three selected-organization bindings are independent. Requesting the setter does not
      // create or refresh the getter or the change observer.
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<SelectedOrganizationChangedInteractor>(),
          selectedOrganizationChangedFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<SetSelectedOrganizationInteractor>(),
          setSelectedOrganizationFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetSelectedOrganizationInteractor>(),
          getSelectedOrganizationFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<ChangesAgentListInteractor>(),
          changesAgentListFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<SyncAgentListInteractor>(),
          syncAgentListFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<AddAgentInteractor>(),
          addAgentFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetAgentsRightsInteractor>(),
          getAgentsRightsFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetFeedAgentInteractor>(),
          getFeedAgentFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<ClearFileCacheInteractor>(),
          clearFileCacheFactory))
      // The statement bindings begin here. Each token is taken from the statement subpackage and
      // pairs with the factory of the same type declared earlier.
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetStatementsChangesInteractor>(),
          getStatementsChangesFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetStatementChangesInteractor>(),
          getStatementChangesFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<CheckSetStatementNoCashFlowPeriodInteractor>(),
          checkSetStatementNoCashFlowPeriodFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<SetStatementNoCashFlowPeriodInteractor>(),
          setStatementNoCashFlowPeriodFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<UploadStatementFilesInteractor>(),
          uploadStatementFilesFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetNotificationSuspensionInteractor>(),
          getNotificationSuspensionFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<SyncNotificationSuspensionInteractor>(),
          syncNotificationSuspensionFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<UpdateNotificationSuspensionInteractor>(),
          updateNotificationSuspensionFactory))
      // This binding never fails for lack of dependencies, because its factory constructs the
      // interactor with no arguments.
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<CheckUpdateNotificationSuspensionInteractor>(),
          checkUpdateNotificationSuspensionFactory))
      // The debt-closing bindings start here and run for fourteen entries, up to the closing-docs
      // file binding just before the UsecasesModule call.
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetClosingDocumentsChangesInteractor>(),
          getClosingDocumentsChangesFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetContractsDocsChangesInteractor>(),
          getContractsDocsChangesFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetDebitsChangesByContractsInteractor>(),
          getDebitsChangesByContractsFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetDebitsDetailChangesInteractor>(),
          getDebitsDetailChangesFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetDebitsBatchSyncInteractor>(),
          getDebitsBatchSyncFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetDebitsBatchChangesInteractor>(),
          getDebitsBatchChangesFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetDebitsWithContractsChangesInteractor>(),
          getDebitsWithContractsChangesFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetContractsChangesInteractor>(),
          getContractsChangesFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetClientsChangesInteractor>(),
          getClientsChangesFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<ChangeCommentDebitInteractor>(),
          changeCommentDebitFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<SyncCommentsDetailInteractor>(),
          syncCommentsDetailFactory))
      // The key here is the UploadFilesDebitInteractor type. The cast in its factory means a
      // wrongly typed helper result surfaces as an exception from this lookup.
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<UploadFilesDebitInteractor>(),
          uploadFilesDebitFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<UpdateSuspensionDebitInteractor>(),
          updateSuspensionDebitFactory))
      // This is the 78th binding: 78 types are registered before control passes to UsecasesModule,
      // and 24 more are registered afterwards.
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetClosingDocsFileInteractor>(),
          getClosingDocsFileFactory))
      // Hands the same builder to UsecasesModule.registerAccountingDocumentsUsecases, so whatever
      // it binds joins this container. It runs after the 78 bindings above and before the 24
      // below. Any binding it makes for a type already bound here is subject to the builder's
      // duplicate-binding rule.
      UsecasesModule.registerAccountingDocumentsUsecases(builder)
      // The calendar bindings resume after the UsecasesModule call. Calling order matters only for
      // registration; lookups later go by type key and do not depend on it.
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetCalendarTaskSyncInteractor>(),
          getCalendarTaskSyncFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetCalendarTaskChangesInteractor>(),
          getCalendarTaskChangesFactory))
      // OrganizationChangesInteractor is bound among the calendar entries, mirroring where its
      // factory was declared. Its key is unrelated to the calendar types around it.
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<OrganizationChangesInteractor>(),
          organizationChangesFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetCalendarTaskListChangesInteractor>(),
          getCalendarTaskListChangesFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetCalendarTaskListSyncInteractor>(),
          getCalendarTaskListSyncFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetCalendarAllDataSyncInteractor>(),
          getCalendarAllDataSyncFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetCalendarAllDataChangesInteractor>(),
          getCalendarAllDataChangesFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetCalendarChannelListInteractor>(),
          getCalendarChannelListFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<UpdateCalendarTaskReminderInteractor>(),
          updateCalendarTaskReminderFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<CreateCalendarTaskReminderInteractor>(),
          createCalendarTaskReminderFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<DeleteCalendarTaskReminderInteractor>(),
          deleteCalendarTaskReminderFactory))
      // The feed bindings come last: the topic interactors first, then the thread interactors, in
      // the same order as their factories.
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetFeedTopicListForModeInteractor>(),
          getFeedTopicListForModeFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetFeedTopicListWithUsersInteractor>(),
          getFeedTopicListWithUsersFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetFeedTopicsByIdsInteractor>(),
          getFeedTopicsByIdsFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetFeedTopicInteractor>(),
          getFeedTopicFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<SyncFeedTopicsInteractor>(),
          syncFeedTopicsFactory))
      // Thread sync is bound separately from topic sync. Requesting one never triggers
      // construction of the other, even though both belong to the feed area.
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<SyncFeedThreadInteractor>(),
          syncFeedThreadFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<UpdateFeedTopicStateInteractor>(),
          updateFeedTopicStateFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<UpdateFeedThreadStateInteractor>(),
          updateFeedThreadStateFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<UpdateFeedThreadUpdateInteractor>(),
          updateFeedThreadUpdateFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<UpdateFeedThreadInteractor>(),
          updateFeedThreadFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetFeedThreadListInteractor>(),
          getFeedThreadListFactory))
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetFeedThreadInteractor>(),
          getFeedThreadFactory))
      // This is the final binding, the 102nd. After invoke returns, this object adds nothing
      // further to the builder.
      builder.Bind(null,
          null,
          Provider(
          builder.contextType,
          generic<GetFeedThreadByIdsInteractor>(),
          getFeedThreadByIdsFactory))
    }
}
