/*
 * Stores and reads feed acts (messages and system events) in the feed_act table of a Room
 * database, on behalf of the FeedActDao interface. Reads build a pooled query with acquire, bind
 * positional arguments, and turn each row into a FeedAct through readActs and
 * __entityCursorConverter, which looks columns up by name through COLUMNS. Most list reads then
 * pass through withFiles, which runs extra queries per act for its files, its last files and its
 * feed_moved entries. Writes go through prepared statements held as fields; execute runs each one
 * in its own transaction, and the gap-around methods wrap two of them in one outer transaction.
 * Enum columns hold constant names, written by the enumToString members and read back by the
 * companion's stringToEnum functions.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteStatement
import com.evtera.application.android.cabinet.persistence.room.converters.BankIconConverter
import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter
import com.evtera.application.android.cabinet.persistence.room.converters.MessageSendStatusConverter
import com.evtera.application.android.cabinet.persistence.room.entity.chat.MessageSendStatus
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.DebtBankAccount
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAct
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedActIdTimestamp
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedActQuote
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedActType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedMovedType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedSource
import com.evtera.application.android.cabinet.persistence.room.entity.file.File
import com.evtera.application.android.cabinet.persistence.room.relationEntity.FeedWithFiles
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthorType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedMessengerType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedSide
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedThread
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedThreadStateLast
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedUnreadState
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.ActOptionsAssignmentRequestAssignment
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.FeedActOptionsAssignment
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.FeedActOptionsAssignmentRequest
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.FeedActOptionsAssignmentSource
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.FeedActOptionsAssignmentSourceType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.FeedActOptionsEmail
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.FeedActOptionsPhonecall
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.FeedActOptionsPhonecallContact
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocument
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentContract
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentContractMargin
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentContractState
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentInvoice
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentInvoiceStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentJournal
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentOnetime
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentOnetimeStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.TariffId
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsEvaluation.FeedActOptionsEvaluationRequest
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsEvaluation.FeedActOptionsEvaluationRequestStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsCabinet
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessage
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApproval
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageCabinetType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.AssignmentStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.ClosingFilesIds
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActJournalStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsAssignmentInitiatorRole
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystem
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemApp
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAppState
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAppType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemApproval
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAssignment
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAssignmentRequestChange
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingFileCount
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingFileFiles
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingFileStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingFiles
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingSuspension
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemJournal
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemJournalApproval
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemMessenger
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemNewAgent
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemNewThread
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemNoCashFlow
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemRecognition
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemStatementFiles
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemStatementNoCashPeriod
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequest
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemSuspensionRequestType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemThreadClosed
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemThreadRenamed
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedAssignmentRequestStatus
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.Callable

/**
 * Queries that return Single, Flowable or Observable do nothing until subscribed, and run again on
 * each subscription. The remaining writes and the getFeed and getThreadFeed reads block the
 * calling thread. updateSendStatus is the one write that waits for a subscription. Every query is
 * scoped by organization except getLocalById and getChangedLocal. Each read uses its own pooled
 * RoomSQLiteQuery, while each write kind reuses the same SharedSQLiteStatement held in a field.
 */
@Suppress(names = arrayOf("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName",
    "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments", "SpellCheckingInspection",
    "PropertyName", "RedundantVisibilityModifier", "ClassName", "FunctionName"))
/**
 * Room-style implementation of FeedActDao. Every statement holder is built once here and then
 * reused for the life of this DAO. Each one is constructed from __db, which as a constructor
 * property is set before any of them.
 *
 * Positional arguments follow the callers: an act id first, then the topic or thread, then the
 * organization. The feed_act columns are those of the FeedAct entity (organization_id, id,
 * timestamp, thread_id_ for the act's thread, has_gap_before/has_gap_after).
 */
public class FeedActDao_Impl(
  public val __db: RoomDatabase
) : FeedActDao {
  /**
   * Built with this DAO and the database. insertOrUpdate calls its handleMultiple for the update
   * pass, and the insertion adapter below delegates binding to its bindColumns, so both write
   * paths bind a FeedAct through the same code. Kotlin initializes properties in declaration
   * order, so this field exists before the insertion adapter that reads it is created.
   */
  public val __updateAdapterOfFeedAct: FeedActUpdateAdapter = FeedActUpdateAdapter(this, __db)

  /**
   * insertOrUpdate uses this adapter for its second pass. EntityInsertionAdapter compiles the
   * INSERT once and reuses it for each entity of a list, calling bind once per entity.
   */
  public val __insertionAdapterOfFeedAct: EntityInsertionAdapter<FeedAct> =
      object : EntityInsertionAdapter<FeedAct>(__db) {
    // Gives one backticked column name and one placeholder per COLUMNS entry. With only three
    // columns it would read INSERT OR IGNORE INTO `feed_act` (`id`,`organization_id`,`side`)
    // VALUES (?,?,?). Placeholder i stands for COLUMNS[i-1], so whatever binds this statement must
    // fill positions 1 to COLUMNS.size in COLUMNS order.
    override fun createQuery(): String = "INSERT OR IGNORE INTO `feed_act` (" +
        COLUMNS.joinToString(",") { "`" + it + "`" } + ") VALUES (" +
        COLUMNS.joinToString(",") { "?" } + ")"

    // Binds all columns of one entity. Reusing the update adapter's binder keeps the insert and
    // the update in agreement on which value goes to which column.
    override fun bind(statement: SupportSQLiteStatement, entity: FeedAct) {
      __updateAdapterOfFeedAct.bindColumns(statement, entity)
    }
  }

  /**
   * Placeholder 1 takes the new id and placeholder 2 the old id. updateId binds them in that order
   * even though its parameters come as old then new.
   */
  public val __preparedStmtOfUpdateId: SharedSQLiteStatement =
      statement("UPDATE feed_act SET id=? WHERE id=?")

  /**
   * Binds the status string first, then the id.
   */
  public val __preparedStmtOfUpdateSendStatus: SharedSQLiteStatement =
      statement("UPDATE feed_act SET send_status=? WHERE id=?")

  /**
   * Removes every act of one organization across all topics and threads. remove(organizationId)
   * uses it.
   */
  public val __preparedStmtOfRemove: SharedSQLiteStatement =
      statement("DELETE FROM feed_act WHERE organization_id=?")

  /**
   * The _1 suffix keeps a second remove statement distinct from __preparedStmtOfRemove. Bind order
   * is id, topic, organization.
   */
  public val __preparedStmtOfRemove_1: SharedSQLiteStatement =
      statement("DELETE FROM feed_act WHERE id=? AND topic_id=? AND organization_id=?")

  /**
   * The subquery picks the id of the earliest act strictly after the bound timestamp within the
   * organization and topic. The outer UPDATE then sets has_gap_before on the rows with that id. If
   * no act is later, the subquery is empty and nothing changes. Bind order is organization, topic,
   * timestamp.
   */
  public val __preparedStmtOfSetGapAroundBeforeModeTopics: SharedSQLiteStatement =
      statement("UPDATE feed_act SET has_gap_before=1 WHERE id IN (SELECT id FROM feed_act WHERE organization_id=? AND topic_id=? AND timestamp>? ORDER BY timestamp ASC LIMIT 1);")

  /**
   * Mirror of the statement above. The subquery picks the latest act strictly before the timestamp
   * (DESC LIMIT 1), and that act gets has_gap_after=1.
   */
  public val __preparedStmtOfSetGapAroundAfterModeTopics: SharedSQLiteStatement =
      statement("UPDATE feed_act SET has_gap_after=1 WHERE id IN (SELECT id FROM feed_act WHERE organization_id=? AND topic_id=? AND timestamp<? ORDER BY timestamp DESC LIMIT 1);")

  /**
   * Placeholder 1 is the new flag value, followed by organization, topic and act id. The update*
   * callers always bind 0 here.
   */
  public val __preparedStmtOfUpdateGapBeforeModeTopics: SharedSQLiteStatement =
      statement("UPDATE feed_act SET has_gap_before=? WHERE organization_id=? AND topic_id=? AND id=?")

  /**
   * Same shape as the before-flag update, but clears or sets has_gap_after for one act in one
   * topic.
   */
  public val __preparedStmtOfUpdateGapAfterModeTopics: SharedSQLiteStatement =
      statement("UPDATE feed_act SET has_gap_after=? WHERE organization_id=? AND topic_id=? AND id=?")

  /**
   * Single-topic form of the gap-around-before statement. It has no topic filter, so the nearest
   * later act is searched across the whole organization.
   */
  public val __preparedStmtOfSetGapAroundBeforeModeSingleTopic: SharedSQLiteStatement =
      statement("UPDATE feed_act SET has_gap_before=1 WHERE id IN (SELECT id FROM feed_act WHERE organization_id=? AND timestamp>? ORDER BY timestamp ASC LIMIT 1);")

  /**
   * Single-topic form of the gap-around-after statement. It marks the latest act of the
   * organization strictly before the timestamp.
   */
  public val __preparedStmtOfSetGapAroundAfterModeSingleTopic: SharedSQLiteStatement =
      statement("UPDATE feed_act SET has_gap_after=1 WHERE id IN (SELECT id FROM feed_act WHERE organization_id=? AND timestamp<? ORDER BY timestamp DESC LIMIT 1);")

  /**
   * Organization-wide form of the before-flag update. It binds the flag, then the organization,
   * then the act id.
   */
  public val __preparedStmtOfUpdateGapBeforeModeSingleTopic: SharedSQLiteStatement =
      statement("UPDATE feed_act SET has_gap_before=? WHERE organization_id=? AND id=?")

  /**
   * Organization-wide form of the after-flag update. It takes the same three arguments in the same
   * order.
   */
  public val __preparedStmtOfUpdateGapAfterModeSingleTopic: SharedSQLiteStatement =
      statement("UPDATE feed_act SET has_gap_after=? WHERE organization_id=? AND id=?")

  /**
   * Scopes the before-flag update by thread_id_, which holds the act's own thread, rather than by
   * topic_id. Bind order is flag, organization, thread, act id.
   */
  public val __preparedStmtOfUpdateThreadGapBefore: SharedSQLiteStatement =
      statement("UPDATE feed_act SET has_gap_before=? WHERE organization_id=? AND thread_id_=? AND id=?")

  /**
   * Thread-scoped after-flag update. Its argument order matches the before-flag form.
   */
  public val __preparedStmtOfUpdateThreadGapAfter: SharedSQLiteStatement =
      statement("UPDATE feed_act SET has_gap_after=? WHERE organization_id=? AND thread_id_=? AND id=?")

  /**
   * Thread-scoped counterparts of the topic gap-around statements.
   */
  public val __preparedStmtOfSetThreadGapAroundBefore: SharedSQLiteStatement =
      statement("UPDATE feed_act SET has_gap_before=1 WHERE id IN (SELECT id FROM feed_act WHERE organization_id=? AND thread_id_=? AND timestamp>? ORDER BY timestamp ASC LIMIT 1);")

  /**
   * Marks the latest act in the thread strictly before the timestamp with has_gap_after=1. The
   * thread version of setGapAround runs it.
   */
  public val __preparedStmtOfSetThreadGapAroundAfter: SharedSQLiteStatement =
      statement("UPDATE feed_act SET has_gap_after=1 WHERE id IN (SELECT id FROM feed_act WHERE organization_id=? AND thread_id_=? AND timestamp<? ORDER BY timestamp DESC LIMIT 1);")

  /**
   * Deletes one act only when its id, thread and organization all match. A matching id in another
   * thread is left alone.
   */
  public val __preparedStmtOfRemoveThreadMessage: SharedSQLiteStatement =
      statement("DELETE FROM feed_act WHERE id=? AND thread_id_=? AND organization_id=?")

  /**
   * Each call makes a separate SharedSQLiteStatement. Room calls createQuery when it compiles the
   * statement, and it reuses that compiled statement while no other caller holds it.
   */
  private fun statement(sql: String): SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
    override fun createQuery(): String = sql
  }

  /**
   * Binds the arguments in order (String, Long or Int) to a new query.
   */
  private fun acquire(sql: String, vararg args: Any): RoomSQLiteQuery {
    // Takes a query from Room's pool, sized for exactly args.size arguments. The count of ? marks
    // in sql has to equal the number of arguments passed here.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, args.size)
    // SQLite argument positions start at 1, hence i + 1. For example, acquire(sql, "org", "topic",
    // 20) binds "org" at 1, "topic" at 2 and 20L at 3.
    args.forEachIndexed { i, arg -> bindArg(_statement, i + 1, arg) }
    return _statement
  }

  /**
   * Maps Kotlin types onto SQLite bindings. Int is widened to Long, so a limit of 20 is bound as
   * the integer 20. Any other type, such as Double or Boolean, throws IllegalArgumentException.
   * Gap flags are therefore passed as the Int 0 rather than false.
   */
  private fun bindArg(statement: SupportSQLiteProgram, index: Int, arg: Any) {
    when (arg) {
      is String -> statement.bindString(index, arg)
      is Long -> statement.bindLong(index, arg)
      is Int -> statement.bindLong(index, arg.toLong())
      else -> throw IllegalArgumentException("Can't bind " + arg)
    }
  }

  /**
   * Runs a shared statement in its own transaction; the statement goes back for reuse in finally.
   */
  private fun execute(holder: SharedSQLiteStatement, vararg args: Any) {
    // Room's check runs before the shared statement is taken.
    __db.assertNotSuspendingTransaction()
    // Hands back the cached compiled statement when no other caller is using it. The matching
    // release in the outer finally returns it.
    val _stmt: SupportSQLiteStatement = holder.acquire()
    // The arguments are bound before the transaction opens, in the order the SQL placeholders
    // appear, which is not always the order of the calling method's parameters.
    args.forEachIndexed { i, arg -> bindArg(_stmt, i + 1, arg) }
    try {
      __db.beginTransaction()
      try {
        // Returns the number of affected rows, which is ignored. An UPDATE or DELETE that matches
        // nothing completes without error.
        _stmt.executeUpdateDelete()
        // Only a statement that ran without throwing marks the transaction successful. Otherwise
        // endTransaction rolls the change back and the exception propagates.
        __db.setTransactionSuccessful()
      } finally {
        // When this runs inside an outer transaction, such as setGapAround*, the final commit or
        // rollback is left to the outermost endTransaction.
        __db.endTransaction()
      }
    } finally {
      // Returns the statement to the holder whether or not the update threw, so the next call on
      // the same field can reuse it.
      holder.release(_stmt)
    }
  }

  /**
   * Reads every row into a FeedAct, inside a transaction when the method is @Transaction.
   */
  private fun readActs(_statement: RoomSQLiteQuery, inTransaction: Boolean = true): ArrayList<FeedAct> {
    // The transaction keeps all rows of one query consistent while they are copied.
    // getLastFeedActInThread passes false and reads without one.
    if (inTransaction) __db.beginTransaction()
    try {
      // The two trailing arguments request no cursor copy and no cancellation signal. The rows are
      // read straight from the database cursor.
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        // Looks up every column name once per query rather than once per row. x[i] is the cursor
        // position of COLUMNS[i], so x[3] locates timestamp. A SELECT that lacks any entity column
        // makes getColumnIndexOrThrow throw, which is why every caller selects *.
        val x = IntArray(COLUMNS.size) { getColumnIndexOrThrow(_cursor, COLUMNS[it]) }
        // The list is pre-sized to the row count. An empty result gives an empty list, not null.
        val _result = ArrayList<FeedAct>(_cursor.getCount())
        // Rows are added in cursor order, so each caller's ORDER BY decides the order of the
        // returned list.
        while (_cursor.moveToNext()) {
          _result.add(__entityCursorConverter(_cursor, x))
        }
        // The transaction is marked successful only after every row has been converted. A
        // converter exception, such as an unknown enum name, rolls back and propagates.
        if (inTransaction) __db.setTransactionSuccessful()
        return _result
      } finally {
        _cursor.close()
      }
    } finally {
      // Closes the transaction after the cursor, which the inner finally has already closed.
      if (inTransaction) __db.endTransaction()
    }
  }

  /**
   * Adds the relations of FeedWithFiles to each act: its files and its thread's last files through
   * their join tables, and its moves from feed_moved.
   */
  private fun withFiles(acts: List<FeedAct>): ArrayList<FeedWithFiles> {
    // A new file DAO is created on each call and shares this DAO's database.
    val fileDao = FileDao_Impl(__db)
    // Each call acquires its own query bound to one feed id and hands it to
    // FilesByServerIdsCallable. The returned list is copied into an ArrayList.
    fun files(sql: String, feedId: String): ArrayList<File> =
        ArrayList(FilesByServerIdsCallable(fileDao, acquire(sql, feedId)).call())
    // Keeps the input order and size. Each act costs three extra queries (files, last files,
    // moved), so a page of 20 acts runs 60 queries after the main one. The two join queries differ
    // only in the join table and its file column.
    return acts.mapTo(ArrayList(acts.size)) { act ->
      FeedWithFiles(
          feedAct = act,
          files = files("SELECT file.* FROM file INNER JOIN feed_file_join ON file.local_id = feed_file_join.file_id WHERE feed_file_join.feed_id = ?", act.id),
          lastFiles = files("SELECT file.* FROM file INNER JOIN feed_last_file_join ON file.local_id = feed_last_file_join.last_file_id WHERE feed_last_file_join.feed_id = ?", act.id),
          moved = moved(act.id)
      )
    }
  }

  /**
   * Reads the feed_moved rows whose current_feed_id is the given act. No row gives an empty list.
   */
  private fun moved(feedId: String): ArrayList<FeedSource> {
    // The reads below use column positions, not names: 0 id, 1 topicId, 2 date, 3 current_feed_id,
    // 4 type, 5 to 7 the author. Changing this SELECT list means renumbering those reads.
    val _statement = acquire("SELECT id, topicId, date, current_feed_id, type, author_id, author_name, author_type FROM feed_moved WHERE current_feed_id = ?", feedId)
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result = ArrayList<FeedSource>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        // author_id may be NULL and becomes null. The other author columns are read as they are,
        // and author_type must be a FeedAuthorType name.
        _result.add(FeedSource(
            id = _cursor.getString(0),
            author = FeedAuthor(
                id = if (_cursor.isNull(5)) null else _cursor.getString(5),
                name = _cursor.getString(6),
                type = __FeedAuthorType_stringToEnum(_cursor.getString(7))
            ),
            topicId = _cursor.getString(1),
            date = DateConverter.toDate(_cursor.getLong(2))!!,
            currentFeedId = _cursor.getString(3),
            type = enumValueOf<FeedMovedType>(_cursor.getString(4))
        ))
      }
      // The rows are copied into the list before the cursor closes in finally.
      return _result
    } finally {
      // This helper runs synchronously, so it closes the cursor and releases its query at once
      // instead of waiting for a finalizer.
      _cursor.close()
      _statement.release()
    }
  }

  // The query is released only when the callable is collected, so resubscribing can run it again.
  private fun singleActs(_statement: RoomSQLiteQuery): Single<List<FeedWithFiles>> =
      RxRoom.createSingle(object : Callable<List<FeedWithFiles>> {
    // Both steps run on every subscription. readActs commits its transaction before withFiles
    // starts its per-act queries, so files and moves are read outside that transaction.
    override fun call(): List<FeedWithFiles> = withFiles(readActs(_statement))
    protected fun finalize() { _statement.release() }
  })

  // Room's Single fails with EmptyResultSetException when no row matches.
  private fun singleAct(_statement: RoomSQLiteQuery, inTransaction: Boolean = true): Single<FeedAct> =
      RxRoom.createSingle(object : Callable<FeedAct?> {
    // No row gives null. Otherwise the first row is returned, which is the only row for the LIMIT
    // 1 query that uses this helper.
    override fun call(): FeedAct? = readActs(_statement, inTransaction).firstOrNull()
    protected fun finalize() { _statement.release() }
  })

  /**
   * Room's Flowable runs the callable inside a transaction (the true argument) and runs it again
   * whenever feed_act is invalidated. readActs opens its own transaction, which nests inside
   * Room's.
   */
  private fun flowableActs(_statement: RoomSQLiteQuery): Flowable<List<FeedAct>> =
      RxRoom.createFlowable(__db, true, arrayOf("feed_act"), object : Callable<List<FeedAct>> {
    // Each emission is a fresh list. Only feed_act is observed, so a change limited to the file or
    // feed_moved tables does not cause a new emission.
    override fun call(): List<FeedAct> = readActs(_statement)
    protected fun finalize() { _statement.release() }
  })

  // Reads column 0 of each row as a Long; no row gives an empty list.
  private fun singleLong(_statement: RoomSQLiteQuery): Single<List<Long>> =
      RxRoom.createSingle(object : Callable<List<Long>> {
    // Runs without a transaction, on the thread that subscribes through Room's Single.
    override fun call(): List<Long> {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        val _result = ArrayList<Long>(_cursor.getCount())
        // A NULL in column 0 is skipped, so the list can be shorter than the number of matching
        // rows.
        while (_cursor.moveToNext()) if (!_cursor.isNull(0)) _result.add(_cursor.getLong(0))
        return _result
      } finally {
        _cursor.close()
      }
    }
    protected fun finalize() { _statement.release() }
  })

  /**
   * Rows are read inside a transaction that commits only after every row is copied. Column 0
   * must be the id and column 1 the timestamp.
   */
  private fun singleIdTimestamps(_statement: RoomSQLiteQuery): Single<List<FeedActIdTimestamp>> =
      RxRoom.createSingle(object : Callable<List<FeedActIdTimestamp>> {
    override fun call(): List<FeedActIdTimestamp> {
      __db.beginTransaction()
      try {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result = ArrayList<FeedActIdTimestamp>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            // Builds each entry from column 0 read as a String and column 1 read as a Long. The
            // SELECT id, timestamp lists of both callers match those positions.
            _result.add(FeedActIdTimestamp(_cursor.getString(0), _cursor.getLong(1)))
          }
          __db.setTransactionSuccessful()
          return _result
        } finally {
          _cursor.close()
        }
      } finally {
        __db.endTransaction()
      }
    }
    protected fun finalize() { _statement.release() }
  })

  /**
   * Matches only rows with is_local=1, and the id is the only other filter, so rows with that id
   * in any organization are returned.
   */
  override fun getLocalById(id: String): Single<List<FeedWithFiles>> =
      singleActs(acquire("SELECT * FROM feed_act WHERE is_local=1 AND id=?", id))

  /**
   * Updates the rows that exist, then inserts the whole list; OR IGNORE leaves the rows the update
   * pass already wrote. One outer transaction ties both passes together.
   */
  override fun insertOrUpdate(items: List<FeedAct>) {
    // The outer transaction makes both passes commit or roll back as one unit. A failure in the
    // insert pass also undoes the update pass.
    __db.beginTransaction()
    try {
      // Room's check is repeated before each inner pass.
      __db.assertNotSuspendingTransaction()
      __db.beginTransaction()
      try {
        // First pass, which updates the items that already have a row. An item with no row is left
        // for the insert pass.
        __updateAdapterOfFeedAct.handleMultiple(items)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
      __db.assertNotSuspendingTransaction()
      __db.beginTransaction()
      try {
        // Second pass over the same list. Suppose A already exists and B is new: the first pass
        // rewrote A, and here B is inserted while A's insert is ignored.
        __insertionAdapterOfFeedAct.insert(items)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
      // Marked only after both inner transactions succeeded. An exception in either one skips this
      // line, so the outer endTransaction rolls everything back.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Newest page of a topic, limited to rows whose visibility flag is 1, so rows holding 0 or NULL
   * are never returned. Arguments are bound as organization, topic, limit, following the
   * placeholders. With timestamps 10, 20, 30 and 40 and a limit of 2, the result is 40 then 30.
   */
  override fun getStartWithoutThreadMessagesModeTopics(limit: Int, topicId: String, organizationId: String): Single<List<FeedWithFiles>> =
      singleActs(acquire("SELECT * FROM feed_act WHERE organization_id=? AND topic_id=? AND is_thread_visible_topic_chat = 1 ORDER BY timestamp DESC LIMIT ? ", organizationId, topicId, limit))

  /**
   * Page after a known act, oldest first. Because the bound is strict and the order ascending, the
   * acts nearest the bound come first. With timestamps 10 to 40, a bound of 20 and a limit of 2,
   * the result is 30 then 40, and the act at 20 is not repeated.
   */
  override fun getAfterWithoutThreadMessagesModeTopics(limit: Int, timestamp: Long, topicId: String, organizationId: String): Single<List<FeedWithFiles>> =
      singleActs(acquire("SELECT * FROM feed_act WHERE organization_id=? AND topic_id=? AND timestamp>? AND is_thread_visible_topic_chat = 1 ORDER BY timestamp ASC LIMIT ?", organizationId, topicId, timestamp, limit))

  /**
   * Page before a known act, newest first. With timestamps 10 to 40, a bound of 30 and a limit of
   * 2, the result is 20 then 10.
   */
  override fun getBeforeWithoutThreadMessagesModeTopics(limit: Int, timestamp: Long, topicId: String, organizationId: String): Single<List<FeedWithFiles>> =
      singleActs(acquire("SELECT * FROM feed_act WHERE organization_id=? AND topic_id=? AND timestamp<? AND is_thread_visible_topic_chat = 1 ORDER BY timestamp DESC LIMIT ?", organizationId, topicId, timestamp, limit))

  /**
   * Like the newest page, but starting at a date. The bound is inclusive, so with a bound of 30
   * and a limit of 2 the result is 30 then 20.
   */
  override fun getStartByDateWithoutThreadMessagesModeTopics(limit: Int, timestamp: Long, topicId: String, organizationId: String): Single<List<FeedWithFiles>> =
      singleActs(acquire("SELECT * FROM feed_act WHERE organization_id=? AND topic_id=? AND timestamp<=? AND is_thread_visible_topic_chat = 1  ORDER BY timestamp DESC LIMIT ?", organizationId, topicId, timestamp, limit))

  /**
   * Single-topic version of the newest page. It filters by organization alone and binds the
   * organization, then the limit.
   */
  override fun getStartWithoutThreadMessagesModeSingleTopic(limit: Int, organizationId: String): Single<List<FeedWithFiles>> =
      singleActs(acquire("SELECT * FROM feed_act WHERE organization_id=? AND is_thread_visible_topic_chat = 1 ORDER BY timestamp DESC LIMIT ? ", organizationId, limit))

  /**
   * Single-topic version of the after page. It binds organization, timestamp and limit, in the SQL
   * order rather than the parameter order.
   */
  override fun getAfterWithoutThreadMessagesModeSingleTopic(limit: Int, organizationId: String, timestamp: Long): Single<List<FeedWithFiles>> =
      singleActs(acquire("SELECT * FROM feed_act WHERE organization_id=? AND timestamp>? AND is_thread_visible_topic_chat = 1 ORDER BY timestamp ASC LIMIT ?", organizationId, timestamp, limit))

  /**
   * Single-topic version of the before page. The bound is strict and the order newest first.
   */
  override fun getBeforeWithoutThreadMessagesModeSingleTopic(limit: Int, organizationId: String, timestamp: Long): Single<List<FeedWithFiles>> =
      singleActs(acquire("SELECT * FROM feed_act WHERE organization_id=? AND timestamp<? AND is_thread_visible_topic_chat = 1 ORDER BY timestamp DESC LIMIT ?", organizationId, timestamp, limit))

  /**
   * Single-topic version of the start-by-date page. The bound is inclusive.
   */
  override fun getStartByDateWithoutThreadMessagesModeSingleTopic(limit: Int, organizationId: String, timestamp: Long): Single<List<FeedWithFiles>> =
      singleActs(acquire("SELECT * FROM feed_act WHERE organization_id=? AND timestamp<=? AND is_thread_visible_topic_chat = 1  ORDER BY timestamp DESC LIMIT ?", organizationId, timestamp, limit))

  /**
   * Returns at most one entry, the newest visible act of the topic. An empty list means the topic
   * has no visible act.
   */
  override fun getLastFeedActInTopicWithoutThreadMessagesModeTopics(topicId: String, organizationId: String): Single<List<FeedActIdTimestamp>> =
      singleIdTimestamps(acquire("SELECT id, timestamp FROM feed_act WHERE organization_id=? AND topic_id=? AND is_thread_visible_topic_chat = 1 ORDER BY timestamp DESC LIMIT 1", organizationId, topicId))

  /**
   * Returns at most one entry, the newest visible act across the organization.
   */
  override fun getLastFeedActInTopicWithoutThreadMessagesModeSingleTopic(organizationId: String): Single<List<FeedActIdTimestamp>> =
      singleIdTimestamps(acquire("SELECT id, timestamp FROM feed_act WHERE organization_id=? AND is_thread_visible_topic_chat = 1 ORDER BY timestamp DESC LIMIT 1", organizationId))

  /**
   * Returns the timestamp of one act in one topic, or an empty list when no act matches. Arguments
   * are bound organization first, although the method takes the act id first.
   */
  override fun getTimestampSingleModeTopics(actId: String, topicId: String, organizationId: String): Single<List<Long>> =
      singleLong(acquire("SELECT timestamp FROM feed_act WHERE organization_id=? AND topic_id=? AND id=?", organizationId, topicId, actId))

  /**
   * Looks the act up by thread_id_ instead of topic.
   */
  override fun getThreadTimestampSingle(actId: String, threadId: String, organizationId: String): Single<List<Long>> =
      singleLong(acquire("SELECT timestamp FROM feed_act WHERE organization_id=? AND thread_id_=? AND id=?", organizationId, threadId, actId))

  /**
   * Looks the act up by organization and id only.
   */
  override fun getTimestampSingleModeSingleTopic(actId: String, organizationId: String): Single<List<Long>> =
      singleLong(acquire("SELECT timestamp FROM feed_act WHERE organization_id=? AND id=?", organizationId, actId))

  // The bound is inclusive, so a row whose timestamp equals it is returned here and by
  // getThreadBefore alike.
  override fun getThreadAfter(limit: Int, timestamp: Long, threadId: String, organizationId: String): Single<List<FeedWithFiles>> =
      singleActs(acquire("SELECT * FROM feed_act WHERE organization_id=? AND thread_id_=? AND timestamp>=? ORDER BY timestamp ASC LIMIT ?", organizationId, threadId, timestamp, limit))

  /**
   * Newest first, down to and including the bound. Combined with getThreadAfter, the act at the
   * bound appears in both pages.
   */
  override fun getThreadBefore(limit: Int, timestamp: Long, threadId: String, organizationId: String): Single<List<FeedWithFiles>> =
      singleActs(acquire("SELECT * FROM feed_act WHERE organization_id=? AND thread_id_=? AND timestamp<=? ORDER BY timestamp DESC LIMIT ?", organizationId, threadId, timestamp, limit))

  /**
   * Emits all acts of the topic again after each change to feed_act, whatever their visibility
   * flag or local state. The acts come without files or moves.
   */
  override fun getChangedLocalWithoutThreadMessagesModeTopics(topicId: String, organizationId: String): Flowable<List<FeedAct>> =
      flowableActs(acquire("SELECT * FROM feed_act WHERE organization_id=? AND topic_id=?", organizationId, topicId))

  /**
   * Organization-wide form. Every act of the organization is read again on each change to
   * feed_act.
   */
  override fun getChangedLocalWithoutThreadMessagesModeSingleTopic(organizationId: String): Flowable<List<FeedAct>> =
      flowableActs(acquire("SELECT * FROM feed_act WHERE organization_id=?", organizationId))

  /**
   * Watches the whole table with no organization filter. Each emission goes through withFiles, so
   * each act costs three extra queries every time feed_act changes.
   */
  override fun getChangedLocal(): Observable<List<FeedWithFiles>> =
      flowableActs(acquire("SELECT * FROM feed_act")).map<List<FeedWithFiles>> { withFiles(it) }.toObservable()

  /**
   * Emits a thread's acts, unordered, each time feed_act changes.
   */
  override fun getChangedThreadLocal(threadId: String, organizationId: String): Flowable<List<FeedAct>> =
      flowableActs(acquire("SELECT * FROM feed_act WHERE organization_id=? AND thread_id_=?", organizationId, threadId))

  /**
   * Runs at once on the calling thread. Every row whose id equals oldId takes newId. If no row has
   * oldId, nothing changes and nothing fails.
   */
  override fun updateId(oldId: String, newId: String) =
      execute(__preparedStmtOfUpdateId, newId, oldId)

  // Nothing runs until the Completable is subscribed; each subscription performs the write again.
  override fun updateSendStatus(id: String, status: MessageSendStatus): Completable =
      Completable.fromCallable {
        // The status enum becomes a string through the shared converter, bound first, with the id
        // second, as the statement's own comment requires.
        execute(__preparedStmtOfUpdateSendStatus, MessageSendStatusConverter.fromMessageSendStatus(status), id)
      }

  /**
   * Synchronous read of one act with its files and moves. An empty list means no match.
   */
  override fun getFeed(actId: String, organizationId: String): ArrayList<FeedWithFiles> {
    val _statement = acquire("SELECT * FROM feed_act WHERE organization_id=? AND id=?", organizationId, actId)
    try {
      return withFiles(readActs(_statement))
    } finally {
      // The query is released once withFiles has finished, because the result is already in
      // memory. The Rx helpers release instead from a finalizer.
      _statement.release()
    }
  }

  /**
   * Newest act whose thread_id_ column matches and whose thread_id column is NULL. Per COLUMNS,
   * thread_id is the first column of the embedded FeedThread, while thread_id_ holds the act's own
   * thread. It reads without a transaction, and Room's Single fails when nothing matches.
   */
  override fun getLastFeedActInThread(threadId: String, organizationId: String): Single<FeedAct> =
      singleAct(acquire("SELECT * FROM feed_act WHERE organization_id=? AND thread_id_=? AND thread_id IS NULL ORDER BY timestamp DESC LIMIT 1", organizationId, threadId), false)

  /**
   * Like getFeed, but the act must also belong to the given thread.
   */
  override fun getThreadFeed(actId: String, threadId: String, organizationId: String): ArrayList<FeedWithFiles> {
    val _statement = acquire("SELECT * FROM feed_act WHERE organization_id=? AND thread_id_=? AND id=?", organizationId, threadId, actId)
    try {
      return withFiles(readActs(_statement))
    } finally {
      _statement.release()
    }
  }

  /**
   * Newest page of a thread. Unlike the topic pages, it has no visibility filter.
   */
  override fun getThreadStart(limit: Int, threadId: String, organizationId: String): Single<List<FeedWithFiles>> =
      singleActs(acquire("SELECT * FROM feed_act WHERE organization_id=? AND thread_id_=? ORDER BY timestamp DESC LIMIT ?", organizationId, threadId, limit))

  /**
   * Thread page from a date, newest first. The act at the timestamp is included.
   */
  override fun getThreadStartByDate(limit: Int, timestamp: Long, threadId: String, organizationId: String): Single<List<FeedWithFiles>> =
      singleActs(acquire("SELECT * FROM feed_act WHERE organization_id=? AND thread_id_=? AND timestamp<=? ORDER BY timestamp DESC LIMIT ?", organizationId, threadId, timestamp, limit))

  /**
   * Arguments are bound act, thread, organization, which here matches the parameter order.
   */
  override fun removeThreadMessage(actId: String, threadId: String, organizationId: String) =
      execute(__preparedStmtOfRemoveThreadMessage, actId, threadId, organizationId)

  /**
   * Deletes one act scoped by its topic.
   */
  override fun remove(actId: String, topicId: String, organizationId: String) =
      execute(__preparedStmtOfRemove_1, actId, topicId, organizationId)

  /**
   * Deletes every act of the organization in one statement and one transaction.
   */
  override fun remove(organizationId: String) =
      execute(__preparedStmtOfRemove, organizationId)

  // The flag placeholder always gets 0: a loaded page closes the gap at the act it started from.
  override fun updateGapBeforeModeTopics(actId: String, topicId: String, organizationId: String) =
      execute(__preparedStmtOfUpdateGapBeforeModeTopics, 0, organizationId, topicId, actId)

  /**
   * Clears has_gap_before on one act of a thread. The flag value comes first in the binding, then
   * organization, thread and act id.
   */
  override fun updateThreadGapBefore(actId: String, threadId: String, organizationId: String) =
      execute(__preparedStmtOfUpdateThreadGapBefore, 0, organizationId, threadId, actId)

  /**
   * Organization-wide form, with no topic or thread filter.
   */
  override fun updateGapBeforeModeSingleTopic(actId: String, organizationId: String) =
      execute(__preparedStmtOfUpdateGapBeforeModeSingleTopic, 0, organizationId, actId)

  /**
   * Clears has_gap_after on one act of the organization.
   */
  override fun updateGapAfterModeSingleTopic(actId: String, organizationId: String) =
      execute(__preparedStmtOfUpdateGapAfterModeSingleTopic, 0, organizationId, actId)

  /**
   * Clears has_gap_after on one act of a topic. The flag 0 is bound first, then organization,
   * topic and act id.
   */
  override fun updateGapAfterModeTopics(actId: String, topicId: String, organizationId: String) =
      execute(__preparedStmtOfUpdateGapAfterModeTopics, 0, organizationId, topicId, actId)

  /**
   * Clears has_gap_after on one act of a thread.
   */
  override fun updateThreadGapAfter(actId: String, threadId: String, organizationId: String) =
      execute(__preparedStmtOfUpdateThreadGapAfter, 0, organizationId, threadId, actId)

  /**
   * One transaction wraps both halves so the gap flags before and after the timestamp change
   * together. Each half opens its own transaction, which nests inside this one.
   */
  override fun setGapAroundModeSingleTopic(organizationId: String, timestamp: Long) {
    // Suppose acts at 10, 20 and 30 and a timestamp of 25: the act at 30 gets has_gap_before and
    // the act at 20 gets has_gap_after. If the timestamp is exactly 20, the acts at 30 and 10 are
    // marked and the act at 20 is not, because both comparisons are strict.
    __db.beginTransaction()
    try {
      // If this throws, the second statement never runs, and the outer endTransaction rolls back
      // without a commit.
      execute(__preparedStmtOfSetGapAroundBeforeModeSingleTopic, organizationId, timestamp)
      execute(__preparedStmtOfSetGapAroundAfterModeSingleTopic, organizationId, timestamp)
      // Reached only when both statements succeeded, so the two flags are committed together.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Topic-scoped form of setGapAround. Only acts of the given topic are searched for the nearest
   * neighbours. Arguments are bound organization, topic, timestamp, though the method takes the
   * timestamp first.
   */
  override fun setGapAroundModeTopics(timestamp: Long, topicId: String, organizationId: String) {
    __db.beginTransaction()
    try {
      // Sets the before-flag on the nearest later act of the topic.
      execute(__preparedStmtOfSetGapAroundBeforeModeTopics, organizationId, topicId, timestamp)
      // Sets the after-flag on the nearest earlier act of the topic.
      execute(__preparedStmtOfSetGapAroundAfterModeTopics, organizationId, topicId, timestamp)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Thread-scoped form. Neighbours are searched by thread_id_ within the organization, and the
   * same strict comparisons apply as in the other two forms.
   */
  override fun setThreadGapAround(timestamp: Long, threadId: String, organizationId: String) {
    __db.beginTransaction()
    try {
      // If the thread has no later act, this changes no row, and the second statement still runs.
      execute(__preparedStmtOfSetThreadGapAroundBefore, organizationId, threadId, timestamp)
      execute(__preparedStmtOfSetThreadGapAroundAfter, organizationId, threadId, timestamp)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * The indices are positions in COLUMNS, translated through x into cursor positions. It returns
   * true only when every listed column is NULL, which is how the row reader decides that a whole
   * embedded object is absent. One non-NULL column among them is enough to build the object.
   */
  private fun allNull(c: Cursor, x: IntArray, vararg indices: Int): Boolean = indices.all { c.isNull(x[it]) }

  /**
   * Reads one row into a FeedAct. x holds the cursor index of each entry of COLUMNS. An embedded
   * object whose columns are all NULL reads back as null, as Room does.
   */
  internal fun __entityCursorConverter(c: Cursor, x: IntArray): FeedAct = FeedAct(
			id = c.getString(x[0]),
			organizationId = c.getString(x[1]),
			side = __FeedSide_stringToEnum(c.getString(x[2])),
			timestamp = c.getLong(x[3]),
			date = DateConverter.toDate(c.getLong(x[4]))!!,
			type = __FeedActType_stringToEnum(c.getString(x[5])),
			author = FeedAuthor(
				id = if (c.isNull(x[15])) null else c.getString(x[15]),
				name = c.getString(x[16]),
				type = __FeedAuthorType_stringToEnum(c.getString(x[17]))
			),
			header = c.getString(x[6]),
			content = c.getString(x[7]),
			quote = if (allNull(c, x, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29)) null else FeedActQuote(
				id = c.getString(x[18]),
				type = if (c.isNull(x[19])) null else __FeedActType_stringToEnum(c.getString(x[19])),
				date = DateConverter.toDate(c.getLong(x[20]))!!,
				author = FeedAuthor(
					id = if (c.isNull(x[24])) null else c.getString(x[24]),
					name = c.getString(x[25]),
					type = __FeedAuthorType_stringToEnum(c.getString(x[26]))
				),
				to = if (allNull(c, x, 27, 28, 29)) null else FeedAuthor(
					id = if (c.isNull(x[27])) null else c.getString(x[27]),
					name = c.getString(x[28]),
					type = __FeedAuthorType_stringToEnum(c.getString(x[29]))
				),
				text = c.getString(x[21]),
				messenger = if (c.isNull(x[22])) null else __FeedMessengerType_stringToEnum(c.getString(x[22])),
				topicId = c.getString(x[23])
			),
			message = if (allNull(c, x, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40)) null else FeedActOptionsMessage(
				type = if (c.isNull(x[30])) null else __FeedMessengerType_stringToEnum(c.getString(x[30])),
				edited = if (c.isNull(x[31])) null else DateConverter.toDate(c.getLong(x[31])),
				to = if (allNull(c, x, 32, 33, 34)) null else FeedAuthor(
					id = if (c.isNull(x[32])) null else c.getString(x[32]),
					name = c.getString(x[33]),
					type = __FeedAuthorType_stringToEnum(c.getString(x[34]))
				),
				cabinet = if (allNull(c, x, 35, 36, 37, 38, 39, 40)) null else FeedActOptionsCabinet(
					type = if (c.isNull(x[35])) null else __FeedActOptionsMessageCabinetType_stringToEnum(c.getString(x[35])),
					approval = if (allNull(c, x, 36, 37, 38, 39, 40)) null else FeedActOptionsMessageApproval(
						status = __FeedActOptionsMessageApprovalStatus_stringToEnum(c.getString(x[36])),
						date = if (c.isNull(x[37])) null else DateConverter.toDate(c.getLong(x[37])),
						author = if (allNull(c, x, 38, 39, 40)) null else FeedAuthor(
							id = if (c.isNull(x[38])) null else c.getString(x[38]),
							name = c.getString(x[39]),
							type = __FeedAuthorType_stringToEnum(c.getString(x[40]))
						)
					)
				)
			),
			system = if (allNull(c, x, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128, 129, 130, 131, 132, 133, 134, 135, 136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 147, 148, 149, 150, 151, 152, 153, 154, 155, 156, 157, 158, 159, 160, 161, 162, 163, 164, 165, 166, 167, 168, 169, 170, 171, 172, 173, 174, 175, 176, 177, 178, 179, 180, 181, 182, 183, 184, 185)) null else FeedActOptionsSystem(
				type = if (c.isNull(x[41])) null else __FeedActOptionsSystemType_stringToEnum(c.getString(x[41])),
				app = if (allNull(c, x, 42, 43, 44, 45)) null else FeedActOptionsSystemApp(
					action = __FeedActOptionsSystemAppState_stringToEnum(c.getString(x[42])),
					num = c.getInt(x[43]),
					type = __FeedActOptionsSystemAppType_stringToEnum(c.getString(x[44])),
					conf = c.getString(x[45])
				),
				messenger = if (allNull(c, x, 46, 47, 48, 49)) null else FeedActOptionsSystemMessenger(
					type = __FeedMessengerType_stringToEnum(c.getString(x[46])),
					agent = FeedAuthor(
						id = if (c.isNull(x[47])) null else c.getString(x[47]),
						name = c.getString(x[48]),
						type = __FeedAuthorType_stringToEnum(c.getString(x[49]))
					)
				),
				approval = if (allNull(c, x, 50, 51, 52, 53, 54, 55, 56)) null else FeedActOptionsSystemApproval(
					author = FeedAuthor(
						id = if (c.isNull(x[54])) null else c.getString(x[54]),
						name = c.getString(x[55]),
						type = __FeedAuthorType_stringToEnum(c.getString(x[56]))
					),
					approved = c.getInt(x[50]) != 0,
					text = c.getString(x[51]),
					id = c.getString(x[52]),
					topicId = c.getString(x[53])
				),
				assignment = if (allNull(c, x, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67)) null else FeedActOptionsSystemAssignment(
					id = c.getString(x[57]),
					topicId = c.getString(x[58]),
					date = DateConverter.toDate(c.getLong(x[59]))!!,
					number = c.getString(x[60]),
					status = __AssignmentStatus_stringToEnum(c.getString(x[61])),
					role = __FeedActOptionsAssignmentInitiatorRole_stringToEnum(c.getString(x[62])),
					canceler = FeedAuthor(
						id = if (c.isNull(x[65])) null else c.getString(x[65]),
						name = c.getString(x[66]),
						type = __FeedAuthorType_stringToEnum(c.getString(x[67]))
					),
					reason = c.getString(x[63]),
					sum = c.getDouble(x[64])
				),
				assignmentRequest = if (allNull(c, x, 68, 69, 70, 71)) null else FeedActOptionsSystemAssignmentRequestChange(
					id = c.getString(x[68]),
					topicId = c.getString(x[69]),
					status = __FeedAssignmentRequestStatus_stringToEnum(c.getString(x[70])),
					reason = c.getString(x[71])
				),
				suspensionRequest = if (allNull(c, x, 72, 73, 74, 75, 76, 77, 78, 79)) null else FeedActOptionsSystemSuspensionRequest(
					suspensionDate = DateConverter.toDate(c.getLong(x[72]))!!,
					status = __FeedActOptionsSystemSuspensionRequestStatus_stringToEnum(c.getString(x[73])),
					reason = c.getString(x[74]),
					date = if (c.isNull(x[75])) null else DateConverter.toDate(c.getLong(x[75])),
					author = FeedAuthor(
						id = if (c.isNull(x[77])) null else c.getString(x[77]),
						name = c.getString(x[78]),
						type = __FeedAuthorType_stringToEnum(c.getString(x[79]))
					),
					type = __FeedActOptionsSystemSuspensionRequestType_stringToEnum(c.getString(x[76]))
				),
				noCashFlow = if (allNull(c, x, 80, 81, 82, 83, 84, 85)) null else FeedActOptionsSystemNoCashFlow(
					account = DebtBankAccount(
						id = c.getString(x[82]),
						name = c.getString(x[83]),
						icon = if (c.isNull(x[84])) null else BankIconConverter.toBankIcon(c.getString(x[84])),
						number = c.getString(x[85])
					),
					start = DateConverter.toDate(c.getLong(x[80]))!!,
					end = DateConverter.toDate(c.getLong(x[81]))!!
				),
				newAgent = if (allNull(c, x, 86, 87, 88, 89, 90, 91, 92, 93)) null else FeedActOptionsSystemNewAgent(
					name = c.getString(x[86]),
					agent = FeedAuthor(
						id = if (c.isNull(x[88])) null else c.getString(x[88]),
						name = c.getString(x[89]),
						type = __FeedAuthorType_stringToEnum(c.getString(x[90]))
					),
					author = FeedAuthor(
						id = if (c.isNull(x[91])) null else c.getString(x[91]),
						name = c.getString(x[92]),
						type = __FeedAuthorType_stringToEnum(c.getString(x[93]))
					),
					comment = c.getString(x[87])
				),
				statementFiles = if (allNull(c, x, 94, 95, 96, 97, 98, 99, 100, 101, 102)) null else FeedActOptionsSystemStatementFiles(
					account = DebtBankAccount(
						id = c.getString(x[96]),
						name = c.getString(x[97]),
						icon = if (c.isNull(x[98])) null else BankIconConverter.toBankIcon(c.getString(x[98])),
						number = c.getString(x[99])
					),
					status = __FeedActOptionsMessageApprovalStatus_stringToEnum(c.getString(x[94])),
					date = if (c.isNull(x[95])) null else DateConverter.toDate(c.getLong(x[95])),
					author = if (allNull(c, x, 100, 101, 102)) null else FeedAuthor(
						id = if (c.isNull(x[100])) null else c.getString(x[100]),
						name = c.getString(x[101]),
						type = __FeedAuthorType_stringToEnum(c.getString(x[102]))
					)
				),
				closingFiles = if (allNull(c, x, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116)) null else FeedActOptionsSystemClosingFiles(
					status = __FeedActOptionsSystemClosingFileStatus_stringToEnum(c.getString(x[103])),
					date = DateConverter.toDate(c.getLong(x[104]))!!,
					author = FeedAuthor(
						id = if (c.isNull(x[106])) null else c.getString(x[106]),
						name = c.getString(x[107]),
						type = __FeedAuthorType_stringToEnum(c.getString(x[108]))
					),
					reason = c.getString(x[105]),
					files = FeedActOptionsSystemClosingFileFiles(
						amount = c.getInt(x[109]),
						done = c.getInt(x[110])
					),
					count = FeedActOptionsSystemClosingFileCount(
						debits = c.getInt(x[111]),
						clients = c.getInt(x[112]),
						contracts = c.getInt(x[113])
					),
					ids = ClosingFilesIds(
						debits = c.getString(x[114]),
						clients = c.getString(x[115]),
						contracts = c.getString(x[116])
					)
				),
				journal = if (allNull(c, x, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128, 129)) null else FeedActOptionsSystemJournal(
					id = c.getString(x[117]),
					actId = c.getString(x[118]),
					topicId = c.getString(x[119]),
					period = DateConverter.toDate(c.getLong(x[120]))!!,
					approved = c.getInt(x[121]) != 0,
					sum = c.getDouble(x[122]),
					approval = if (allNull(c, x, 126, 127, 128, 129)) null else FeedActOptionsSystemJournalApproval(
						author = FeedAuthor(
							id = if (c.isNull(x[127])) null else c.getString(x[127]),
							name = c.getString(x[128]),
							type = __FeedAuthorType_stringToEnum(c.getString(x[129]))
						),
						date = DateConverter.toDate(c.getLong(x[126]))!!
					),
					status = if (c.isNull(x[123])) null else __FeedActJournalStatus_stringToEnum(c.getString(x[123])),
					daysToAutoAgreed = if (c.isNull(x[124])) null else c.getInt(x[124]),
					autoAgreedCancelled = if (c.isNull(x[125])) null else c.getInt(x[125]) != 0
				),
				journalComment = if (allNull(c, x, 130, 131, 132, 133, 134, 135, 136, 137, 138, 139, 140, 141, 142)) null else FeedActOptionsSystemJournal(
					id = c.getString(x[130]),
					actId = c.getString(x[131]),
					topicId = c.getString(x[132]),
					period = DateConverter.toDate(c.getLong(x[133]))!!,
					approved = c.getInt(x[134]) != 0,
					sum = c.getDouble(x[135]),
					approval = if (allNull(c, x, 139, 140, 141, 142)) null else FeedActOptionsSystemJournalApproval(
						author = FeedAuthor(
							id = if (c.isNull(x[140])) null else c.getString(x[140]),
							name = c.getString(x[141]),
							type = __FeedAuthorType_stringToEnum(c.getString(x[142]))
						),
						date = DateConverter.toDate(c.getLong(x[139]))!!
					),
					status = if (c.isNull(x[136])) null else __FeedActJournalStatus_stringToEnum(c.getString(x[136])),
					daysToAutoAgreed = if (c.isNull(x[137])) null else c.getInt(x[137]),
					autoAgreedCancelled = if (c.isNull(x[138])) null else c.getInt(x[138]) != 0
				),
				statementNoCashPeriod = if (allNull(c, x, 143, 144, 145, 146, 147, 148, 149, 150, 151)) null else FeedActOptionsSystemStatementNoCashPeriod(
					account = DebtBankAccount(
						id = c.getString(x[145]),
						name = c.getString(x[146]),
						icon = if (c.isNull(x[147])) null else BankIconConverter.toBankIcon(c.getString(x[147])),
						number = c.getString(x[148])
					),
					author = FeedAuthor(
						id = if (c.isNull(x[149])) null else c.getString(x[149]),
						name = c.getString(x[150]),
						type = __FeedAuthorType_stringToEnum(c.getString(x[151]))
					),
					start = DateConverter.toDate(c.getLong(x[143]))!!,
					end = DateConverter.toDate(c.getLong(x[144]))!!
				),
				recognition = if (allNull(c, x, 152, 153, 154)) null else FeedActOptionsSystemRecognition(
					processing = c.getInt(x[152]),
					ready = c.getInt(x[153]),
					error = c.getInt(x[154])
				),
				closingSuspension = if (allNull(c, x, 155, 156, 157, 158, 159, 160, 161, 162, 163, 164, 165, 166)) null else FeedActOptionsSystemClosingSuspension(
					status = __FeedActOptionsSystemSuspensionRequestStatus_stringToEnum(c.getString(x[155])),
					author = FeedAuthor(
						id = if (c.isNull(x[161])) null else c.getString(x[161]),
						name = c.getString(x[162]),
						type = __FeedAuthorType_stringToEnum(c.getString(x[163]))
					),
					date = DateConverter.toDate(c.getLong(x[156]))!!,
					reason = c.getString(x[157]),
					docs = c.getInt(x[158]),
					clients = c.getInt(x[159]),
					contracts = c.getInt(x[160]),
					ids = ClosingFilesIds(
						debits = c.getString(x[164]),
						clients = c.getString(x[165]),
						contracts = c.getString(x[166])
					)
				),
				newThread = if (allNull(c, x, 167, 168, 169, 170, 171, 172, 173)) null else FeedActOptionsSystemNewThread(
					id = c.getString(x[167]),
					name = c.getString(x[168]),
					actId = c.getString(x[169]),
					topicId = c.getString(x[170]),
					author = FeedAuthor(
						id = if (c.isNull(x[171])) null else c.getString(x[171]),
						name = c.getString(x[172]),
						type = __FeedAuthorType_stringToEnum(c.getString(x[173]))
					)
				),
				threadRenamed = if (allNull(c, x, 174, 175, 176, 177)) null else FeedActOptionsSystemThreadRenamed(
					id = c.getString(x[174]),
					name = c.getString(x[175]),
					actId = c.getString(x[176]),
					topicId = c.getString(x[177])
				),
				threadClosed = if (allNull(c, x, 178, 179, 180, 181, 182, 183, 184, 185)) null else FeedActOptionsSystemThreadClosed(
					id = c.getString(x[178]),
					name = c.getString(x[179]),
					actId = c.getString(x[180]),
					topicId = c.getString(x[181]),
					status = __FeedActOptionsEvaluationRequestStatus_stringToEnum(c.getString(x[182])),
					author = FeedAuthor(
						id = if (c.isNull(x[183])) null else c.getString(x[183]),
						name = c.getString(x[184]),
						type = __FeedAuthorType_stringToEnum(c.getString(x[185]))
					)
				)
			),
			email = if (allNull(c, x, 186, 187, 188, 189, 190, 191)) null else FeedActOptionsEmail(
				subject = c.getString(x[186]),
				agent = FeedAuthor(
					id = if (c.isNull(x[189])) null else c.getString(x[189]),
					name = c.getString(x[190]),
					type = __FeedAuthorType_stringToEnum(c.getString(x[191]))
				),
				from = c.getString(x[187]),
				to = c.getString(x[188])
			),
			assignmentRequest = if (allNull(c, x, 192, 193, 194, 195, 196, 197, 198, 199, 200, 201, 202, 203, 204, 205)) null else FeedActOptionsAssignmentRequest(
				performer = FeedAuthor(
					id = if (c.isNull(x[196])) null else c.getString(x[196]),
					name = c.getString(x[197]),
					type = __FeedAuthorType_stringToEnum(c.getString(x[198]))
				),
				date = if (c.isNull(x[192])) null else DateConverter.toDate(c.getLong(x[192])),
				text = c.getString(x[193]),
				status = __FeedAssignmentRequestStatus_stringToEnum(c.getString(x[194])),
				reason = c.getString(x[195]),
				assignment = if (allNull(c, x, 199, 200, 201, 202, 203, 204, 205)) null else ActOptionsAssignmentRequestAssignment(
					id = c.getString(x[199]),
					topicId = c.getString(x[200]),
					number = c.getString(x[201]),
					date = DateConverter.toDate(c.getLong(x[202]))!!,
					status = __AssignmentStatus_stringToEnum(c.getString(x[203])),
					approved = c.getInt(x[204]) != 0,
					declined = c.getInt(x[205]) != 0
				)
			),
			assignment = if (allNull(c, x, 206, 207, 208, 209, 210, 211, 212, 213, 214, 215, 216, 217, 218, 219, 220, 221, 222, 223, 224, 225)) null else FeedActOptionsAssignment(
				date = DateConverter.toDate(c.getLong(x[206]))!!,
				number = c.getString(x[207]),
				status = __AssignmentStatus_stringToEnum(c.getString(x[208])),
				statusDate = if (c.isNull(x[209])) null else DateConverter.toDate(c.getLong(x[209])),
				canceler = if (allNull(c, x, 217, 218, 219)) null else FeedAuthor(
					id = if (c.isNull(x[217])) null else c.getString(x[217]),
					name = c.getString(x[218]),
					type = __FeedAuthorType_stringToEnum(c.getString(x[219]))
				),
				role = __FeedActOptionsAssignmentInitiatorRole_stringToEnum(c.getString(x[210])),
				reason = c.getString(x[211]),
				sum = c.getDouble(x[212]),
				initiator = FeedAuthor(
					id = if (c.isNull(x[220])) null else c.getString(x[220]),
					name = c.getString(x[221]),
					type = __FeedAuthorType_stringToEnum(c.getString(x[222]))
				),
				source = FeedActOptionsAssignmentSource(
					id = c.getString(x[223]),
					date = if (c.isNull(x[224])) null else DateConverter.toDate(c.getLong(x[224])),
					type = __FeedActOptionsAssignmentSourceType_stringToEnum(c.getString(x[225]))
				),
				approved = c.getInt(x[213]) != 0,
				declined = c.getInt(x[214]) != 0,
				services = if (c.isNull(x[215])) null else c.getString(x[215]),
				servicesDate = if (c.isNull(x[216])) null else DateConverter.toDate(c.getLong(x[216]))
			),
			topicId = c.getString(x[8]),
			threadId = if (c.isNull(x[9])) null else c.getString(x[9]),
			isLocal = c.getInt(x[10]) != 0,
			hasGapAfter = c.getInt(x[11]) != 0,
			hasGapBefore = c.getInt(x[12]) != 0,
			sendStatus = MessageSendStatusConverter.toMessageSendStatus(c.getString(x[13])),
			phonecall = if (allNull(c, x, 226, 227, 228, 229, 230, 231, 232, 233, 234, 235)) null else FeedActOptionsPhonecall(
				from = FeedActOptionsPhonecallContact(
					author = FeedAuthor(
						id = if (c.isNull(x[229])) null else c.getString(x[229]),
						name = c.getString(x[230]),
						type = __FeedAuthorType_stringToEnum(c.getString(x[231]))
					),
					number = c.getString(x[228])
				),
				to = FeedActOptionsPhonecallContact(
					author = FeedAuthor(
						id = if (c.isNull(x[233])) null else c.getString(x[233]),
						name = c.getString(x[234]),
						type = __FeedAuthorType_stringToEnum(c.getString(x[235]))
					),
					number = c.getString(x[232])
				),
				missed = c.getInt(x[226]) != 0,
				duration = c.getInt(x[227])
			),
			document = if (allNull(c, x, 236, 237, 238, 239, 240, 241, 242, 243, 244, 245, 246, 247, 248, 249, 250, 251, 252, 253, 254, 255, 256)) null else FeedActOptionsDocument(
				type = __FeedActOptionsDocumentType_stringToEnum(c.getString(x[236])),
				onetime = if (allNull(c, x, 237, 238, 239)) null else FeedActOptionsDocumentOnetime(
					status = __FeedActOptionsDocumentOnetimeStatus_stringToEnum(c.getString(x[237])),
					sum = c.getDouble(x[238]),
					services = c.getString(x[239])
				),
				contract = if (allNull(c, x, 240, 241, 242, 243, 244)) null else FeedActOptionsDocumentContract(
					state = __FeedActOptionsDocumentContractState_stringToEnum(c.getString(x[240])),
					tariff = TariffId(
						key = c.getString(x[241]),
						name = c.getString(x[242])
					),
					margin = FeedActOptionsDocumentContractMargin(
						sum = c.getDouble(x[243]),
						date = if (c.isNull(x[244])) null else DateConverter.toDate(c.getLong(x[244]))
					)
				),
				invoice = if (allNull(c, x, 245, 246, 247)) null else FeedActOptionsDocumentInvoice(
					status = __FeedActOptionsDocumentInvoiceStatus_stringToEnum(c.getString(x[245])),
					sum = c.getDouble(x[246]),
					dueDate = if (c.isNull(x[247])) null else DateConverter.toDate(c.getLong(x[247]))
				),
				journal = if (allNull(c, x, 248, 249, 250, 251, 252, 253, 254, 255, 256)) null else FeedActOptionsDocumentJournal(
					id = c.getString(x[248]),
					period = DateConverter.toDate(c.getLong(x[249]))!!,
					approved = c.getInt(x[250]) != 0,
					sum = c.getDouble(x[251]),
					approval = if (allNull(c, x, 253, 254, 255, 256)) null else FeedActOptionsSystemJournalApproval(
						author = FeedAuthor(
							id = if (c.isNull(x[254])) null else c.getString(x[254]),
							name = c.getString(x[255]),
							type = __FeedAuthorType_stringToEnum(c.getString(x[256]))
						),
						date = DateConverter.toDate(c.getLong(x[253]))!!
					),
					status = if (c.isNull(x[252])) null else __FeedActJournalStatus_stringToEnum(c.getString(x[252]))
				)
			),
			evaluationRequest = if (allNull(c, x, 257, 258, 259, 260, 261, 262, 263, 264, 265)) null else FeedActOptionsEvaluationRequest(
				thread = c.getString(x[257]),
				threadName = c.getString(x[258]),
				status = __FeedActOptionsEvaluationRequestStatus_stringToEnum(c.getString(x[259])),
				author = if (allNull(c, x, 263, 264, 265)) null else FeedAuthor(
					id = if (c.isNull(x[263])) null else c.getString(x[263]),
					name = c.getString(x[264]),
					type = __FeedAuthorType_stringToEnum(c.getString(x[265]))
				),
				date = if (c.isNull(x[260])) null else DateConverter.toDate(c.getLong(x[260])),
				result = c.getInt(x[261]) != 0,
				comment = if (c.isNull(x[262])) null else c.getString(x[262])
			),
			thread = if (allNull(c, x, 266, 267, 268, 269, 270, 271, 272, 273, 274, 275, 276, 277, 278, 279, 280, 281, 282, 283, 284, 285, 286, 287, 288, 289, 290, 291, 292, 293, 294, 295)) null else FeedThread(
				id = c.getString(x[266]),
				name = c.getString(x[267]),
				organizationId = c.getString(x[268]),
				archived = c.getInt(x[269]) != 0,
				closed = c.getInt(x[270]) != 0,
				date = if (c.isNull(x[271])) null else DateConverter.toDate(c.getLong(x[271])),
				actId = if (c.isNull(x[272])) null else c.getString(x[272]),
				topicId = if (c.isNull(x[273])) null else c.getString(x[273]),
				author = if (allNull(c, x, 276, 277, 278)) null else FeedAuthor(
					id = if (c.isNull(x[276])) null else c.getString(x[276]),
					name = c.getString(x[277]),
					type = __FeedAuthorType_stringToEnum(c.getString(x[278]))
				),
				daysToArchive = if (c.isNull(x[274])) null else c.getInt(x[274]),
				messages = if (c.isNull(x[275])) null else c.getInt(x[275]),
				userUnreadState = if (allNull(c, x, 279, 280, 281, 282, 283)) null else FeedUnreadState(
					firstUnreadId = if (c.isNull(x[279])) null else c.getString(x[279]),
					firstUnreadTimestamp = c.getLong(x[280]),
					firstUnreadDate = if (c.isNull(x[281])) null else DateConverter.toDate(c.getLong(x[281])),
					count = c.getInt(x[282]),
					mentioned = c.getInt(x[283])
				),
				outsourcerUnreadState = if (allNull(c, x, 284, 285, 286, 287, 288)) null else FeedUnreadState(
					firstUnreadId = if (c.isNull(x[284])) null else c.getString(x[284]),
					firstUnreadTimestamp = c.getLong(x[285]),
					firstUnreadDate = if (c.isNull(x[286])) null else DateConverter.toDate(c.getLong(x[286])),
					count = c.getInt(x[287]),
					mentioned = c.getInt(x[288])
				),
				last = if (allNull(c, x, 289, 290, 291, 292, 293, 294, 295)) null else FeedThreadStateLast(
					id = c.getString(x[289]),
					date = DateConverter.toDate(c.getLong(x[290]))!!,
					timestamp = c.getLong(x[291]),
					text = c.getString(x[292]),
					author = FeedAuthor(
						id = if (c.isNull(x[293])) null else c.getString(x[293]),
						name = c.getString(x[294]),
						type = __FeedAuthorType_stringToEnum(c.getString(x[295]))
					)
				)
			),
			isThreadVisibleTopicChat = if (c.isNull(x[14])) null else c.getInt(x[14]) != 0
		)


  /**
   * Writes the constant's own name. The companion's __FeedAssignmentRequestStatus_stringToEnum
   * reads AWAIT, DECLINED and APPROVED back through enumValueOf.
   */
  internal fun __FeedAssignmentRequestStatus_enumToString(value: FeedAssignmentRequestStatus):
      String = when (value) {
    FeedAssignmentRequestStatus.AWAIT -> "AWAIT"
    FeedAssignmentRequestStatus.DECLINED -> "DECLINED"
    FeedAssignmentRequestStatus.APPROVED -> "APPROVED"
    else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value)
  }

  /**
   * Each messenger constant maps to its own name. __FeedMessengerType_stringToEnum reverses this
   * by name, so a stored string must match a constant exactly.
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
   * CLIENT and OUTSOURCER are stored as their names, and the side column is read back through
   * __FeedSide_stringToEnum.
   */
  internal fun __FeedSide_enumToString(value: FeedSide): String = when (value) {
    FeedSide.CLIENT -> "CLIENT"
    FeedSide.OUTSOURCER -> "OUTSOURCER"
    else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value)
  }

  /**
   * This writer and the ones that follow store Enum.name. Renaming a constant changes the stored
   * string. Readers written as explicit when lists, like __AssignmentStatus_stringToEnum, need the
   * same name added, or reading such a row throws.
   */
  internal fun __AssignmentStatus_enumToString(value: AssignmentStatus): String = value.name

  /**
   * Writes the journal status name. The matching reader lists eight names explicitly.
   */
  internal fun __FeedActJournalStatus_enumToString(value: FeedActJournalStatus): String = value.name

  internal fun __FeedActOptionsAssignmentInitiatorRole_enumToString(value: FeedActOptionsAssignmentInitiatorRole): String = value.name

  internal fun __FeedActOptionsAssignmentSourceType_enumToString(value: FeedActOptionsAssignmentSourceType): String = value.name

  internal fun __FeedActOptionsDocumentContractState_enumToString(value: FeedActOptionsDocumentContractState): String = value.name

  internal fun __FeedActOptionsDocumentInvoiceStatus_enumToString(value: FeedActOptionsDocumentInvoiceStatus): String = value.name

  internal fun __FeedActOptionsDocumentOnetimeStatus_enumToString(value: FeedActOptionsDocumentOnetimeStatus): String = value.name

  internal fun __FeedActOptionsDocumentType_enumToString(value: FeedActOptionsDocumentType): String = value.name

  /**
   * Writes the status name. The same reader serves evaluation requests and closed-thread events.
   */
  internal fun __FeedActOptionsEvaluationRequestStatus_enumToString(value: FeedActOptionsEvaluationRequestStatus): String = value.name

  /**
   * Writes the status name. The matching reader is also used for statement-files status.
   */
  internal fun __FeedActOptionsMessageApprovalStatus_enumToString(value: FeedActOptionsMessageApprovalStatus): String = value.name

  internal fun __FeedActOptionsMessageCabinetType_enumToString(value: FeedActOptionsMessageCabinetType): String = value.name

  internal fun __FeedActOptionsSystemAppState_enumToString(value: FeedActOptionsSystemAppState): String = value.name

  internal fun __FeedActOptionsSystemAppType_enumToString(value: FeedActOptionsSystemAppType): String = value.name

  internal fun __FeedActOptionsSystemClosingFileStatus_enumToString(value: FeedActOptionsSystemClosingFileStatus): String = value.name

  internal fun __FeedActOptionsSystemSuspensionRequestStatus_enumToString(value: FeedActOptionsSystemSuspensionRequestStatus): String = value.name

  internal fun __FeedActOptionsSystemSuspensionRequestType_enumToString(value: FeedActOptionsSystemSuspensionRequestType): String = value.name

  /**
   * Writes the system event type name. Its reader lists every accepted name explicitly.
   */
  internal fun __FeedActOptionsSystemType_enumToString(value: FeedActOptionsSystemType): String = value.name

  /**
   * Writes the act type name. Its reader uses enumValueOf, so any current constant name reads
   * back.
   */
  internal fun __FeedActType_enumToString(value: FeedActType): String = value.name

  /**
   * Writes the author type name. It is read back for every embedded author in the row.
   */
  internal fun __FeedAuthorType_enumToString(value: FeedAuthorType): String = value.name

  // Converters from stored column strings to enum values.
  companion object {
    /**
     * The feed_act columns in table order; the reader resolves each by name.
     */
    @JvmField
    public val COLUMNS: Array<String> = arrayOf("id", "organization_id", "side", "timestamp", "date", "type", "header", "content", "topic_id", "thread_id_", "is_local", "has_gap_after", "has_gap_before", "send_status", "is_thread_visible_topic_chat", "author_id", "author_name", "author_type", "quote_id", "quote_type", "quote_date", "quote_text", "quote_messenger", "quote_topic_id", "quote_author_id", "quote_author_name", "quote_author_type", "quote_to_id", "quote_to_name", "quote_to_type", "message_type", "message_edited", "message_to_id", "message_to_name", "message_to_type", "message_cabinet_type", "message_cabinet_approval_status", "message_cabinet_approval_date", "message_cabinet_approval_author_id", "message_cabinet_approval_author_name", "message_cabinet_approval_author_type", "system_type", "system_app_action", "system_app_num", "system_app_type", "system_app_conf", "system_messenger_type", "system_messenger_agent_id", "system_messenger_agent_name", "system_messenger_agent_type", "system_approval_approved", "system_approval_text", "system_approval_id", "system_approval_topic_id", "system_approval_author_id", "system_approval_author_name", "system_approval_author_type", "system_assignment_id", "system_assignment_topic_id", "system_assignment_date", "system_assignment_number", "system_assignment_status", "system_assignment_role", "system_assignment_reason", "system_assignment_sum", "system_assignment_cancelerid", "system_assignment_cancelername", "system_assignment_cancelertype", "system_assignment_request_id", "system_assignment_request_topic_id", "system_assignment_request_status", "system_assignment_request_reason", "system_suspension_request_suspensionDate", "system_suspension_request_status", "system_suspension_request_reason", "system_suspension_request_date", "system_suspension_request_type", "system_suspension_request_author_id", "system_suspension_request_author_name", "system_suspension_request_author_type", "system_no_cash_flow_start", "system_no_cash_flow_end", "system_no_cash_flow_account_id", "system_no_cash_flow_account_name", "system_no_cash_flow_account_icon", "system_no_cash_flow_account_number", "system_new_agent_name", "system_new_agent_comment", "system_new_agent_agent_id", "system_new_agent_agent_name", "system_new_agent_agent_type", "system_new_agent_author_id", "system_new_agent_author_name", "system_new_agent_author_type", "system_statement_files_status", "system_statement_files_date", "system_statement_files_accountid", "system_statement_files_accountname", "system_statement_files_accounticon", "system_statement_files_accountnumber", "system_statement_files_author_id", "system_statement_files_author_name", "system_statement_files_author_type", "system_closing_files_status", "system_closing_files_date", "system_closing_files_reason", "system_closing_files_author_id", "system_closing_files_author_name", "system_closing_files_author_type", "system_closing_files_files_amount", "system_closing_files_files_done", "system_closing_files_count_debits", "system_closing_files_count_clients", "system_closing_files_count_contracts", "system_closing_files_ids_debits", "system_closing_files_ids_clients", "system_closing_files_ids_contracts", "system_journal_id", "system_journal_act_id", "system_journal_topic_id", "system_journal_period", "system_journal_approved", "system_journal_sum", "system_journal_status", "system_journal_daysToAutoAgreed", "system_journal_autoAgreedCancelled", "system_journal_approval_date", "system_journal_approval_author_id", "system_journal_approval_author_name", "system_journal_approval_author_type", "system_journal_comment_id", "system_journal_comment_act_id", "system_journal_comment_topic_id", "system_journal_comment_period", "system_journal_comment_approved", "system_journal_comment_sum", "system_journal_comment_status", "system_journal_comment_daysToAutoAgreed", "system_journal_comment_autoAgreedCancelled", "system_journal_comment_approval_date", "system_journal_comment_approval_author_id", "system_journal_comment_approval_author_name", "system_journal_comment_approval_author_type", "system_statement_no_cash_period_start", "system_statement_no_cash_period_end", "system_statement_no_cash_period_accountid", "system_statement_no_cash_period_accountname", "system_statement_no_cash_period_accounticon", "system_statement_no_cash_period_accountnumber", "system_statement_no_cash_period_author_id", "system_statement_no_cash_period_author_name", "system_statement_no_cash_period_author_type", "system_recognition_processing", "system_recognition_ready", "system_recognition_error", "system_closing_suspension_status", "system_closing_suspension_date", "system_closing_suspension_reason", "system_closing_suspension_docs", "system_closing_suspension_clients", "system_closing_suspension_contracts", "system_closing_suspension_author_id", "system_closing_suspension_author_name", "system_closing_suspension_author_type", "system_closing_suspension_ids_debits", "system_closing_suspension_ids_clients", "system_closing_suspension_ids_contracts", "system_new_thread_id", "system_new_thread_name", "system_new_thread_act_id", "system_new_thread_topic_id", "system_new_thread_author_id", "system_new_thread_author_name", "system_new_thread_author_type", "system_thread_renamedid", "system_thread_renamedname", "system_thread_renamedact_id", "system_thread_renamedtopic_id", "system_thread_closedid", "system_thread_closedname", "system_thread_closedact_id", "system_thread_closedtopic_id", "system_thread_closedstatus", "system_thread_closedauthor_id", "system_thread_closedauthor_name", "system_thread_closedauthor_type", "email_subject", "email_from", "email_to", "email_agent_id", "email_agent_name", "email_agent_type", "assignment_request_date", "assignment_request_text", "assignment_request_status", "assignment_request_reason", "assignment_request_performer_id", "assignment_request_performer_name", "assignment_request_performer_type", "assignment_request_assignment_id", "assignment_request_assignment_topic_id", "assignment_request_assignment_number", "assignment_request_assignment_date", "assignment_request_assignment_status", "assignment_request_assignment_approved", "assignment_request_assignment_declined", "assignment_date", "assignment_number", "assignment_status", "assignment_statusDate", "assignment_role", "assignment_reason", "assignment_sum", "assignment_approved", "assignment_declined", "assignment_services", "assignment_servicesDate", "assignment_canceler_id", "assignment_canceler_name", "assignment_canceler_type", "assignment_initiator_id", "assignment_initiator_name", "assignment_initiator_type", "assignment_source_id", "assignment_source_date", "assignment_source_type", "phonecall_missed", "phonecall_duration", "phonecall_from_number", "phonecall_from_author_id", "phonecall_from_author_name", "phonecall_from_author_type", "phonecall_to_number", "phonecall_to_author_id", "phonecall_to_author_name", "phonecall_to_author_type", "document_type", "document_onetime_status", "document_onetime_sum", "document_onetime_services", "document_contract_state", "document_contract_tariffId_key", "document_contract_tariffId_name", "document_contract_margin_sum", "document_contract_margin_date", "document_invoice_status", "document_invoice_sum", "document_invoice_dueDate", "document_journal_id", "document_journal_period", "document_journal_approved", "document_journal_sum", "document_journal_status", "document_journal_approval_date", "document_journal_approval_author_id", "document_journal_approval_author_name", "document_journal_approval_author_type", "evaluation_request_thread", "evaluation_request_threadName", "evaluation_request_status", "evaluation_request_date", "evaluation_request_result", "evaluation_request_comment", "evaluation_request_author_id", "evaluation_request_author_name", "evaluation_request_author_type", "thread_id", "thread_name", "thread_organization_id", "thread_archived", "thread_closed", "thread_date", "thread_act_id", "thread_topic_id", "thread_daysToArchive", "thread_messages", "thread_author_id", "thread_author_name", "thread_author_type", "thread_user_thread_unread_state_first_unread_id", "thread_user_thread_unread_state_first_unread_timestamp", "thread_user_thread_unread_state_first_unread_date", "thread_user_thread_unread_state_count", "thread_user_thread_unread_state_mentioned", "thread_outsourcer_thread_unread_state_first_unread_id", "thread_outsourcer_thread_unread_state_first_unread_timestamp", "thread_outsourcer_thread_unread_state_first_unread_date", "thread_outsourcer_thread_unread_state_count", "thread_outsourcer_thread_unread_state_mentioned", "thread_last_id", "thread_last_date", "thread_last_timestamp", "thread_last_text", "thread_last_author_id", "thread_last_author_name", "thread_last_author_type")

    /**
     * enumValueOf matches names exactly and case-sensitively, and throws IllegalArgumentException
     * for an unknown name. Such a row therefore fails the whole query instead of being skipped. It
     * reads the act type and, where its column is not NULL, the quote type.
     */
    @JvmStatic
    public fun __FeedActType_stringToEnum(value: String): FeedActType = enumValueOf<FeedActType>(value)

    /**
     * Reads assignment request statuses, both for system events and for the top-level assignment
     * request.
     */
    @JvmStatic
    public fun __FeedAssignmentRequestStatus_stringToEnum(value: String): FeedAssignmentRequestStatus = enumValueOf<FeedAssignmentRequestStatus>(value)

    /**
     * Called for every embedded author. Each author_type column that is read must hold a
     * FeedAuthorType name.
     */
    @JvmStatic
    public fun __FeedAuthorType_stringToEnum(value: String): FeedAuthorType = enumValueOf<FeedAuthorType>(value)

    /**
     * Used for the quote messenger and message type only after an isNull check, and for the system
     * messenger type directly.
     */
    @JvmStatic
    public fun __FeedMessengerType_stringToEnum(value: String): FeedMessengerType = enumValueOf<FeedMessengerType>(value)

    /**
     * Reads the side column of each act. It accepts exactly the names that __FeedSide_enumToString
     * writes.
     */
    @JvmStatic
    public fun __FeedSide_stringToEnum(value: String): FeedSide = enumValueOf<FeedSide>(value)
    /**
     * Accepts five exact names. Anything else, including lowercase, throws. The same reader serves
     * the system assignment, the assignment inside an assignment request and the top-level
     * assignment.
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
     * Called for the journal, journal comment and document journal statuses, each only when its
     * status column is not NULL.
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

    /**
     * AUTO, OUTSOURCER and CLIENT are the accepted names, read for the system assignment and the
     * top-level assignment roles.
     */
    @JvmStatic
    public fun __FeedActOptionsAssignmentInitiatorRole_stringToEnum(value: String):
        FeedActOptionsAssignmentInitiatorRole = when (value) {
      "AUTO" -> FeedActOptionsAssignmentInitiatorRole.AUTO
      "OUTSOURCER" -> FeedActOptionsAssignmentInitiatorRole.OUTSOURCER
      "CLIENT" -> FeedActOptionsAssignmentInitiatorRole.CLIENT
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }

    /**
     * Reads the source type of the top-level assignment. It accepts exactly two names.
     */
    @JvmStatic
    public fun __FeedActOptionsAssignmentSourceType_stringToEnum(value: String):
        FeedActOptionsAssignmentSourceType = when (value) {
      "ASSIGNMENT_REQUEST" -> FeedActOptionsAssignmentSourceType.ASSIGNMENT_REQUEST
      "CABINET" -> FeedActOptionsAssignmentSourceType.CABINET
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }

    /**
     * Reads the document contract state. A contract is built only when at least one of its columns
     * is non-NULL.
     */
    @JvmStatic
    public fun __FeedActOptionsDocumentContractState_stringToEnum(value: String):
        FeedActOptionsDocumentContractState = when (value) {
      "TEMPLATE" -> FeedActOptionsDocumentContractState.TEMPLATE
      "OFFER_ACCEPTING" -> FeedActOptionsDocumentContractState.OFFER_ACCEPTING
      "ACTIVE" -> FeedActOptionsDocumentContractState.ACTIVE
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }

    /**
     * Reads the invoice status of a document act. It accepts exactly four names.
     */
    @JvmStatic
    public fun __FeedActOptionsDocumentInvoiceStatus_stringToEnum(value: String):
        FeedActOptionsDocumentInvoiceStatus = when (value) {
      "NOT_PAID" -> FeedActOptionsDocumentInvoiceStatus.NOT_PAID
      "CANCELLED" -> FeedActOptionsDocumentInvoiceStatus.CANCELLED
      "PAID" -> FeedActOptionsDocumentInvoiceStatus.PAID
      "PARTIALLY" -> FeedActOptionsDocumentInvoiceStatus.PARTIALLY
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }

    /**
     * Reads the status of a one-time document.
     */
    @JvmStatic
    public fun __FeedActOptionsDocumentOnetimeStatus_stringToEnum(value: String):
        FeedActOptionsDocumentOnetimeStatus = when (value) {
      "SCHEMA" -> FeedActOptionsDocumentOnetimeStatus.SCHEMA
      "PROJECT" -> FeedActOptionsDocumentOnetimeStatus.PROJECT
      "APPROVED" -> FeedActOptionsDocumentOnetimeStatus.APPROVED
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }

    /**
     * Reads the document type. Every document that is built calls this without a NULL check, so
     * its column must hold one of the four names.
     */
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
     * Used both for evaluation requests and for the thread-closed system event.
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

    /**
     * Shared by the message cabinet approval and the statement-files status.
     */
    @JvmStatic
    public fun __FeedActOptionsMessageApprovalStatus_stringToEnum(value: String):
        FeedActOptionsMessageApprovalStatus = when (value) {
      "AWAIT" -> FeedActOptionsMessageApprovalStatus.AWAIT
      "DECLINED" -> FeedActOptionsMessageApprovalStatus.DECLINED
      "APPROVED" -> FeedActOptionsMessageApprovalStatus.APPROVED
      "DONE" -> FeedActOptionsMessageApprovalStatus.DONE
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }

    /**
     * Called only when the cabinet type column is not NULL.
     */
    @JvmStatic
    public fun __FeedActOptionsMessageCabinetType_stringToEnum(value: String):
        FeedActOptionsMessageCabinetType = when (value) {
      "NONE" -> FeedActOptionsMessageCabinetType.NONE
      "APPROVAL" -> FeedActOptionsMessageCabinetType.APPROVAL
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }

    /**
     * Reads the system app action column. It accepts three exact names.
     */
    @JvmStatic
    public fun __FeedActOptionsSystemAppState_stringToEnum(value: String):
        FeedActOptionsSystemAppState = when (value) {
      "DELETED" -> FeedActOptionsSystemAppState.DELETED
      "CREATING" -> FeedActOptionsSystemAppState.CREATING
      "CREATED" -> FeedActOptionsSystemAppState.CREATED
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }

    /**
     * Reads the system app type. It accepts five exact names.
     */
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

    /**
     * Reads the closing-files status. It accepts five exact names.
     */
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
     * Shared by the suspension request and the closing suspension. It accepts only STARTED and
     * ENDED.
     */
    @JvmStatic
    public fun __FeedActOptionsSystemSuspensionRequestStatus_stringToEnum(value: String):
        FeedActOptionsSystemSuspensionRequestStatus = when (value) {
      "STARTED" -> FeedActOptionsSystemSuspensionRequestStatus.STARTED
      "ENDED" -> FeedActOptionsSystemSuspensionRequestStatus.ENDED
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }

    /**
     * Reads the suspension request type. It accepts five exact names.
     */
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
     * Called for the system type column only when it is not NULL. Any name missing from this list
     * throws, so a constant added to FeedActOptionsSystemType must also be added here before rows
     * carrying it can be read.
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
