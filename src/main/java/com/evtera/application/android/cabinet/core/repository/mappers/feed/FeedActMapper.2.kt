package com.evtera.application.android.cabinet.core.repository.mappers.feed

import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsAssignment.FeedActOptionsAssignmentSourceType as DomainFeedActOptionsAssignmentSourceType
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentContractState as DomainFeedActOptionsDocumentContractState
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentInvoiceStatus as DomainFeedActOptionsDocumentInvoiceStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentOnetimeStatus as DomainFeedActOptionsDocumentOnetimeStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentType as DomainFeedActOptionsDocumentType
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAppState as DomainFeedActOptionsSystemAppState
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAppType as DomainFeedActOptionsSystemAppType
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingFileStatus as DomainFeedActOptionsSystemClosingFileStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestStatus as DomainFeedActOptionsSystemSuspensionRequestStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestType as DomainFeedActOptionsSystemSuspensionRequestType
import com.evtera.application.android.cabinet.core.repository.mappers.feed.feedActOptionsMappers.mapToRoom
import com.evtera.application.android.cabinet.core.repository.mappers.mapToRoom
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
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedSide
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsAssignment.FeedActOptionsAssignmentSourceType
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsAssignment.FeedActOptionsService
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentContractState
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentInvoiceStatus
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentOnetimeStatus
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentType
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageCabinetType
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAppState
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAppType
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingFileStatus
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestStatus
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestType
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemType
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

// Maps the domain feed act, with its system, message, email, assignment, phone call, document,
// evaluation and thread options, into the Room entity form.

fun FeedAct.mapToRoom() = PersistenceFeedAct(
    id = id.value,
    organizationId = organizationId.value,
    side = when (side) {
        // Every enum in this file is converted with an exhaustive when and no else branch. Adding
        // a value on the source side stops compilation until a target is chosen, instead of
        // falling back silently. This also avoids depending on matching enum constant names.
        FeedSide.CLIENT -> PersistenceFeedSide.CLIENT
        FeedSide.OUTSOURCER -> PersistenceFeedSide.OUTSOURCER
    },
    type = type.mapToRoom(),
    timestamp = timestamp,
    date = date,
    author = author.mapToRoom(),
    header = header,
    content = content,
    quote = quote?.let {
        // The quote's id and topicId are unwrapped to their raw values. type, to and messenger may
        // be null and are kept null rather than defaulted.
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
        // These arguments are positional: type, edited and to must follow the entity constructor's
        // parameter order. If parameters of the same type are reordered there, the values are
        // swapped with no compile error.
        PersistenceFeedActOptionsMessage(
            type?.mapToRoom(),
            edited,
            to?.mapToRoom(),
            cabinet = cabinet?.run {
                PersistenceFeedActOptionsCabinet(
                    type = type?.let {
                        when (it) {
                            FeedActOptionsMessageCabinetType.NONE -> PersistenceFeedActOptionsMessageCabinetType.NONE
                            FeedActOptionsMessageCabinetType.APPROVAL -> PersistenceFeedActOptionsMessageCabinetType.APPROVAL
                        }
                    },
                    approval = approval?.run {
                        // Positional arguments in the order status, date, author. status is
                        // required, while author may be null and stays null.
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
        // Each system sub-option is mapped on its own and only when non-null. type does not decide
        // which one is written, so several may be stored together or none at all.
        PersistenceFeedActOptionsSystem(
            type = type?.let {
                when (it) {
                    FeedActOptionsSystemType.APP -> PersistenceFeedActOptionsSystemType.APP
                    FeedActOptionsSystemType.MESSENGER -> PersistenceFeedActOptionsSystemType.MESSENGER
                    FeedActOptionsSystemType.APPROVAL -> PersistenceFeedActOptionsSystemType.APPROVAL
                    FeedActOptionsSystemType.ASSIGNMENT -> PersistenceFeedActOptionsSystemType.ASSIGNMENT
                    FeedActOptionsSystemType.ASSIGNMENT_REQUEST -> PersistenceFeedActOptionsSystemType.ASSIGNMENT_REQUEST
                    FeedActOptionsSystemType.SUSPENSION_REQUEST -> PersistenceFeedActOptionsSystemType.SUSPENSION_REQUEST
                    FeedActOptionsSystemType.NO_CASH_FLOW -> PersistenceFeedActOptionsSystemType.NO_CASH_FLOW
                    FeedActOptionsSystemType.NEW_AGENT -> PersistenceFeedActOptionsSystemType.NEW_AGENT
                    FeedActOptionsSystemType.STATEMENT_FILES -> PersistenceFeedActOptionsSystemType.STATEMENT_FILES
                    FeedActOptionsSystemType.CLOSING_FILES -> PersistenceFeedActOptionsSystemType.CLOSING_FILES
                    FeedActOptionsSystemType.JOURNAL -> PersistenceFeedActOptionsSystemType.JOURNAL
                    FeedActOptionsSystemType.JOURNAL_COMMENT -> PersistenceFeedActOptionsSystemType.JOURNAL_COMMENT
                    FeedActOptionsSystemType.STATEMENT_NO_CASH_PERIOD -> PersistenceFeedActOptionsSystemType.STATEMENT_NO_CASH_PERIOD
                    FeedActOptionsSystemType.RECOGNITION -> PersistenceFeedActOptionsSystemType.RECOGNITION
                    FeedActOptionsSystemType.CLOSING_SUSPENSION -> PersistenceFeedActOptionsSystemType.CLOSING_SUSPENSION
                    FeedActOptionsSystemType.NEW_THREAD -> PersistenceFeedActOptionsSystemType.NEW_THREAD
                    FeedActOptionsSystemType.THREAD_RENAMED -> PersistenceFeedActOptionsSystemType.THREAD_RENAMED
                    FeedActOptionsSystemType.THREAD_CLOSED -> PersistenceFeedActOptionsSystemType.THREAD_CLOSED
                }
            },
            app = app?.run {
                // action and type are required here: there is no null branch, and each when covers
                // every constant.
                PersistenceFeedActOptionsSystemApp(
                    action = when (action) {
                        DomainFeedActOptionsSystemAppState.CREATING -> PersistenceFeedActOptionsSystemAppState.CREATING
                        DomainFeedActOptionsSystemAppState.CREATED -> PersistenceFeedActOptionsSystemAppState.CREATED
                        DomainFeedActOptionsSystemAppState.DELETED -> PersistenceFeedActOptionsSystemAppState.DELETED
                    },
                    type = when (type) {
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
                // Both type and agent are required and mapped through their own mapToRoom.
                PersistenceFeedActOptionsSystemMessenger(
                    type = type.mapToRoom(),
                    agent = agent.mapToRoom()
                )
            },
            approval = approval?.run {
                // All five arguments are positional: author, approved, text, id and topicId. id
                // and topicId are both unwrapped with .value, so if they share a type, swapping
                // them in the constructor would still compile.
                PersistenceFeedActOptionsSystemApproval(
                    author.mapToRoom(),
                    approved,
                    text,
                    id.value,
                    topicId.value
                )
            },
            assignment = assignment?.run {
                // Every field here is required except where the entity allows null. canceler is
                // mapped without a null check, unlike the top-level assignment option.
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
                // status and reason are kept together. reason is copied whatever the status is.
                PersistenceFeedActOptionsSystemAssignmentRequestChange(
                    id = id.value,
                    topicId = topicId.value,
                    status = status.mapToRoom(),
                    reason = reason
                )
            },
            suspensionRequest = suspensionRequest?.run {
                // The names cross over here. The entity's date takes suspensionDate, and the act's
                // own date goes into sent. Swapping them would silently exchange the two
                // timestamps in storage.
                PersistenceFeedActOptionsSystemSuspensionRequest(
                    date = suspensionDate,
                    status = when (status) {
                        DomainFeedActOptionsSystemSuspensionRequestStatus.STARTED -> PersistenceFeedActOptionsSystemSuspensionRequestStatus.STARTED
                        DomainFeedActOptionsSystemSuspensionRequestStatus.ENDED -> PersistenceFeedActOptionsSystemSuspensionRequestStatus.ENDED
                    },
                    reason = reason,
                    suspensionDate = date,
                    author = author.mapToRoom(),
                    type = when (type) {
                        DomainFeedActOptionsSystemSuspensionRequestType.STATEMENT -> PersistenceFeedActOptionsSystemSuspensionRequestType.STATEMENT
                        DomainFeedActOptionsSystemSuspensionRequestType.DOCUMENT -> PersistenceFeedActOptionsSystemSuspensionRequestType.DOCUMENT
                        DomainFeedActOptionsSystemSuspensionRequestType.CLOSING -> PersistenceFeedActOptionsSystemSuspensionRequestType.CLOSING
                        DomainFeedActOptionsSystemSuspensionRequestType.ORIGINAL -> PersistenceFeedActOptionsSystemSuspensionRequestType.ORIGINAL
                        DomainFeedActOptionsSystemSuspensionRequestType.FINANCE -> PersistenceFeedActOptionsSystemSuspensionRequestType.FINANCE
                    }
                )
            },
            noCashFlow = noCashFlow?.run {
                // start and end are copied unchanged, and nothing checks that start comes before
                // end.
                PersistenceFeedActOptionsSystemNoCashFlow(
                    account = account.mapToRoom(),
                    start = start,
                    end = end
                )
            },
            newAgent = newAgent?.run {
                // name and comment are copied verbatim, and agent and author are both required.
                PersistenceFeedActOptionsSystemNewAgent(
                    name = name,
                    agent = agent.mapToRoom(),
                    author = author.mapToRoom(),
                    comment = comment
                )
            },
            statementFiles = statementFiles?.run {
                // author is optional here and stays null, while account and status are required.
                PersistenceFeedActOptionsSystemStatementFiles(
                    account = account.mapToRoom(),
                    status = status.mapToRoom(),
                    date = date,
                    author = author?.mapToRoom()
                )
            },
            closingFiles = closingFiles?.run {
                // files and count below are built positionally: (amount, done) and (debits,
                // clients, contracts). Reordering the parameters of those entity classes would
                // shift the numbers into the wrong columns. The status when has no else, so a new
                // status value fails to compile until it is mapped.
                PersistenceFeedActOptionsSystemClosingFiles(
                    status = when (status) {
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
                // As with noCashFlow, the period bounds are stored as given without ordering
                // checks.
                PersistenceFeedActOptionsSystemStatementNoCashPeriod(
                    account = account.mapToRoom(),
                    author = author.mapToRoom(),
                    start = start,
                    end = end
                )
            },
            recognition = recognition?.run {
                // The three recognition values are copied unchanged, with no totals derived from
                // them.
                PersistenceFeedActOptionsSystemRecognition(
                    processing = processing,
                    ready = ready,
                    error = error
                )
            },
            closingSuspension = closingSuspension?.run {
                // The closing suspension reuses the suspension request status enum, so both
                // options share STARTED and ENDED in storage. A status added for one must also be
                // handled in the other's mapping.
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
                // id, actId and topicId are passed as they are, without .value, unlike the ids
                // elsewhere in this file. The entity receives the domain property types directly.
                PersistenceFeedActOptionsSystemNewThread(
                    id = id,
                    name = name,
                    actId = actId,
                    topicId = topicId,
                    author = author.mapToRoom()
                )
            },
            threadRenamed = threadRenamed?.run {
                // Unlike newThread and threadClosed, a rename stores no author.
                PersistenceFeedActOptionsSystemThreadRenamed(
                    id = id,
                    name = name,
                    actId = actId,
                    topicId = topicId,
                )
            },
            threadClosed = threadClosed?.run {
                // status and author are both required for a closed thread.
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
        // from and to are copied without conversion. Only agent is mapped.
        PersistenceFeedActOptionsEmail(
            subject = subject,
            agent = agent.mapToRoom(),
            from = from,
            to = to
        )
    },
    assignmentRequest = assignmentRequest?.run {
        // performer and status are required. The nested assignment is optional and left null when
        // absent.
        PersistenceFeedActOptionsAssignmentRequest(
            performer = performer.mapToRoom(),
            date = date,
            text = text,
            status = status.mapToRoom(),
            reason = reason,
            assignment = assignment?.run {
                // id and topicId are unwrapped to raw values. approved and declined are copied as
                // given, with no check that they agree with status.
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
        // services is stored as a JSON string, not as a nested entity. It is encoded with a list
        // serializer whose element serializer is nullable, so a null list stays null, an empty
        // list becomes "[]" and null elements are kept. Readers must decode with the same
        // serializer shape. canceler is nullable here, unlike the system assignment option.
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
                    // The source type is matched against the imported response enum, and each
                    // constant gets its own explicit target.
                    DomainFeedActOptionsAssignmentSourceType.ASSIGNMENT_REQUEST -> PersistenceFeedActOptionsAssignmentSourceType.ASSIGNMENT_REQUEST
                    DomainFeedActOptionsAssignmentSourceType.CABINET -> PersistenceFeedActOptionsAssignmentSourceType.CABINET
                }
            ),
            services = services?.let { Json.encodeToString(ListSerializer(FeedActOptionsService.serializer().nullable), it) },
            approved = approved,
            declined = declined,
            servicesDate = servicesDate
        )
    },
    topicId = topicId.value,
    threadId = threadId?.value,
    isLocal = isLocal,
    isTemp = false,
    isRead = false,
    sendStatus = sendStatus.mapToRoom(),
    phonecall = phonecall?.run {
        // The flags just above are fixed rather than copied: every act mapped here is stored with
        // isTemp and isRead false. isLocal is taken from the act. Both contacts use the same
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
        // type is copied separately from the four sub-options. Nothing here checks that the
        // sub-option matching type is the non-null one. Whatever combination the domain document
        // holds is stored unchanged.
        PersistenceFeedActOptionsDocument(
            type = when (type) {
                DomainFeedActOptionsDocumentType.ONETIME -> PersistenceFeedActOptionsDocumentType.ONETIME
                DomainFeedActOptionsDocumentType.CONTRACT -> PersistenceFeedActOptionsDocumentType.CONTRACT
                DomainFeedActOptionsDocumentType.INVOICE -> PersistenceFeedActOptionsDocumentType.INVOICE
                DomainFeedActOptionsDocumentType.JOURNAL -> PersistenceFeedActOptionsDocumentType.JOURNAL
            },
            onetime = onetime?.run {
                // sum and services are copied as they are. Only status is translated.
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
                // tariff and margin are built unconditionally, so a contract option always stores
                // both. Only their fields are copied; the domain objects themselves are not
                // stored.
                PersistenceFeedActOptionsDocumentContract(
                    state = when (state) {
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
                // dueDate is stored as given, whatever the invoice status.
                PersistenceFeedActOptionsDocumentInvoice(
                    status = when (status) {
                        DomainFeedActOptionsDocumentInvoiceStatus.NOT_PAID -> PersistenceFeedActOptionsDocumentInvoiceStatus.NOT_PAID
                        DomainFeedActOptionsDocumentInvoiceStatus.PAID -> PersistenceFeedActOptionsDocumentInvoiceStatus.PAID
                        DomainFeedActOptionsDocumentInvoiceStatus.PARTIALLY -> PersistenceFeedActOptionsDocumentInvoiceStatus.PARTIALLY
                        DomainFeedActOptionsDocumentInvoiceStatus.CANCELLED -> PersistenceFeedActOptionsDocumentInvoiceStatus.CANCELLED
                    },
                    sum = sum,
                    dueDate = dueDate
                )
            },
            journal = journal?.run {
                // status may be null and stays null. The approval is optional as well.
                PersistenceFeedActOptionsDocumentJournal(
                    id = id.value,
                    period = period,
                    approved = approved,
                    sum = sum,
                    approval = approval?.run {
                        // The document journal's approval is stored with the system journal
                        // approval entity, so the two options share one stored shape.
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
        // The two fields after this block are set here and nowhere else. thread is mapped only
        // when present. isThreadFeedAct is true when the act has no threadId or carries a thread
        // object; an act with a threadId but no thread is stored with false. Changing either
        // operand changes which stored acts count as thread acts.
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
    isThreadFeedAct = threadId == null || thread != null
)
