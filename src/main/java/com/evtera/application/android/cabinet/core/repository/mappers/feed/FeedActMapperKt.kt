/*
 * Converts one stored feed row into the domain FeedAct. The row comes with its attached files,
 * moved records and last thread files. The single extension function reads the stored act and maps
 * each optional section independently: quote, system, message, email, assignment request,
 * assignment, phonecall, document, evaluation request, moved and thread. It then passes everything
 * to one FeedAct constructor call. Enum fields are translated constant by constant with exhaustive
 * when expressions, while nested values are handed to other mapToDomain extensions in scope. No
 * section reads another section's result, so only the argument order of the final constructor call
 * ties them together.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.feed

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedSide as RoomFeedSide
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.FeedActOptionsAssignmentSourceType as RoomFeedActOptionsAssignmentSourceType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentContractState as RoomFeedActOptionsDocumentContractState
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentInvoiceStatus as RoomFeedActOptionsDocumentInvoiceStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentOnetimeStatus as RoomFeedActOptionsDocumentOnetimeStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentType as RoomFeedActOptionsDocumentType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAppState as RoomFeedActOptionsSystemAppState
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAppType as RoomFeedActOptionsSystemAppType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingFileStatus as RoomFeedActOptionsSystemClosingFileStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestStatus as RoomFeedActOptionsSystemSuspensionRequestStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestType as RoomFeedActOptionsSystemSuspensionRequestType
import com.evtera.application.android.cabinet.core.repository.mappers.feed.feedActOptionsMappers.mapToDomain
import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.persistence.room.entity.chat.MessageSendStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedMovedType
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedSide
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsAssignment.FeedActOptionsAssignmentSourceType
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentContractState
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentInvoiceStatus
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentOnetimeStatus
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageCabinetType
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAppState
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAppType
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingFileStatus
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestStatus
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemType
import com.evtera.application.android.cabinet.persistence.room.relationEntity.FeedWithFiles
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedActOptionsAssignmentRequest
import com.evtera.application.cabinet.domain.model.core.feed.FeedActQuote
import com.evtera.application.cabinet.domain.model.core.feed.FeedMoved
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.feed.FeedSide as DomainFeedSide
import com.evtera.application.cabinet.domain.model.core.feed.MessageSendStatus as DomainMessageSendStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.ActOptionsAssignmentRequestAssignment
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.FeedActOptionsEmail
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.FeedActOptionsPhonecall
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.FeedActOptionsPhonecallContact
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsAssignment.FeedActOptionsAssignment
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsAssignment.FeedActOptionsAssignmentSource
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsAssignment.FeedActOptionsService
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsAssignment.FeedActOptionsServiceEstimation
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsAssignment.FeedActOptionsAssignmentSourceType as DomainFeedActOptionsAssignmentSourceType
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocument
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentContract
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentContractMargin
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentInvoice
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentJournal
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentOnetime
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.TariffId
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentContractState as DomainFeedActOptionsDocumentContractState
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentInvoiceStatus as DomainFeedActOptionsDocumentInvoiceStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentOnetimeStatus as DomainFeedActOptionsDocumentOnetimeStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentType as DomainFeedActOptionsDocumentType
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsEvaluation.FeedActOptionsEvaluationRequest
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsCabinet
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessage
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApproval
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageCabinetType as DomainFeedActOptionsMessageCabinetType
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystem
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemApp
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemApproval
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAssignment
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
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAppState as DomainFeedActOptionsSystemAppState
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAppType as DomainFeedActOptionsSystemAppType
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingFileStatus as DomainFeedActOptionsSystemClosingFileStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestStatus as DomainFeedActOptionsSystemSuspensionRequestStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestType as DomainFeedActOptionsSystemSuspensionRequestType
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemType as DomainFeedActOptionsSystemType
import com.evtera.application.cabinet.domain.model.core.journal.JournalId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.library.commons.nullIfEmpty
import kotlinx.collections.immutable.toPersistentList
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Each optional section becomes null in the domain model when it is null in the row, because every
 * one is built inside a safe-call let. The required parts, such as side, type, author, topic and
 * send status, are mapped unconditionally. The only exception caught anywhere is the
 * SerializationException around services, so any other exception thrown by a nested mapper aborts
 * the whole conversion.
 */
fun FeedWithFiles.mapToDomain(): FeedAct {
  // This is a local alias for the stored act row. The receiver's own files, moved and lastFiles
  // lists are still read from the receiver, not from feedAct.
  val feedAct = this.feedAct
  val id = FeedActId(feedAct.id)
  val organizationId = OrganizationId(feedAct.organizationId)
  // This when is used as an expression, so it must be exhaustive. Adding a constant to the Room
  // FeedSide enum stops compilation here until it is mapped, and the same holds for every enum
  // when below that has no else branch.
  val side =
    when (feedAct.side) {
      RoomFeedSide.CLIENT -> DomainFeedSide.CLIENT
      RoomFeedSide.OUTSOURCER -> DomainFeedSide.OUTSOURCER
    }
  val type = feedAct.type.mapToDomain()
  val author = feedAct.author.mapToDomain()
  // Files are mapped one by one and passed through nullIfEmpty. Only if that returns a list is it
  // turned into a persistent list with toPersistentList. A null result leaves files null on the
  // domain act instead of an empty collection.
  val files = files.map { it.mapToDomain() }.nullIfEmpty()?.toPersistentList()
  // A quoted act keeps its own id and topic, wrapped as FeedActId and FeedTopicId. Its type,
  // recipient and messenger are optional and mapped only when present, while the quote author is
  // always mapped.
  val quote =
    feedAct.quote?.let { quote ->
      FeedActQuote(
        FeedActId(quote.id),
        quote.type?.mapToDomain(),
        quote.date,
        quote.author.mapToDomain(),
        quote.to?.mapToDomain(),
        quote.text,
        quote.messenger?.mapToDomain(),
        FeedTopicId(quote.topicId),
      )
    }
  // The system block is rebuilt field by field from its type and eighteen optional sub-records.
  // Each sub-record is mapped only when present, and all are handed to FeedActOptionsSystem
  // positionally in the order they are computed below.
  val system =
    feedAct.system?.let { system ->
      val systemType =
        when (system.type) {
          // Each stored system kind maps to the domain constant of the same name. The two enums
          // are kept in step one to one.
          FeedActOptionsSystemType.APP -> DomainFeedActOptionsSystemType.APP
          FeedActOptionsSystemType.MESSENGER -> DomainFeedActOptionsSystemType.MESSENGER
          FeedActOptionsSystemType.APPROVAL -> DomainFeedActOptionsSystemType.APPROVAL
          FeedActOptionsSystemType.ASSIGNMENT -> DomainFeedActOptionsSystemType.ASSIGNMENT
          FeedActOptionsSystemType.ASSIGNMENT_REQUEST -> DomainFeedActOptionsSystemType.ASSIGNMENT_REQUEST
          FeedActOptionsSystemType.SUSPENSION_REQUEST -> DomainFeedActOptionsSystemType.SUSPENSION_REQUEST
          FeedActOptionsSystemType.NO_CASH_FLOW -> DomainFeedActOptionsSystemType.NO_CASH_FLOW
          FeedActOptionsSystemType.NEW_AGENT -> DomainFeedActOptionsSystemType.NEW_AGENT
          FeedActOptionsSystemType.STATEMENT_FILES -> DomainFeedActOptionsSystemType.STATEMENT_FILES
          FeedActOptionsSystemType.CLOSING_FILES -> DomainFeedActOptionsSystemType.CLOSING_FILES
          FeedActOptionsSystemType.JOURNAL -> DomainFeedActOptionsSystemType.JOURNAL
          FeedActOptionsSystemType.JOURNAL_COMMENT -> DomainFeedActOptionsSystemType.JOURNAL_COMMENT
          FeedActOptionsSystemType.STATEMENT_NO_CASH_PERIOD -> DomainFeedActOptionsSystemType.STATEMENT_NO_CASH_PERIOD
          FeedActOptionsSystemType.RECOGNITION -> DomainFeedActOptionsSystemType.RECOGNITION
          FeedActOptionsSystemType.CLOSING_SUSPENSION -> DomainFeedActOptionsSystemType.CLOSING_SUSPENSION
          FeedActOptionsSystemType.NEW_THREAD -> DomainFeedActOptionsSystemType.NEW_THREAD
          FeedActOptionsSystemType.THREAD_RENAMED -> DomainFeedActOptionsSystemType.THREAD_RENAMED
          FeedActOptionsSystemType.THREAD_CLOSED -> DomainFeedActOptionsSystemType.THREAD_CLOSED
          // The stored system type is nullable, so this branch keeps a missing type as null rather
          // than falling back to any kind. The sub-records are still mapped from whatever is
          // present.
          null -> null
        }
      val app =
        system.app?.let { app ->
          val state =
            when (app.action) {
              // The app action becomes the domain state. Neither this when nor the app type when
              // has a null branch, so both Room fields must be non-null for them to compile.
              RoomFeedActOptionsSystemAppState.CREATING -> DomainFeedActOptionsSystemAppState.CREATING
              RoomFeedActOptionsSystemAppState.CREATED -> DomainFeedActOptionsSystemAppState.CREATED
              RoomFeedActOptionsSystemAppState.DELETED -> DomainFeedActOptionsSystemAppState.DELETED
            }
          val appType =
            when (app.type) {
              RoomFeedActOptionsSystemAppType.PROMO -> DomainFeedActOptionsSystemAppType.PROMO
              RoomFeedActOptionsSystemAppType.WORK -> DomainFeedActOptionsSystemAppType.WORK
              RoomFeedActOptionsSystemAppType.SUBSCRIPTION -> DomainFeedActOptionsSystemAppType.SUBSCRIPTION
              RoomFeedActOptionsSystemAppType.CONSULTATION -> DomainFeedActOptionsSystemAppType.CONSULTATION
              RoomFeedActOptionsSystemAppType.E_AUDIT -> DomainFeedActOptionsSystemAppType.E_AUDIT
            }
          // The state and type are the translated enums, while num and conf pass through unchanged
          // in second and fourth position.
          FeedActOptionsSystemApp(state, app.num, appType, app.conf)
        }
      // Both the messenger type and the agent are required and delegated to their own mappers.
      val messenger =
        system.messenger?.let { messenger ->
          FeedActOptionsSystemMessenger(messenger.type.mapToDomain(), messenger.agent.mapToDomain())
        }
      // The approved flag and text pass through as stored. The referenced act and topic are
      // wrapped into FeedActId and FeedTopicId.
      val approval =
        system.approval?.let { approval ->
          FeedActOptionsSystemApproval(
            approval.author.mapToDomain(),
            approval.approved,
            approval.text,
            FeedActId(approval.id),
            FeedTopicId(approval.topicId),
          )
        }
      // Canceler is mapped here without a safe call, while the feed-level assignment further down
      // uses one. Date, number, reason and sum pass through as stored.
      val assignment =
        system.assignment?.let { assignment ->
          FeedActOptionsSystemAssignment(
            FeedActId(assignment.id),
            FeedTopicId(assignment.topicId),
            assignment.date,
            assignment.number,
            assignment.status.mapToDomain(),
            assignment.role.mapToDomain(),
            assignment.canceler.mapToDomain(),
            assignment.reason,
            assignment.sum,
          )
        }
      // Only the id, topic, status and reason are kept for a change to an assignment request.
      val assignmentRequest =
        system.assignmentRequest?.let { request ->
          FeedActOptionsSystemAssignmentRequestChange(
            FeedActId(request.id),
            FeedTopicId(request.topicId),
            request.status.mapToDomain(),
            request.reason,
          )
        }
      // Suspension status has two constants, STARTED and ENDED. The identical translation is
      // repeated for closingSuspension below, so a new constant has to be mapped in both places.
      val suspensionRequest =
        system.suspensionRequest?.let { request ->
          val status =
            when (request.status) {
              RoomFeedActOptionsSystemSuspensionRequestStatus.STARTED -> DomainFeedActOptionsSystemSuspensionRequestStatus.STARTED
              RoomFeedActOptionsSystemSuspensionRequestStatus.ENDED -> DomainFeedActOptionsSystemSuspensionRequestStatus.ENDED
            }
          val requestAuthor = request.author.mapToDomain()
          // The request type has five constants, each mapped to the domain constant of the same
          // name.
          val requestType =
            when (request.type) {
              RoomFeedActOptionsSystemSuspensionRequestType.STATEMENT -> DomainFeedActOptionsSystemSuspensionRequestType.STATEMENT
              RoomFeedActOptionsSystemSuspensionRequestType.DOCUMENT -> DomainFeedActOptionsSystemSuspensionRequestType.DOCUMENT
              RoomFeedActOptionsSystemSuspensionRequestType.CLOSING -> DomainFeedActOptionsSystemSuspensionRequestType.CLOSING
              RoomFeedActOptionsSystemSuspensionRequestType.ORIGINAL -> DomainFeedActOptionsSystemSuspensionRequestType.ORIGINAL
              RoomFeedActOptionsSystemSuspensionRequestType.FINANCE -> DomainFeedActOptionsSystemSuspensionRequestType.FINANCE
            }
          // The constructor takes status, suspension date, reason, event date, author and type in
          // this order. suspensionDate and date are separate fields passed positionally, so
          // swapping them would compile and silently exchange the values.
          FeedActOptionsSystemSuspensionRequest(
            status,
            request.suspensionDate,
            request.reason,
            request.date,
            requestAuthor,
            requestType,
          )
        }
      // The account is mapped, while the start and end of the period pass through unchanged right
      // after it.
      val noCashFlow =
        system.noCashFlow?.let { noCashFlow ->
          FeedActOptionsSystemNoCashFlow(noCashFlow.account.mapToDomain(), noCashFlow.start, noCashFlow.end)
        }
      // Both the agent and the author are mapped, and name and comment are plain values.
      val newAgent =
        system.newAgent?.let { newAgent ->
          FeedActOptionsSystemNewAgent(
            newAgent.name,
            newAgent.agent.mapToDomain(),
            newAgent.author.mapToDomain(),
            newAgent.comment,
          )
        }
      // The author is optional here and mapped only when present. The account and status are
      // always mapped.
      val statementFiles =
        system.statementFiles?.let { statementFiles ->
          FeedActOptionsSystemStatementFiles(
            statementFiles.account.mapToDomain(),
            statementFiles.status.mapToDomain(),
            statementFiles.date,
            statementFiles.author?.mapToDomain(),
          )
        }
      // A closing-files record is assembled from a translated status, the author, two nested value
      // records and mapped ids.
      val closingFiles =
        system.closingFiles?.let { closingFiles ->
          val status =
            when (closingFiles.status) {
              // The five closing-file statuses map one to one, with no null branch.
              RoomFeedActOptionsSystemClosingFileStatus.AWAIT -> DomainFeedActOptionsSystemClosingFileStatus.AWAIT
              RoomFeedActOptionsSystemClosingFileStatus.DECLINED -> DomainFeedActOptionsSystemClosingFileStatus.DECLINED
              RoomFeedActOptionsSystemClosingFileStatus.APPROVED -> DomainFeedActOptionsSystemClosingFileStatus.APPROVED
              RoomFeedActOptionsSystemClosingFileStatus.DONE -> DomainFeedActOptionsSystemClosingFileStatus.DONE
              RoomFeedActOptionsSystemClosingFileStatus.PROCESSING -> DomainFeedActOptionsSystemClosingFileStatus.PROCESSING
            }
          val closingAuthor = closingFiles.author.mapToDomain()
          // amount and done are read from the nested files record without safe calls.
          val closingFileFiles =
            FeedActOptionsSystemClosingFileFiles(closingFiles.files.amount, closingFiles.files.done)
          // The counts of debits, clients and contracts are taken in that order from the nested
          // count record.
          val count =
            FeedActOptionsSystemClosingFileCount(
              closingFiles.count.debits,
              closingFiles.count.clients,
              closingFiles.count.contracts,
            )
          // The linked ids go through their own mapper and are passed as the last constructor
          // argument.
          val ids = closingFiles.ids.mapToDomain()
          FeedActOptionsSystemClosingFiles(
            status,
            closingFiles.date,
            closingAuthor,
            closingFiles.reason,
            closingFileFiles,
            count,
            ids,
          )
        }
      // Journal and journal comment records are delegated entirely to their own mappers. Each is
      // null when absent.
      val journal = system.journal?.mapToDomain()
      val journalComment = system.journalComment?.mapToDomain()
      // The argument order is account, author, start, end. This differs from the no-cash-flow
      // record above, where start and end follow the account directly.
      val statementNoCashPeriod =
        system.statementNoCashPeriod?.let { period ->
          FeedActOptionsSystemStatementNoCashPeriod(
            period.account.mapToDomain(),
            period.author.mapToDomain(),
            period.start,
            period.end,
          )
        }
      // processing, ready and error pass through unchanged.
      val recognition =
        system.recognition?.let { recognition ->
          FeedActOptionsSystemRecognition(recognition.processing, recognition.ready, recognition.error)
        }
      // The Room and domain suspension request status enums are reused here, so this mapping must
      // stay identical to the one in suspensionRequest.
      val closingSuspension =
        system.closingSuspension?.let { suspension ->
          val status =
            when (suspension.status) {
              RoomFeedActOptionsSystemSuspensionRequestStatus.STARTED -> DomainFeedActOptionsSystemSuspensionRequestStatus.STARTED
              RoomFeedActOptionsSystemSuspensionRequestStatus.ENDED -> DomainFeedActOptionsSystemSuspensionRequestStatus.ENDED
            }
          val suspensionAuthor = suspension.author.mapToDomain()
          val ids = suspension.ids.mapToDomain()
          // docs, clients and contracts are passed as stored values, not wrapped in a count record
          // as they are for closing files.
          FeedActOptionsSystemClosingSuspension(
            status,
            suspensionAuthor,
            suspension.date,
            suspension.reason,
            suspension.docs,
            suspension.clients,
            suspension.contracts,
            ids,
          )
        }
      val newThread =
        system.newThread?.let { newThread ->
          val threadAuthor = newThread.author.mapToDomain()
          // The thread id, act id and topic id pass through as raw stored values here. By
          // contrast, approval and assignment above wrap their ids in FeedActId and FeedTopicId.
          FeedActOptionsSystemNewThread(
            newThread.id,
            newThread.name,
            newThread.actId,
            newThread.topicId,
            threadAuthor,
          )
        }
      // Renamed threads carry no author. Only the id, name, act and topic are kept.
      val threadRenamed =
        system.threadRenamed?.let { renamed ->
          FeedActOptionsSystemThreadRenamed(renamed.id, renamed.name, renamed.actId, renamed.topicId)
        }
      // A closed thread additionally maps its status and the author who closed it.
      val threadClosed =
        system.threadClosed?.let { closed ->
          val status = closed.status.mapToDomain()
          val closedAuthor = closed.author.mapToDomain()
          FeedActOptionsSystemThreadClosed(
            closed.id,
            closed.name,
            closed.actId,
            closed.topicId,
            status,
            closedAuthor,
          )
        }
      // This is a positional call, so the argument order must match FeedActOptionsSystem's
      // parameters, from systemType first to threadClosed last.
      FeedActOptionsSystem(
        systemType,
        app,
        messenger,
        approval,
        assignment,
        assignmentRequest,
        suspensionRequest,
        noCashFlow,
        newAgent,
        statementFiles,
        closingFiles,
        journal,
        journalComment,
        statementNoCashPeriod,
        recognition,
        closingSuspension,
        newThread,
        threadRenamed,
        threadClosed,
      )
    }
  val message =
    feedAct.message?.let { message ->
      val messageType = message.type?.mapToDomain()
      // The message type and recipient are both optional and mapped only when present.
      val to = message.to?.mapToDomain()
      // The cabinet type is nullable and its when has a null branch. A cabinet block without a
      // type therefore still maps, with a null type and its approval if any.
      val cabinet =
        message.cabinet?.let { cabinet ->
          val cabinetType =
            when (cabinet.type) {
              FeedActOptionsMessageCabinetType.NONE -> DomainFeedActOptionsMessageCabinetType.NONE
              FeedActOptionsMessageCabinetType.APPROVAL -> DomainFeedActOptionsMessageCabinetType.APPROVAL
              FeedActOptionsMessageCabinetType.CURRENT_CABINET -> DomainFeedActOptionsMessageCabinetType.CURRENT_CABINET
              null -> null
            }
          val approval =
            cabinet.approval?.let { approval ->
              val status = approval.status.mapToDomain()
              // The approval status is always mapped, while its author is optional.
              FeedActOptionsMessageApproval(status, approval.date, approval.author?.mapToDomain())
            }
          FeedActOptionsCabinet(cabinetType, approval)
        }
      // edited passes through as stored. The type, recipient and cabinet are each null when
      // absent.
      FeedActOptionsMessage(messageType, message.edited, to, cabinet)
    }
  // Subject, from and to pass through as stored, and only the agent needs mapping.
  val email =
    feedAct.email?.let { email ->
      FeedActOptionsEmail(email.subject, email.agent.mapToDomain(), email.from, email.to)
    }
  // The performer and status are always mapped. A linked assignment, when present, is reduced to
  // its ids, number, date, status, approved and declined values.
  val assignmentRequest =
    feedAct.assignmentRequest?.let { request ->
      val performer = request.performer.mapToDomain()
      val status = request.status.mapToDomain()
      val requestAssignment =
        request.assignment?.let { assignment ->
          ActOptionsAssignmentRequestAssignment(
            FeedActId(assignment.id),
            FeedTopicId(assignment.topicId),
            assignment.number,
            assignment.date,
            assignment.status.mapToDomain(),
            assignment.approved,
            assignment.declined,
          )
        }
      FeedActOptionsAssignmentRequest(
        performer,
        request.date,
        request.text,
        status,
        request.reason,
        requestAssignment,
      )
    }
  val assignment =
    feedAct.assignment?.let { assignment ->
      val status = assignment.status.mapToDomain()
      // Canceler is optional at this level and stays null when the row has none.
      val canceler = assignment.canceler?.mapToDomain()
      val role = assignment.role.mapToDomain()
      val initiator = assignment.initiator.mapToDomain()
      val source = assignment.source
      // The source type has two constants and no null branch, so the Room source type must be
      // non-null and every mapped assignment gets a known source type.
      val sourceType =
        when (source.type) {
          RoomFeedActOptionsAssignmentSourceType.ASSIGNMENT_REQUEST -> DomainFeedActOptionsAssignmentSourceType.ASSIGNMENT_REQUEST
          RoomFeedActOptionsAssignmentSourceType.CABINET -> DomainFeedActOptionsAssignmentSourceType.CABINET
        }
      val assignmentSource = FeedActOptionsAssignmentSource(source.id, source.date, sourceType)
      // The services column holds text that is decoded as a JSON array of FeedActOptionsService
      // with the default Json configuration. For example, "[]" yields an empty list. An object
      // with an unknown key or a missing required field throws SerializationException and ends in
      // the single fallback service below.
      val services =
        assignment.services?.let { services ->
          try {
            // Only SerializationException is caught here. Any other exception thrown while
            // decoding propagates and aborts the whole mapping.
            Json.decodeFromString(ListSerializer(FeedActOptionsService.serializer()), services)
          } catch (e: SerializationException) {
            // Services that are not JSON are kept as a single service named by the raw text
            listOf(
              FeedActOptionsService(
                services,
                "",
                0.0,
                "",
                0.0,
                0.0,
                "",
                0.0,
                "",
                "",
                FeedActOptionsServiceEstimation.ACCURATE,
                null,
              ),
            )
          }
        }
      // Named arguments make the order here irrelevant. A null services column becomes an empty
      // list through orEmpty, the same result as a stored "[]". The stored servicesDate is exposed
      // as lastServiceDate.
      FeedActOptionsAssignment(
        date = assignment.date,
        number = assignment.number,
        status = status,
        statusDate = assignment.statusDate,
        canceler = canceler,
        role = role,
        reason = assignment.reason,
        sum = assignment.sum,
        initiator = initiator,
        source = assignmentSource,
        approved = assignment.approved,
        declined = assignment.declined,
        services = services.orEmpty(),
        lastServiceDate = assignment.servicesDate,
      )
    }
  // The topic is required and always wrapped, while the thread id is optional and wrapped only
  // when present.
  val topicId = FeedTopicId(feedAct.topicId)
  val threadId = feedAct.threadId?.let { FeedThreadId(it) }
  // The three send statuses map one to one. Local unsent acts take their status from the same
  // stored field.
  val sendStatus =
    when (feedAct.sendStatus) {
      MessageSendStatus.SENT -> DomainMessageSendStatus.SENT
      MessageSendStatus.DELIVERED -> DomainMessageSendStatus.DELIVERED
      MessageSendStatus.ERROR -> DomainMessageSendStatus.ERROR
    }
  // Both ends of a call are built the same way, from a mapped author and a number. missed and
  // duration pass through.
  val phonecall =
    feedAct.phonecall?.let { phonecall ->
      val from = FeedActOptionsPhonecallContact(phonecall.from.author.mapToDomain(), phonecall.from.number)
      val to = FeedActOptionsPhonecallContact(phonecall.to.author.mapToDomain(), phonecall.to.number)
      FeedActOptionsPhonecall(from, to, phonecall.missed, phonecall.duration)
    }
  val document =
    feedAct.document?.let { document ->
      val documentType =
        when (document.type) {
          // The four document kinds map one to one. The onetime, contract, invoice and journal
          // sub-records below are mapped regardless of this type, so whichever combination is
          // stored reaches the domain unchanged.
          RoomFeedActOptionsDocumentType.ONETIME -> DomainFeedActOptionsDocumentType.ONETIME
          RoomFeedActOptionsDocumentType.CONTRACT -> DomainFeedActOptionsDocumentType.CONTRACT
          RoomFeedActOptionsDocumentType.INVOICE -> DomainFeedActOptionsDocumentType.INVOICE
          RoomFeedActOptionsDocumentType.JOURNAL -> DomainFeedActOptionsDocumentType.JOURNAL
        }
      val onetime =
        document.onetime?.let { onetime ->
          val status =
            when (onetime.status) {
              RoomFeedActOptionsDocumentOnetimeStatus.PROJECT -> DomainFeedActOptionsDocumentOnetimeStatus.PROJECT
              RoomFeedActOptionsDocumentOnetimeStatus.SCHEMA -> DomainFeedActOptionsDocumentOnetimeStatus.SCHEMA
              RoomFeedActOptionsDocumentOnetimeStatus.APPROVED -> DomainFeedActOptionsDocumentOnetimeStatus.APPROVED
            }
          // The onetime sum and services pass through as stored, and only the status is
          // translated.
          FeedActOptionsDocumentOnetime(status, onetime.sum, onetime.services)
        }
      val contract =
        document.contract?.let { contract ->
          val state =
            when (contract.state) {
              RoomFeedActOptionsDocumentContractState.TEMPLATE -> DomainFeedActOptionsDocumentContractState.TEMPLATE
              RoomFeedActOptionsDocumentContractState.ACTIVE -> DomainFeedActOptionsDocumentContractState.ACTIVE
              RoomFeedActOptionsDocumentContractState.OFFER_ACCEPTING -> DomainFeedActOptionsDocumentContractState.OFFER_ACCEPTING
            }
          // Once a contract exists, its tariff and margin are read without safe calls. The tariff
          // key and name are combined into a TariffId, and the margin sum and date into a margin
          // record.
          val tariff = TariffId(contract.tariff.key, contract.tariff.name)
          val margin = FeedActOptionsDocumentContractMargin(contract.margin.sum, contract.margin.date)
          FeedActOptionsDocumentContract(state, tariff, margin)
        }
      val invoice =
        document.invoice?.let { invoice ->
          val status =
            when (invoice.status) {
              // Room PARTIALLY maps to domain PARTIALLY_PAID. It is the one status in this enum
              // whose name differs between the two sides.
              RoomFeedActOptionsDocumentInvoiceStatus.NOT_PAID -> DomainFeedActOptionsDocumentInvoiceStatus.NOT_PAID
              RoomFeedActOptionsDocumentInvoiceStatus.PAID -> DomainFeedActOptionsDocumentInvoiceStatus.PAID
              RoomFeedActOptionsDocumentInvoiceStatus.PARTIALLY -> DomainFeedActOptionsDocumentInvoiceStatus.PARTIALLY_PAID
              RoomFeedActOptionsDocumentInvoiceStatus.CANCELLED -> DomainFeedActOptionsDocumentInvoiceStatus.CANCELLED
            }
          FeedActOptionsDocumentInvoice(status, invoice.sum, invoice.dueDate)
        }
      // The journal id is wrapped as JournalId. The optional approval is built from its author and
      // date, and the optional status is mapped only when present.
      val journal =
        document.journal?.let { journal ->
          val journalId = JournalId(journal.id)
          val approval =
            journal.approval?.let { approval ->
              FeedActOptionsSystemJournalApproval(approval.author.mapToDomain(), approval.date)
            }
          val status = journal.status?.mapToDomain()
          FeedActOptionsDocumentJournal(
            journalId,
            journal.period,
            journal.approved,
            journal.sum,
            approval,
            status,
          )
        }
      // Document kind first, then the four sub-records, each null when absent.
      FeedActOptionsDocument(documentType, onetime, contract, invoice, journal)
    }
  // The status is always mapped and the author only when present. Thread, thread name, date,
  // result and comment pass through as stored.
  val evaluationRequest =
    feedAct.evaluationRequest?.let { request ->
      val status = request.status.mapToDomain()
      val requestAuthor = request.author?.mapToDomain()
      FeedActOptionsEvaluationRequest(
        request.thread,
        request.threadName,
        status,
        requestAuthor,
        request.date,
        request.result,
        request.comment,
      )
    }
  // The moved list is split by type. Every TO entry is kept in order, while only the first FROM
  // entry is used. For example, [TO a, FROM b, TO c, FROM d] gives to [a, c] and from b, and d is
  // dropped. With no FROM entry the second value is null.
  val moved =
    this.moved
      .nullIfEmpty()
      ?.let { feedMoved ->
        FeedMoved(
          feedMoved
            .filter { it.type == FeedMovedType.TO }
            .map { it.mapToDomain() },
          feedMoved
            .firstOrNull { it.type == FeedMovedType.FROM }
            ?.mapToDomain(),
        )
      }
  // The stored thread is mapped with the receiver's lastFiles, converted the same way as files
  // above, so a null there means no last files. null is passed as the second argument.
  val thread =
    feedAct.thread?.mapToDomain(
      lastFiles
        .map { it.mapToDomain() }
        .nullIfEmpty()
        ?.toPersistentList(),
      null,
    )
  // The first thirteen arguments, from id to threadId, are positional and must follow FeedAct's
  // parameter order. From system onward they are named and can be reordered freely.
  return FeedAct(
    id,
    organizationId,
    side,
    feedAct.timestamp,
    feedAct.date,
    type,
    author,
    feedAct.header,
    feedAct.content,
    files,
    quote,
    topicId,
    threadId,
    system = system,
    message = message,
    email = email,
    assignmentRequest = assignmentRequest,
    assignment = assignment,
    isLocal = feedAct.isLocal,
    sendStatus = sendStatus,
    phonecall = phonecall,
    document = document,
    evaluationRequest = evaluationRequest,
    moved = moved,
    thread = thread,
  )
}
