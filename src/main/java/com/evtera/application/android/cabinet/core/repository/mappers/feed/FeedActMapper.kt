/*
 * Converts feed acts in two directions: a response-side act becomes the domain FeedAct, and a
 * domain FeedAct becomes the Room entity. Each direction is a single expression that builds the
 * target field by field. Every optional option block is entered with ?.run or ?.let, so an absent
 * block stays null and a present one is rebuilt, with its enums translated by exhaustive when
 * expressions. Leaf values such as authors, statuses, accounts, ids and journals go through
 * mapToDomain and mapToRoom overloads imported from sibling mapper files. The response mapping
 * needs the caller's organization id and a server, which it passes into attachments, the embedded
 * thread and its last message; the Room mapping takes no extra input and fixes the gap flags and
 * the thread-visibility flag itself.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.feed

import com.evtera.application.android.cabinet.core.repository.mappers.feed.feedActOptionsMappers.mapToDomain
import com.evtera.application.android.cabinet.core.repository.mappers.feed.feedActOptionsMappers.mapToRoom
import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.core.repository.mappers.mapToRoom
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedSide
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsAssignment.FeedActOptionsAssignmentSourceType
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsAssignment.FeedActOptionsServiceEstimation
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentContractState
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentInvoiceStatus
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentOnetimeStatus
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentType
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageType
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAppState
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAppType
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingFileStatus
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestStatus
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestType
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAct as PersistenceFeedAct
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedActQuote as PersistenceFeedActQuote
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedSide as PersistenceFeedSide
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.ActOptionsAssignmentRequestAssignment as PersistenceActOptionsAssignmentRequestAssignment
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.FeedActOptionsAssignment as PersistenceFeedActOptionsAssignment
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.FeedActOptionsAssignmentRequest as PersistenceFeedActOptionsAssignmentRequest
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.FeedActOptionsAssignmentSource as PersistenceFeedActOptionsAssignmentSource
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.FeedActOptionsAssignmentSourceType as PersistenceFeedActOptionsAssignmentSourceType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.FeedActOptionsEmail as PersistenceFeedActOptionsEmail
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.FeedActOptionsPhonecall as PersistenceFeedActOptionsPhonecall
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.FeedActOptionsPhonecallContact as PersistenceFeedActOptionsPhonecallContact
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocument as PersistenceFeedActOptionsDocument
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentContract as PersistenceFeedActOptionsDocumentContract
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentContractMargin as PersistenceFeedActOptionsDocumentContractMargin
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentContractState as PersistenceFeedActOptionsDocumentContractState
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentInvoice as PersistenceFeedActOptionsDocumentInvoice
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentInvoiceStatus as PersistenceFeedActOptionsDocumentInvoiceStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentJournal as PersistenceFeedActOptionsDocumentJournal
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentOnetime as PersistenceFeedActOptionsDocumentOnetime
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentOnetimeStatus as PersistenceFeedActOptionsDocumentOnetimeStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentType as PersistenceFeedActOptionsDocumentType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.TariffId as PersistenceTariffId
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsEvaluation.FeedActOptionsEvaluationRequest as PersistenceFeedActOptionsEvaluationRequest
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsCabinet as PersistenceFeedActOptionsCabinet
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessage as PersistenceFeedActOptionsMessage
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApproval as PersistenceFeedActOptionsMessageApproval
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageCabinetType as PersistenceFeedActOptionsMessageCabinetType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystem as PersistenceFeedActOptionsSystem
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemApp as PersistenceFeedActOptionsSystemApp
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAppState as PersistenceFeedActOptionsSystemAppState
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAppType as PersistenceFeedActOptionsSystemAppType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemApproval as PersistenceFeedActOptionsSystemApproval
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAssignment as PersistenceFeedActOptionsSystemAssignment
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAssignmentRequestChange as PersistenceFeedActOptionsSystemAssignmentRequestChange
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingFileCount as PersistenceFeedActOptionsSystemClosingFileCount
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingFileFiles as PersistenceFeedActOptionsSystemClosingFileFiles
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingFileStatus as PersistenceFeedActOptionsSystemClosingFileStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingFiles as PersistenceFeedActOptionsSystemClosingFiles
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingSuspension as PersistenceFeedActOptionsSystemClosingSuspension
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemJournalApproval as PersistenceFeedActOptionsSystemJournalApproval
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemMessenger as PersistenceFeedActOptionsSystemMessenger
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemNewAgent as PersistenceFeedActOptionsSystemNewAgent
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemNewThread as PersistenceFeedActOptionsSystemNewThread
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemNoCashFlow as PersistenceFeedActOptionsSystemNoCashFlow
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemRecognition as PersistenceFeedActOptionsSystemRecognition
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemStatementFiles as PersistenceFeedActOptionsSystemStatementFiles
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemStatementNoCashPeriod as PersistenceFeedActOptionsSystemStatementNoCashPeriod
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequest as PersistenceFeedActOptionsSystemSuspensionRequest
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestStatus as PersistenceFeedActOptionsSystemSuspensionRequestStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestType as PersistenceFeedActOptionsSystemSuspensionRequestType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemThreadClosed as PersistenceFeedActOptionsSystemThreadClosed
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemThreadRenamed as PersistenceFeedActOptionsSystemThreadRenamed
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemType as PersistenceFeedActOptionsSystemType
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAppState as DomainFeedActOptionsSystemAppState
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAppType as DomainFeedActOptionsSystemAppType
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestStatus as DomainFeedActOptionsSystemSuspensionRequestStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestType as DomainFeedActOptionsSystemSuspensionRequestType
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingFileStatus as DomainFeedActOptionsSystemClosingFileStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsAssignment.FeedActOptionsAssignmentSourceType as DomainFeedActOptionsAssignmentSourceType
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentType as DomainFeedActOptionsDocumentType
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentOnetimeStatus as DomainFeedActOptionsDocumentOnetimeStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentContractState as DomainFeedActOptionsDocumentContractState
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentInvoiceStatus as DomainFeedActOptionsDocumentInvoiceStatus
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedActOptionsAssignmentRequest
import com.evtera.application.cabinet.domain.model.core.feed.FeedActQuote
import com.evtera.application.cabinet.domain.model.core.feed.FeedMoved
import com.evtera.application.cabinet.domain.model.core.feed.FeedSide as DomainFeedSide
import com.evtera.application.cabinet.domain.model.core.feed.FeedThread
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.ActOptionsAssignmentRequestAssignment
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.FeedActOptionsEmail
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.FeedActOptionsPhonecall
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.FeedActOptionsPhonecallContact
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsAssignment.FeedActOptionsAssignment
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsAssignment.FeedActOptionsAssignmentSource
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsAssignment.FeedActOptionsService
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocument
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentContract
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentContractMargin
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentInvoice
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentJournal
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentOnetime
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.TariffId
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsEvaluation.FeedActOptionsEvaluationRequest
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsCabinet
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessage
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageCabinetType
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystem
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemApp
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemApproval
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAssignmentRequestChange
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingFileCount
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingFileFiles
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingFiles
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingSuspension
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemJournalApproval
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemMessenger
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemNewAgent
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemNewThread
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemNoCashFlow
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemRecognition
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemStatementFiles
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemStatementNoCashPeriod
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequest
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemThreadClosed
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemThreadRenamed
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemType as DomainFeedActOptionsSystemType
import com.evtera.application.cabinet.domain.model.core.journal.JournalId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.library.commons.nullIfEmpty
import kotlinx.collections.immutable.toPersistentList
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

// Maps a persistence feed act, its top-level fields and its options (system, message, email,
// requests, assignment, phone call, document, evaluation, moved and thread) to the domain feed act.
fun com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAct.mapToDomain(
    organizationId: OrganizationId,
    server: CabinetContracts.Server
) = FeedAct(
    id = FeedActId(id),
    organizationId = organizationId,
    side = when (side) {
        // The response enum and the domain enum share the simple name FeedSide, so the domain
        // constant is written fully qualified. Because this when is used as an expression over an
        // enum, it must stay exhaustive: adding a side to the response enum stops compilation
        // until a branch is added here.
        FeedSide.CLIENT -> com.evtera.application.cabinet.domain.model.core.feed.FeedSide.CLIENT
        // Only two sides exist on each end. The Room mapping further down translates the same two
        // domain constants, so a new domain side also needs a branch there before the code
        // compiles.
        FeedSide.OUTSOURCER -> com.evtera.application.cabinet.domain.model.core.feed.FeedSide.OUTSOURCER
    },
    type = type.mapToDomain(),
    author = author.mapToDomain(),
    date = date,
    timestamp = timestamp,
    header = header,
    content = content,
    attachments = attachments?.map { it.mapToDomain(server) }?.toPersistentList(),
    quote = quote?.run {
        // The quote is rebuilt as its own domain object. Its id becomes a FeedActId and its topic
        // id is read from the nested topic object rather than a flat field, the same way the act's
        // own topicId is built. author is required, while type, recipient and messenger stay null
        // when the response leaves them out.
        FeedActQuote(
            id = FeedActId(id),
            type = type?.mapToDomain(),
            date = date,
            topicId = FeedTopicId(topic.id),
            author = author.mapToDomain(),
            to = to?.mapToDomain(),
            messenger = messenger?.mapToDomain(),
            text = text,
        )
    },
    threadId = threadId?.let(::FeedThreadId),
    topicId = FeedTopicId(topic.id),
    system = system?.run {
        // Every member of the system block is an optional sub-block mapped on its own, so one
        // system block can carry several sub-blocks or none. type is translated as given and is
        // never derived from which sub-block happens to be present.
        FeedActOptionsSystem(
            type = type?.let {
                // A null type stays null because the when runs inside let. A present value takes
                // exactly one branch, and every response constant maps to the domain constant of
                // the same name.
                when (it) {
                    FeedActOptionsSystemType.APP -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemType.APP
                    FeedActOptionsSystemType.MESSENGER -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemType.MESSENGER
                    FeedActOptionsSystemType.APPROVAL -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemType.APPROVAL
                    FeedActOptionsSystemType.ASSIGNMENT -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemType.ASSIGNMENT
                    FeedActOptionsSystemType.ASSIGNMENT_REQUEST -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemType.ASSIGNMENT_REQUEST
                    FeedActOptionsSystemType.SUSPENSION_REQUEST -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemType.SUSPENSION_REQUEST
                    FeedActOptionsSystemType.NO_CASH_FLOW -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemType.NO_CASH_FLOW
                    FeedActOptionsSystemType.NEW_AGENT -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemType.NEW_AGENT
                    // STATEMENT_FILES and CLOSING_FILES only select a type value here; nothing in
                    // this mapping checks that the statementFiles or closingFiles sub-block below
                    // is actually filled in.
                    FeedActOptionsSystemType.STATEMENT_FILES -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemType.STATEMENT_FILES
                    FeedActOptionsSystemType.CLOSING_FILES -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemType.CLOSING_FILES
                    FeedActOptionsSystemType.JOURNAL -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemType.JOURNAL
                    FeedActOptionsSystemType.JOURNAL_COMMENT -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemType.JOURNAL_COMMENT
                    FeedActOptionsSystemType.STATEMENT_NO_CASH_PERIOD -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemType.STATEMENT_NO_CASH_PERIOD
                    FeedActOptionsSystemType.RECOGNITION -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemType.RECOGNITION
                    FeedActOptionsSystemType.CLOSING_SUSPENSION -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemType.CLOSING_SUSPENSION
                    // The three thread-related types pair with the newThread, threadRenamed and
                    // threadClosed sub-blocks mapped at the end of this system block.
                    FeedActOptionsSystemType.NEW_THREAD -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemType.NEW_THREAD
                    FeedActOptionsSystemType.THREAD_RENAMED -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemType.THREAD_RENAMED
                    FeedActOptionsSystemType.THREAD_CLOSED -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemType.THREAD_CLOSED
                }
            },
            app = app?.run {
                // The app sub-block requires both action and type, since each when below runs on a
                // non-null value. num and conf are copied without any conversion.
                FeedActOptionsSystemApp(
                    action = when (action) {
                        // CREATING, CREATED and DELETED map one to one by name. The Room mapping
                        // translates the same three domain constants back, so a new state has to
                        // be added in both places.
                        FeedActOptionsSystemAppState.CREATING -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAppState.CREATING
                        FeedActOptionsSystemAppState.CREATED -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAppState.CREATED
                        FeedActOptionsSystemAppState.DELETED -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAppState.DELETED
                    },
                    num = num,
                    type = when (type) {
                        // Five app types map by identical names. A constant added to the response
                        // enum must be matched here, and one added to the domain enum must also be
                        // matched in the Room mapping.
                        FeedActOptionsSystemAppType.PROMO -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAppType.PROMO
                        FeedActOptionsSystemAppType.WORK -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAppType.WORK
                        FeedActOptionsSystemAppType.SUBSCRIPTION -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAppType.SUBSCRIPTION
                        FeedActOptionsSystemAppType.CONSULTATION -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAppType.CONSULTATION
                        FeedActOptionsSystemAppType.E_AUDIT -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAppType.E_AUDIT
                    },
                    conf = conf,
                )
            },
            messenger = messenger?.run {
                // Messenger type and agent are both required and are converted by the imported
                // leaf mappers, not by a local when.
                FeedActOptionsSystemMessenger(
                    type = type.mapToDomain(),
                    agent = agent.mapToDomain()
                )
            },
            approval = approval?.run {
                // The approval's raw id and topicId are wrapped in FeedActId and FeedTopicId here.
                // The Room mapping unwraps them again through value, so the stored form keeps the
                // raw values.
                FeedActOptionsSystemApproval(
                    author = author.mapToDomain(),
                    id = FeedActId(id),
                    topicId = FeedTopicId(topicId),
                    approved = approved,
                    text = text,
                )
            },
            assignment = assignment?.run {
                // this.role and this.canceler name the assignment receiver outright.
                com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAssignment(
                    id = FeedActId(id),
                    topicId = FeedTopicId(topicId),
                    status = status.mapToDomain(),
                    role = this.role.mapToDomain(),
                    date = date,
                    canceler = this.canceler.mapToDomain(),
                    reason = reason,
                    sum = sum,
                    number = number
                )
            },
            assignmentRequest = assignmentRequest?.run {
                // An assignment request change carries only id, topicId, status and reason. status
                // goes through the shared leaf mapper rather than a local when.
                FeedActOptionsSystemAssignmentRequestChange(
                    id = FeedActId(id),
                    topicId = FeedTopicId(topicId),
                    status = status.mapToDomain(),
                    reason = reason,
                )
            },
            suspensionRequest = suspensionRequest?.run {
                // Suspension request status and type are translated by local when expressions, and
                // author goes through the leaf mapper. date and suspensionDate are separate
                // fields, and both are copied unchanged.
                FeedActOptionsSystemSuspensionRequest(
                    status = when (status) {
                        // The same two-constant status enum is reused by closingSuspension further
                        // down. A change to it therefore touches both blocks in both mapping
                        // directions.
                        FeedActOptionsSystemSuspensionRequestStatus.STARTED -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestStatus.STARTED
                        FeedActOptionsSystemSuspensionRequestStatus.ENDED -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestStatus.ENDED
                    },
                    date = date,
                    author = author.mapToDomain(),
                    type = when (type) {
                        // Five suspension types map by identical names. The domain-to-Room mapping
                        // lists the same five in the same order.
                        FeedActOptionsSystemSuspensionRequestType.STATEMENT -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestType.STATEMENT
                        FeedActOptionsSystemSuspensionRequestType.DOCUMENT -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestType.DOCUMENT
                        FeedActOptionsSystemSuspensionRequestType.CLOSING -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestType.CLOSING
                        FeedActOptionsSystemSuspensionRequestType.ORIGINAL -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestType.ORIGINAL
                        FeedActOptionsSystemSuspensionRequestType.FINANCE -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestType.FINANCE
                    },
                    reason = reason,
                    suspensionDate = suspensionDate,
                )
            },
            noCashFlow = noCashFlow?.run {
                // The no-cash-flow period keeps start and end exactly as received. No ordering
                // between them is checked or enforced here.
                FeedActOptionsSystemNoCashFlow(
                    account = account.mapToDomain(),
                    start = start,
                    end = end,
                )
            },
            newAgent = newAgent?.run {
                // name and comment are copied unchanged. agent and author are each required and
                // are mapped separately.
                FeedActOptionsSystemNewAgent(
                    agent = agent.mapToDomain(),
                    author = author.mapToDomain(),
                    name = name,
                    comment = comment,
                )
            },
            statementFiles = statementFiles?.run {
                // Unlike most sub-blocks, the author of statement files is optional and stays null
                // when it is absent. account and status are required.
                FeedActOptionsSystemStatementFiles(
                    account = account.mapToDomain(),
                    status = status.mapToDomain(),
                    date = date,
                    author = author?.mapToDomain(),
                )
            },
            closingFiles = closingFiles?.run {
                // Closing files combine a translated status, the required nested files and count
                // objects rebuilt field by field, and an ids collection converted by its own leaf
                // mapper.
                FeedActOptionsSystemClosingFiles(
                    status = when (status) {
                        // Five closing-file statuses map by identical names. A new status requires
                        // a branch here and in the Room mapping.
                        FeedActOptionsSystemClosingFileStatus.AWAIT -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingFileStatus.AWAIT
                        FeedActOptionsSystemClosingFileStatus.DECLINED -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingFileStatus.DECLINED
                        FeedActOptionsSystemClosingFileStatus.APPROVED -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingFileStatus.APPROVED
                        FeedActOptionsSystemClosingFileStatus.DONE -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingFileStatus.DONE
                        FeedActOptionsSystemClosingFileStatus.PROCESSING -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingFileStatus.PROCESSING
                    },
                    author = author.mapToDomain(),
                    files = FeedActOptionsSystemClosingFileFiles(
                        amount = files.amount,
                        done = files.done,
                    ),
                    count = FeedActOptionsSystemClosingFileCount(
                        clients = count.clients,
                        contracts = count.contracts,
                        debits = count.debits,
                    ),
                    ids = ids.mapToDomain(),
                    date = date,
                    reason = reason
                )
            },
            journal = journal?.run {
                // journal and journalComment are converted whole by imported mapToDomain overloads
                // instead of being built inline. Their field layout is therefore governed by those
                // mappers.
                mapToDomain()
            },
            journalComment = journalComment?.run {
                mapToDomain()
            },
            statementNoCashPeriod = statementNoCashPeriod?.run {
                // Same period shape as the no-cash-flow block, plus a required author. start and
                // end are copied unchanged.
                FeedActOptionsSystemStatementNoCashPeriod(
                    account = account.mapToDomain(),
                    author = author.mapToDomain(),
                    start = start,
                    end = end
                )
            },
            recognition = recognition?.run {
                // processing, ready and error are copied as three independent values. Nothing here
                // checks that they agree with each other.
                FeedActOptionsSystemRecognition(
                    processing = processing,
                    ready = ready,
                    error = error,
                )
            },
            closingSuspension = closingSuspension?.run {
                // Closing suspension reuses the suspension request status enum on both sides.
                // docs, clients and contracts pass through unchanged, and ids uses the same leaf
                // mapper as closing files.
                FeedActOptionsSystemClosingSuspension(
                    status = when (status) {
                        FeedActOptionsSystemSuspensionRequestStatus.STARTED -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestStatus.STARTED
                        FeedActOptionsSystemSuspensionRequestStatus.ENDED -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestStatus.ENDED
                    },
                    author = author.mapToDomain(),
                    date = date,
                    reason = reason,
                    docs = docs,
                    clients = clients,
                    contracts = contracts,
                    ids = ids.mapToDomain(),
                )
            },
            newThread = newThread?.run {
                // The three thread sub-blocks keep id, actId and topicId as raw values, without
                // the FeedThreadId, FeedActId or FeedTopicId wrappers used elsewhere in this
                // mapping. The Room mapping copies them back the same way.
                FeedActOptionsSystemNewThread(
                    id = id,
                    name = name,
                    actId = actId,
                    topicId = topicId,
                    author = author.mapToDomain(),
                )
            },
            threadRenamed = threadRenamed?.run {
                // A rename carries only the thread's identity and its new name, with no author or
                // status.
                FeedActOptionsSystemThreadRenamed(
                    id = id,
                    name = name,
                    actId = actId,
                    topicId = topicId,
                )
            },
            threadClosed = threadClosed?.run {
                // A closed thread adds a status, mapped by the leaf mapper, and a required author
                // to the identity fields.
                FeedActOptionsSystemThreadClosed(
                    id = id,
                    name = name,
                    actId = actId,
                    topicId = topicId,
                    status = status.mapToDomain(),
                    author = author.mapToDomain(),
                )
            },
        )
    },
    message = message?.run {
        // The message type and recipient are optional and stay null when absent. edited is copied
        // as given.
        FeedActOptionsMessage(
            type = type?.mapToDomain(),
            to = to?.mapToDomain(),
            cabinet = cabinet?.run {
                // The cabinet sub-block is built only when present. Its type and approval are each
                // optional on their own.
                FeedActOptionsCabinet(
                    type = type?.let {
                        // The response enum offers only NONE and APPROVAL, so this path never
                        // produces CURRENT_CABINET. The domain enum has that constant, and the
                        // Room mapping translates it.
                        when (it) {
                            FeedActOptionsMessageType.NONE -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageCabinetType.NONE
                            FeedActOptionsMessageType.APPROVAL -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageCabinetType.APPROVAL
                        }
                    },
                    approval = approval?.run {
                        // Message approval status is required and goes through the leaf mapper;
                        // author is optional; date is copied unchanged.
                        com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApproval(
                            status = status.mapToDomain(),
                            author = author?.mapToDomain(),
                            date = date
                        )
                    }
                )
            },
            edited = edited,
        )
    },
    email = email?.run {
        // The email's to, from and subject are copied as they are, and only the agent is
        // converted.
        FeedActOptionsEmail(
            agent = agent.mapToDomain(),
            to = to,
            from = from,
            subject = subject,
        )
    },
    assignmentRequest = assignmentRequest?.run {
        // performer and status are required. The nested assignment is optional; when present, it
        // is rebuilt with its id and topicId wrapped.
        FeedActOptionsAssignmentRequest(
            performer = performer.mapToDomain(),
            status = status.mapToDomain(),
            date = date,
            reason = reason,
            text = text,
            assignment = assignment?.run {
                // approved and declined are copied as two separate values, so both may be set or
                // both unset. No combined decision is derived from them here.
                ActOptionsAssignmentRequestAssignment(
                    id = FeedActId(id),
                    topicId = FeedTopicId(topicId),
                    status = status.mapToDomain(),
                    number = number,
                    date = date,
                    approved = approved,
                    declined = declined,
                )
            },
        )
    },
    assignment = assignment?.run {
        // The assignment requires status, initiator, role, source and services, while canceler is
        // optional. The response services list feeds both the mapped domain list and the
        // lastServiceDate computed below.
        FeedActOptionsAssignment(
            status = status.mapToDomain(),
            initiator = initiator.mapToDomain(),
            role = role.mapToDomain(),
            source = source.run {
                // source is read without a null check, so every assignment gets a
                // FeedActOptionsAssignmentSource. Its type is one of two constants.
                FeedActOptionsAssignmentSource(
                    id = id,
                    date = date,
                    type = when (type) {
                        // Two source types map by identical names. The Room mapping translates the
                        // same two back.
                        FeedActOptionsAssignmentSourceType.ASSIGNMENT_REQUEST -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsAssignment.FeedActOptionsAssignmentSourceType.ASSIGNMENT_REQUEST
                        FeedActOptionsAssignmentSourceType.CABINET -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsAssignment.FeedActOptionsAssignmentSourceType.CABINET
                    }
                )
            },
            statusDate = statusDate,
            canceler = canceler?.mapToDomain(),
            approved = approved,
            declined = declined,
            reason = reason,
            sum = sum,
            number = number,
            date = date,
            services = services.run {
                // act here is one service, and map keeps the service order.
                map { act ->
                    FeedActOptionsService(
                        name = act.name,
                        description = act.description,
                        amount = act.amount,
                        unit = act.unit,
                        price = act.price,
                        cost = act.cost,
                        comment = act.comment,
                        amount_max = act.amount_max,
                        amount_string = act.amount_string,
                        cost_string = act.cost_string,
                        estimation = when (act.estimation) {
                            // Three estimation kinds map by name. The estimation field is required
                            // on every service, and a new kind needs a branch here.
                            FeedActOptionsServiceEstimation.ACCURATE -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsAssignment.FeedActOptionsServiceEstimation.ACCURATE
                            FeedActOptionsServiceEstimation.ROUGH -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsAssignment.FeedActOptionsServiceEstimation.ROUGH
                            FeedActOptionsServiceEstimation.RANGE -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsAssignment.FeedActOptionsServiceEstimation.RANGE
                        },
                        date = act.date,
                    )
                }
            },
            // Latest date among the services, or null when there are none
            lastServiceDate = services.nullIfEmpty().run {
                // With service dates [null, d1, d3] and d3 the latest, mapNotNull leaves [d1, d3]
                // and maxOrNull returns d3. If every service date is null, mapNotNull yields an
                // empty list and the result is also null. The Room mapping stores this value as
                // servicesDate.
                this?.mapNotNull { it.date }?.maxOrNull()
            }
        )
    },
    phonecall = phonecall?.run {
        // Both contacts are required and built the same way, each with a mapped author and the
        // number copied. missed and duration pass through unchanged.
        FeedActOptionsPhonecall(
            from = from.run {
                FeedActOptionsPhonecallContact(
                    author = author.mapToDomain(),
                    number = number,
                )
            },
            to = to.run {
                FeedActOptionsPhonecallContact(
                    author = author.mapToDomain(),
                    number = number,
                )
            },
            missed = missed,
            duration = duration,
        )
    },
    document = document?.run {
        // The document type is required and is translated on its own, independent of which of
        // onetime, contract, invoice or journal is present.
        FeedActOptionsDocument(
            type = when (type) {
                // Four document types map by identical names. The Room mapping lists the same
                // four.
                FeedActOptionsDocumentType.ONETIME -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentType.ONETIME
                FeedActOptionsDocumentType.CONTRACT -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentType.CONTRACT
                FeedActOptionsDocumentType.INVOICE -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentType.INVOICE
                FeedActOptionsDocumentType.JOURNAL -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentType.JOURNAL
            },
            onetime = onetime?.run {
                // The service list is flattened to one string: each service becomes its name, a
                // spaced hyphen and its description, joined with the default comma-and-space
                // separator. For example, services (Audit, yearly) and (Payroll, monthly) give
                // "Audit - yearly, Payroll - monthly", and an empty list gives an empty string.
                // The Room mapping stores that string unchanged, so individual services can't be
                // recovered from it.
                FeedActOptionsDocumentOnetime(
                    status = when (status) {
                        // Three onetime statuses map by name, in the same order as the Room
                        // mapping.
                        FeedActOptionsDocumentOnetimeStatus.PROJECT -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentOnetimeStatus.PROJECT
                        FeedActOptionsDocumentOnetimeStatus.SCHEMA -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentOnetimeStatus.SCHEMA
                        FeedActOptionsDocumentOnetimeStatus.APPROVED -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentOnetimeStatus.APPROVED
                    },
                    services = services.joinToString { "${it.name} - ${it.description}" },
                    sum = sum,
                )
            },
            contract = contract?.run {
                // A contract always has a state, a tariff and a margin, since tariff and margin
                // are read without a null check. Each is rebuilt with its fields copied.
                FeedActOptionsDocumentContract(
                    state = when (state) {
                        // Three contract states map by name. OFFER_ACCEPTING keeps the same
                        // spelling on every side.
                        FeedActOptionsDocumentContractState.TEMPLATE -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentContractState.TEMPLATE
                        FeedActOptionsDocumentContractState.ACTIVE -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentContractState.ACTIVE
                        FeedActOptionsDocumentContractState.OFFER_ACCEPTING -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentContractState.OFFER_ACCEPTING
                    },
                    tariff = tariff.run {
                        // TariffId copies key and name without conversion. The Room mapping builds
                        // its own TariffId from the same two fields.
                        TariffId(
                            key = key,
                            name = name,
                        )
                    },
                    margin = margin.run {
                        // The margin keeps its sum and date unchanged.
                        FeedActOptionsDocumentContractMargin(
                            sum = sum,
                            date = date,
                        )
                    },
                )
            },
            invoice = invoice?.run {
                // Invoice statuses map by name except for the partial case. sum and dueDate are
                // copied unchanged.
                FeedActOptionsDocumentInvoice(
                    status = when (status) {
                        FeedActOptionsDocumentInvoiceStatus.NOT_PAID -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentInvoiceStatus.NOT_PAID
                        FeedActOptionsDocumentInvoiceStatus.PAID -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentInvoiceStatus.PAID
                        // The response constant PARTIALLY becomes the domain PARTIALLY_PAID, and
                        // the Room mapping turns it back into PARTIALLY. The pairing of these two
                        // names has to be kept in both directions.
                        FeedActOptionsDocumentInvoiceStatus.PARTIALLY -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentInvoiceStatus.PARTIALLY_PAID
                        FeedActOptionsDocumentInvoiceStatus.CANCELLED -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentInvoiceStatus.CANCELLED
                    },
                    sum = sum,
                    dueDate = dueDate,
                )
            },
            journal = journal?.run {
                // The journal id is wrapped in JournalId. approval and status are optional and
                // stay null when absent.
                FeedActOptionsDocumentJournal(
                    id = JournalId(id),
                    period = period,
                    approved = approved,
                    sum = sum,
                    approval = approval?.run {
                        // The document journal's approval reuses the system journal approval type
                        // and carries only a mapped author and a date.
                        FeedActOptionsSystemJournalApproval(
                            author = author.mapToDomain(),
                            date = date
                        )
                    },
                    status = status?.mapToDomain()
                )
            }
        )
    },
    evaluationRequest = evaluationRequest?.run {
        // thread and threadName are copied raw, not wrapped as ids. status is required, while
        // author is optional.
        FeedActOptionsEvaluationRequest(
            thread = thread,
            threadName = threadName,
            status = status.mapToDomain(),
            author = author?.mapToDomain(),
            date = date,
            result = result,
            comment = comment,
        )
    },
    moved = moved?.run {
        // Every entry of to is mapped in list order; from is optional and stays null when missing.
        FeedMoved(
            to = to.map { it.mapToDomain() },
            from = from?.mapToDomain()
        )
    },
    thread = thread?.run {
        // id is wrapped in FeedThreadId, the same as the top-level threadId. last is mapped
        // with the same server used for attachments; the act's thread carries no other fields.
        FeedThread(
            id = FeedThreadId(id),
            organizationId = organizationId,
            name = name,
            archived = archived,
            closed = closed,
            date = null,
            actId = null,
            topicId = null,
            author = null,
            daysToArchive = null,
            messages = null,
            userUnreadState = null,
            outsourcerUnreadState = null,
            last = last?.mapToDomain(server)
        )
    }
)

// Maps the domain feed act, with its system, message, email, assignment, phone call, document,
// evaluation and thread options, into the Room entity form.

fun FeedAct.mapToRoom() = PersistenceFeedAct(
    id = id.value,
    organizationId = organizationId.value,
    side = when (side) {
        // The same two sides as the response mapping, now translated from the domain enum to the
        // Room enum. A new domain side fails compilation until a branch is added.
        DomainFeedSide.CLIENT -> PersistenceFeedSide.CLIENT
        DomainFeedSide.OUTSOURCER -> PersistenceFeedSide.OUTSOURCER
    },
    type = type.mapToRoom(),
    timestamp = timestamp,
    date = date,
    author = author.mapToRoom(),
    header = header,
    content = content,
    quote = quote?.let {
        // The quote stores raw ids taken from the id and topicId wrappers. Optional type,
        // recipient and messenger map to null when absent.
        PersistenceFeedActQuote(
            id = it.id.value,
            type = it.type?.mapToRoom(),
            date = it.date,
            author = it.author.mapToRoom(),
            to = it.to?.mapToRoom(),
            text = it.text,
            messenger = it.messenger?.mapToRoom(),
            topicId = it.topicId.value
        )
    },
    message = message?.run {
        // The first three arguments are positional, so they bind to the entity constructor's first
        // three parameters in the order type, edited, to. cabinet is named.
        PersistenceFeedActOptionsMessage(
            type?.mapToRoom(),
            edited,
            to?.mapToRoom(),
            cabinet = cabinet?.run {
                // The Room cabinet type keeps null as null. A present value takes one of three
                // branches.
                PersistenceFeedActOptionsCabinet(
                    type = type?.let {
                        when (it) {
                            // All three domain constants, including CURRENT_CABINET, have a Room
                            // counterpart, so any domain cabinet type can be stored.
                            FeedActOptionsMessageCabinetType.NONE -> PersistenceFeedActOptionsMessageCabinetType.NONE
                            FeedActOptionsMessageCabinetType.APPROVAL -> PersistenceFeedActOptionsMessageCabinetType.APPROVAL
                            FeedActOptionsMessageCabinetType.CURRENT_CABINET -> PersistenceFeedActOptionsMessageCabinetType.CURRENT_CABINET
                        }
                    },
                    approval = approval?.run {
                        // Positional arguments again, in the order status, date, author, which
                        // differs from the named order used in the domain mapping.
                        PersistenceFeedActOptionsMessageApproval(
                            status.mapToRoom(),
                            date,
                            author?.mapToRoom()
                        )
                    }
                )
            }
        )
    },
    system = system?.run {
        // Each system sub-block is mapped back independently, mirroring the response mapping.
        // Wrapped ids become raw values through value.
        PersistenceFeedActOptionsSystem(
            type = type?.let {
                // Eighteen system types, the same set as in the response mapping, translate by
                // identical names. Exhaustiveness forces a branch for any constant added to the
                // domain enum.
                when (it) {
                    DomainFeedActOptionsSystemType.APP -> PersistenceFeedActOptionsSystemType.APP
                    DomainFeedActOptionsSystemType.MESSENGER -> PersistenceFeedActOptionsSystemType.MESSENGER
                    DomainFeedActOptionsSystemType.APPROVAL -> PersistenceFeedActOptionsSystemType.APPROVAL
                    DomainFeedActOptionsSystemType.ASSIGNMENT -> PersistenceFeedActOptionsSystemType.ASSIGNMENT
                    DomainFeedActOptionsSystemType.ASSIGNMENT_REQUEST -> PersistenceFeedActOptionsSystemType.ASSIGNMENT_REQUEST
                    DomainFeedActOptionsSystemType.SUSPENSION_REQUEST -> PersistenceFeedActOptionsSystemType.SUSPENSION_REQUEST
                    DomainFeedActOptionsSystemType.NO_CASH_FLOW -> PersistenceFeedActOptionsSystemType.NO_CASH_FLOW
                    DomainFeedActOptionsSystemType.NEW_AGENT -> PersistenceFeedActOptionsSystemType.NEW_AGENT
                    DomainFeedActOptionsSystemType.STATEMENT_FILES -> PersistenceFeedActOptionsSystemType.STATEMENT_FILES
                    DomainFeedActOptionsSystemType.CLOSING_FILES -> PersistenceFeedActOptionsSystemType.CLOSING_FILES
                    DomainFeedActOptionsSystemType.JOURNAL -> PersistenceFeedActOptionsSystemType.JOURNAL
                    DomainFeedActOptionsSystemType.JOURNAL_COMMENT -> PersistenceFeedActOptionsSystemType.JOURNAL_COMMENT
                    DomainFeedActOptionsSystemType.STATEMENT_NO_CASH_PERIOD -> PersistenceFeedActOptionsSystemType.STATEMENT_NO_CASH_PERIOD
                    DomainFeedActOptionsSystemType.RECOGNITION -> PersistenceFeedActOptionsSystemType.RECOGNITION
                    DomainFeedActOptionsSystemType.CLOSING_SUSPENSION -> PersistenceFeedActOptionsSystemType.CLOSING_SUSPENSION
                    DomainFeedActOptionsSystemType.NEW_THREAD -> PersistenceFeedActOptionsSystemType.NEW_THREAD
                    DomainFeedActOptionsSystemType.THREAD_RENAMED -> PersistenceFeedActOptionsSystemType.THREAD_RENAMED
                    DomainFeedActOptionsSystemType.THREAD_CLOSED -> PersistenceFeedActOptionsSystemType.THREAD_CLOSED
                }
            },
            app = app?.run {
                // action and type are required and translated by local when expressions. num and
                // conf pass through unchanged.
                PersistenceFeedActOptionsSystemApp(
                    action = when (action) {
                        // The three app states mirror the response mapping's branches.
                        DomainFeedActOptionsSystemAppState.CREATING -> PersistenceFeedActOptionsSystemAppState.CREATING
                        DomainFeedActOptionsSystemAppState.CREATED -> PersistenceFeedActOptionsSystemAppState.CREATED
                        DomainFeedActOptionsSystemAppState.DELETED -> PersistenceFeedActOptionsSystemAppState.DELETED
                    },
                    type = when (type) {
                        // The five app types mirror the response mapping's branches, including
                        // E_AUDIT.
                        DomainFeedActOptionsSystemAppType.PROMO -> PersistenceFeedActOptionsSystemAppType.PROMO
                        DomainFeedActOptionsSystemAppType.WORK -> PersistenceFeedActOptionsSystemAppType.WORK
                        DomainFeedActOptionsSystemAppType.SUBSCRIPTION -> PersistenceFeedActOptionsSystemAppType.SUBSCRIPTION
                        DomainFeedActOptionsSystemAppType.CONSULTATION -> PersistenceFeedActOptionsSystemAppType.CONSULTATION
                        DomainFeedActOptionsSystemAppType.E_AUDIT -> PersistenceFeedActOptionsSystemAppType.E_AUDIT
                    },
                    num = num,
                    conf = conf
                )
            },
            messenger = messenger?.run {
                // Messenger type and agent are converted back by the imported leaf mappers.
                PersistenceFeedActOptionsSystemMessenger(
                    type = type.mapToRoom(),
                    agent = agent.mapToRoom()
                )
            },
            approval = approval?.run {
                // Positional arguments in the order author, approved, text, id value, topicId
                // value. The result depends on the entity's parameter order, not on names.
                PersistenceFeedActOptionsSystemApproval(
                    author.mapToRoom(),
                    approved,
                    text,
                    id.value,
                    topicId.value
                )
            },
            assignment = assignment?.run {
                // The wrapped id and topicId become raw values. canceler is required here, unlike
                // the optional canceler of the top-level assignment block.
                PersistenceFeedActOptionsSystemAssignment(
                    id = id.value,
                    topicId = topicId.value,
                    date = date,
                    number = number,
                    status = status.mapToRoom(),
                    role = role.mapToRoom(),
                    canceler = canceler.mapToRoom(),
                    reason = reason,
                    sum = sum
                )
            },
            assignmentRequest = assignmentRequest?.run {
                // Only id, topicId, status and reason are stored for a request change, the same
                // four fields read from the response.
                PersistenceFeedActOptionsSystemAssignmentRequestChange(
                    id = id.value,
                    topicId = topicId.value,
                    status = status.mapToRoom(),
                    reason = reason
                )
            },
            suspensionRequest = suspensionRequest?.run {
                // suspensionDate and date are stored separately. status and type are translated by
                // local when expressions.
                PersistenceFeedActOptionsSystemSuspensionRequest(
                    suspensionDate = suspensionDate,
                    status = when (status) {
                        // The same two-constant status translation appears again for
                        // closingSuspension below.
                        DomainFeedActOptionsSystemSuspensionRequestStatus.STARTED -> PersistenceFeedActOptionsSystemSuspensionRequestStatus.STARTED
                        DomainFeedActOptionsSystemSuspensionRequestStatus.ENDED -> PersistenceFeedActOptionsSystemSuspensionRequestStatus.ENDED
                    },
                    reason = reason,
                    date = date,
                    author = author.mapToRoom(),
                    type = when (type) {
                        // The five suspension types mirror the response mapping by name.
                        DomainFeedActOptionsSystemSuspensionRequestType.STATEMENT -> PersistenceFeedActOptionsSystemSuspensionRequestType.STATEMENT
                        DomainFeedActOptionsSystemSuspensionRequestType.DOCUMENT -> PersistenceFeedActOptionsSystemSuspensionRequestType.DOCUMENT
                        DomainFeedActOptionsSystemSuspensionRequestType.CLOSING -> PersistenceFeedActOptionsSystemSuspensionRequestType.CLOSING
                        DomainFeedActOptionsSystemSuspensionRequestType.ORIGINAL -> PersistenceFeedActOptionsSystemSuspensionRequestType.ORIGINAL
                        DomainFeedActOptionsSystemSuspensionRequestType.FINANCE -> PersistenceFeedActOptionsSystemSuspensionRequestType.FINANCE
                    }
                )
            },
            noCashFlow = noCashFlow?.run {
                // Account goes through the leaf mapper, and start and end are stored unchanged.
                PersistenceFeedActOptionsSystemNoCashFlow(
                    account = account.mapToRoom(),
                    start = start,
                    end = end
                )
            },
            newAgent = newAgent?.run {
                // agent and author are both required; name and comment are copied.
                PersistenceFeedActOptionsSystemNewAgent(
                    name = name,
                    agent = agent.mapToRoom(),
                    author = author.mapToRoom(),
                    comment = comment
                )
            },
            statementFiles = statementFiles?.run {
                // Statement files keep their optional author, which maps to null when absent.
                PersistenceFeedActOptionsSystemStatementFiles(
                    account = account.mapToRoom(),
                    status = status.mapToRoom(),
                    date = date,
                    author = author?.mapToRoom()
                )
            },
            closingFiles = closingFiles?.run {
                // The Room closing-files entity is built with the same status, author, files,
                // count and ids as the domain object.
                PersistenceFeedActOptionsSystemClosingFiles(
                    status = when (status) {
                        // Five closing-file statuses mirror the response mapping by name.
                        DomainFeedActOptionsSystemClosingFileStatus.AWAIT -> PersistenceFeedActOptionsSystemClosingFileStatus.AWAIT
                        DomainFeedActOptionsSystemClosingFileStatus.DECLINED -> PersistenceFeedActOptionsSystemClosingFileStatus.DECLINED
                        DomainFeedActOptionsSystemClosingFileStatus.APPROVED -> PersistenceFeedActOptionsSystemClosingFileStatus.APPROVED
                        DomainFeedActOptionsSystemClosingFileStatus.DONE -> PersistenceFeedActOptionsSystemClosingFileStatus.DONE
                        DomainFeedActOptionsSystemClosingFileStatus.PROCESSING -> PersistenceFeedActOptionsSystemClosingFileStatus.PROCESSING
                    },
                    date = date,
                    author = author.mapToRoom(),
                    reason = reason,
                    files = PersistenceFeedActOptionsSystemClosingFileFiles(files.amount, files.done),
                    count = PersistenceFeedActOptionsSystemClosingFileCount(count.debits, count.clients, count.contracts),
                    ids = ids.mapToRoom()
                )
            },
            journal = journal?.mapToRoom(),
            journalComment = journalComment?.mapToRoom(),
            statementNoCashPeriod = statementNoCashPeriod?.run {
                // Same shape as the no-cash-flow block, plus a required author.
                PersistenceFeedActOptionsSystemStatementNoCashPeriod(
                    account = account.mapToRoom(),
                    author = author.mapToRoom(),
                    start = start,
                    end = end
                )
            },
            recognition = recognition?.run {
                // The three recognition values are stored exactly as held in the domain object.
                PersistenceFeedActOptionsSystemRecognition(
                    processing = processing,
                    ready = ready,
                    error = error
                )
            },
            closingSuspension = closingSuspension?.run {
                // Closing suspension shares the suspension status translation and the ids leaf
                // mapper with the blocks above.
                PersistenceFeedActOptionsSystemClosingSuspension(
                    status = when (status) {
                        DomainFeedActOptionsSystemSuspensionRequestStatus.STARTED -> PersistenceFeedActOptionsSystemSuspensionRequestStatus.STARTED
                        DomainFeedActOptionsSystemSuspensionRequestStatus.ENDED -> PersistenceFeedActOptionsSystemSuspensionRequestStatus.ENDED
                    },
                    author = author.mapToRoom(),
                    ids = ids.mapToRoom(),
                    clients = clients,
                    contracts = contracts,
                    date = date,
                    reason = reason,
                    docs = docs
                )
            },
            newThread = newThread?.run {
                // Thread sub-blocks store their raw id, actId and topicId just as they were read
                // from the response.
                PersistenceFeedActOptionsSystemNewThread(
                    id = id,
                    name = name,
                    actId = actId,
                    topicId = topicId,
                    author = author.mapToRoom()
                )
            },
            threadRenamed = threadRenamed?.run {
                // A rename stores only identity fields and the new name.
                PersistenceFeedActOptionsSystemThreadRenamed(
                    id = id,
                    name = name,
                    actId = actId,
                    topicId = topicId,
                )
            },
            threadClosed = threadClosed?.run {
                // A closed thread additionally stores a mapped status and author.
                PersistenceFeedActOptionsSystemThreadClosed(
                    id = id,
                    name = name,
                    actId = actId,
                    topicId = topicId,
                    status = status.mapToRoom(),
                    author = author.mapToRoom()
                )
            }
        )
    },
    email = email?.run {
        // Email fields are stored as strings, with only the agent converted.
        PersistenceFeedActOptionsEmail(
            subject = subject,
            agent = agent.mapToRoom(),
            from = from,
            to = to
        )
    },
    assignmentRequest = assignmentRequest?.run {
        // performer and status are required; the nested assignment stays optional.
        PersistenceFeedActOptionsAssignmentRequest(
            performer = performer.mapToRoom(),
            date = date,
            text = text,
            status = status.mapToRoom(),
            reason = reason,
            assignment = assignment?.run {
                // The nested assignment stores raw ids and keeps approved and declined separate.
                PersistenceActOptionsAssignmentRequestAssignment(
                    id = id.value,
                    topicId = topicId.value,
                    number = number,
                    date = date,
                    status = status.mapToRoom(),
                    approved = approved,
                    declined = declined
                )
            }
        )
    },
    assignment = assignment?.run {
        // services are stored as one JSON string, encoded with a list serializer whose elements
        // are nullable FeedActOptionsService values. A null list stores null and an empty list
        // stores []. lastServiceDate is stored under the name servicesDate.
        PersistenceFeedActOptionsAssignment(
            date = date,
            number = number,
            status = status.mapToRoom(),
            statusDate = statusDate,
            canceler = canceler?.mapToRoom(),
            role = role.mapToRoom(),
            reason = reason,
            sum = sum,
            initiator = initiator.mapToRoom(),
            source = PersistenceFeedActOptionsAssignmentSource(
                id = source.id,
                date = source.date,
                type = when (source.type) {
                    // Two source types translate back by name.
                    DomainFeedActOptionsAssignmentSourceType.ASSIGNMENT_REQUEST -> PersistenceFeedActOptionsAssignmentSourceType.ASSIGNMENT_REQUEST
                    DomainFeedActOptionsAssignmentSourceType.CABINET -> PersistenceFeedActOptionsAssignmentSourceType.CABINET
                }
            ),
            services = services?.let { Json.encodeToString(ListSerializer(FeedActOptionsService.serializer().nullable), it) },
            approved = approved,
            declined = declined,
            servicesDate = lastServiceDate
        )
    },
    topicId = topicId.value,
    threadId = threadId?.value,
    isLocal = isLocal,
    hasGapAfter = false,
    hasGapBefore = false,
    sendStatus = sendStatus.mapToRoom(),
    phonecall = phonecall?.run {
        // The flags just above are fixed rather than copied: every act mapped here is stored with
        // hasGapAfter and hasGapBefore false. isLocal is taken from the act. Both contacts use the same
        // entity type and are built field by field.
        PersistenceFeedActOptionsPhonecall(
            from = PersistenceFeedActOptionsPhonecallContact(
                author = from.author.mapToRoom(),
                number = from.number,
            ),
            to = PersistenceFeedActOptionsPhonecallContact(
                author = to.author.mapToRoom(),
                number = to.number
            ),
            missed = missed,
            duration = duration
        )
    },
    document = document?.run {
        // The document type is stored on its own. Each of the four sub-blocks is stored only when
        // present.
        PersistenceFeedActOptionsDocument(
            type = when (type) {
                // Four document types mirror the response mapping by name.
                DomainFeedActOptionsDocumentType.ONETIME -> PersistenceFeedActOptionsDocumentType.ONETIME
                DomainFeedActOptionsDocumentType.CONTRACT -> PersistenceFeedActOptionsDocumentType.CONTRACT
                DomainFeedActOptionsDocumentType.INVOICE -> PersistenceFeedActOptionsDocumentType.INVOICE
                DomainFeedActOptionsDocumentType.JOURNAL -> PersistenceFeedActOptionsDocumentType.JOURNAL
            },
            onetime = onetime?.run {
                // The onetime services value is already the joined string built in the response
                // mapping and is stored without change.
                PersistenceFeedActOptionsDocumentOnetime(
                    status = when (status) {
                        DomainFeedActOptionsDocumentOnetimeStatus.PROJECT -> PersistenceFeedActOptionsDocumentOnetimeStatus.PROJECT
                        DomainFeedActOptionsDocumentOnetimeStatus.SCHEMA -> PersistenceFeedActOptionsDocumentOnetimeStatus.SCHEMA
                        DomainFeedActOptionsDocumentOnetimeStatus.APPROVED -> PersistenceFeedActOptionsDocumentOnetimeStatus.APPROVED
                    },
                    sum = sum,
                    services = services
                )
            },
            contract = contract?.run {
                // Tariff and margin are rebuilt as Room entities with their fields copied. Neither
                // one is nullable here.
                PersistenceFeedActOptionsDocumentContract(
                    state = when (state) {
                        // Three contract states mirror the response mapping by name.
                        DomainFeedActOptionsDocumentContractState.TEMPLATE -> PersistenceFeedActOptionsDocumentContractState.TEMPLATE
                        DomainFeedActOptionsDocumentContractState.ACTIVE -> PersistenceFeedActOptionsDocumentContractState.ACTIVE
                        DomainFeedActOptionsDocumentContractState.OFFER_ACCEPTING -> PersistenceFeedActOptionsDocumentContractState.OFFER_ACCEPTING
                    },
                    tariff = PersistenceTariffId(
                        key = tariff.key,
                        name = tariff.name
                    ),
                    margin = PersistenceFeedActOptionsDocumentContractMargin(
                        sum = margin.sum,
                        date = margin.date
                    )
                )
            },
            invoice = invoice?.run {
                // Invoice sum and dueDate are stored unchanged.
                PersistenceFeedActOptionsDocumentInvoice(
                    status = when (status) {
                        DomainFeedActOptionsDocumentInvoiceStatus.NOT_PAID -> PersistenceFeedActOptionsDocumentInvoiceStatus.NOT_PAID
                        DomainFeedActOptionsDocumentInvoiceStatus.PAID -> PersistenceFeedActOptionsDocumentInvoiceStatus.PAID
                        // The domain PARTIALLY_PAID goes back to the Room constant PARTIALLY,
                        // reversing the rename done in the response mapping.
                        DomainFeedActOptionsDocumentInvoiceStatus.PARTIALLY_PAID -> PersistenceFeedActOptionsDocumentInvoiceStatus.PARTIALLY
                        DomainFeedActOptionsDocumentInvoiceStatus.CANCELLED -> PersistenceFeedActOptionsDocumentInvoiceStatus.CANCELLED
                    },
                    sum = sum,
                    dueDate = dueDate
                )
            },
            journal = journal?.run {
                // The JournalId wrapper is unwrapped to its raw value. approval and status remain
                // optional.
                PersistenceFeedActOptionsDocumentJournal(
                    id = id.value,
                    period = period,
                    approved = approved,
                    sum = sum,
                    approval = approval?.run {
                        // The journal approval stores only the mapped author and the date.
                        PersistenceFeedActOptionsSystemJournalApproval(
                            author = author.mapToRoom(),
                            date = date
                        )
                    },
                    status = status?.mapToRoom()
                )
            }
        )
    },
    evaluationRequest = evaluationRequest?.run {
        // After this block the act's thread is mapped, and isThreadVisibleTopicChat is computed.
        // It is true when the act has no threadId or when it carries the thread object, so an act
        // with threadId set but thread null is stored with false.
        PersistenceFeedActOptionsEvaluationRequest(
            status = status.mapToRoom(),
            author = author?.mapToRoom(),
            date = date,
            threadName = threadName,
            thread = thread,
            result = result,
            comment = comment
        )
    },
    thread = thread?.mapToRoom(),
    isThreadVisibleTopicChat = threadId == null || thread != null
)
