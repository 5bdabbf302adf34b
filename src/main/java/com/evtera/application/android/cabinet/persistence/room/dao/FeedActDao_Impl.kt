package com.evtera.application.android.cabinet.persistence.room.dao

import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase_Impl
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedMessengerType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedSide
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.FeedActOptionsAssignmentSourceType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentContractState
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentInvoiceStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentOnetimeStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsEvaluation.FeedActOptionsEvaluationRequestStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageCabinetType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.AssignmentStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActJournalStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsAssignmentInitiatorRole
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAppState
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAppType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingFileStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedAssignmentRequestStatus

@Suppress(names = arrayOf("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName",
    "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments", "SpellCheckingInspection",
    "PropertyName", "RedundantVisibilityModifier", "ClassName", "FunctionName"))
/**
 * Room-style implementation of FeedActDao over CabinetDatabase_Impl. Every statement holder is
 * built once here and then reused for the life of this DAO. Each one is constructed from __db,
 * which as a constructor property is set before any of them.
 */
public class FeedActDao_Impl(
  public val __db: CabinetDatabase_Impl
) : FeedActDao {
  /**
   * Both adapters receive this DAO as well as __db, while statement holders get only the database.
   * The enum-to-string converters below are instance members, so reaching them takes an instance.
   */
  public val __insertionAdapterOfFeedAct: InsertionAdapterOfFeedAct =
      InsertionAdapterOfFeedAct(this, __db)

  public val __updateAdapterOfFeedAct: UpdateAdapterOfFeedAct = UpdateAdapterOfFeedAct(this, __db)

  public val __preparedStmtOfUpdateId: PreparedStmtOfUpdateId = PreparedStmtOfUpdateId(__db)

  public val __preparedStmtOfUpdateSendStatus: PreparedStmtOfUpdateSendStatus =
      PreparedStmtOfUpdateSendStatus(__db)

  /**
   * Kotlin runs property initializers and init blocks in textual order. So this runs after the
   * first four fields and before __preparedStmtOfRemove, with __db already assigned.
   */
  init {
    // This statement is built but no field keeps it.
    DiscardedPreparedStmt(__db)
  }

  public val __preparedStmtOfRemove: PreparedStmtOfRemove = PreparedStmtOfRemove(__db)

  /**
   * The _1 suffix keeps a second remove statement distinct from __preparedStmtOfRemove. The two
   * fields are separate objects and are not interchangeable.
   */
  public val __preparedStmtOfRemove_1: PreparedStmtOfRemove_1 = PreparedStmtOfRemove_1(__db)

  public val __preparedStmtOfSetGapAroundBeforeModeTopics: PreparedStmtOfSetGapAroundBeforeModeTopics =
      PreparedStmtOfSetGapAroundBeforeModeTopics(__db)

  public val __preparedStmtOfSetGapAroundAfterModeTopics: PreparedStmtOfSetGapAroundAfterModeTopics =
      PreparedStmtOfSetGapAroundAfterModeTopics(__db)

  public val __preparedStmtOfUpdateGapBeforeModeTopics: PreparedStmtOfUpdateGapBeforeModeTopics =
      PreparedStmtOfUpdateGapBeforeModeTopics(__db)

  public val __preparedStmtOfUpdateGapAfterModeTopics: PreparedStmtOfUpdateGapAfterModeTopics =
      PreparedStmtOfUpdateGapAfterModeTopics(__db)

  public val __preparedStmtOfSetGapAroundBeforeModeSingleTopic:
      PreparedStmtOfSetGapAroundBeforeModeSingleTopic =
      PreparedStmtOfSetGapAroundBeforeModeSingleTopic(__db)

  public val __preparedStmtOfSetGapAroundAfterModeSingleTopic:
      PreparedStmtOfSetGapAroundAfterModeSingleTopic =
      PreparedStmtOfSetGapAroundAfterModeSingleTopic(__db)

  public val __preparedStmtOfUpdateGapBeforeModeSingleTopic:
      PreparedStmtOfUpdateGapBeforeModeSingleTopic =
      PreparedStmtOfUpdateGapBeforeModeSingleTopic(__db)

  public val __preparedStmtOfUpdateGapAfterModeSingleTopic:
      PreparedStmtOfUpdateGapAfterModeSingleTopic =
      PreparedStmtOfUpdateGapAfterModeSingleTopic(__db)

  public val __preparedStmtOfUpdateThreadGapBefore: PreparedStmtOfUpdateThreadGapBefore =
      PreparedStmtOfUpdateThreadGapBefore(__db)

  public val __preparedStmtOfUpdateThreadGapAfter: PreparedStmtOfUpdateThreadGapAfter =
      PreparedStmtOfUpdateThreadGapAfter(__db)

  public val __preparedStmtOfRemoveThreadMessage: PreparedStmtOfRemoveThreadMessage =
      PreparedStmtOfRemoveThreadMessage(__db)

  /**
   * Writes the stored text for a status. The parameter is non-null, so a nullable column must be
   * handled before this is called. The else branch is reached only by a constant with no branch
   * here. Such a constant throws IllegalArgumentException at write time instead of failing to
   * compile.
   */
  internal fun __FeedAssignmentRequestStatus_enumToString(value: FeedAssignmentRequestStatus):
      String = when (value) {
    FeedAssignmentRequestStatus.AWAIT -> "AWAIT"
    FeedAssignmentRequestStatus.DECLINED -> "DECLINED"
    FeedAssignmentRequestStatus.APPROVED -> "APPROVED"
    else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value)
  }

  /**
   * Each constant is stored as its own name. For example, FeedMessengerType.VK becomes "VK". Any
   * reader of this column must match these exact strings, or reading the row back will throw.
   */
  internal fun __FeedMessengerType_enumToString(value: FeedMessengerType): String = when (value) {
    FeedMessengerType.CABINET -> "CABINET"
    FeedMessengerType.TELEGRAM -> "TELEGRAM"
    FeedMessengerType.VK -> "VK"
    FeedMessengerType.VIBER -> "VIBER"
    FeedMessengerType.SKYPE -> "SKYPE"
    FeedMessengerType.FACEBOOK -> "FACEBOOK"
    FeedMessengerType.WHATSAPP -> "WHATSAPP"
    else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value)
  }

  /**
   * Only CLIENT and OUTSOURCER have a stored form. Any other FeedSide value throws
   * IllegalArgumentException instead of writing a row.
   */
  internal fun __FeedSide_enumToString(value: FeedSide): String = when (value) {
    FeedSide.CLIENT -> "CLIENT"
    FeedSide.OUTSOURCER -> "OUTSOURCER"
    else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value)
  }

  // Converters from stored column strings to enum values.
  companion object {
    /**
     * The same text can mean different enums. "TEMPLATE" maps here and in
     * __FeedActOptionsDocumentContractState_stringToEnum, and "DONE" also maps to
     * FeedActOptionsSystemClosingFileStatus.DONE. The column being read decides which converter
     * applies.
     */
    @JvmStatic
    public fun __AssignmentStatus_stringToEnum(value: String): AssignmentStatus = when (value) {
      "TEMPLATE" -> AssignmentStatus.TEMPLATE
      "DONE" -> AssignmentStatus.DONE
      "WORK" -> AssignmentStatus.WORK
      "CANCELED" -> AssignmentStatus.CANCELED
      "APPROVING" -> AssignmentStatus.APPROVING
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }

    /**
     * "APPROVING" is shared with AssignmentStatus, and "APPROVED" with several other status enums.
     * Each converter returns only its own enum type.
     */
    @JvmStatic
    public fun __FeedActJournalStatus_stringToEnum(value: String): FeedActJournalStatus = when (value)
        {
      "REWORK" -> FeedActJournalStatus.REWORK
      "UNPUBLISHED" -> FeedActJournalStatus.UNPUBLISHED
      "PUBLISHED" -> FeedActJournalStatus.PUBLISHED
      "AUTOAGREED" -> FeedActJournalStatus.AUTOAGREED
      "APPROVING" -> FeedActJournalStatus.APPROVING
      "AGREED" -> FeedActJournalStatus.AGREED
      "APPROVED" -> FeedActJournalStatus.APPROVED
      "FORMED" -> FeedActJournalStatus.FORMED
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }

    @JvmStatic
    public fun __FeedActOptionsAssignmentInitiatorRole_stringToEnum(value: String):
        FeedActOptionsAssignmentInitiatorRole = when (value) {
      "AUTO" -> FeedActOptionsAssignmentInitiatorRole.AUTO
      "OUTSOURCER" -> FeedActOptionsAssignmentInitiatorRole.OUTSOURCER
      "CLIENT" -> FeedActOptionsAssignmentInitiatorRole.CLIENT
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }

    /**
     * Only two source types are accepted. Any other stored value, including one added on the
     * writing side without a branch here, throws.
     */
    @JvmStatic
    public fun __FeedActOptionsAssignmentSourceType_stringToEnum(value: String):
        FeedActOptionsAssignmentSourceType = when (value) {
      "ASSIGNMENT_REQUEST" -> FeedActOptionsAssignmentSourceType.ASSIGNMENT_REQUEST
      "CABINET" -> FeedActOptionsAssignmentSourceType.CABINET
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }

    @JvmStatic
    public fun __FeedActOptionsDocumentContractState_stringToEnum(value: String):
        FeedActOptionsDocumentContractState = when (value) {
      "TEMPLATE" -> FeedActOptionsDocumentContractState.TEMPLATE
      "OFFER_ACCEPTING" -> FeedActOptionsDocumentContractState.OFFER_ACCEPTING
      "ACTIVE" -> FeedActOptionsDocumentContractState.ACTIVE
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }

    @JvmStatic
    public fun __FeedActOptionsDocumentInvoiceStatus_stringToEnum(value: String):
        FeedActOptionsDocumentInvoiceStatus = when (value) {
      "NOT_PAID" -> FeedActOptionsDocumentInvoiceStatus.NOT_PAID
      "CANCELLED" -> FeedActOptionsDocumentInvoiceStatus.CANCELLED
      "PAID" -> FeedActOptionsDocumentInvoiceStatus.PAID
      "PARTIALLY" -> FeedActOptionsDocumentInvoiceStatus.PARTIALLY
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }

    @JvmStatic
    public fun __FeedActOptionsDocumentOnetimeStatus_stringToEnum(value: String):
        FeedActOptionsDocumentOnetimeStatus = when (value) {
      "SCHEMA" -> FeedActOptionsDocumentOnetimeStatus.SCHEMA
      "PROJECT" -> FeedActOptionsDocumentOnetimeStatus.PROJECT
      "APPROVED" -> FeedActOptionsDocumentOnetimeStatus.APPROVED
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }

    @JvmStatic
    public fun __FeedActOptionsDocumentType_stringToEnum(value: String): FeedActOptionsDocumentType =
        when (value) {
      "INVOICE" -> FeedActOptionsDocumentType.INVOICE
      "JOURNAL" -> FeedActOptionsDocumentType.JOURNAL
      "ONETIME" -> FeedActOptionsDocumentType.ONETIME
      "CONTRACT" -> FeedActOptionsDocumentType.CONTRACT
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }

    /**
     * "AWAIT" appears in several status enums. Here it yields
     * FeedActOptionsEvaluationRequestStatus.AWAIT only.
     */
    @JvmStatic
    public fun __FeedActOptionsEvaluationRequestStatus_stringToEnum(value: String):
        FeedActOptionsEvaluationRequestStatus = when (value) {
      "NOT_RESOLVED" -> FeedActOptionsEvaluationRequestStatus.NOT_RESOLVED
      "CLOSED_AUTO" -> FeedActOptionsEvaluationRequestStatus.CLOSED_AUTO
      "AWAIT" -> FeedActOptionsEvaluationRequestStatus.AWAIT
      "CLOSED" -> FeedActOptionsEvaluationRequestStatus.CLOSED
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }

    @JvmStatic
    public fun __FeedActOptionsMessageApprovalStatus_stringToEnum(value: String):
        FeedActOptionsMessageApprovalStatus = when (value) {
      "AWAIT" -> FeedActOptionsMessageApprovalStatus.AWAIT
      "DECLINED" -> FeedActOptionsMessageApprovalStatus.DECLINED
      "APPROVED" -> FeedActOptionsMessageApprovalStatus.APPROVED
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }

    /**
     * A stored value other than "NONE" or "APPROVAL" throws. No default is substituted for an
     * unknown cabinet type.
     */
    @JvmStatic
    public fun __FeedActOptionsMessageCabinetType_stringToEnum(value: String):
        FeedActOptionsMessageCabinetType = when (value) {
      "NONE" -> FeedActOptionsMessageCabinetType.NONE
      "APPROVAL" -> FeedActOptionsMessageCabinetType.APPROVAL
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }

    @JvmStatic
    public fun __FeedActOptionsSystemAppState_stringToEnum(value: String):
        FeedActOptionsSystemAppState = when (value) {
      "DELETED" -> FeedActOptionsSystemAppState.DELETED
      "CREATING" -> FeedActOptionsSystemAppState.CREATING
      "CREATED" -> FeedActOptionsSystemAppState.CREATED
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }

    @JvmStatic
    public fun __FeedActOptionsSystemAppType_stringToEnum(value: String): FeedActOptionsSystemAppType =
        when (value) {
      "SUBSCRIPTION" -> FeedActOptionsSystemAppType.SUBSCRIPTION
      "E_AUDIT" -> FeedActOptionsSystemAppType.E_AUDIT
      "WORK" -> FeedActOptionsSystemAppType.WORK
      "PROMO" -> FeedActOptionsSystemAppType.PROMO
      "CONSULTATION" -> FeedActOptionsSystemAppType.CONSULTATION
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }

    @JvmStatic
    public fun __FeedActOptionsSystemClosingFileStatus_stringToEnum(value: String):
        FeedActOptionsSystemClosingFileStatus = when (value) {
      "DONE" -> FeedActOptionsSystemClosingFileStatus.DONE
      "AWAIT" -> FeedActOptionsSystemClosingFileStatus.AWAIT
      "PROCESSING" -> FeedActOptionsSystemClosingFileStatus.PROCESSING
      "DECLINED" -> FeedActOptionsSystemClosingFileStatus.DECLINED
      "APPROVED" -> FeedActOptionsSystemClosingFileStatus.APPROVED
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }

    /**
     * Only two states are read back, "STARTED" and "ENDED". Any other text in this column fails
     * the read.
     */
    @JvmStatic
    public fun __FeedActOptionsSystemSuspensionRequestStatus_stringToEnum(value: String):
        FeedActOptionsSystemSuspensionRequestStatus = when (value) {
      "STARTED" -> FeedActOptionsSystemSuspensionRequestStatus.STARTED
      "ENDED" -> FeedActOptionsSystemSuspensionRequestStatus.ENDED
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }

    @JvmStatic
    public fun __FeedActOptionsSystemSuspensionRequestType_stringToEnum(value: String):
        FeedActOptionsSystemSuspensionRequestType = when (value) {
      "ORIGINAL" -> FeedActOptionsSystemSuspensionRequestType.ORIGINAL
      "FINANCE" -> FeedActOptionsSystemSuspensionRequestType.FINANCE
      "STATEMENT" -> FeedActOptionsSystemSuspensionRequestType.STATEMENT
      "CLOSING" -> FeedActOptionsSystemSuspensionRequestType.CLOSING
      "DOCUMENT" -> FeedActOptionsSystemSuspensionRequestType.DOCUMENT
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }

    /**
     * There are eighteen accepted strings, all distinct, so the order of branches does not affect
     * the result. A new FeedActOptionsSystemType constant needs a branch here, or rows holding its
     * name cannot be read.
     */
    @JvmStatic
    public fun __FeedActOptionsSystemType_stringToEnum(value: String): FeedActOptionsSystemType = when
        (value) {
      "STATEMENT_FILES" -> FeedActOptionsSystemType.STATEMENT_FILES
      "RECOGNITION" -> FeedActOptionsSystemType.RECOGNITION
      "ASSIGNMENT_REQUEST" -> FeedActOptionsSystemType.ASSIGNMENT_REQUEST
      "JOURNAL_COMMENT" -> FeedActOptionsSystemType.JOURNAL_COMMENT
      "CLOSING_SUSPENSION" -> FeedActOptionsSystemType.CLOSING_SUSPENSION
      "SUSPENSION_REQUEST" -> FeedActOptionsSystemType.SUSPENSION_REQUEST
      "NO_CASH_FLOW" -> FeedActOptionsSystemType.NO_CASH_FLOW
      "NEW_AGENT" -> FeedActOptionsSystemType.NEW_AGENT
      "JOURNAL" -> FeedActOptionsSystemType.JOURNAL
      "NEW_THREAD" -> FeedActOptionsSystemType.NEW_THREAD
      "APP" -> FeedActOptionsSystemType.APP
      "CLOSING_FILES" -> FeedActOptionsSystemType.CLOSING_FILES
      "THREAD_RENAMED" -> FeedActOptionsSystemType.THREAD_RENAMED
      "STATEMENT_NO_CASH_PERIOD" -> FeedActOptionsSystemType.STATEMENT_NO_CASH_PERIOD
      "THREAD_CLOSED" -> FeedActOptionsSystemType.THREAD_CLOSED
      "MESSENGER" -> FeedActOptionsSystemType.MESSENGER
      "ASSIGNMENT" -> FeedActOptionsSystemType.ASSIGNMENT
      "APPROVAL" -> FeedActOptionsSystemType.APPROVAL
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }
  }
}
