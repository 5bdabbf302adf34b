/*
 * Stores AccountingClient rows in the accounting_client table and streams one row by id. The
 * constructor builds an insert adapter and an update adapter. Both flatten the entity and its
 * embedded OGRN, director and main contract onto 26 columns in the same order, converting dates
 * through DateConverter and the contract type through its converter. insertOrUpdate runs the
 * update and then the insert inside one outer transaction. changes reads the row back and rebuilds
 * the embedded objects from the same columns.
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
import com.evtera.application.android.cabinet.persistence.room.converters.AccountingContractTypeConverter;
import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingClient;
import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingClientDirector;
import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingClientOgrn;
import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingContract;
import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingContractType;

import java.util.Date;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Flowable;

public final class AccountingClientDao_Impl implements AccountingClientDao {
  /**
   * Every adapter, transaction and query in this DAO runs against this database. It is also the
   * invalidation source that makes changes re-emit.
   */
  public final RoomDatabase __db;

  /**
   * Writes one new row per call. Its statement drops a row that breaks a table constraint instead
   * of failing.
   */
  public final EntityInsertionAdapter<AccountingClient> __insertionAdapterOfAccountingClient;

  /**
   * Shared converter used in both directions: fromDate when binding and toDate when reading the
   * ogrn date, contract date and contract term columns.
   */
  public final DateConverter __dateConverter = DateConverter.INSTANCE;

  /**
   * Rewrites the row whose id matches the entity, setting all 26 columns. In this class only
   * insertOrUpdate uses it.
   */
  public final EntityDeletionOrUpdateAdapter<AccountingClient> __updateAdapterOfAccountingClient;

  public AccountingClientDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccountingClient = new EntityInsertionAdapter<AccountingClient>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list fixes the bind positions 1 to 26 used below, so adding or moving a
        // column means changing both this list and every bind index. OR IGNORE drops a conflicting
        // row without error rather than aborting the enclosing transaction.
        return "INSERT OR IGNORE INTO `accounting_client` (`id`,`group`,`name`,`inn`,`kpp`,`address`,`group_id`,`invoices`,`debt`,`ogrn_number`,`ogrn_date`,`director_position`,`director_surname`,`director_name`,`director_patronynic`,`main_contract_id`,`main_contract_group`,`main_contract_org_id`,`main_contract_client_id`,`main_contract_name`,`main_contract_number`,`main_contract_date`,`main_contract_type`,`main_contract_comment`,`main_contract_term`,`main_contract_group_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AccountingClient entity) {
        // id, name and inn go through bindString with no null check, and bindString throws on
        // null, so these fields must be non-null here.
        statement.bindString(1, entity.id);
        final int _tmp;
        // Booleans are stored as integers: true binds 1 and false binds 0. Reads treat any nonzero
        // value as true.
        _tmp = entity.group ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindString(3, entity.name);
        statement.bindString(4, entity.inn);
        // Nullable text columns get an explicit NULL here, because bindString would reject a null
        // value.
        if (entity.kpp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.kpp);
        }
        if (entity.address == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.address);
        }
        if (entity.groupId == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.groupId);
        }
        // invoices and debt are primitive doubles, so they always bind a number and are never
        // stored as NULL.
        statement.bindDouble(8, entity.invoices);
        statement.bindDouble(9, entity.debt);
        // The OGRN is read with no null check, so ogrn and its number must be non-null. A null
        // Long from the converter is stored as NULL.
        final AccountingClientOgrn _ogrn = entity.ogrn;
        statement.bindString(10, _ogrn.number);
        final Long _tmp_1 = __dateConverter.fromDate(_ogrn.date);
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_1);
        }
        // A missing director stores NULL in all four director columns, and changes reads that
        // all-NULL pattern back as a null director. A director that is present must have all four
        // strings set.
        final AccountingClientDirector _director = entity.director;
        if (_director != null) {
          statement.bindString(12, _director.position);
          statement.bindString(13, _director.surname);
          statement.bindString(14, _director.name);
          statement.bindString(15, _director.patronynic);
        } else {
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
        }
        // A missing main contract sets all eleven columns 16 to 26 to NULL. For example, a client
        // with no contract binds NULL at 16 through 26. Later, changes finds every one of those
        // columns NULL and returns mainContract as null.
        final AccountingContract _mainContract = entity.mainContract;
        if (_mainContract != null) {
          final String _tmpId;
          _tmpId = _mainContract.id;
          statement.bindString(16, _tmpId);
          final int _tmp_2;
          _tmp_2 = _mainContract.group ? 1 : 0;
          statement.bindLong(17, _tmp_2);
          final String _tmpOrgId;
          _tmpOrgId = _mainContract.orgId;
          statement.bindString(18, _tmpOrgId);
          final String _tmpClientId;
          _tmpClientId = _mainContract.clientId;
          statement.bindString(19, _tmpClientId);
          final String _tmpName;
          _tmpName = _mainContract.name;
          statement.bindString(20, _tmpName);
          if (_mainContract.number == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _mainContract.number);
          }
          // A null Long from the converter becomes NULL in the column. The same holds for the term
          // at position 25.
          final Long _tmp_3 = __dateConverter.fromDate(_mainContract.date);
          if (_tmp_3 == null) {
            statement.bindNull(22);
          } else {
            statement.bindLong(22, _tmp_3);
          }
          // The converted type is bound with bindString, so the converter must return a non-null
          // string here or the bind throws.
          final String _tmp_4 = AccountingContractTypeConverter.fromAccountingContractType(_mainContract.type);
          statement.bindString(23, _tmp_4);
          final String _tmpComment;
          _tmpComment = _mainContract.comment;
          statement.bindString(24, _tmpComment);
          final Long _tmp_5 = __dateConverter.fromDate(_mainContract.term);
          if (_tmp_5 == null) {
            statement.bindNull(25);
          } else {
            statement.bindLong(25, _tmp_5);
          }
          if (_mainContract.groupId == null) {
            statement.bindNull(26);
          } else {
            statement.bindString(26, _mainContract.groupId);
          }
        } else {
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
        }
      }
    };
    this.__updateAdapterOfAccountingClient = new EntityDeletionOrUpdateAdapter<AccountingClient>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Sets every column, including id, on the row matched by the id bound at position 27. OR
        // IGNORE skips the row instead of failing when the new values break a constraint. If no
        // row has that id, nothing changes and no error is raised.
        return "UPDATE OR IGNORE `accounting_client` SET `id` = ?,`group` = ?,`name` = ?,`inn` = ?,`kpp` = ?,`address` = ?,`group_id` = ?,`invoices` = ?,`debt` = ?,`ogrn_number` = ?,`ogrn_date` = ?,`director_position` = ?,`director_surname` = ?,`director_name` = ?,`director_patronynic` = ?,`main_contract_id` = ?,`main_contract_group` = ?,`main_contract_org_id` = ?,`main_contract_client_id` = ?,`main_contract_name` = ?,`main_contract_number` = ?,`main_contract_date` = ?,`main_contract_type` = ?,`main_contract_comment` = ?,`main_contract_term` = ?,`main_contract_group_id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AccountingClient entity) {
        // Positions 1 to 26 are bound exactly as in the insert adapter, so both bind methods must
        // change together with their column lists.
        statement.bindString(1, entity.id);
        final int _tmp;
        _tmp = entity.group ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindString(3, entity.name);
        statement.bindString(4, entity.inn);
        if (entity.kpp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.kpp);
        }
        if (entity.address == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.address);
        }
        if (entity.groupId == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.groupId);
        }
        statement.bindDouble(8, entity.invoices);
        statement.bindDouble(9, entity.debt);
        final AccountingClientOgrn _ogrn = entity.ogrn;
        statement.bindString(10, _ogrn.number);
        final Long _tmp_1 = __dateConverter.fromDate(_ogrn.date);
        if (_tmp_1 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_1);
        }
        final AccountingClientDirector _director = entity.director;
        if (_director != null) {
          statement.bindString(12, _director.position);
          statement.bindString(13, _director.surname);
          statement.bindString(14, _director.name);
          statement.bindString(15, _director.patronynic);
        } else {
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
        }
        final AccountingContract _mainContract = entity.mainContract;
        if (_mainContract != null) {
          final String _tmpId;
          _tmpId = _mainContract.id;
          statement.bindString(16, _tmpId);
          final int _tmp_2;
          _tmp_2 = _mainContract.group ? 1 : 0;
          statement.bindLong(17, _tmp_2);
          final String _tmpOrgId;
          _tmpOrgId = _mainContract.orgId;
          statement.bindString(18, _tmpOrgId);
          final String _tmpClientId;
          _tmpClientId = _mainContract.clientId;
          statement.bindString(19, _tmpClientId);
          final String _tmpName;
          _tmpName = _mainContract.name;
          statement.bindString(20, _tmpName);
          if (_mainContract.number == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _mainContract.number);
          }
          final Long _tmp_3 = __dateConverter.fromDate(_mainContract.date);
          if (_tmp_3 == null) {
            statement.bindNull(22);
          } else {
            statement.bindLong(22, _tmp_3);
          }
          final String _tmp_4 = AccountingContractTypeConverter.fromAccountingContractType(_mainContract.type);
          statement.bindString(23, _tmp_4);
          final String _tmpComment;
          _tmpComment = _mainContract.comment;
          statement.bindString(24, _tmpComment);
          final Long _tmp_5 = __dateConverter.fromDate(_mainContract.term);
          if (_tmp_5 == null) {
            statement.bindNull(25);
          } else {
            statement.bindLong(25, _tmp_5);
          }
          if (_mainContract.groupId == null) {
            statement.bindNull(26);
          } else {
            statement.bindString(26, _mainContract.groupId);
          }
        } else {
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
        }
        // Position 27 is the WHERE value. It is the same id as position 1, so the id column is
        // rewritten to itself.
        statement.bindString(27, entity.id);
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM accounting_client";
      }
    };
  }

  /**
   * Builds an upsert from the two adapters under one outer transaction. The update changes a row
   * whose id already matches, and the insert then adds the row unless it conflicts. The nested
   * begin/end pairs join the outer transaction, so a failure in either step rolls back both.
   */
  @Override
  public void insertOrUpdate(final AccountingClient item) {
    __db.beginTransaction();
    try {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        // handle returns the number of changed rows, which is ignored here. Zero only means that
        // no row had this id.
        __updateAdapterOfAccountingClient.handle(item);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        // Runs after the update, so an existing row already holds the new values before this
        // insert is attempted.
        __insertionAdapterOfAccountingClient.insert(item);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
      // Reached only when both inner blocks succeed. An exception skips this call, and the outer
      // endTransaction then rolls back everything.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Emits the client with the given id and runs the query again each time Room reports a change to
   * accounting_client.
   */
  @Override
  public Flowable<AccountingClient> changes(final String id) {
    final String _sql = "SELECT * FROM accounting_client WHERE id=?";
    // Takes a pooled query with one argument slot. It goes back to the pool only in finalize
    // below, because the Flowable runs the same bound statement again on every table change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // bindString needs a non-null id.
    _statement.bindString(_argIndex, id);
    final String[] _tableNames = new String[]{"accounting_client"};
    // false means the query does not run inside a transaction. The table name array is what the
    // invalidation tracker watches.
    return RxRoom.createFlowable(__db, false, _tableNames, new Callable<AccountingClient>() {
      @Override
      @NonNull
      public AccountingClient call() throws Exception {
        // Each emission opens a fresh cursor over the same bound statement, and the finally block
        // closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Indices are looked up by column name, so the table's column order does not matter, and
          // a missing column throws instead of reading the wrong field. Embedded fields with
          // clashing names get suffixes such as _1 and _2.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfInn = CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
          final int _cursorIndexOfKpp = CursorUtil.getColumnIndexOrThrow(_cursor, "kpp");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfInvoices = CursorUtil.getColumnIndexOrThrow(_cursor, "invoices");
          final int _cursorIndexOfDebt = CursorUtil.getColumnIndexOrThrow(_cursor, "debt");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ogrn_number");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ogrn_date");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "director_position");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "director_surname");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "director_name");
          final int _cursorIndexOfPatronynic = CursorUtil.getColumnIndexOrThrow(_cursor, "director_patronynic");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "main_contract_id");
          final int _cursorIndexOfGroup_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "main_contract_group");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "main_contract_org_id");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "main_contract_client_id");
          final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "main_contract_name");
          final int _cursorIndexOfNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "main_contract_number");
          final int _cursorIndexOfDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "main_contract_date");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "main_contract_type");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "main_contract_comment");
          final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "main_contract_term");
          final int _cursorIndexOfGroupId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "main_contract_group_id");
          final AccountingClient _result;
          // Only the first row is read. If no row matches, the callable returns null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final boolean _tmpGroup;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfGroup);
            _tmpGroup = _tmp != 0;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpInn;
            _tmpInn = _cursor.getString(_cursorIndexOfInn);
            final String _tmpKpp;
            if (_cursor.isNull(_cursorIndexOfKpp)) {
              _tmpKpp = null;
            } else {
              _tmpKpp = _cursor.getString(_cursorIndexOfKpp);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            final double _tmpInvoices;
            _tmpInvoices = _cursor.getDouble(_cursorIndexOfInvoices);
            final double _tmpDebt;
            _tmpDebt = _cursor.getDouble(_cursorIndexOfDebt);
            final String _tmpNumber;
            // The ogrn number is read without a null check and the OGRN object is always built,
            // which mirrors the insert path that requires it.
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            final Date _tmpDate;
            final Long _tmp_1;
            // A NULL column passes null to toDate instead of calling getLong, which would return 0
            // for NULL.
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = __dateConverter.toDate(_tmp_1);
            final AccountingClientOgrn _tmpOgrn;
            _tmpOgrn = new AccountingClientOgrn(_tmpNumber,_tmpDate);
            final AccountingClientDirector _tmpDirector;
            // The director is rebuilt unless all four columns are NULL. For example, all four NULL
            // yields null, which matches the insert's null case, while any single non-null column
            // yields a director object.
            if (!(_cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfSurname) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfPatronynic))) {
              final String _tmpPosition;
              _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
              final String _tmpSurname;
              _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
              final String _tmpName_1;
              _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              final String _tmpPatronynic;
              _tmpPatronynic = _cursor.getString(_cursorIndexOfPatronynic);
              _tmpDirector = new AccountingClientDirector(_tmpPosition,_tmpSurname,_tmpName_1,_tmpPatronynic);
            } else {
              _tmpDirector = null;
            }
            final AccountingContract _tmpMainContract;
            // The contract follows the same rule over its eleven columns. main_contract_group is
            // read with getInt, so a NULL there in a partly filled contract becomes false.
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfGroup_1) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfNumber_1) && _cursor.isNull(_cursorIndexOfDate_1) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfComment) && _cursor.isNull(_cursorIndexOfTerm) && _cursor.isNull(_cursorIndexOfGroupId_1))) {
              final String _tmpId_1;
              _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
              final boolean _tmpGroup_1;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfGroup_1);
              _tmpGroup_1 = _tmp_2 != 0;
              final String _tmpOrgId;
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
              final String _tmpClientId;
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
              final String _tmpName_2;
              _tmpName_2 = _cursor.getString(_cursorIndexOfName_2);
              final String _tmpNumber_1;
              if (_cursor.isNull(_cursorIndexOfNumber_1)) {
                _tmpNumber_1 = null;
              } else {
                _tmpNumber_1 = _cursor.getString(_cursorIndexOfNumber_1);
              }
              final Date _tmpDate_1;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfDate_1)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfDate_1);
              }
              _tmpDate_1 = __dateConverter.toDate(_tmp_3);
              final AccountingContractType _tmpType;
              final String _tmp_4;
              // The type string goes to the converter exactly as read, which is null when the
              // column is NULL.
              _tmp_4 = _cursor.getString(_cursorIndexOfType);
              _tmpType = AccountingContractTypeConverter.toAccountingContractType(_tmp_4);
              final String _tmpComment;
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
              final Date _tmpTerm;
              final Long _tmp_5;
              if (_cursor.isNull(_cursorIndexOfTerm)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getLong(_cursorIndexOfTerm);
              }
              _tmpTerm = __dateConverter.toDate(_tmp_5);
              final String _tmpGroupId_1;
              if (_cursor.isNull(_cursorIndexOfGroupId_1)) {
                _tmpGroupId_1 = null;
              } else {
                _tmpGroupId_1 = _cursor.getString(_cursorIndexOfGroupId_1);
              }
              _tmpMainContract = new AccountingContract(_tmpId_1,_tmpGroup_1,_tmpOrgId,_tmpClientId,_tmpName_2,_tmpNumber_1,_tmpDate_1,_tmpType,_tmpComment,_tmpTerm,_tmpGroupId_1);
            } else {
              _tmpMainContract = null;
            }
            // The constructor's argument order differs from the column order: groupId, invoices
            // and debt come after the embedded objects.
            _result = new AccountingClient(_tmpId,_tmpGroup,_tmpName,_tmpInn,_tmpKpp,_tmpAddress,_tmpOgrn,_tmpDirector,_tmpMainContract,_tmpGroupId,_tmpInvoices,_tmpDebt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even when a column lookup or a converter throws.
          _cursor.close();
        }
      }

      // Returns the pooled statement once the callable is garbage collected, after the Flowable no
      // longer holds it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
