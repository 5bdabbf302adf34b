/*
 * Each function returns a builder lambda whose receiver is the Kodein binding scope. When the
 * lambda runs, it either creates a new binding object or calls a factory function, passes the
 * scope in, and returns one repository. Nothing is cached here, so every run resolves its
 * dependencies again. Delegates declared as (Any) -> Any need an as-cast to the concrete type, and
 * that cast throws ClassCastException during resolution if the delegate returns anything else.
 * Typed delegates return their result directly.
 */
@file:Suppress("FunctionName", "UNUSED_PARAMETER")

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
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

// The creators that RepositoriesModuleExternalSyntheticLambda0 names: each runs the binding body
// written beside it under another name. A classId, where given, picks the body of a merged class.

fun RepositoriesModuleExternalSyntheticLambda1(): NoArgBindingDI<Any>.() -> AndroidAccountRepository =
    { AndroidAccountRepositoryBinding()(this) }

/**
 * This compiles without a cast only because CalendarTaskRepositoryBinding's invoke returns
 * AndroidCalendarTaskRepository.
 */
fun RepositoriesModuleExternalSyntheticLambda2(): NoArgBindingDI<Any>.() -> AndroidCalendarTaskRepository =
    { CalendarTaskRepositoryBinding()(this) }

/**
 * The scope itself is passed as the argument, and the factory's declared return type has to match
 * the lambda's.
 */
fun RepositoriesModuleExternalSyntheticLambda3(classId: Int): NoArgBindingDI<Any>.() -> AndroidGeneralInfoRepository =
    { AndroidGeneralInfoRepositoryFactory(this) }

/**
 * The ten untagged lookups all run before the cast, and that invoke always constructs
 * AndroidAccountingDocumentsRepository, so the cast cannot fail.
 */
fun RepositoriesModuleExternalSyntheticLambda4(): NoArgBindingDI<Any>.() -> AndroidAccountingDocumentsRepository =
    { AccountingDocumentsRepositoryBinding()(this) as AndroidAccountingDocumentsRepository }

/**
 * The result is cast, so if that binding returns another type the failure shows up as a
 * ClassCastException during resolution, not as a compile error.
 */
fun RepositoriesModuleExternalSyntheticLambda5(): NoArgBindingDI<Any>.() -> AndroidSalesInfoRepository =
    { SalesInfoRepositoryBinding()(this) as AndroidSalesInfoRepository }

/**
 * The invoices result is cast the same way, and a type mismatch is caught only at run time.
 */
fun RepositoriesModuleExternalSyntheticLambda6(): NoArgBindingDI<Any>.() -> AndroidInvoicesRepository =
    { InvoicesRepositoryBinding()(this) as AndroidInvoicesRepository }

/**
 * The prepayment result is cast like the others, so a mismatch fails only when this repository is
 * resolved.
 */
fun RepositoriesModuleExternalSyntheticLambda7(): NoArgBindingDI<Any>.() -> AndroidPrepaymentRepository =
    { PrepaymentRepositoryBinding()(this) as AndroidPrepaymentRepository }

/**
 * This nested binding shares its outer class with ContractEditBinding, which
 * RepositoriesModule.dependencies runs; this creator builds only the borrowing repository.
 */
fun RepositoriesModuleExternalSyntheticLambda8(classId: Int): NoArgBindingDI<Any>.() -> AndroidBorrowingRepository =
    { BorrowingRepositoryAndContractEditBinding.BorrowingRepositoryBinding()(this) as AndroidBorrowingRepository }

/**
 * The participant repository is cast from the binding's Any result, like the creators above.
 */
fun RepositoriesModuleExternalSyntheticLambda9(): NoArgBindingDI<Any>.() -> AndroidFeedParticipantRepository =
    { FeedParticipantRepositoryBinding()(this) as AndroidFeedParticipantRepository }

/**
 * No cast is needed because this binding's invoke already declares
 * AndroidFeedAttachmentsRepository as its result.
 */
fun RepositoriesModuleExternalSyntheticLambda10(): NoArgBindingDI<Any>.() -> AndroidFeedAttachmentsRepository =
    { AndroidFeedAttachmentsRepositoryBinding()(this) }

/**
 * The result is returned directly, so the binding's declared return type must be
 * AndroidAddNewOfferRepository or a subtype of it.
 */
fun RepositoriesModuleExternalSyntheticLambda11(): NoArgBindingDI<Any>.() -> AndroidAddNewOfferRepository =
    { AndroidAddNewOfferRepositoryBinding()(this) }

/**
 * A new binding object is created on every run and then invoked with the scope.
 */
fun RepositoriesModuleExternalSyntheticLambda12(): NoArgBindingDI<Any>.() -> AndroidDeviceRepository =
    { AndroidDeviceRepositoryBinding()(this) }

/**
 * The organization-user repository is returned without a cast.
 */
fun RepositoriesModuleExternalSyntheticLambda13(): NoArgBindingDI<Any>.() -> AndroidOrganizationUserRepository =
    { AndroidOrganizationUserRepositoryBinding()(this) }

/**
 * That invoke takes NoArgBindingDI<Any>, which matches this receiver exactly, and its inferred
 * return type is AndroidBalanceRepository, so no cast is needed. It makes a single lookup by the
 * type of the constructor parameter.
 */
fun RepositoriesModuleExternalSyntheticLambda14(classId: Int): NoArgBindingDI<Any>.() -> AndroidBalanceRepository =
    { AndroidBalanceRepositoryBinding()(this) }

/**
 * The bindings shown request the FileRepository interface rather than this class, so they receive
 * this repository only if it is bound under that interface.
 */
fun RepositoriesModuleExternalSyntheticLambda15(): NoArgBindingDI<Any>.() -> AndroidFileRepository =
    { AndroidFileRepositoryBinding()(this) }

/**
 * The statement repository is built by its binding and returned as it is.
 */
fun RepositoriesModuleExternalSyntheticLambda16(): NoArgBindingDI<Any>.() -> AndroidStatementRepository =
    { AndroidStatementRepositoryBinding()(this) }

/**
 * The notification-suspension repository is returned with its declared type, with no cast.
 */
fun RepositoriesModuleExternalSyntheticLambda17(): NoArgBindingDI<Any>.() -> AndroidNotificationSuspensionRepository =
    { AndroidNotificationSuspensionRepositoryBinding()(this) }

/**
 * The closing-documents repository comes directly from its binding.
 */
fun RepositoriesModuleExternalSyntheticLambda18(): NoArgBindingDI<Any>.() -> AndroidClosingDocsRepository =
    { ClosingDocsRepositoryBinding()(this) }

/**
 * The closing-debit documents repository is returned without a cast.
 */
fun RepositoriesModuleExternalSyntheticLambda19(): NoArgBindingDI<Any>.() -> AndroidClosingDebitDocsRepository =
    { ClosingDebitDocsRepositoryBinding()(this) }

/**
 * The closing-debit detail repository comes directly from its binding.
 */
fun RepositoriesModuleExternalSyntheticLambda20(): NoArgBindingDI<Any>.() -> AndroidClosingDebitDetailRepository =
    { ClosingDebitDetailRepositoryBinding()(this) }

/**
 * The closing-debit batch repository is returned with its declared type.
 */
fun RepositoriesModuleExternalSyntheticLambda21(): NoArgBindingDI<Any>.() -> AndroidClosingDebitBatchRepository =
    { ClosingDebitBatchRepositoryBinding()(this) }

/**
 * The auth repository is built by AuthRepositoryBinding on each run.
 */
fun RepositoriesModuleExternalSyntheticLambda22(): NoArgBindingDI<Any>.() -> AndroidAuthRepository =
    { AuthRepositoryBinding()(this) }

/**
 * The city repository comes directly from its binding.
 */
fun RepositoriesModuleExternalSyntheticLambda23(): NoArgBindingDI<Any>.() -> AndroidCityRepository =
    { CityRepositoryBinding()(this) }

/**
 * The topic repository is returned without a cast.
 */
fun RepositoriesModuleExternalSyntheticLambda24(): NoArgBindingDI<Any>.() -> AndroidFeedTopicRepository =
    { FeedTopicRepositoryBinding()(this) }

/**
 * Built inline: each instance() is an untagged lookup by the type of its constructor parameter, in
 * parameter order. Changing a parameter's type therefore changes which binding is requested, with
 * no edit here, and any one unbound type makes resolution throw.
 */
fun RepositoriesModuleExternalSyntheticLambda25(): NoArgBindingDI<Any>.() -> AndroidFeedUnreadRepository =
    { AndroidFeedUnreadRepository(instance(), instance(), instance()) }

/**
 * The factory function gets the scope as its argument and does its own lookups.
 */
fun RepositoriesModuleExternalSyntheticLambda26(): NoArgBindingDI<Any>.() -> AndroidFeedUserRepository =
    { AndroidFeedUserRepositoryFactory(this) }

/**
 * The feed repository is built by a factory function that receives the scope.
 */
fun RepositoriesModuleExternalSyntheticLambda27(): NoArgBindingDI<Any>.() -> AndroidFeedRepository =
    { AndroidFeedRepositoryFactory(this) }

/**
 * The feed act repository is built the same way, through its factory function.
 */
fun RepositoriesModuleExternalSyntheticLambda28(): NoArgBindingDI<Any>.() -> AndroidFeedActRepository =
    { AndroidFeedActRepositoryFactory(this) }

/**
 * The mode-act repository is built by a factory function called with the scope.
 */
fun RepositoriesModuleExternalSyntheticLambda29(): NoArgBindingDI<Any>.() -> AndroidFeedModeActRepository =
    { AndroidFeedModeActRepositoryFactory(this) }

/**
 * The topics-act repository is built by a factory function that receives the scope.
 */
fun RepositoriesModuleExternalSyntheticLambda30(classId: Int): NoArgBindingDI<Any>.() -> AndroidTopicsActRepository =
    { AndroidTopicsActRepositoryFactory(this) }

/**
 * The single-topic repository comes from its binding, with no cast.
 */
fun RepositoriesModuleExternalSyntheticLambda31(): NoArgBindingDI<Any>.() -> AndroidSingleTopicActRepository =
    { SingleTopicActRepositoryBinding()(this) }

/**
 * FeedActThreadRepositoryBinding accepts NoArgBindingDI<*>, so this receiver fits, and it declares
 * its return type, so no cast is needed. It makes ten untagged lookups.
 */
fun RepositoriesModuleExternalSyntheticLambda32(): NoArgBindingDI<Any>.() -> AndroidFeedActThreadRepository =
    { FeedActThreadRepositoryBinding()(this) }

/**
 * classId is passed on to RepositoriesModuleLambda33, whose result is invoked with the scope and
 * then cast to AndroidFeedChatRepository.
 */
fun RepositoriesModuleExternalSyntheticLambda33(classId: Int): NoArgBindingDI<Any>.() -> AndroidFeedChatRepository =
    { RepositoriesModuleLambda33(classId)(this) as AndroidFeedChatRepository }

/**
 * Five untagged lookups are made, one of them keyed on RoomDatabase itself. The result is typed,
 * so no cast is needed.
 */
fun RepositoriesModuleExternalSyntheticLambda34(): NoArgBindingDI<Any>.() -> AndroidOrganizationRepository =
    { OrganizationRepositoryBinding()(this) }

/**
 * Four untagged lookups are made, so FeedApi and OrganizationApi both need bindings.
 */
fun RepositoriesModuleExternalSyntheticLambda35(): NoArgBindingDI<Any>.() -> AndroidFeedAgentRepository =
    { FeedAgentRepositoryBinding()(this) }

/**
 * As with the feed-chat creator, classId goes to RepositoriesModuleFactory36, and the result of
 * the function it returns is cast.
 */
fun RepositoriesModuleExternalSyntheticLambda36(classId: Int): NoArgBindingDI<Any>.() -> AndroidFeedThreadRepository =
    { RepositoriesModuleFactory36(classId)(this) as AndroidFeedThreadRepository }

/**
 * That invoke always constructs AndroidClearChatRepository from three feed DAOs and the database,
 * so this cast always holds.
 */
fun RepositoriesModuleExternalSyntheticLambda37(): NoArgBindingDI<Any>.() -> AndroidClearChatRepository =
    { ClearChatRepositoryBinding()(this) as AndroidClearChatRepository }

/**
 * This cast holds for the same reason: that invoke constructs only this class.
 */
fun RepositoriesModuleExternalSyntheticLambda38(): NoArgBindingDI<Any>.() -> AndroidContractActionsHistoryRepository =
    { ContractActionsHistoryRepositoryBinding()(this) as AndroidContractActionsHistoryRepository }

/**
 * The chat-state repository looks up ClearChatRepository untagged, so it needs a binding for that
 * interface; the concrete creator above does not satisfy it on its own.
 */
fun RepositoriesModuleExternalSyntheticLambda39(): NoArgBindingDI<Any>.() -> AndroidChatStateRepository =
    { ChatStateRepositoryBinding()(this) as AndroidChatStateRepository }

/**
 * The responsible repository is cast from the binding's result.
 */
fun RepositoriesModuleExternalSyntheticLambda40(): NoArgBindingDI<Any>.() -> AndroidResponsibleRepository =
    { ResponsibleRepositoryBinding()(this) as AndroidResponsibleRepository }

/**
 * This nested binding sits inside DocumentRepositoryAndErrorCardBinding, and only the document
 * repository is built here.
 */
fun RepositoriesModuleExternalSyntheticLambda41(classId: Int): NoArgBindingDI<Any>.() -> AndroidDocumentRepository =
    { DocumentRepositoryAndErrorCardBinding.DocumentRepositoryBinding()(this) as AndroidDocumentRepository }

/**
 * The user repository is cast like the others, so a mismatch surfaces only during resolution.
 */
fun RepositoriesModuleExternalSyntheticLambda42(): NoArgBindingDI<Any>.() -> AndroidUserRepository =
    { UserRepositoryBinding()(this) as AndroidUserRepository }

/**
 * The journal repository is cast from the Any result in the same way.
 */
fun RepositoriesModuleExternalSyntheticLambda43(): NoArgBindingDI<Any>.() -> AndroidJournalRepository =
    { JournalRepositoryBinding()(this) as AndroidJournalRepository }
