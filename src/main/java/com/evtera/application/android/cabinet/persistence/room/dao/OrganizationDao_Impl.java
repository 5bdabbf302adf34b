/*
 * Maps Organization objects to rows of the organization table in a Room database and back,
 * flattening the nested contract, business form, taxation and ad info parts into prefixed columns.
 * The constructor builds four reusable statement helpers on one RoomDatabase: an insert that skips
 * conflicting rows, a delete by id, an update by id that also skips conflicts, and a delete of
 * every row. Each write method runs inside a database transaction, and insertOrUpdate nests the
 * update and the insert inside its own transaction so both steps commit or roll back together.
 * Read methods run a SELECT, look up each column index by name, and rebuild Organization objects
 * field by field, turning 0/1 integers into booleans and stored text or numbers into FeedMode,
 * ContractStatus, Tariff and Date values through the converter classes. changes wraps the same
 * read in an RxJava Flowable that queries again whenever the table is invalidated.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import com.evtera.application.android.cabinet.persistence.room.converters.ContractStatusConverter;
import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter;
import com.evtera.application.android.cabinet.persistence.room.converters.FeedModeConverter;
import com.evtera.application.android.cabinet.persistence.room.converters.TariffConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.AdInfo;
import com.evtera.application.android.cabinet.persistence.room.entity.ContractStatus;
import com.evtera.application.android.cabinet.persistence.room.entity.Organization;
import com.evtera.application.android.cabinet.persistence.room.entity.OrganizationBusinessform;
import com.evtera.application.android.cabinet.persistence.room.entity.OrganizationContract;
import com.evtera.application.android.cabinet.persistence.room.entity.OrganizationTaxation;
import com.evtera.application.android.cabinet.persistence.room.entity.Tariff;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedMode;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds one RoomDatabase and the statement helpers built from it in the constructor. Every method
 * below goes through __db, so a DAO instance is tied to the database it was constructed with.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrganizationDao_Impl implements OrganizationDao {
  // Database that every statement is compiled against and every transaction runs on. The change
  // tracking behind changes() is also started through it.
  public final RoomDatabase __db;

  // Insert helper built in the constructor. Its statement uses INSERT OR IGNORE, so a row that
  // would break a table constraint is skipped without an exception, and the other rows in the same
  // call are still written.
  public final EntityInsertionAdapter<Organization> __insertionAdapterOfOrganization;

  // Shared converter instance. The contract converters are called statically, but feed mode goes
  // through this object both when binding and when reading rows.
  public final FeedModeConverter __feedModeConverter = FeedModeConverter.INSTANCE;

  // Delete helper keyed only on id. handleMultiple binds each Organization in turn and runs the
  // DELETE once per element.
  public final EntityDeletionOrUpdateAdapter<Organization> __deletionAdapterOfOrganization;

  // Update helper whose WHERE clause matches on id. An Organization whose id has no stored row
  // changes nothing, and no row is created for it.
  public final EntityDeletionOrUpdateAdapter<Organization> __updateAdapterOfOrganization;

  // Prebuilt statement for clear(). It is acquired and released around each use so that the
  // compiled statement can be reused between calls.
  public final SharedSQLiteStatement __preparedStmtOfClearAll;

  // Only builds the helpers; no SQL runs here. Each helper turns its createQuery text into a
  // statement when it is used.
  public OrganizationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrganization = new EntityInsertionAdapter<Organization>(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Column order sets the placeholder numbers. The 31 question marks match bind indexes 1 to
        // 31 below, so adding or moving a column means renumbering every bindX call in both bind
        // methods to keep them aligned.
        return "INSERT OR IGNORE INTO `organization` (`id`,`name`,`outsourcer`,`inn`,`is_selected`,`zone`,`debt_sum`,`debt_show`,`unread`,`mentioned`,`approve_contract`,`approve_journal`,`feed_mode`,`default_topic_id`,`contract_status`,`contract_tariff`,`contract_date`,`contract_isOffer`,`contract_margin`,`contract_hasPayment`,`businessform_key`,`businessform_name`,`taxation_key`,`taxation_name`,`taxation_full`,`ad_info_adName`,`ad_info_address`,`ad_info_city`,`ad_info_region`,`ad_info_phone`,`ad_info_email`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per Organization by the insert helper. Every index from 1 to 31 is set on each
      // call, so no value from a previous element carries over into the next row.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Organization value) {
        // Indexes 1 to 14 hold the top-level Organization fields. String fields here are bound
        // with bindString and have no null branch, so they are expected to be non-null.
        stmt.bindString(1, value.id);
        stmt.bindString(2, value.name);
        stmt.bindString(3, value.outsourcer);
        stmt.bindString(4, value.inn);
        // Booleans are stored as integers: true binds 1 and false binds 0. For example, isSelected
        // = true puts 1 in is_selected, which is exactly the value getSelected's WHERE is_selected
        // = 1 later matches.
        final int _tmp = value.isSelected ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindString(6, value.zone);
        stmt.bindDouble(7, value.debtSum);
        final int _tmp_1 = value.debtShow ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        stmt.bindLong(9, value.unread);
        stmt.bindLong(10, value.mentioned);
        final int _tmp_2 = value.approveContract ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final int _tmp_3 = value.approveJournal ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        // Feed mode is converted to text and bound without a null check, so the converter must
        // return a non-null string for every FeedMode it is given.
        final String _tmp_4 = __feedModeConverter.fromFeedMode(value.feedMode);
        stmt.bindString(13, _tmp_4);
        stmt.bindString(14, value.defaultTopicId);
        // Contract fields fill indexes 15 to 20. The contract object itself is read without a null
        // check, so value.contract must be set, or bind throws a NullPointerException before the
        // row is written.
        final OrganizationContract _tmpContract = value.contract;
        final String _tmp_5 = ContractStatusConverter.fromContractStatus(_tmpContract.status);
        // Each converter result that can be null gets its own branch. A missing status, tariff or
        // date therefore becomes SQL NULL instead of a text or number value.
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_5);
        }
        final String _tmp_6 = TariffConverter.fromTariff(_tmpContract.tariff);
        if (_tmp_6 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_6);
        }
        // The date is stored as the Long returned by DateConverter, and a null Long writes NULL
        // into contract_date.
        final Long _tmp_7 = DateConverter.fromDate(_tmpContract.date);
        if (_tmp_7 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_7);
        }
        final int _tmp_8 = _tmpContract.isOffer ? 1 : 0;
        stmt.bindLong(18, _tmp_8);
        // margin is a boxed Double here. The null branch avoids unboxing it for bindDouble, which
        // would throw when no margin is set.
        if (_tmpContract.margin == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, _tmpContract.margin);
        }
        final int _tmp_9 = _tmpContract.hasPayment ? 1 : 0;
        stmt.bindLong(20, _tmp_9);
        // Business form is optional. When it is null, both of its columns get NULL, and reading
        // treats a row with both columns NULL as having no business form, so writing and reading
        // agree.
        final OrganizationBusinessform _tmpBusinessform = value.businessform;
        if (_tmpBusinessform != null) {
          stmt.bindString(21, _tmpBusinessform.key);
          stmt.bindString(22, _tmpBusinessform.name);
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        // Taxation follows the same rule with three columns: a null object writes NULL to indexes
        // 23 to 25.
        final OrganizationTaxation _tmpTaxation = value.taxation;
        if (_tmpTaxation != null) {
          stmt.bindString(23, _tmpTaxation.key);
          stmt.bindString(24, _tmpTaxation.name);
          stmt.bindString(25, _tmpTaxation.full);
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
        // Ad info occupies the last six columns, 26 to 31. It is dereferenced without a null
        // check, so an Organization must carry an AdInfo when it is inserted or updated.
        final AdInfo _tmpAdInfo = value.adInfo;
        stmt.bindString(26, _tmpAdInfo.adName);
        stmt.bindString(27, _tmpAdInfo.address);
        stmt.bindString(28, _tmpAdInfo.city);
        stmt.bindString(29, _tmpAdInfo.region);
        stmt.bindString(30, _tmpAdInfo.phone);
        stmt.bindString(31, _tmpAdInfo.email);
      }
    };
    this.__deletionAdapterOfOrganization = new EntityDeletionOrUpdateAdapter<Organization>(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Only the id is bound; every other field of the passed Organization is ignored when
        // deleting.
        return "DELETE FROM `organization` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Organization value) {
        stmt.bindString(1, value.id);
      }
    };
    this.__updateAdapterOfOrganization = new EntityDeletionOrUpdateAdapter<Organization>(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Sets all 31 columns, including id itself, and matches on WHERE id = ?, which makes 32
        // placeholders. OR IGNORE means that a row whose update would break a constraint is left
        // as it was, without an exception.
        return "UPDATE OR IGNORE `organization` SET `id` = ?,`name` = ?,`outsourcer` = ?,`inn` = ?,`is_selected` = ?,`zone` = ?,`debt_sum` = ?,`debt_show` = ?,`unread` = ?,`mentioned` = ?,`approve_contract` = ?,`approve_journal` = ?,`feed_mode` = ?,`default_topic_id` = ?,`contract_status` = ?,`contract_tariff` = ?,`contract_date` = ?,`contract_isOffer` = ?,`contract_margin` = ?,`contract_hasPayment` = ?,`businessform_key` = ?,`businessform_name` = ?,`taxation_key` = ?,`taxation_name` = ?,`taxation_full` = ?,`ad_info_adName` = ?,`ad_info_address` = ?,`ad_info_city` = ?,`ad_info_region` = ?,`ad_info_phone` = ?,`ad_info_email` = ? WHERE `id` = ?";
      }

      // Called by handleMultiple for each element before that element's statement is executed.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Organization value) {
        // Indexes 1 to 31 repeat the insert binding exactly, so the same null rules apply to
        // contract, business form, taxation and ad info. Any change to one bind method has to be
        // mirrored in the other.
        stmt.bindString(1, value.id);
        stmt.bindString(2, value.name);
        stmt.bindString(3, value.outsourcer);
        stmt.bindString(4, value.inn);
        final int _tmp = value.isSelected ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindString(6, value.zone);
        stmt.bindDouble(7, value.debtSum);
        final int _tmp_1 = value.debtShow ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        stmt.bindLong(9, value.unread);
        stmt.bindLong(10, value.mentioned);
        final int _tmp_2 = value.approveContract ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final int _tmp_3 = value.approveJournal ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        final String _tmp_4 = __feedModeConverter.fromFeedMode(value.feedMode);
        stmt.bindString(13, _tmp_4);
        stmt.bindString(14, value.defaultTopicId);
        final OrganizationContract _tmpContract = value.contract;
        final String _tmp_5 = ContractStatusConverter.fromContractStatus(_tmpContract.status);
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_5);
        }
        final String _tmp_6 = TariffConverter.fromTariff(_tmpContract.tariff);
        if (_tmp_6 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_6);
        }
        final Long _tmp_7 = DateConverter.fromDate(_tmpContract.date);
        if (_tmp_7 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_7);
        }
        final int _tmp_8 = _tmpContract.isOffer ? 1 : 0;
        stmt.bindLong(18, _tmp_8);
        if (_tmpContract.margin == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, _tmpContract.margin);
        }
        final int _tmp_9 = _tmpContract.hasPayment ? 1 : 0;
        stmt.bindLong(20, _tmp_9);
        final OrganizationBusinessform _tmpBusinessform = value.businessform;
        if (_tmpBusinessform != null) {
          stmt.bindString(21, _tmpBusinessform.key);
          stmt.bindString(22, _tmpBusinessform.name);
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        final OrganizationTaxation _tmpTaxation = value.taxation;
        if (_tmpTaxation != null) {
          stmt.bindString(23, _tmpTaxation.key);
          stmt.bindString(24, _tmpTaxation.name);
          stmt.bindString(25, _tmpTaxation.full);
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
        final AdInfo _tmpAdInfo = value.adInfo;
        stmt.bindString(26, _tmpAdInfo.adName);
        stmt.bindString(27, _tmpAdInfo.address);
        stmt.bindString(28, _tmpAdInfo.city);
        stmt.bindString(29, _tmpAdInfo.region);
        stmt.bindString(30, _tmpAdInfo.phone);
        stmt.bindString(31, _tmpAdInfo.email);
        // Index 32 is the WHERE placeholder. It binds the same id as index 1, so the matched row
        // keeps its id. For example, an Organization with id "a" updates the row whose id is "a"
        // and sets its id to "a" again.
        stmt.bindString(32, value.id);
      }
    };
    // Plain shared statement with no bind step, because DELETE FROM organization takes no
    // parameters.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this empties the whole organization table.
        return "DELETE FROM organization";
      }
    };
  }

  @Override
  public void insertOrUpdate(final ArrayList<Organization> organizations) {
    // Opens the outer transaction. updateNonStrict and the insert below each open their own
    // transaction, which Android's SQLite nests inside this one. Nothing is committed until the
    // outer endTransaction, and if an inner transaction ends without being marked successful, the
    // outer one rolls back as well.
    __db.beginTransaction();
    try {
      // Update existing rows first, then insert the ones that are still missing
      updateNonStrict(organizations);
      // The order of the two steps decides which values win. The update runs first and rewrites
      // rows that already exist with the incoming values. The INSERT OR IGNORE that follows then
      // writes the rest and silently drops any element that conflicts with a stored row. For
      // example, with row a stored and a list of a and c, the update changes a and finds no row
      // for c, then the insert writes c.
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        __insertionAdapterOfOrganization.insert(organizations);
        // Marks only the inner transaction as successful. The outer one still needs its own
        // setTransactionSuccessful below before anything is committed.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
      // Reached only when both the update and the insert returned without throwing. An exception
      // from either skips this line, so the outer endTransaction rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ArrayList<Organization> organizations) {
    // Inserts the whole list in one transaction: if an exception is thrown partway through, the
    // rows already written in this call are rolled back. Conflicting rows are dropped by OR IGNORE
    // rather than failing the call, and an empty list writes nothing and commits an empty
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrganization.insert(organizations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateNonStrict(final List<Organization> organizations) {
    // handleMultiple binds and executes each Organization in turn. An element whose id matches no
    // row simply changes nothing, which is what lets insertOrUpdate follow it with an insert. The
    // count of changed rows that handleMultiple returns is not used.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfOrganization.handleMultiple(organizations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ArrayList<Organization> organizations) {
    // Deletes by id, one element at a time, inside one transaction. An id that is not stored is
    // skipped without error, and a failure partway through rolls back the deletions already made
    // in this call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOrganization.handleMultiple(organizations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    // The shared statement is acquired before the transaction opens and released in the outer
    // finally. It is therefore handed back even when the delete or the commit throws.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows removed, but that count is not used here.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  @NonNull
  public Flowable<List<Organization>> changes() {
    // The query has no parameters, so the statement is acquired with zero arguments and can be
    // reused each time the callable below runs again.
    final String _sql = "SELECT * FROM organization";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom runs call() again whenever the organization table is reported as invalidated and
    // emits a fresh list each time. The false argument means the query is not wrapped in a
    // transaction. The table-name array is what ties emissions to writes, so inserts, updates,
    // deletes and clears through this DAO on the same database lead to new emissions.
    return RxRoom.createFlowable(__db, false, new String[]{"organization"}, new Callable<List<Organization>>() {
      @NonNull
      @Override
      public List<Organization> call() throws Exception {
        // Each run opens a fresh cursor and closes it in finally, while the statement itself
        // outlives the run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indexes are looked up by name on every run. getColumnIndexOrThrow throws if a
          // column is absent, so a table missing any of these 31 columns fails the read instead of
          // returning partial objects.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOutsourcer = CursorUtil.getColumnIndexOrThrow(_cursor, "outsourcer");
          final int _cursorIndexOfInn = CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
          final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "zone");
          final int _cursorIndexOfDebtSum = CursorUtil.getColumnIndexOrThrow(_cursor, "debt_sum");
          final int _cursorIndexOfDebtShow = CursorUtil.getColumnIndexOrThrow(_cursor, "debt_show");
          final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
          final int _cursorIndexOfMentioned = CursorUtil.getColumnIndexOrThrow(_cursor, "mentioned");
          final int _cursorIndexOfApproveContract = CursorUtil.getColumnIndexOrThrow(_cursor, "approve_contract");
          final int _cursorIndexOfApproveJournal = CursorUtil.getColumnIndexOrThrow(_cursor, "approve_journal");
          final int _cursorIndexOfFeedMode = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_mode");
          final int _cursorIndexOfDefaultTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_topic_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_status");
          final int _cursorIndexOfTariff = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_tariff");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_date");
          final int _cursorIndexOfIsOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_isOffer");
          final int _cursorIndexOfMargin = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_margin");
          final int _cursorIndexOfHasPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_hasPayment");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "businessform_key");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "businessform_name");
          final int _cursorIndexOfKey_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "taxation_key");
          final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "taxation_name");
          final int _cursorIndexOfFull = CursorUtil.getColumnIndexOrThrow(_cursor, "taxation_full");
          final int _cursorIndexOfAdName = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_info_adName");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_info_address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_info_city");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_info_region");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_info_phone");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_info_email");
          // Presized from the row count. An empty table gives an empty list, never null.
          final List<Organization> _result = new ArrayList<Organization>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Organization _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpOutsourcer;
            _tmpOutsourcer = _cursor.getString(_cursorIndexOfOutsourcer);
            final String _tmpInn;
            _tmpInn = _cursor.getString(_cursorIndexOfInn);
            final boolean _tmpIsSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
            // Any nonzero integer reads as true, so a stored 1 becomes true and 0 becomes false.
            // bind only writes 0 or 1, but any other stored number would also read as true.
            _tmpIsSelected = _tmp != 0;
            final String _tmpZone;
            _tmpZone = _cursor.getString(_cursorIndexOfZone);
            final double _tmpDebtSum;
            _tmpDebtSum = _cursor.getDouble(_cursorIndexOfDebtSum);
            final boolean _tmpDebtShow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDebtShow);
            _tmpDebtShow = _tmp_1 != 0;
            final int _tmpUnread;
            _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
            final int _tmpMentioned;
            _tmpMentioned = _cursor.getInt(_cursorIndexOfMentioned);
            final boolean _tmpApproveContract;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfApproveContract);
            _tmpApproveContract = _tmp_2 != 0;
            final boolean _tmpApproveJournal;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfApproveJournal);
            _tmpApproveJournal = _tmp_3 != 0;
            final FeedMode _tmpFeedMode;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfFeedMode);
            // Feed mode text is passed to the converter as read, with no null branch, so a NULL
            // feed_mode reaches toFeedMode as a null string.
            _tmpFeedMode = __feedModeConverter.toFeedMode(_tmp_4);
            final String _tmpDefaultTopicId;
            _tmpDefaultTopicId = _cursor.getString(_cursorIndexOfDefaultTopicId);
            final OrganizationContract _tmpContract;
            final ContractStatus _tmpStatus;
            final String _tmp_5;
            // Status and tariff columns may be NULL in storage, yet the contract needs non-null
            // values. A NULL column is passed to the converter as null, and if the converter
            // returns null, the read throws IllegalStateException rather than building a contract
            // with a missing value.
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
            }
            final ContractStatus _tmp_6 = ContractStatusConverter.toContractStatus(_tmp_5);
            if (_tmp_6 == null) {
              // This throw aborts the whole list, not just this row. The cursor is still closed by
              // the finally, nothing is emitted for this run, and the exception reaches Flowable
              // subscribers as an error.
              throw new IllegalStateException("Expected NON-NULL 'com.evtera.application.android.cabinet.persistence.room.entity.ContractStatus', but it was NULL.");
            } else {
              _tmpStatus = _tmp_6;
            }
            final Tariff _tmpTariff;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfTariff)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfTariff);
            }
            // Tariff follows the same non-null rule as status: any stored value for which
            // TariffConverter.toTariff returns null, including NULL, makes the read fail.
            final Tariff _tmp_8 = TariffConverter.toTariff(_tmp_7);
            if (_tmp_8 == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.evtera.application.android.cabinet.persistence.room.entity.Tariff', but it was NULL.");
            } else {
              _tmpTariff = _tmp_8;
            }
            final Date _tmpDate;
            final Long _tmp_9;
            // isNull is checked first so that the boxed Long stays null for a NULL column.
            // DateConverter.toDate then receives null, and unlike status and tariff its result is
            // used even when it is null, so a read contract may have no date.
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = DateConverter.toDate(_tmp_9);
            final boolean _tmpIsOffer;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsOffer);
            _tmpIsOffer = _tmp_10 != 0;
            final Double _tmpMargin;
            // Margin keeps the nullability it was written with: a NULL column gives a null Double,
            // and any stored number is boxed.
            if (_cursor.isNull(_cursorIndexOfMargin)) {
              _tmpMargin = null;
            } else {
              _tmpMargin = _cursor.getDouble(_cursorIndexOfMargin);
            }
            final boolean _tmpHasPayment;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfHasPayment);
            _tmpHasPayment = _tmp_11 != 0;
            // A contract is always built here, so a read Organization never has a null contract,
            // which matches what both bind methods require.
            _tmpContract = new OrganizationContract(_tmpStatus,_tmpTariff,_tmpDate,_tmpIsOffer,_tmpMargin,_tmpHasPayment);
            final OrganizationBusinessform _tmpBusinessform;
            // Business form becomes null only when both of its columns are NULL. If just one is
            // NULL, for example a key is stored but the name is NULL, an object is still built and
            // carries a null name.
            if (_cursor.isNull(_cursorIndexOfKey) && _cursor.isNull(_cursorIndexOfName_1)) {
              _tmpBusinessform = null;
            } else {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
              final String _tmpName_1;
              _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              _tmpBusinessform = new OrganizationBusinessform(_tmpKey,_tmpName_1);
            }
            final OrganizationTaxation _tmpTaxation;
            // Taxation reads as absent only when all three of its columns are NULL. Any stored
            // value among them yields an OrganizationTaxation, with null in whichever fields were
            // NULL.
            if (_cursor.isNull(_cursorIndexOfKey_1) && _cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfFull)) {
              _tmpTaxation = null;
            } else {
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfKey_1);
              final String _tmpName_2;
              _tmpName_2 = _cursor.getString(_cursorIndexOfName_2);
              final String _tmpFull;
              _tmpFull = _cursor.getString(_cursorIndexOfFull);
              _tmpTaxation = new OrganizationTaxation(_tmpKey_1,_tmpName_2,_tmpFull);
            }
            final AdInfo _tmpAdInfo;
            final String _tmpAdName;
            _tmpAdName = _cursor.getString(_cursorIndexOfAdName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpRegion;
            _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            // AdInfo is always built, even when all six columns are NULL, so every read
            // Organization carries an AdInfo, as bind requires.
            _tmpAdInfo = new AdInfo(_tmpAdName,_tmpAddress,_tmpCity,_tmpRegion,_tmpPhone,_tmpEmail);
            // Arguments follow the Organization constructor's order, not the column order: the
            // contract comes third, and business form, taxation, feed mode, default topic id and
            // ad info come last. Passing them in column order would put values into the wrong
            // fields wherever the types happen to match.
            _item = new Organization(_tmpId,_tmpName,_tmpContract,_tmpOutsourcer,_tmpInn,_tmpIsSelected,_tmpZone,_tmpDebtSum,_tmpDebtShow,_tmpUnread,_tmpMentioned,_tmpApproveContract,_tmpApproveJournal,_tmpBusinessform,_tmpTaxation,_tmpFeedMode,_tmpDefaultTopicId,_tmpAdInfo);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Organization get(final String id) {
    // Matches rows by id, and LIMIT 1 stops after the first match.
    final String _sql = "SELECT * FROM organization WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as text at index 1, the query's only placeholder.
    _statement.bindString(_argIndex, id);
    // The query runs on the calling thread with no transaction, so the caller decides which thread
    // waits for it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOutsourcer = CursorUtil.getColumnIndexOrThrow(_cursor, "outsourcer");
      final int _cursorIndexOfInn = CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
      final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "zone");
      final int _cursorIndexOfDebtSum = CursorUtil.getColumnIndexOrThrow(_cursor, "debt_sum");
      final int _cursorIndexOfDebtShow = CursorUtil.getColumnIndexOrThrow(_cursor, "debt_show");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final int _cursorIndexOfMentioned = CursorUtil.getColumnIndexOrThrow(_cursor, "mentioned");
      final int _cursorIndexOfApproveContract = CursorUtil.getColumnIndexOrThrow(_cursor, "approve_contract");
      final int _cursorIndexOfApproveJournal = CursorUtil.getColumnIndexOrThrow(_cursor, "approve_journal");
      final int _cursorIndexOfFeedMode = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_mode");
      final int _cursorIndexOfDefaultTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_topic_id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_status");
      final int _cursorIndexOfTariff = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_tariff");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_date");
      final int _cursorIndexOfIsOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_isOffer");
      final int _cursorIndexOfMargin = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_margin");
      final int _cursorIndexOfHasPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_hasPayment");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "businessform_key");
      final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "businessform_name");
      final int _cursorIndexOfKey_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "taxation_key");
      final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "taxation_name");
      final int _cursorIndexOfFull = CursorUtil.getColumnIndexOrThrow(_cursor, "taxation_full");
      final int _cursorIndexOfAdName = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_info_adName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_info_address");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_info_city");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_info_region");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_info_phone");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_info_email");
      final Organization _result;
      // moveToFirst returns false when no row has this id, and the method then returns null rather
      // than throwing.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpOutsourcer;
        _tmpOutsourcer = _cursor.getString(_cursorIndexOfOutsourcer);
        final String _tmpInn;
        _tmpInn = _cursor.getString(_cursorIndexOfInn);
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        final String _tmpZone;
        _tmpZone = _cursor.getString(_cursorIndexOfZone);
        final double _tmpDebtSum;
        _tmpDebtSum = _cursor.getDouble(_cursorIndexOfDebtSum);
        final boolean _tmpDebtShow;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDebtShow);
        _tmpDebtShow = _tmp_1 != 0;
        final int _tmpUnread;
        _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        final int _tmpMentioned;
        _tmpMentioned = _cursor.getInt(_cursorIndexOfMentioned);
        final boolean _tmpApproveContract;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfApproveContract);
        _tmpApproveContract = _tmp_2 != 0;
        final boolean _tmpApproveJournal;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfApproveJournal);
        _tmpApproveJournal = _tmp_3 != 0;
        final FeedMode _tmpFeedMode;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfFeedMode);
        _tmpFeedMode = __feedModeConverter.toFeedMode(_tmp_4);
        final String _tmpDefaultTopicId;
        _tmpDefaultTopicId = _cursor.getString(_cursorIndexOfDefaultTopicId);
        final OrganizationContract _tmpContract;
        final ContractStatus _tmpStatus;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
        }
        // Same non-null check as in changes(): a stored row whose status or tariff converts to
        // null makes get throw instead of returning that row.
        final ContractStatus _tmp_6 = ContractStatusConverter.toContractStatus(_tmp_5);
        if (_tmp_6 == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.evtera.application.android.cabinet.persistence.room.entity.ContractStatus', but it was NULL.");
        } else {
          _tmpStatus = _tmp_6;
        }
        final Tariff _tmpTariff;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfTariff)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfTariff);
        }
        final Tariff _tmp_8 = TariffConverter.toTariff(_tmp_7);
        if (_tmp_8 == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.evtera.application.android.cabinet.persistence.room.entity.Tariff', but it was NULL.");
        } else {
          _tmpTariff = _tmp_8;
        }
        final Date _tmpDate;
        final Long _tmp_9;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = DateConverter.toDate(_tmp_9);
        final boolean _tmpIsOffer;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsOffer);
        _tmpIsOffer = _tmp_10 != 0;
        final Double _tmpMargin;
        if (_cursor.isNull(_cursorIndexOfMargin)) {
          _tmpMargin = null;
        } else {
          _tmpMargin = _cursor.getDouble(_cursorIndexOfMargin);
        }
        final boolean _tmpHasPayment;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfHasPayment);
        _tmpHasPayment = _tmp_11 != 0;
        _tmpContract = new OrganizationContract(_tmpStatus,_tmpTariff,_tmpDate,_tmpIsOffer,_tmpMargin,_tmpHasPayment);
        final OrganizationBusinessform _tmpBusinessform;
        if (_cursor.isNull(_cursorIndexOfKey) && _cursor.isNull(_cursorIndexOfName_1)) {
          _tmpBusinessform = null;
        } else {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpName_1;
          _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
          _tmpBusinessform = new OrganizationBusinessform(_tmpKey,_tmpName_1);
        }
        final OrganizationTaxation _tmpTaxation;
        if (_cursor.isNull(_cursorIndexOfKey_1) && _cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfFull)) {
          _tmpTaxation = null;
        } else {
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfKey_1);
          final String _tmpName_2;
          _tmpName_2 = _cursor.getString(_cursorIndexOfName_2);
          final String _tmpFull;
          _tmpFull = _cursor.getString(_cursorIndexOfFull);
          _tmpTaxation = new OrganizationTaxation(_tmpKey_1,_tmpName_2,_tmpFull);
        }
        final AdInfo _tmpAdInfo;
        final String _tmpAdName;
        _tmpAdName = _cursor.getString(_cursorIndexOfAdName);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final String _tmpRegion;
        _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _tmpAdInfo = new AdInfo(_tmpAdName,_tmpAddress,_tmpCity,_tmpRegion,_tmpPhone,_tmpEmail);
        _result = new Organization(_tmpId,_tmpName,_tmpContract,_tmpOutsourcer,_tmpInn,_tmpIsSelected,_tmpZone,_tmpDebtSum,_tmpDebtShow,_tmpUnread,_tmpMentioned,_tmpApproveContract,_tmpApproveJournal,_tmpBusinessform,_tmpTaxation,_tmpFeedMode,_tmpDefaultTopicId,_tmpAdInfo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike in changes(), the statement is released right after its single run, together with
      // the cursor, because nothing reuses it.
      _statement.release();
    }
  }

  @Override
  public Organization getSelected() {
    // Selection comes from the integer is_selected column, which bind only writes as 0 or 1. The
    // query has no ORDER BY, so if more than one row holds 1, SQLite decides which of them comes
    // back.
    final String _sql = "SELECT * FROM organization WHERE is_selected = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOutsourcer = CursorUtil.getColumnIndexOrThrow(_cursor, "outsourcer");
      final int _cursorIndexOfInn = CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
      final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "zone");
      final int _cursorIndexOfDebtSum = CursorUtil.getColumnIndexOrThrow(_cursor, "debt_sum");
      final int _cursorIndexOfDebtShow = CursorUtil.getColumnIndexOrThrow(_cursor, "debt_show");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final int _cursorIndexOfMentioned = CursorUtil.getColumnIndexOrThrow(_cursor, "mentioned");
      final int _cursorIndexOfApproveContract = CursorUtil.getColumnIndexOrThrow(_cursor, "approve_contract");
      final int _cursorIndexOfApproveJournal = CursorUtil.getColumnIndexOrThrow(_cursor, "approve_journal");
      final int _cursorIndexOfFeedMode = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_mode");
      final int _cursorIndexOfDefaultTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_topic_id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_status");
      final int _cursorIndexOfTariff = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_tariff");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_date");
      final int _cursorIndexOfIsOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_isOffer");
      final int _cursorIndexOfMargin = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_margin");
      final int _cursorIndexOfHasPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_hasPayment");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "businessform_key");
      final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "businessform_name");
      final int _cursorIndexOfKey_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "taxation_key");
      final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "taxation_name");
      final int _cursorIndexOfFull = CursorUtil.getColumnIndexOrThrow(_cursor, "taxation_full");
      final int _cursorIndexOfAdName = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_info_adName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_info_address");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_info_city");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_info_region");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_info_phone");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_info_email");
      final Organization _result;
      // No selected row, or an empty table, yields null.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpOutsourcer;
        _tmpOutsourcer = _cursor.getString(_cursorIndexOfOutsourcer);
        final String _tmpInn;
        _tmpInn = _cursor.getString(_cursorIndexOfInn);
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        // is_selected is read back into the object too, so the returned Organization reports
        // isSelected as true.
        _tmpIsSelected = _tmp != 0;
        final String _tmpZone;
        _tmpZone = _cursor.getString(_cursorIndexOfZone);
        final double _tmpDebtSum;
        _tmpDebtSum = _cursor.getDouble(_cursorIndexOfDebtSum);
        final boolean _tmpDebtShow;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDebtShow);
        _tmpDebtShow = _tmp_1 != 0;
        final int _tmpUnread;
        _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        final int _tmpMentioned;
        _tmpMentioned = _cursor.getInt(_cursorIndexOfMentioned);
        final boolean _tmpApproveContract;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfApproveContract);
        _tmpApproveContract = _tmp_2 != 0;
        final boolean _tmpApproveJournal;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfApproveJournal);
        _tmpApproveJournal = _tmp_3 != 0;
        final FeedMode _tmpFeedMode;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfFeedMode);
        _tmpFeedMode = __feedModeConverter.toFeedMode(_tmp_4);
        final String _tmpDefaultTopicId;
        _tmpDefaultTopicId = _cursor.getString(_cursorIndexOfDefaultTopicId);
        final OrganizationContract _tmpContract;
        final ContractStatus _tmpStatus;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
        }
        final ContractStatus _tmp_6 = ContractStatusConverter.toContractStatus(_tmp_5);
        if (_tmp_6 == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.evtera.application.android.cabinet.persistence.room.entity.ContractStatus', but it was NULL.");
        } else {
          _tmpStatus = _tmp_6;
        }
        final Tariff _tmpTariff;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfTariff)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfTariff);
        }
        final Tariff _tmp_8 = TariffConverter.toTariff(_tmp_7);
        if (_tmp_8 == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.evtera.application.android.cabinet.persistence.room.entity.Tariff', but it was NULL.");
        } else {
          _tmpTariff = _tmp_8;
        }
        final Date _tmpDate;
        final Long _tmp_9;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = DateConverter.toDate(_tmp_9);
        final boolean _tmpIsOffer;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsOffer);
        _tmpIsOffer = _tmp_10 != 0;
        final Double _tmpMargin;
        if (_cursor.isNull(_cursorIndexOfMargin)) {
          _tmpMargin = null;
        } else {
          _tmpMargin = _cursor.getDouble(_cursorIndexOfMargin);
        }
        final boolean _tmpHasPayment;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfHasPayment);
        _tmpHasPayment = _tmp_11 != 0;
        _tmpContract = new OrganizationContract(_tmpStatus,_tmpTariff,_tmpDate,_tmpIsOffer,_tmpMargin,_tmpHasPayment);
        final OrganizationBusinessform _tmpBusinessform;
        if (_cursor.isNull(_cursorIndexOfKey) && _cursor.isNull(_cursorIndexOfName_1)) {
          _tmpBusinessform = null;
        } else {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpName_1;
          _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
          _tmpBusinessform = new OrganizationBusinessform(_tmpKey,_tmpName_1);
        }
        final OrganizationTaxation _tmpTaxation;
        if (_cursor.isNull(_cursorIndexOfKey_1) && _cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfFull)) {
          _tmpTaxation = null;
        } else {
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfKey_1);
          final String _tmpName_2;
          _tmpName_2 = _cursor.getString(_cursorIndexOfName_2);
          final String _tmpFull;
          _tmpFull = _cursor.getString(_cursorIndexOfFull);
          _tmpTaxation = new OrganizationTaxation(_tmpKey_1,_tmpName_2,_tmpFull);
        }
        final AdInfo _tmpAdInfo;
        final String _tmpAdName;
        _tmpAdName = _cursor.getString(_cursorIndexOfAdName);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final String _tmpRegion;
        _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _tmpAdInfo = new AdInfo(_tmpAdName,_tmpAddress,_tmpCity,_tmpRegion,_tmpPhone,_tmpEmail);
        _result = new Organization(_tmpId,_tmpName,_tmpContract,_tmpOutsourcer,_tmpInn,_tmpIsSelected,_tmpZone,_tmpDebtSum,_tmpDebtShow,_tmpUnread,_tmpMentioned,_tmpApproveContract,_tmpApproveJournal,_tmpBusinessform,_tmpTaxation,_tmpFeedMode,_tmpDefaultTopicId,_tmpAdInfo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ArrayList<Organization> getAll() {
    // Same query as changes(), but read once on the calling thread and returned as a mutable
    // ArrayList instead of a stream.
    final String _sql = "SELECT * FROM organization";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOutsourcer = CursorUtil.getColumnIndexOrThrow(_cursor, "outsourcer");
      final int _cursorIndexOfInn = CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
      final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "zone");
      final int _cursorIndexOfDebtSum = CursorUtil.getColumnIndexOrThrow(_cursor, "debt_sum");
      final int _cursorIndexOfDebtShow = CursorUtil.getColumnIndexOrThrow(_cursor, "debt_show");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final int _cursorIndexOfMentioned = CursorUtil.getColumnIndexOrThrow(_cursor, "mentioned");
      final int _cursorIndexOfApproveContract = CursorUtil.getColumnIndexOrThrow(_cursor, "approve_contract");
      final int _cursorIndexOfApproveJournal = CursorUtil.getColumnIndexOrThrow(_cursor, "approve_journal");
      final int _cursorIndexOfFeedMode = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_mode");
      final int _cursorIndexOfDefaultTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "default_topic_id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_status");
      final int _cursorIndexOfTariff = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_tariff");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_date");
      final int _cursorIndexOfIsOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_isOffer");
      final int _cursorIndexOfMargin = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_margin");
      final int _cursorIndexOfHasPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_hasPayment");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "businessform_key");
      final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "businessform_name");
      final int _cursorIndexOfKey_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "taxation_key");
      final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "taxation_name");
      final int _cursorIndexOfFull = CursorUtil.getColumnIndexOrThrow(_cursor, "taxation_full");
      final int _cursorIndexOfAdName = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_info_adName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_info_address");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_info_city");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_info_region");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_info_phone");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_info_email");
      // The capacity comes from getCount, which is 0 for an empty table. The loop then doesn't run
      // and an empty list is returned.
      final ArrayList<Organization> _result = new ArrayList<Organization>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Organization _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpOutsourcer;
        _tmpOutsourcer = _cursor.getString(_cursorIndexOfOutsourcer);
        final String _tmpInn;
        _tmpInn = _cursor.getString(_cursorIndexOfInn);
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        final String _tmpZone;
        _tmpZone = _cursor.getString(_cursorIndexOfZone);
        final double _tmpDebtSum;
        _tmpDebtSum = _cursor.getDouble(_cursorIndexOfDebtSum);
        final boolean _tmpDebtShow;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDebtShow);
        _tmpDebtShow = _tmp_1 != 0;
        final int _tmpUnread;
        _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        final int _tmpMentioned;
        _tmpMentioned = _cursor.getInt(_cursorIndexOfMentioned);
        final boolean _tmpApproveContract;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfApproveContract);
        _tmpApproveContract = _tmp_2 != 0;
        final boolean _tmpApproveJournal;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfApproveJournal);
        _tmpApproveJournal = _tmp_3 != 0;
        final FeedMode _tmpFeedMode;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfFeedMode);
        _tmpFeedMode = __feedModeConverter.toFeedMode(_tmp_4);
        final String _tmpDefaultTopicId;
        _tmpDefaultTopicId = _cursor.getString(_cursorIndexOfDefaultTopicId);
        final OrganizationContract _tmpContract;
        final ContractStatus _tmpStatus;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
        }
        // A single row whose status converts to null fails the whole call, so no list is returned
        // even if the other rows are valid.
        final ContractStatus _tmp_6 = ContractStatusConverter.toContractStatus(_tmp_5);
        if (_tmp_6 == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.evtera.application.android.cabinet.persistence.room.entity.ContractStatus', but it was NULL.");
        } else {
          _tmpStatus = _tmp_6;
        }
        final Tariff _tmpTariff;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfTariff)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfTariff);
        }
        final Tariff _tmp_8 = TariffConverter.toTariff(_tmp_7);
        if (_tmp_8 == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.evtera.application.android.cabinet.persistence.room.entity.Tariff', but it was NULL.");
        } else {
          _tmpTariff = _tmp_8;
        }
        final Date _tmpDate;
        final Long _tmp_9;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = DateConverter.toDate(_tmp_9);
        final boolean _tmpIsOffer;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsOffer);
        _tmpIsOffer = _tmp_10 != 0;
        final Double _tmpMargin;
        if (_cursor.isNull(_cursorIndexOfMargin)) {
          _tmpMargin = null;
        } else {
          _tmpMargin = _cursor.getDouble(_cursorIndexOfMargin);
        }
        final boolean _tmpHasPayment;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfHasPayment);
        _tmpHasPayment = _tmp_11 != 0;
        _tmpContract = new OrganizationContract(_tmpStatus,_tmpTariff,_tmpDate,_tmpIsOffer,_tmpMargin,_tmpHasPayment);
        final OrganizationBusinessform _tmpBusinessform;
        if (_cursor.isNull(_cursorIndexOfKey) && _cursor.isNull(_cursorIndexOfName_1)) {
          _tmpBusinessform = null;
        } else {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpName_1;
          _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
          _tmpBusinessform = new OrganizationBusinessform(_tmpKey,_tmpName_1);
        }
        final OrganizationTaxation _tmpTaxation;
        if (_cursor.isNull(_cursorIndexOfKey_1) && _cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfFull)) {
          _tmpTaxation = null;
        } else {
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfKey_1);
          final String _tmpName_2;
          _tmpName_2 = _cursor.getString(_cursorIndexOfName_2);
          final String _tmpFull;
          _tmpFull = _cursor.getString(_cursorIndexOfFull);
          _tmpTaxation = new OrganizationTaxation(_tmpKey_1,_tmpName_2,_tmpFull);
        }
        final AdInfo _tmpAdInfo;
        final String _tmpAdName;
        _tmpAdName = _cursor.getString(_cursorIndexOfAdName);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final String _tmpRegion;
        _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _tmpAdInfo = new AdInfo(_tmpAdName,_tmpAddress,_tmpCity,_tmpRegion,_tmpPhone,_tmpEmail);
        // Each row becomes a new Organization and nothing is cached between calls, so two calls
        // return distinct objects for the same row.
        _item = new Organization(_tmpId,_tmpName,_tmpContract,_tmpOutsourcer,_tmpInn,_tmpIsSelected,_tmpZone,_tmpDebtSum,_tmpDebtShow,_tmpUnread,_tmpMentioned,_tmpApproveContract,_tmpApproveJournal,_tmpBusinessform,_tmpTaxation,_tmpFeedMode,_tmpDefaultTopicId,_tmpAdInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and statement are both released in finally, whether the loop finishes or a
      // converter check throws.
      _cursor.close();
      _statement.release();
    }
  }
}
