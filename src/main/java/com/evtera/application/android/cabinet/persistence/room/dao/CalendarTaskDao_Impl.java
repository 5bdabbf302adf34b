/*
 * Stores CalendarTask rows in the SQLite table calendar through Room, and reads them back either
 * alone or joined with their rows from calendar_reminder and calendar_history. Writes go through
 * two statement adapters built once in the constructor; both bind the same thirteen columns in the
 * same order, and the update adapter binds the id again for its WHERE clause. The two observable
 * reads run inside a transaction in three steps: they scan the cursor once to collect task ids,
 * fill per-id lists through the two private relationship fetchers, then rewind and build
 * CalendarTaskWithRelation objects. All reads and writes convert dates through the one shared
 * DateConverter field, and a required date that converts to null raises IllegalStateException.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import com.evtera.application.android.cabinet.persistence.room.converters.CalendarTaskAssignmentStatusConverter;
import com.evtera.application.android.cabinet.persistence.room.converters.CalendarTaskChannelConverter;
import com.evtera.application.android.cabinet.persistence.room.converters.CalendarTaskSectionConverter;
import com.evtera.application.android.cabinet.persistence.room.converters.CalendarTaskStatusConverter;
import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTask;
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskAssignmentStatus;
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskChannel;
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskHistory;
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskReminder;
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskReminderChannel;
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskSection;
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskStatus;
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskType;
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.FeedActBase;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthorType;
import com.evtera.application.android.cabinet.persistence.room.relationEntity.CalendarTaskWithRelation;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Implements CalendarTaskDao on top of one RoomDatabase, which owns the connection, the
 * transactions and the invalidation tracking that drives the Flowable queries.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CalendarTaskDao_Impl implements CalendarTaskDao {
  // Shared by every query, both adapters and all transactions; nested beginTransaction calls on it
  // join the outer transaction.
  private final RoomDatabase __db;

  // Runs INSERT OR IGNORE, so a row that breaks a table constraint is skipped without error and
  // the rest of the batch still goes in.
  private final EntityInsertionAdapter<CalendarTask> __insertionAdapterOfCalendarTask;

  // One converter instance serves both directions: fromDate turns a Date into a Long or null when
  // binding, and toDate turns a Long or null back into a Date when reading.
  private final DateConverter __dateConverter = DateConverter.INSTANCE;

  // Runs UPDATE OR IGNORE keyed on id, so a task whose id has no row changes nothing, and a
  // constraint conflict skips that task rather than failing the batch.
  private final EntityDeletionOrUpdateAdapter<CalendarTask> __updateAdapterOfCalendarTask;

  // Both adapters capture this database and the shared converter, so they are built once here and
  // reused for every batch.
  public CalendarTaskDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCalendarTask = new EntityInsertionAdapter<CalendarTask>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The thirteen column names must stay in the same order as bind indices 1 to 13 below;
        // type and reminder are flattened into type_id, type_name and reminder_date.
        return "INSERT OR IGNORE INTO `calendar` (`id`,`organization_id`,`number`,`date`,`deadline`,`status`,`section`,`group`,`content`,`sum`,`type_id`,`type_name`,`reminder_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CalendarTask entity) {
        // id, organization_id and number are bound with bindString and no null branch, unlike
        // date, so a task must carry non-null values in these fields.
        statement.bindString(1, entity.id);
        statement.bindString(2, entity.organizationId);
        statement.bindString(3, entity.number);
        // A date whose converted value is null is bound as SQL NULL, but every read path throws on
        // a NULL date, so such a row can be written yet never loaded.
        final Long _tmp = __dateConverter.fromDate(entity.date);
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        // The boolean is stored as 1 or 0; reads treat any non-zero integer as true.
        final int _tmp_1 = entity.deadline ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        // Status and section are stored as the strings their converters produce; the read paths
        // decode them with the matching toCalendarTaskStatus and toCalendarTaskSection.
        final String _tmp_2 = CalendarTaskStatusConverter.fromCalendarTaskStatus(entity.status);
        statement.bindString(6, _tmp_2);
        final String _tmp_3 = CalendarTaskSectionConverter.fromCalendarTaskSection(entity.section);
        statement.bindString(7, _tmp_3);
        statement.bindString(8, entity.group);
        statement.bindString(9, entity.content);
        statement.bindDouble(10, entity.sum);
        // type is dereferenced with no null check, so a task must have a type, and its id and name
        // fill type_id and type_name.
        final CalendarTaskType _tmpType = entity.type;
        statement.bindString(11, _tmpType.id);
        statement.bindString(12, _tmpType.name);
        // No reminder and a reminder whose date converts to null both store NULL in reminder_date,
        // and a NULL reminder_date reads back as no reminder, so the second case does not survive
        // a round trip.
        final CalendarTaskReminder _tmpReminder = entity.reminder;
        if (_tmpReminder != null) {
          final Long _tmp_4 = __dateConverter.fromDate(_tmpReminder.date);
          if (_tmp_4 == null) {
            statement.bindNull(13);
          } else {
            statement.bindLong(13, _tmp_4);
          }
        } else {
          statement.bindNull(13);
        }
      }
    };
    this.__updateAdapterOfCalendarTask = new EntityDeletionOrUpdateAdapter<CalendarTask>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Every column is overwritten, the id included; parameter 14 selects the row, and the id
        // bound at 1 is the same value, so a row keeps its key.
        return "UPDATE OR IGNORE `calendar` SET `id` = ?,`organization_id` = ?,`number` = ?,`date` = ?,`deadline` = ?,`status` = ?,`section` = ?,`group` = ?,`content` = ?,`sum` = ?,`type_id` = ?,`type_name` = ?,`reminder_date` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CalendarTask entity) {
        // Indices 1 to 13 follow the same order as the insert adapter; a column added to one bind
        // method must be added to the other at the same position.
        statement.bindString(1, entity.id);
        statement.bindString(2, entity.organizationId);
        statement.bindString(3, entity.number);
        final Long _tmp = __dateConverter.fromDate(entity.date);
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        final int _tmp_1 = entity.deadline ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final String _tmp_2 = CalendarTaskStatusConverter.fromCalendarTaskStatus(entity.status);
        statement.bindString(6, _tmp_2);
        final String _tmp_3 = CalendarTaskSectionConverter.fromCalendarTaskSection(entity.section);
        statement.bindString(7, _tmp_3);
        statement.bindString(8, entity.group);
        statement.bindString(9, entity.content);
        statement.bindDouble(10, entity.sum);
        final CalendarTaskType _tmpType = entity.type;
        statement.bindString(11, _tmpType.id);
        statement.bindString(12, _tmpType.name);
        final CalendarTaskReminder _tmpReminder = entity.reminder;
        if (_tmpReminder != null) {
          final Long _tmp_4 = __dateConverter.fromDate(_tmpReminder.date);
          if (_tmp_4 == null) {
            statement.bindNull(13);
          } else {
            statement.bindLong(13, _tmp_4);
          }
        } else {
          statement.bindNull(13);
        }
        // The fourteenth parameter fills WHERE id = ?, matching the task to the existing row by
        // its own id.
        statement.bindString(14, entity.id);
      }
    };
  }

  // Watches a single task, matched on both its id and its organization, and rebuilds it with its
  // reminder channels and histories each time one of the three observed tables changes; the
  // callable yields null when no row matches.
  @Override
  public Flowable calendarTaskChanges(final String taskId,
      final String organizationId) {
    final String _sql = "SELECT * FROM calendar WHERE id=? AND organization_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, taskId);
    _argIndex = 2;
    _statement.bindString(_argIndex, organizationId);
    // The reminder and history tables are observed too, because the emitted value embeds their
    // rows; a change there reruns the callable even when the task row is unchanged.
    final String[] _tableNames = {"calendar_reminder","calendar_history","calendar"};
    // The same bound statement is reused on every rerun of this callable, so it is released only
    // in finalize and not after each query.
    final Callable<CalendarTaskWithRelation> _callable = new Callable<CalendarTaskWithRelation>() {
      @Override
      @NonNull
      public CalendarTaskWithRelation call() throws Exception {
        // The main query and both relationship queries run in one transaction, so the task and its
        // child rows are read from the same state of the database.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            // Column positions are resolved by name once per run; a missing column throws before
            // any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_id");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
            final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
            final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
            final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
            final int _cursorIndexOfReminderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_date");
            // Both maps are keyed by task id, and the relationship fetchers fill the lists in
            // place.
            final HashMap<String, ArrayList<CalendarTaskReminderChannel>> _collectionreminderChannels = new HashMap<String, ArrayList<CalendarTaskReminderChannel>>();
            final HashMap<String, ArrayList<CalendarTaskHistory>> _collectionhistories = new HashMap<String, ArrayList<CalendarTaskHistory>>();
            // The first pass gives each task id an empty list in both maps, so a task with no
            // reminders or histories gets an empty list rather than null when looked up later.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              // The containsKey check keeps one list per id, so rows sharing an id would also
              // share one list instance.
              if (!_collectionreminderChannels.containsKey(_tmpKey)) {
                _collectionreminderChannels.put(_tmpKey, new ArrayList<CalendarTaskReminderChannel>());
              }
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              if (!_collectionhistories.containsKey(_tmpKey_1)) {
                _collectionhistories.put(_tmpKey_1, new ArrayList<CalendarTaskHistory>());
              }
            }
            // Rewinds to before the first row after the key pass; without it moveToFirst still
            // works here, but the row loop in changes would see no rows.
            _cursor.moveToPosition(-1);
            // Both fetchers must run before rows are built, because the lists taken from the maps
            // below are only as full as the fetchers have left them.
            __fetchRelationshipcalendarReminderAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityCalendarCalendarTaskReminderChannel(_collectionreminderChannels);
            __fetchRelationshipcalendarHistoryAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityCalendarCalendarTaskHistory(_collectionhistories);
            final CalendarTaskWithRelation _result;
            // Only the first matching row is built; with no row the result is null.
            if (_cursor.moveToFirst()) {
              final CalendarTask _tmpTask;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpOrganizationId;
              _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
              final String _tmpNumber;
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
              final Date _tmpDate;
              final Long _tmp;
              // A NULL date column becomes a null Long, which the converter is expected to turn
              // into null, and that null then trips the IllegalStateException below.
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfDate);
              }
              final Date _tmp_1 = __dateConverter.toDate(_tmp);
              if (_tmp_1 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
              } else {
                _tmpDate = _tmp_1;
              }
              final boolean _tmpDeadline;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfDeadline);
              // Any non-zero integer counts as true, so a stored 1 or 2 both read as a deadline.
              _tmpDeadline = _tmp_2 != 0;
              final CalendarTaskStatus _tmpStatus;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
              _tmpStatus = CalendarTaskStatusConverter.toCalendarTaskStatus(_tmp_3);
              final CalendarTaskSection _tmpSection;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfSection);
              _tmpSection = CalendarTaskSectionConverter.toCalendarTaskSection(_tmp_4);
              final String _tmpGroup;
              _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final double _tmpSum;
              _tmpSum = _cursor.getDouble(_cursorIndexOfSum);
              final CalendarTaskType _tmpType;
              final String _tmpId_1;
              _tmpId_1 = _cursor.getString(_cursorIndexOfTypeId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfTypeName);
              _tmpType = new CalendarTaskType(_tmpId_1,_tmpName);
              final CalendarTaskReminder _tmpReminder;
              // A reminder object is built only when reminder_date holds a value; otherwise the
              // task gets a null reminder.
              if (! _cursor.isNull(_cursorIndexOfReminderDate)) {
                final Date _tmpDate_1;
                final Long _tmp_5;
                if (_cursor.isNull(_cursorIndexOfReminderDate)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getLong(_cursorIndexOfReminderDate);
                }
                final Date _tmp_6 = __dateConverter.toDate(_tmp_5);
                if (_tmp_6 == null) {
                  throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                } else {
                  _tmpDate_1 = _tmp_6;
                }
                _tmpReminder = new CalendarTaskReminder(_tmpDate_1);
              } else {
                _tmpReminder = null;
              }
              _tmpTask = new CalendarTask(_tmpId,_tmpOrganizationId,_tmpNumber,_tmpDate,_tmpDeadline,_tmpStatus,_tmpSection,_tmpType,_tmpGroup,_tmpContent,_tmpSum,_tmpReminder);
              // The lists come from the maps filled earlier, looked up by the same id column used
              // as the key.
              final ArrayList<CalendarTaskReminderChannel> _tmpReminderChannelsCollection;
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
              _tmpReminderChannelsCollection = _collectionreminderChannels.get(_tmpKey_2);
              final ArrayList<CalendarTaskHistory> _tmpHistoriesCollection;
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
              _tmpHistoriesCollection = _collectionhistories.get(_tmpKey_3);
              _result = new CalendarTaskWithRelation(_tmpTask,_tmpReminderChannelsCollection,_tmpHistoriesCollection);
            } else {
              _result = null;
            }
            // Marked successful only after the result is fully built; an exception in any
            // converter skips this line, and endTransaction then ends the transaction without
            // committing.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The pooled statement goes back to Room only when the callable itself is garbage-collected,
      // because the Flowable can call it again after every table change.
      @Override
      protected void finalize() {
        _statement.release();
      }
    };
    // The true argument makes Room run the callable inside a transaction, and the three table
    // names decide which writes wake the Flowable up.
    return RxRoom.createFlowable(__db, true, _tableNames, _callable);
  }

  // Loads one task by id alone, with no organization filter and no reminder channels or histories,
  // and returns null when no row matches; it runs on the calling thread.
  @Override
  public CalendarTask getTask(final String id) {
    final String _sql = "SELECT * FROM calendar WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // Room throws here when this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
      final int _cursorIndexOfReminderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_date");
      final CalendarTask _result;
      // Only the first row is used; if several rows shared an id, the rest would be ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpOrganizationId;
        _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        // As in the observable reads, a NULL or unconvertible date throws IllegalStateException
        // and no task is returned.
        final Date _tmp_1 = __dateConverter.toDate(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpDate = _tmp_1;
        }
        final boolean _tmpDeadline;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDeadline);
        _tmpDeadline = _tmp_2 != 0;
        final CalendarTaskStatus _tmpStatus;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
        _tmpStatus = CalendarTaskStatusConverter.toCalendarTaskStatus(_tmp_3);
        final CalendarTaskSection _tmpSection;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfSection);
        _tmpSection = CalendarTaskSectionConverter.toCalendarTaskSection(_tmp_4);
        final String _tmpGroup;
        _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final double _tmpSum;
        _tmpSum = _cursor.getDouble(_cursorIndexOfSum);
        final CalendarTaskType _tmpType;
        final String _tmpId_1;
        _tmpId_1 = _cursor.getString(_cursorIndexOfTypeId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfTypeName);
        _tmpType = new CalendarTaskType(_tmpId_1,_tmpName);
        final CalendarTaskReminder _tmpReminder;
        // reminder_date decides whether the task has a reminder at all; a NULL value yields a null
        // reminder, not a reminder with a null date.
        if (! _cursor.isNull(_cursorIndexOfReminderDate)) {
          final Date _tmpDate_1;
          final Long _tmp_5;
          if (_cursor.isNull(_cursorIndexOfReminderDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getLong(_cursorIndexOfReminderDate);
          }
          final Date _tmp_6 = __dateConverter.toDate(_tmp_5);
          if (_tmp_6 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _tmpDate_1 = _tmp_6;
          }
          _tmpReminder = new CalendarTaskReminder(_tmpDate_1);
        } else {
          _tmpReminder = null;
        }
        _result = new CalendarTask(_tmpId,_tmpOrganizationId,_tmpNumber,_tmpDate,_tmpDeadline,_tmpStatus,_tmpSection,_tmpType,_tmpGroup,_tmpContent,_tmpSum,_tmpReminder);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen even when row
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Emits every task of one organization whose stored date lies in the half-open range from
  // dateFrom inclusive to dateTo exclusive, each joined with its channels and histories. For
  // example, dateFrom 100 and dateTo 200 include dates 100 and 199 but not 200. Both bounds are
  // compared with the Long that DateConverter stored, so they must use the same unit.
  @Override
  public Flowable changes(final long dateFrom,
      final long dateTo, final String organizationId) {
    // Ties on date are broken by type_name; the parameters bind in order: organization, lower
    // bound, upper bound.
    final String _sql = "SELECT * FROM calendar WHERE organization_id=? AND ?<=date AND date<? ORDER BY date ASC, type_name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, organizationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, dateFrom);
    _argIndex = 3;
    _statement.bindLong(_argIndex, dateTo);
    // Changes to any of the three tables rerun the whole range query, not just the rows that
    // changed.
    final String[] _tableNames = {"calendar_reminder","calendar_history","calendar"};
    final Callable<ArrayList<CalendarTaskWithRelation>> _callable = new Callable<ArrayList<CalendarTaskWithRelation>>() {
      @Override
      @NonNull
      public ArrayList<CalendarTaskWithRelation> call() throws Exception {
        __db.beginTransaction();
        try {
          // The same cursor is walked twice, first for keys and then for rows, so it must support
          // rewinding.
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_id");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
            final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
            final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
            final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
            final int _cursorIndexOfReminderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_date");
            final HashMap<String, ArrayList<CalendarTaskReminderChannel>> _collectionreminderChannels = new HashMap<String, ArrayList<CalendarTaskReminderChannel>>();
            final HashMap<String, ArrayList<CalendarTaskHistory>> _collectionhistories = new HashMap<String, ArrayList<CalendarTaskHistory>>();
            // Collects every task id in the range before any child rows are fetched, so each
            // fetcher issues one IN query for the whole range rather than one per task.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (!_collectionreminderChannels.containsKey(_tmpKey)) {
                _collectionreminderChannels.put(_tmpKey, new ArrayList<CalendarTaskReminderChannel>());
              }
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              if (!_collectionhistories.containsKey(_tmpKey_1)) {
                _collectionhistories.put(_tmpKey_1, new ArrayList<CalendarTaskHistory>());
              }
            }
            // Rewinding here is required: the row loop below uses moveToNext and would otherwise
            // find the cursor already past its end.
            _cursor.moveToPosition(-1);
            __fetchRelationshipcalendarReminderAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityCalendarCalendarTaskReminderChannel(_collectionreminderChannels);
            __fetchRelationshipcalendarHistoryAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityCalendarCalendarTaskHistory(_collectionhistories);
            // The list is sized to the row count, and rows are added in the cursor's date and
            // type_name order.
            final ArrayList<CalendarTaskWithRelation> _result = new ArrayList<CalendarTaskWithRelation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final CalendarTaskWithRelation _item;
              final CalendarTask _tmpTask;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpOrganizationId;
              _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
              final String _tmpNumber;
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
              final Date _tmpDate;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfDate);
              }
              final Date _tmp_1 = __dateConverter.toDate(_tmp);
              if (_tmp_1 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
              } else {
                _tmpDate = _tmp_1;
              }
              final boolean _tmpDeadline;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfDeadline);
              _tmpDeadline = _tmp_2 != 0;
              final CalendarTaskStatus _tmpStatus;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
              _tmpStatus = CalendarTaskStatusConverter.toCalendarTaskStatus(_tmp_3);
              final CalendarTaskSection _tmpSection;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfSection);
              _tmpSection = CalendarTaskSectionConverter.toCalendarTaskSection(_tmp_4);
              final String _tmpGroup;
              _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final double _tmpSum;
              _tmpSum = _cursor.getDouble(_cursorIndexOfSum);
              final CalendarTaskType _tmpType;
              final String _tmpId_1;
              _tmpId_1 = _cursor.getString(_cursorIndexOfTypeId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfTypeName);
              _tmpType = new CalendarTaskType(_tmpId_1,_tmpName);
              final CalendarTaskReminder _tmpReminder;
              if (! _cursor.isNull(_cursorIndexOfReminderDate)) {
                final Date _tmpDate_1;
                // Same NULL handling as in the other reads, written as one expression: a NULL
                // column passes null to the converter, which should make it throw.
                final Date _tmp_5 = __dateConverter.toDate(_cursor.isNull(_cursorIndexOfReminderDate) ? null : _cursor.getLong(_cursorIndexOfReminderDate));
                if (_tmp_5 == null) {
                  throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                } else {
                  _tmpDate_1 = _tmp_5;
                }
                _tmpReminder = new CalendarTaskReminder(_tmpDate_1);
              } else {
                _tmpReminder = null;
              }
              _tmpTask = new CalendarTask(_tmpId,_tmpOrganizationId,_tmpNumber,_tmpDate,_tmpDeadline,_tmpStatus,_tmpSection,_tmpType,_tmpGroup,_tmpContent,_tmpSum,_tmpReminder);
              final ArrayList<CalendarTaskReminderChannel> _tmpReminderChannelsCollection;
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
              // Each task gets the list its id was keyed to, already filled by the fetchers or
              // still empty.
              _tmpReminderChannelsCollection = _collectionreminderChannels.get(_tmpKey_2);
              final ArrayList<CalendarTaskHistory> _tmpHistoriesCollection;
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
              _tmpHistoriesCollection = _collectionhistories.get(_tmpKey_3);
              _item = new CalendarTaskWithRelation(_tmpTask,_tmpReminderChannelsCollection,_tmpHistoriesCollection);
              _result.add(_item);
            }
            // Nothing is written, but the transaction is still marked successful so that
            // endTransaction ends it normally and not as a failure.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    };
    return RxRoom.createFlowable(__db, true, _tableNames, _callable);
  }

  // Both passes run inside one outer transaction, so they commit together, and an exception in
  // either rolls back both. For items A with an existing row and B without one, the update pass
  // rewrites A and matches nothing for B; the insert pass then adds B, and A is skipped only if
  // the id column carries a uniqueness constraint.
  @Override
  public void insertOrUpdate(final ArrayList<CalendarTask> items) {
    __db.beginTransaction();
    try {
      // Update existing rows first, then insert the ones that are new
      __db.assertNotSuspendingTransaction();
      // This inner transaction joins the outer one; leaving it without setTransactionSuccessful
      // would make the outer commit fail as well.
      __db.beginTransaction();
      try {
        // handleMultiple runs the update statement once per item in list order.
        __updateAdapterOfCalendarTask.handleMultiple(items);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        // Runs after the update pass, so an existing row is already current by the time its insert
        // is ignored.
        __insertionAdapterOfCalendarTask.insert(items);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
      // Marks the outer transaction successful only after both inner ones have succeeded; the
      // endTransaction in the finally block then commits both passes at once.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the given ids, but only rows that also belong to the given organization. For three ids
  // the SQL becomes DELETE FROM calendar WHERE id in (?,?,?) AND organization_id=?, with the ids
  // bound at 1 to 3 and the organization at 4.
  @Override
  public void removeByIds(final String organizationId, final ArrayList<String> itemIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM calendar WHERE id in (");
    final int _inputSize = itemIds.size();
    // One placeholder is appended per id, so the statement text changes with the list size and is
    // compiled again on every call.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" AND organization_id=");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids are bound in list order starting at 1; a repeated id just adds one more placeholder that
    // matches the same row.
    for (String _item : itemIds) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The organization parameter always follows the id placeholders, so its index is one past the
    // list size.
    _argIndex = 1 + _inputSize;
    _stmt.bindString(_argIndex, organizationId);
    // The delete runs in its own transaction, or joins the caller's if one is already open.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Fills each list in the map with the calendar_reminder rows whose calendar_task_id equals that
  // list's key, turning every row into a CalendarTaskReminderChannel.
  private void __fetchRelationshipcalendarReminderAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityCalendarCalendarTaskReminderChannel(
      @NonNull final HashMap<String, ArrayList<CalendarTaskReminderChannel>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map means no parent rows, so no query is built; the map is left unchanged.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above Room's bind-parameter limit, RelationUtil splits the map into smaller maps that each
    // fit the limit and calls this method back once for each, so a single IN list never exceeds
    // the limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchHashMap(_map, true, (map) -> {
        __fetchRelationshipcalendarReminderAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityCalendarCalendarTaskReminderChannel(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The fixed column order in this SELECT is what makes the hard-coded indices 0 to 5 below
    // correct.
    _stringBuilder.append("SELECT `id`,`calendar_task_id`,`name`,`value`,`sent`,`sent_date` FROM `calendar_reminder` WHERE `calendar_task_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the key set's iteration order; the order does not matter, since rows are
    // routed back by their calendar_task_id value.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // When the key column is missing from the result, the method returns with every list still
      // empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "calendar_task_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These positions follow the SELECT list above; reordering its columns requires changing
      // them too.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCalendarTaskId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfValue = 3;
      final int _cursorIndexOfSent = 4;
      final int _cursorIndexOfSentDate = 5;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<CalendarTaskReminderChannel> _tmpRelation = _map.get(_tmpKey);
        // A row whose calendar_task_id is not a key in the map is skipped rather than added
        // anywhere.
        if (_tmpRelation != null) {
          final CalendarTaskReminderChannel _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpCalendarTaskId;
          _tmpCalendarTaskId = _cursor.getString(_cursorIndexOfCalendarTaskId);
          final CalendarTaskChannel _tmpName;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfName);
          _tmpName = CalendarTaskChannelConverter.toCalendarTaskChannel(_tmp);
          final String _tmpValue;
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
          final boolean _tmpSent;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfSent);
          // sent is stored as an integer, and any non-zero value counts as sent.
          _tmpSent = _tmp_1 != 0;
          final Date _tmpSentDate;
          // sent_date may be NULL; the converter result is kept as-is, so an unsent channel can
          // carry a null date.
          _tmpSentDate = __dateConverter.toDate(_cursor.isNull(_cursorIndexOfSentDate) ? null : _cursor.getLong(_cursorIndexOfSentDate));
          _item_1 = new CalendarTaskReminderChannel(_tmpId,_tmpCalendarTaskId,_tmpName,_tmpValue,_tmpSent,_tmpSentDate);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each list in the map with the calendar_history rows for that task id, building for each
  // row a CalendarTaskHistory with an optional act and a responsible author.
  private void __fetchRelationshipcalendarHistoryAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityCalendarCalendarTaskHistory(
      @NonNull final HashMap<String, ArrayList<CalendarTaskHistory>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // As with reminders, an empty key set skips the query altogether.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // The same chunking applies here: a map larger than the bind limit is split, and this method
    // runs once for each part.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchHashMap(_map, true, (map) -> {
        __fetchRelationshipcalendarHistoryAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityCalendarCalendarTaskHistory(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`calendar_task_id`,`date`,`status`,`description`,`act_id`,`act_topic_id`,`act_topic_name`,`user_id`,`user_name`,`user_type` FROM `calendar_history` WHERE `calendar_task_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "calendar_task_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Indices 0 to 10 follow the SELECT column order above.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCalendarTaskId = 1;
      final int _cursorIndexOfDate = 2;
      final int _cursorIndexOfStatus = 3;
      final int _cursorIndexOfDescription = 4;
      final int _cursorIndexOfActId = 5;
      final int _cursorIndexOfActTopicId = 6;
      final int _cursorIndexOfActTopicName = 7;
      final int _cursorIndexOfUserId = 8;
      final int _cursorIndexOfUserName = 9;
      final int _cursorIndexOfUserType = 10;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<CalendarTaskHistory> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final CalendarTaskHistory _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpCalendarTaskId;
          _tmpCalendarTaskId = _cursor.getString(_cursorIndexOfCalendarTaskId);
          final Date _tmpDate;
          // Unlike sent_date in the reminder rows, the history date is required, and a NULL value
          // throws and aborts the caller's whole load.
          final Date _tmp = __dateConverter.toDate(_cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getLong(_cursorIndexOfDate));
          if (_tmp == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _tmpDate = _tmp;
          }
          final CalendarTaskAssignmentStatus _tmpStatus;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
          // The assignment status is stored as a string and decoded by its own converter, which is
          // separate from the task status converter.
          _tmpStatus = CalendarTaskAssignmentStatusConverter.toCalendarTaskAssignmentStatus(_tmp_1);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          final FeedActBase _tmpAct;
          // The act is null only when all three act columns are NULL; if any one holds a value, a
          // FeedActBase is built, and its other fields may then be null.
          final boolean _tmp_2 = _cursor.isNull(_cursorIndexOfActId);
          final boolean _tmp_3 = _cursor.isNull(_cursorIndexOfActTopicId);
          final boolean _tmp_4 = _cursor.isNull(_cursorIndexOfActTopicName);
          if (_tmp_2 && _tmp_3 && _tmp_4) {
            _tmpAct = null;
          } else {
            final String _tmpId_1;
            _tmpId_1 = _cursor.getString(_cursorIndexOfActId);
            final String _tmpTopicId;
            _tmpTopicId = _cursor.getString(_cursorIndexOfActTopicId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfActTopicName);
            _tmpAct = new FeedActBase(_tmpId_1,_tmpTopicId,_tmpName);
          }
          final FeedAuthor _tmpResponsible;
          final String _tmpId_2;
          // user_id may be NULL, but user_name and user_type are read without a null check.
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpId_2 = null;
          } else {
            _tmpId_2 = _cursor.getString(_cursorIndexOfUserId);
          }
          final String _tmpName_1;
          _tmpName_1 = _cursor.getString(_cursorIndexOfUserName);
          final FeedAuthorType _tmpType;
          final String _tmp_5;
          _tmp_5 = _cursor.getString(_cursorIndexOfUserType);
          // user_type must be exactly STRING, USER or AGENT; any other text throws
          // IllegalArgumentException, and a NULL value throws NullPointerException, since Java's
          // switch on a null String throws. Either exception ends the whole enclosing read.
          switch (_tmp_5) {
            case "STRING":
              _tmpType = FeedAuthorType.STRING;
              break;
            case "USER":
              _tmpType = FeedAuthorType.USER;
              break;
            case "AGENT":
              _tmpType = FeedAuthorType.AGENT;
              break;
            default:
              throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _tmp_5);
          }
          // The responsible author is always built, even when user_id is null, so every history
          // entry carries a FeedAuthor.
          _tmpResponsible = new FeedAuthor(_tmpId_2,_tmpName_1,_tmpType);
          _item_1 = new CalendarTaskHistory(_tmpId,_tmpAct,_tmpCalendarTaskId,_tmpDate,_tmpStatus,_tmpDescription,_tmpResponsible);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
