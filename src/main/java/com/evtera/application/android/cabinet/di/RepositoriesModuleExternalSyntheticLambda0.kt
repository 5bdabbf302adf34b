/*
 * Registers the app's repository interfaces with a Kodein DI builder, mapping each interface type
 * to an Android implementation built by its own creator lambda, and in its other mode builds the
 * contract list presenter for a screen. Most bindings are weakly referenced singletons, and three
 * are providers that create a new object on every lookup. Eleven implementations are also added to
 * a "User"-tagged Set<Clearable>, and five are bound again as tagged Syncable entries. The extra
 * keys reuse one binding object, so for a singleton every key reaches the same cached instance.
 * The "User" set binding is declared before any contribution to it, and the module branch returns
 * Unit while the other branch returns the presenter.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.AndroidAccountRepository
import com.evtera.application.android.cabinet.core.repository.AndroidAddNewOfferRepository
import com.evtera.application.android.cabinet.core.repository.AndroidAuthRepository
import com.evtera.application.android.cabinet.core.repository.AndroidBalanceRepository
import com.evtera.application.android.cabinet.core.repository.AndroidBorrowingRepository
import com.evtera.application.android.cabinet.core.repository.AndroidCalendarTaskRepository
import com.evtera.application.android.cabinet.core.repository.AndroidCityRepository
import com.evtera.application.android.cabinet.core.repository.AndroidContractActionsHistoryRepository
import com.evtera.application.android.cabinet.core.repository.AndroidDeviceRepository
import com.evtera.application.android.cabinet.core.repository.AndroidDocumentRepository
import com.evtera.application.android.cabinet.core.repository.AndroidFileRepository
import com.evtera.application.android.cabinet.core.repository.AndroidGeneralInfoRepository
import com.evtera.application.android.cabinet.core.repository.AndroidInvoicesRepository
import com.evtera.application.android.cabinet.core.repository.AndroidJournalRepository
import com.evtera.application.android.cabinet.core.repository.AndroidOrganizationRepository
import com.evtera.application.android.cabinet.core.repository.AndroidOrganizationUserRepository
import com.evtera.application.android.cabinet.core.repository.AndroidPrepaymentRepository
import com.evtera.application.android.cabinet.core.repository.AndroidResponsibleRepository
import com.evtera.application.android.cabinet.core.repository.AndroidSalesInfoRepository
import com.evtera.application.android.cabinet.core.repository.AndroidUserRepository
import com.evtera.application.android.cabinet.core.repository.accountingDocuments.AndroidAccountingDocumentsRepository
import com.evtera.application.android.cabinet.core.repository.debt.AndroidClosingDebitBatchRepository
import com.evtera.application.android.cabinet.core.repository.debt.AndroidClosingDebitDetailRepository
import com.evtera.application.android.cabinet.core.repository.debt.AndroidClosingDebitDocsRepository
import com.evtera.application.android.cabinet.core.repository.debt.AndroidClosingDocsRepository
import com.evtera.application.android.cabinet.core.repository.debt.AndroidNotificationSuspensionRepository
import com.evtera.application.android.cabinet.core.repository.debt.AndroidStatementRepository
import com.evtera.application.android.cabinet.core.repository.feed.AndroidChatStateRepository
import com.evtera.application.android.cabinet.core.repository.feed.AndroidClearChatRepository
import com.evtera.application.android.cabinet.core.repository.feed.AndroidFeedActRepository
import com.evtera.application.android.cabinet.core.repository.feed.AndroidFeedActThreadRepository
import com.evtera.application.android.cabinet.core.repository.feed.AndroidFeedAgentRepository
import com.evtera.application.android.cabinet.core.repository.feed.AndroidFeedAttachmentsRepository
import com.evtera.application.android.cabinet.core.repository.feed.AndroidFeedChatRepository
import com.evtera.application.android.cabinet.core.repository.feed.AndroidFeedParticipantRepository
import com.evtera.application.android.cabinet.core.repository.feed.AndroidFeedRepository
import com.evtera.application.android.cabinet.core.repository.feed.AndroidFeedThreadRepository
import com.evtera.application.android.cabinet.core.repository.feed.AndroidFeedTopicRepository
import com.evtera.application.android.cabinet.core.repository.feed.AndroidFeedUnreadRepository
import com.evtera.application.android.cabinet.core.repository.feed.AndroidFeedUserRepository
import com.evtera.application.android.cabinet.core.repository.feed.FeedChatRepository
import com.evtera.application.android.cabinet.core.repository.feed.feedModeAct.AndroidFeedModeActRepository
import com.evtera.application.android.cabinet.core.repository.feed.feedModeAct.AndroidSingleTopicActRepository
import com.evtera.application.android.cabinet.core.repository.feed.feedModeAct.AndroidTopicsActRepository
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.ContractListPresenter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.ContractListScreen
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.datasource.ContractListDataSource
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.datasource.SearchParams
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.AddNewOfferRepository
import com.evtera.application.cabinet.domain.repository.AuthRepository
import com.evtera.application.cabinet.domain.repository.BalanceRepository
import com.evtera.application.cabinet.domain.repository.BorrowingRepository
import com.evtera.application.cabinet.domain.repository.CalendarTaskRepository
import com.evtera.application.cabinet.domain.repository.CityRepository
import com.evtera.application.cabinet.domain.repository.ContractActionsHistoryRepository
import com.evtera.application.cabinet.domain.repository.DeviceRepository
import com.evtera.application.cabinet.domain.repository.DocumentRepository
import com.evtera.application.cabinet.domain.repository.FileRepository
import com.evtera.application.cabinet.domain.repository.GeneralInfoRepository
import com.evtera.application.cabinet.domain.repository.InvoicesRepository
import com.evtera.application.cabinet.domain.repository.JournalRepository
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.repository.OrganizationUserRepository
import com.evtera.application.cabinet.domain.repository.PrepaymentRepository
import com.evtera.application.cabinet.domain.repository.ResponsibleRepository
import com.evtera.application.cabinet.domain.repository.SalesInfoRepository
import com.evtera.application.cabinet.domain.repository.UserRepository
import com.evtera.application.cabinet.domain.repository.account.AccountRepository
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.application.cabinet.domain.repository.debt.ClosingDebitBatchRepository
import com.evtera.application.cabinet.domain.repository.debt.ClosingDebitDetailRepository
import com.evtera.application.cabinet.domain.repository.debt.ClosingDebitDocsRepository
import com.evtera.application.cabinet.domain.repository.debt.ClosingDocsRepository
import com.evtera.application.cabinet.domain.repository.debt.NotificationSuspensionRepository
import com.evtera.application.cabinet.domain.repository.debt.StatementRepository
import com.evtera.application.cabinet.domain.repository.feed.ClearChatRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedActRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedActThreadRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedAgentRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedAttachmentsRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedParticipantRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedThreadRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedTopicRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedUnreadRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedUserRepository
import com.evtera.application.cabinet.domain.repository.feed.feedModeAct.ChatStateRepository
import com.evtera.application.cabinet.domain.repository.feed.feedModeAct.FeedModeActRepository
import com.evtera.application.cabinet.domain.repository.feed.feedModeAct.SingleTopicActRepository
import com.evtera.application.cabinet.domain.repository.feed.feedModeAct.TopicsActRepository
import com.evtera.application.cabinet.domain.service.clearable.Clearable
import com.evtera.application.cabinet.domain.service.syncable.Syncable
import com.evtera.library.commons.errorHandler.ErrorHandler

import org.kodein.di.DI
import org.kodein.di.bindings.InSet
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.bindings.Provider
import org.kodein.di.bindings.SetBinding
import org.kodein.di.bindings.Singleton
import org.kodein.di.weakReference
import org.kodein.type.TypeToken
import org.kodein.type.erasedComp
import org.kodein.type.generic

/**
 * Dispatches by [classId]: 0 registers the repository bindings on a [DI.Builder],
 * any other value creates a [ContractListPresenter] from a [NoArgBindingDI].
 */
public class RepositoriesModuleExternalSyntheticLambda0(
    val classId: Int,
) : (Any?) -> Any? {
    /**
     * The suppression covers the casts of erasedComp(...) to TypeToken<Set<Clearable>> and the
     * cast of p1 to NoArgBindingDI<ContractListScreen>. Type arguments are erased at run time, so
     * neither cast is checked beyond the raw class. invoke takes a builder or a binding DI as one
     * untyped argument, and its result depends on classId: Unit after the bindings are registered,
     * or a newly built presenter.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // classId is fixed at construction, so one instance always takes the same branch. Only 0
        // selects module registration; every other value, negatives included, builds the
        // presenter.
        return when (classId) {
            0 -> {
                // A wrong argument type fails here with ClassCastException before any binding is
                // registered. The "User" set binding that follows is kept ahead of every InSet
                // contribution below, so each contribution has an existing Set<Clearable> binding
                // under that tag to join.
                val builder = p1 as DI.Builder

                // Set of everything that has to be cleared for the "User" tag
                builder.Bind(
                    "User",
                    null,
                    SetBinding(
                        TypeToken.Any,
                        generic<Clearable>(),
                        erasedComp(Set::class, generic<Clearable>()) as TypeToken<Set<Clearable>>,
                    ),
                )

                // Each singleton holds its instance through weakReference. Once nothing else
                // references the repository, the garbage collector may reclaim it, and the next
                // lookup runs the creator again. In-memory state in these repositories therefore
                // lasts only while some consumer keeps a reference.
                builder.Bind(generic<AccountRepository>()).with(
                    Singleton(
                        builder.scope,
                        builder.contextType,
                        false,
                        generic<AndroidAccountRepository>(),
                        weakReference,
                        creator = RepositoriesModuleExternalSyntheticLambda1(),
                    )
                )

                // Lookups use the domain type DeviceRepository as the key.
                // generic<AndroidDeviceRepository>() only records the created type of the binding,
                // so requesting AndroidDeviceRepository directly would find no binding here.
                builder.Bind(generic<DeviceRepository>()).with(
                    Singleton(
                        builder.scope,
                        builder.contextType,
                        false,
                        generic<AndroidDeviceRepository>(),
                        weakReference,
                        creator = RepositoriesModuleExternalSyntheticLambda12(),
                    )
                )

                // CityRepository is bound by type alone and has no tag. A second untagged
                // CityRepository binding anywhere in the same container would collide with this
                // key.
                builder.Bind(generic<CityRepository>()).with(
                    Singleton(
                        builder.scope,
                        builder.contextType,
                        false,
                        generic<AndroidCityRepository>(),
                        weakReference,
                        creator = RepositoriesModuleExternalSyntheticLambda23(),
                    )
                )

                // The Singleton is kept in a variable so that one binding object can be registered
                // under two keys. The object owns the cached instance, so OrganizationRepository
                // lookups and the Clearable set both receive the same
                // AndroidOrganizationRepository, as long as it has not been reclaimed.
                val organizationSingleton = Singleton(
                    builder.scope,
                    builder.contextType,
                    false,
                    generic<AndroidOrganizationRepository>(),
                    weakReference,
                    creator = RepositoriesModuleExternalSyntheticLambda34(),
                )
                builder.Bind(generic<OrganizationRepository>()).with(organizationSingleton)
                // The tag "User" and the Set<Clearable> token must match the set binding declared
                // above exactly. With a different tag or element type, the contribution would
                // target a set key that is never declared.
                builder.Bind(generic<Clearable>(), "User")
                    .InSet(erasedComp(Set::class, generic<Clearable>()) as TypeToken<Set<Clearable>>)
                    .with(organizationSingleton)

                // This uses the same two-key pattern as the organization repository. A clear run
                // through the "User" set reaches the contract action history instance that
                // injected consumers hold, not a separate copy.
                val contractActionsHistorySingleton = Singleton(
                    builder.scope,
                    builder.contextType,
                    false,
                    generic<AndroidContractActionsHistoryRepository>(),
                    weakReference,
                    creator = RepositoriesModuleExternalSyntheticLambda38(),
                )
                builder.Bind(generic<ContractActionsHistoryRepository>()).with(contractActionsHistorySingleton)
                builder.Bind(generic<Clearable>(), "User")
                    .InSet(erasedComp(Set::class, generic<Clearable>()) as TypeToken<Set<Clearable>>)
                    .with(contractActionsHistorySingleton)

                // Here the binder for ChatStateRepository is obtained first and is completed only
                // further down. Kodein records a binding when with is called, so the set
                // contribution is added before the type binding. Both keys still point at
                // chatStateSingleton.
                val chatStateBinder = builder.Bind(generic<ChatStateRepository>())
                val chatStateSingleton = Singleton(
                    builder.scope,
                    builder.contextType,
                    false,
                    generic<AndroidChatStateRepository>(),
                    weakReference,
                    creator = RepositoriesModuleExternalSyntheticLambda39(),
                )
                // The chat state singleton joins the "User" Clearable set before its own type
                // binding is completed.
                builder.Bind(generic<Clearable>(), "User")
                    .InSet(erasedComp(Set::class, generic<Clearable>()) as TypeToken<Set<Clearable>>)
                    .with(chatStateSingleton)
                // This completes the binder from above. Without this call ChatStateRepository
                // would have no binding, even though the Clearable set would still contain the
                // instance.
                chatStateBinder.with(chatStateSingleton)

                // ResponsibleRepository is bound by type only and does not join the Clearable set.
                builder.Bind(generic<ResponsibleRepository>()).with(
                    Singleton(
                        builder.scope,
                        builder.contextType,
                        false,
                        generic<AndroidResponsibleRepository>(),
                        weakReference,
                        creator = RepositoriesModuleExternalSyntheticLambda40(),
                    )
                )

                // DocumentRepository is a weak singleton under its type only.
                builder.Bind(generic<DocumentRepository>()).with(
                    Singleton(
                        builder.scope,
                        builder.contextType,
                        false,
                        generic<AndroidDocumentRepository>(),
                        weakReference,
                        creator = RepositoriesModuleExternalSyntheticLambda41(0),
                    )
                )

                // UserRepository is bound only by type and is not in the "User" Clearable set. A
                // clear through that set reaches only the types added with InSet in this module.
                builder.Bind(generic<UserRepository>()).with(
                    Singleton(
                        builder.scope,
                        builder.contextType,
                        false,
                        generic<AndroidUserRepository>(),
                        weakReference,
                        creator = RepositoriesModuleExternalSyntheticLambda42(),
                    )
                )

                // Journal and calendar task repositories follow the plain pattern: one weakly held
                // instance per key, recreated by the creator after it is collected.
                builder.Bind(generic<JournalRepository>()).with(
                    Singleton(
                        builder.scope,
                        builder.contextType,
                        false,
                        generic<AndroidJournalRepository>(),
                        weakReference,
                        creator = RepositoriesModuleExternalSyntheticLambda43(),
                    )
                )

                builder.Bind(generic<CalendarTaskRepository>()).with(
                    Singleton(
                        builder.scope,
                        builder.contextType,
                        false,
                        generic<AndroidCalendarTaskRepository>(),
                        weakReference,
                        creator = RepositoriesModuleExternalSyntheticLambda2(),
                    )
                )

                // GeneralInfoRepository is bound by type only. The creator is constructed with 0,
                // and this module passes no other value.
                builder.Bind(generic<GeneralInfoRepository>()).with(
                    Singleton(
                        builder.scope,
                        builder.contextType,
                        false,
                        generic<AndroidGeneralInfoRepository>(),
                        weakReference,
                        creator = RepositoriesModuleExternalSyntheticLambda3(0),
                    )
                )

                // This implementation comes from the accountingDocuments subpackage. The package
                // plays no part in the key, which is the type token plus a tag where one is given.
                builder.Bind(generic<AccountingDocumentsRepository>()).with(
                    Singleton(
                        builder.scope,
                        builder.contextType,
                        false,
                        generic<AndroidAccountingDocumentsRepository>(),
                        weakReference,
                        creator = RepositoriesModuleExternalSyntheticLambda4(),
                    )
                )

                builder.Bind(generic<SalesInfoRepository>()).with(
                    Singleton(
                        builder.scope,
                        builder.contextType,
                        false,
                        generic<AndroidSalesInfoRepository>(),
                        weakReference,
                        creator = RepositoriesModuleExternalSyntheticLambda5(),
                    )
                )

                // The invoices and prepayment repositories are plain weak singletons keyed by
                // their domain types.
                builder.Bind(generic<InvoicesRepository>()).with(
                    Singleton(
                        builder.scope,
                        builder.contextType,
                        false,
                        generic<AndroidInvoicesRepository>(),
                        weakReference,
                        creator = RepositoriesModuleExternalSyntheticLambda6(),
                    )
                )

                builder.Bind(generic<PrepaymentRepository>()).with(
                    Singleton(
                        builder.scope,
                        builder.contextType,
                        false,
                        generic<AndroidPrepaymentRepository>(),
                        weakReference,
                        creator = RepositoriesModuleExternalSyntheticLambda7(),
                    )
                )

                // The borrowing repository's creator is constructed with 0. The binding is by type
                // only.
                builder.Bind(generic<BorrowingRepository>()).with(
                    Singleton(
                        builder.scope,
                        builder.contextType,
                        false,
                        generic<AndroidBorrowingRepository>(),
                        weakReference,
                        creator = RepositoriesModuleExternalSyntheticLambda8(0),
                    )
                )

                // The feed participant and attachment repositories are registered here, apart from
                // the other feed bindings further down. Registration order does not affect lookup,
                // which is keyed by type and tag.
                builder.Bind(generic<FeedParticipantRepository>()).with(
                    Singleton(
                        builder.scope,
                        builder.contextType,
                        false,
                        generic<AndroidFeedParticipantRepository>(),
                        weakReference,
                        creator = RepositoriesModuleExternalSyntheticLambda9(),
                    )
                )

                builder.Bind(generic<FeedAttachmentsRepository>()).with(
                    Singleton(
                        builder.scope,
                        builder.contextType,
                        false,
                        generic<AndroidFeedAttachmentsRepository>(),
                        weakReference,
                        creator = RepositoriesModuleExternalSyntheticLambda10(),
                    )
                )

                // A Provider has no scope and no reference maker. Every lookup of
                // AddNewOfferRepository runs the creator again and returns a new
                // AndroidAddNewOfferRepository, so nothing is shared between consumers.
                builder.Bind(generic<AddNewOfferRepository>()).with(
                    Provider(
                        builder.contextType,
                        generic<AndroidAddNewOfferRepository>(),
                        RepositoriesModuleExternalSyntheticLambda11(),
                    )
                )

                val organizationUserBinder = builder.Bind(generic<OrganizationUserRepository>())
                // OrganizationUserRepository uses a Provider and also joins the Clearable set.
                // Because a Provider keeps nothing, each resolution of the set builds a fresh
                // AndroidOrganizationUserRepository, separate from the ones handed to consumers of
                // OrganizationUserRepository.
                val organizationUserProvider = Provider(
                    builder.contextType,
                    generic<AndroidOrganizationUserRepository>(),
                    RepositoriesModuleExternalSyntheticLambda13(),
                )
                builder.Bind(generic<Clearable>(), "User")
                    .InSet(erasedComp(Set::class, generic<Clearable>()) as TypeToken<Set<Clearable>>)
                    .with(organizationUserProvider)
                // The binder is completed after the set contribution, as with chat state. Both
                // keys share the one provider object.
                organizationUserBinder.with(organizationUserProvider)

                // BalanceRepository is provider-based as well, so each consumer gets its own
                // instance. It is not in the Clearable set.
                builder.Bind(generic<BalanceRepository>()).with(
                    Provider(
                        builder.contextType,
                        generic<AndroidBalanceRepository>(),
                        RepositoriesModuleExternalSyntheticLambda14(0),
                    )
                )

                // FileRepository is a weak singleton under its type only.
                builder.Bind(generic<FileRepository>()).with(
                    Singleton(
                        builder.scope,
                        builder.contextType,
                        false,
                        generic<AndroidFileRepository>(),
                        weakReference,
                        creator = RepositoriesModuleExternalSyntheticLambda15(),
                    )
                )

                // The statement singleton is reachable under three keys: StatementRepository, the
                // "User" Clearable set, and Syncable<OrganizationId> tagged STATEMENTS. All three
                // resolve to the same cached instance.
                val statementSingleton = Singleton(
                    builder.scope,
                    builder.contextType,
                    false,
                    generic<AndroidStatementRepository>(),
                    weakReference,
                    creator = RepositoriesModuleExternalSyntheticLambda16(),
                )
                builder.Bind(generic<StatementRepository>()).with(statementSingleton)
                builder.Bind(generic<Clearable>(), "User")
                    .InSet(erasedComp(Set::class, generic<Clearable>()) as TypeToken<Set<Clearable>>)
                    .with(statementSingleton)
                // Syncable<OrganizationId> is bound three times in this module, with the tags
                // STATEMENTS, NOTIFICATION_SUSPENSION and DOCS_CLOSING. The SyncableType tag is
                // what keeps these keys distinct. Without it the second binding would clash with
                // the first, which Kodein rejects unless overriding is allowed.
                builder.Bind(generic<Syncable<OrganizationId>>(), RepositoriesModule.SyncableType.STATEMENTS).with(statementSingleton)

                // Notification suspension follows the statement pattern: its type, the Clearable
                // set and the NOTIFICATION_SUSPENSION Syncable key share one instance.
                val notificationSuspensionSingleton = Singleton(
                    builder.scope,
                    builder.contextType,
                    false,
                    generic<AndroidNotificationSuspensionRepository>(),
                    weakReference,
                    creator = RepositoriesModuleExternalSyntheticLambda17(),
                )
                builder.Bind(generic<NotificationSuspensionRepository>()).with(notificationSuspensionSingleton)
                builder.Bind(generic<Clearable>(), "User")
                    .InSet(erasedComp(Set::class, generic<Clearable>()) as TypeToken<Set<Clearable>>)
                    .with(notificationSuspensionSingleton)
                // A lookup must give both Syncable<OrganizationId> and this tag. Asking with the
                // STATEMENTS tag instead returns the statement repository.
                builder.Bind(generic<Syncable<OrganizationId>>(), RepositoriesModule.SyncableType.NOTIFICATION_SUSPENSION)
                    .with(notificationSuspensionSingleton)

                // The closing documents repository fills the third Syncable<OrganizationId> key,
                // DOCS_CLOSING, alongside its type and Clearable bindings.
                val closingDocsSingleton = Singleton(
                    builder.scope,
                    builder.contextType,
                    false,
                    generic<AndroidClosingDocsRepository>(),
                    weakReference,
                    creator = RepositoriesModuleExternalSyntheticLambda18(),
                )
                builder.Bind(generic<ClosingDocsRepository>()).with(closingDocsSingleton)
                builder.Bind(generic<Clearable>(), "User")
                    .InSet(erasedComp(Set::class, generic<Clearable>()) as TypeToken<Set<Clearable>>)
                    .with(closingDocsSingleton)
                builder.Bind(generic<Syncable<OrganizationId>>(), RepositoriesModule.SyncableType.DOCS_CLOSING).with(closingDocsSingleton)

                // The closing debit documents singleton is shared by its type, the Clearable set
                // and a Syncable key.
                val closingDebitDocsSingleton = Singleton(
                    builder.scope,
                    builder.contextType,
                    false,
                    generic<AndroidClosingDebitDocsRepository>(),
                    weakReference,
                    creator = RepositoriesModuleExternalSyntheticLambda19(),
                )
                builder.Bind(generic<ClosingDebitDocsRepository>()).with(closingDebitDocsSingleton)
                builder.Bind(generic<Clearable>(), "User")
                    .InSet(erasedComp(Set::class, generic<Clearable>()) as TypeToken<Set<Clearable>>)
                    .with(closingDebitDocsSingleton)
                // Here the Syncable type argument is ClosingDocumentContractId, so this key
                // differs from the organization-based ones by type as well as by tag. A lookup
                // must ask for Syncable<ClosingDocumentContractId> with DOCS_CLOSING_DEBIT; the
                // same tag with Syncable<OrganizationId> finds nothing.
                builder.Bind(generic<Syncable<ClosingDocumentContractId>>(), RepositoriesModule.SyncableType.DOCS_CLOSING_DEBIT)
                    .with(closingDebitDocsSingleton)

                // The closing debit detail singleton is shared across three keys, like the other
                // debt repositories.
                val closingDebitDetailSingleton = Singleton(
                    builder.scope,
                    builder.contextType,
                    false,
                    generic<AndroidClosingDebitDetailRepository>(),
                    weakReference,
                    creator = RepositoriesModuleExternalSyntheticLambda20(),
                )
                builder.Bind(generic<ClosingDebitDetailRepository>()).with(closingDebitDetailSingleton)
                builder.Bind(generic<Clearable>(), "User")
                    .InSet(erasedComp(Set::class, generic<Clearable>()) as TypeToken<Set<Clearable>>)
                    .with(closingDebitDetailSingleton)
                // This repository is exposed as Syncable<ClosingDocumentDebitId> under
                // DOCS_CLOSING_DEBIT_DETAIL. That makes five Syncable keys in total: three by
                // organization id, one by contract id and one by debit id.
                builder.Bind(generic<Syncable<ClosingDocumentDebitId>>(), RepositoriesModule.SyncableType.DOCS_CLOSING_DEBIT_DETAIL)
                    .with(closingDebitDetailSingleton)

                // The closing debit batch repository joins the Clearable set but gets no Syncable
                // binding, unlike the other debt singletons above.
                val closingDebitBatchSingleton = Singleton(
                    builder.scope,
                    builder.contextType,
                    false,
                    generic<AndroidClosingDebitBatchRepository>(),
                    weakReference,
                    creator = RepositoriesModuleExternalSyntheticLambda21(),
                )
                builder.Bind(generic<ClosingDebitBatchRepository>()).with(closingDebitBatchSingleton)
                builder.Bind(generic<Clearable>(), "User")
                    .InSet(erasedComp(Set::class, generic<Clearable>()) as TypeToken<Set<Clearable>>)
                    .with(closingDebitBatchSingleton)

                // The auth repository is shared between AuthRepository and the Clearable set.
                val authSingleton = Singleton(
                    builder.scope,
                    builder.contextType,
                    false,
                    generic<AndroidAuthRepository>(),
                    weakReference,
                    creator = RepositoriesModuleExternalSyntheticLambda22(),
                )
                builder.Bind(generic<AuthRepository>()).with(authSingleton)
                // This is the last of the eleven contributions to the "User" set. In order, they
                // are organization, contract action history, chat state, organization user,
                // statement, notification suspension, closing docs, closing debit docs, closing
                // debit detail, closing debit batch and auth.
                builder.Bind(generic<Clearable>(), "User")
                    .InSet(erasedComp(Set::class, generic<Clearable>()) as TypeToken<Set<Clearable>>)
                    .with(authSingleton)

                // The remaining feed bindings are weak singletons under their type only. None of
                // them is in the Clearable set or bound as Syncable.
                builder.Bind(generic<FeedTopicRepository>()).with(
                    Singleton(
                        builder.scope,
                        builder.contextType,
                        false,
                        generic<AndroidFeedTopicRepository>(),
                        weakReference,
                        creator = RepositoriesModuleExternalSyntheticLambda24(),
                    )
                )

                builder.Bind(generic<FeedUnreadRepository>()).with(
                    Singleton(
                        builder.scope,
                        builder.contextType,
                        false,
                        generic<AndroidFeedUnreadRepository>(),
                        weakReference,
                        creator = RepositoriesModuleExternalSyntheticLambda25(),
                    )
                )

                builder.Bind(generic<FeedUserRepository>()).with(
                    Singleton(
                        builder.scope,
                        builder.contextType,
                        false,
                        generic<AndroidFeedUserRepository>(),
                        weakReference,
                        creator = RepositoriesModuleExternalSyntheticLambda26(),
                    )
                )

                builder.Bind(generic<FeedRepository>()).with(
                    Singleton(
                        builder.scope,
                        builder.contextType,
                        false,
                        generic<AndroidFeedRepository>(),
                        weakReference,
                        creator = RepositoriesModuleExternalSyntheticLambda27(),
                    )
                )

                builder.Bind(generic<FeedActRepository>()).with(
                    Singleton(
                        builder.scope,
                        builder.contextType,
                        false,
                        generic<AndroidFeedActRepository>(),
                        weakReference,
                        creator = RepositoriesModuleExternalSyntheticLambda28(),
                    )
                )

                // The mode-act repositories come from the feedModeAct subpackage. They are keyed
                // by their domain interfaces like the rest.
                builder.Bind(generic<FeedModeActRepository>()).with(
                    Singleton(
                        builder.scope,
                        builder.contextType,
                        false,
                        generic<AndroidFeedModeActRepository>(),
                        weakReference,
                        creator = RepositoriesModuleExternalSyntheticLambda29(),
                    )
                )

                // The topics act repository's creator is constructed with 0. The binding is by
                // type only.
                builder.Bind(generic<TopicsActRepository>()).with(
                    Singleton(
                        builder.scope,
                        builder.contextType,
                        false,
                        generic<AndroidTopicsActRepository>(),
                        weakReference,
                        creator = RepositoriesModuleExternalSyntheticLambda30(0),
                    )
                )

                builder.Bind(generic<SingleTopicActRepository>()).with(
                    Singleton(
                        builder.scope,
                        builder.contextType,
                        false,
                        generic<AndroidSingleTopicActRepository>(),
                        weakReference,
                        creator = RepositoriesModuleExternalSyntheticLambda31(),
                    )
                )

                builder.Bind(generic<FeedActThreadRepository>()).with(
                    Singleton(
                        builder.scope,
                        builder.contextType,
                        false,
                        generic<AndroidFeedActThreadRepository>(),
                        weakReference,
                        creator = RepositoriesModuleExternalSyntheticLambda32(),
                    )
                )

                // The key type FeedChatRepository is imported from the Android feed package, not
                // from the domain package used by the other keys. Consumers must request that
                // exact type.
                builder.Bind(generic<FeedChatRepository>()).with(
                    Singleton(
                        builder.scope,
                        builder.contextType,
                        false,
                        generic<AndroidFeedChatRepository>(),
                        weakReference,
                        creator = RepositoriesModuleExternalSyntheticLambda33(0),
                    )
                )

                builder.Bind(generic<FeedAgentRepository>()).with(
                    Singleton(
                        builder.scope,
                        builder.contextType,
                        false,
                        generic<AndroidFeedAgentRepository>(),
                        weakReference,
                        creator = RepositoriesModuleExternalSyntheticLambda35(),
                    )
                )

                // The feed thread repository's creator is constructed with 0. The binding is by
                // type only.
                builder.Bind(generic<FeedThreadRepository>()).with(
                    Singleton(
                        builder.scope,
                        builder.contextType,
                        false,
                        generic<AndroidFeedThreadRepository>(),
                        weakReference,
                        creator = RepositoriesModuleExternalSyntheticLambda36(0),
                    )
                )

                // ClearChatRepository is bound by type only. Despite its name, it is not part of
                // the Clearable set.
                builder.Bind(generic<ClearChatRepository>()).with(
                    Singleton(
                        builder.scope,
                        builder.contextType,
                        false,
                        generic<AndroidClearChatRepository>(),
                        weakReference,
                        creator = RepositoriesModuleExternalSyntheticLambda37(),
                    )
                )

                // The registration branch returns Unit. The caller gets only the effects on the
                // builder, not a value.
                Unit
            }
            else -> {
                // Only the raw NoArgBindingDI class is checked here. The ContractListScreen type
                // argument is erased, so a mismatched context surfaces later, where it is used as
                // a ContractListScreen.
                val di = p1 as NoArgBindingDI<ContractListScreen>
                // context is the ContractListScreen the binding was resolved for. It becomes the
                // presenter's first constructor argument.
                val context = di.context
                // This fetches a function from SearchParams to ContractListDataSource, not a data
                // source. The presenter can therefore build a new data source for each search it
                // runs, and each call goes through whatever binding backs that factory.
                val dataSourceFactory = di.Factory(generic<SearchParams>(), generic<ContractListDataSource>())
                // The ErrorHandler is fetched as one instance under the ErrorHandlerType.ALL tag.
                // An ErrorHandler bound with no tag or a different tag would not satisfy this
                // lookup.
                val errorHandler = di.directDI.Instance(
                    generic<ErrorHandler>(),
                    ErrorHandlerModule.ErrorHandlerType.ALL,
                )
                // Every run of this branch constructs a new presenter from the screen, the data
                // source factory and the error handler. Whether instances are reused depends on
                // the binding that calls this function, not on this code.
                ContractListPresenter(context, dataSourceFactory, errorHandler)
            }
        }
    }
}
