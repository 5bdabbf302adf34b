/*
 * Implements AccountingOrganizationDao on a Room database: insertOrUpdate writes one
 * AccountingOrganization with an update statement and then an insert statement, and getByInn reads
 * one organization by its inn together with its shipping methods and stores. Both statement
 * adapters built in the constructor convert the nullable prohibitionDate through the shared
 * DateConverter. getByInn runs inside a transaction. It scans its cursor once to collect
 * organization ids, fills a list per id from the two child tables, then rewinds and builds the
 * result from the first row.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingDocumentsShippingMethod;
import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingDocumentsStore;
import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingOrganization;
import com.evtera.application.android.cabinet.persistence.room.relationEntity.AccountingOrganizationWithStore;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountingOrganizationDao_Impl implements AccountingOrganizationDao {
  public final RoomDatabase __db;

  // Inserts with OR IGNORE, so a row that violates a uniqueness constraint is silently skipped
  // instead of failing.
  public final EntityInsertionAdapter<AccountingOrganization> __insertionAdapterOfAccountingOrganization;

  // Updates the row whose id equals the entity's id; OR IGNORE skips the row on a constraint
  // conflict instead of throwing.
  public final EntityDeletionOrUpdateAdapter<AccountingOrganization> __updateAdapterOfAccountingOrganization;

  public final DateConverter __dateConverter = DateConverter.INSTANCE;

  public AccountingOrganizationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccountingOrganization = new EntityInsertionAdapter<AccountingOrganization>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR IGNORE INTO `accounting_organization` (`id`,`organization_id`,`inn`,`name`,`prohibitionDate`,`debt`,`useShipping`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final AccountingOrganization value) {
        stmt.bindString(1, value.id);
        stmt.bindString(2, value.organizationId);
        stmt.bindString(3, value.inn);
        stmt.bindString(4, value.name);
        final Long _tmp;
        _tmp = __dateConverter.fromDate(value.prohibitionDate);
        // fromDate can yield null, which is stored as SQL NULL rather than a number, so
        // prohibitionDate stays optional in the table.
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        stmt.bindDouble(6, value.debt);
        final int _tmp_1;
        // SQLite has no boolean type, so useShipping is stored as 1 for true and 0 for false;
        // getByInn reads any nonzero value back as true.
        _tmp_1 = value.useShipping ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
      }
    };
    this.__updateAdapterOfAccountingOrganization = new EntityDeletionOrUpdateAdapter<AccountingOrganization>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR IGNORE `accounting_organization` SET `id` = ?,`organization_id` = ?,`inn` = ?,`name` = ?,`prohibitionDate` = ?,`debt` = ?,`useShipping` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final AccountingOrganization value) {
        stmt.bindString(1, value.id);
        stmt.bindString(2, value.organizationId);
        stmt.bindString(3, value.inn);
        stmt.bindString(4, value.name);
        final Long _tmp;
        _tmp = __dateConverter.fromDate(value.prohibitionDate);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        stmt.bindDouble(6, value.debt);
        final int _tmp_1;
        _tmp_1 = value.useShipping ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // The eighth placeholder is the WHERE id, bound to the same value.id as the first, so the
        // id column is rewritten with its own value and only the other six columns change.
        stmt.bindString(8, value.id);
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM accounting_organization";
      }
    };
  }

  @Override
  public void insertOrUpdate(final AccountingOrganization accountingDocumentsOrganization) {
    // The outer transaction wraps both nested ones, so the update and the insert commit together
    // only if both succeed; an exception skips setTransactionSuccessful and rolls both back.
    __db.beginTransaction();
    try {
      // Update the existing row first, then insert it if it was not there yet
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        __updateAdapterOfAccountingOrganization.handle(accountingDocumentsOrganization);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        // If the update above matched an existing row, this insert conflicts on that row and OR
        // IGNORE drops it, so no duplicate is written.
        __insertionAdapterOfAccountingOrganization.insert(accountingDocumentsOrganization);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single getByInn(final String inn) {
    // The single placeholder is bound to inn at index 1; SQLite bind indexes start at 1, not 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM accounting_organization WHERE inn=?", 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, inn);
    return (Single) RxRoom.createSingle(new Callable<AccountingOrganizationWithStore>() {
      @Override
      @Nullable
      public AccountingOrganizationWithStore call() throws Exception {
        // The transaction keeps the main query and the two child-table queries reading the same
        // snapshot, so the lists match the organization rows found.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_id");
            final int _cursorIndexOfInn = CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfProhibitionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "prohibitionDate");
            final int _cursorIndexOfDebt = CursorUtil.getColumnIndexOrThrow(_cursor, "debt");
            final int _cursorIndexOfUseShipping = CursorUtil.getColumnIndexOrThrow(_cursor, "useShipping");
            // Both maps are keyed by organization id and start with an empty list per id; the
            // loaders below only append to lists already present.
            final HashMap<String, ArrayList<AccountingDocumentsShippingMethod>> _collectionShippingMethods = new HashMap<>();
            final HashMap<String, ArrayList<AccountingDocumentsStore>> _collectionStores = new HashMap<>();
            // The first pass reads only the id column, so every matched row, not just the first,
            // gets a key in both maps.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (!_collectionShippingMethods.containsKey(_tmpKey)) {
                _collectionShippingMethods.put(_tmpKey, new ArrayList<AccountingDocumentsShippingMethod>());
              }
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              if (!_collectionStores.containsKey(_tmpKey_1)) {
                _collectionStores.put(_tmpKey_1, new ArrayList<AccountingDocumentsStore>());
              }
            }
            // Rewinds to before the first row; moveToFirst below then reads the row whose ids were
            // collected.
            _cursor.moveToPosition(-1);
            __fetchRelationshipaccountingOrganizationShippingMethodAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityAccountingDocumentsAccountingDocumentsShippingMethod(_collectionShippingMethods);
            __fetchRelationshipaccountingOrganizationStoreAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityAccountingDocumentsAccountingDocumentsStore(_collectionStores);
            final AccountingOrganizationWithStore _result;
            // Only the first row becomes the result; if several organizations share the inn, the
            // rest are ignored, though their relations were still loaded.
            if (_cursor.moveToFirst()) {
              final AccountingOrganization _tmpAccountingOrganization;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpOrganizationId;
              _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
              final String _tmpInn;
              _tmpInn = _cursor.getString(_cursorIndexOfInn);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final Date _tmpProhibitionDate;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfProhibitionDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfProhibitionDate);
              }
              // toDate turns the null read for a NULL column back into a null date, mirroring how
              // bind stored it.
              _tmpProhibitionDate = __dateConverter.toDate(_tmp);
              final double _tmpDebt;
              _tmpDebt = _cursor.getDouble(_cursorIndexOfDebt);
              final boolean _tmpUseShipping;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfUseShipping);
              _tmpUseShipping = _tmp_1 != 0;
              _tmpAccountingOrganization = new AccountingOrganization(_tmpId,_tmpOrganizationId,_tmpInn,_tmpName,_tmpProhibitionDate,_tmpDebt,_tmpUseShipping);
              // The first pass put a list under this id, so each lookup yields a list, empty when
              // the child table has no rows for it.
              final ArrayList<AccountingDocumentsShippingMethod> _tmpShippingMethodsCollection = _collectionShippingMethods.get(_cursor.getString(_cursorIndexOfId));
              final ArrayList<AccountingDocumentsStore> _tmpStoresCollection = _collectionStores.get(_cursor.getString(_cursorIndexOfId));
              _result = new AccountingOrganizationWithStore(_tmpAccountingOrganization,_tmpShippingMethodsCollection,_tmpStoresCollection);
            } else {
              _result = null;
            }
            // An empty cursor leaves _result null, and the exception makes the Single emit an
            // error instead of a null value.
            if(_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The acquired query is released only when this Callable is finalized, so it stays bound for
      // every subscription to the returned Single.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Fills the lists in _map, keyed by organization id, with rows from
  // accounting_organization_shipping_method whose org_id matches a key.
  public final void __fetchRelationshipaccountingOrganizationShippingMethodAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityAccountingDocumentsAccountingDocumentsShippingMethod(
      @NonNull final HashMap<String, ArrayList<AccountingDocumentsShippingMethod>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to match, and building the query would produce an IN () list
    // with zero placeholders.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits how many parameters one statement may bind, so a larger map is split into
    // chunks and each chunk is passed back to this method.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchHashMap(_map, true, (map) -> {
        __fetchRelationshipaccountingOrganizationShippingMethodAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityAccountingDocumentsAccountingDocumentsShippingMethod(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`use_address`,`use_track_number`,`org_id` FROM `accounting_organization_shipping_method` WHERE `org_id` IN (");
    final int _inputSize = __mapKeySet.size();
    // One placeholder per key: with three ids the SQL ends in IN (?,?,?), and the loop binds the
    // ids at indexes 1, 2 and 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "org_id");
      // If the result has no org_id column the rows cannot be matched to keys, so the lists are
      // left as they are.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the column order of the SELECT above, so that order and these
      // indexes must change together.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfUseAddress = 2;
      final int _cursorIndexOfUseTrackNumber = 3;
      final int _cursorIndexOforgId = 4;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<AccountingDocumentsShippingMethod> _tmpRelation = _map.get(_tmpKey);
        // A row whose org_id is not a key in the map is skipped.
        if (_tmpRelation != null) {
          final AccountingDocumentsShippingMethod _item_1;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final boolean _tmpUseAddress;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfUseAddress);
          _tmpUseAddress = _tmp != 0;
          final boolean _tmpUseTrackNumber;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfUseTrackNumber);
          _tmpUseTrackNumber = _tmp_1 != 0;
          final String _tmporgId;
          _tmporgId = _cursor.getString(_cursorIndexOforgId);
          _item_1 = new AccountingDocumentsShippingMethod(_tmpId,_tmpName,_tmpUseAddress,_tmpUseTrackNumber,_tmporgId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills the lists in _map, keyed by organization id, with rows from
  // accounting_organization_store, using the same empty-map, chunking and matching rules as the
  // shipping-method loader.
  public final void __fetchRelationshipaccountingOrganizationStoreAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityAccountingDocumentsAccountingDocumentsStore(
      @NonNull final HashMap<String, ArrayList<AccountingDocumentsStore>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchHashMap(_map, true, (map) -> {
        __fetchRelationshipaccountingOrganizationStoreAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityAccountingDocumentsAccountingDocumentsStore(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`main`,`org_id` FROM `accounting_organization_store` WHERE `org_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "org_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions follow the SELECT order id, name, main, org_id.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfMain = 2;
      final int _cursorIndexOforgId = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<AccountingDocumentsStore> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final AccountingDocumentsStore _item_1;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final boolean _tmpMain;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfMain);
          _tmpMain = _tmp != 0;
          final String _tmporgId;
          _tmporgId = _cursor.getString(_cursorIndexOforgId);
          // The constructor takes org_id before main, which differs from the SELECT column order.
          _item_1 = new AccountingDocumentsStore(_tmpId,_tmpName,_tmporgId,_tmpMain);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
