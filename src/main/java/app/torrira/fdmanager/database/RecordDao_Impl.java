/*
 * Maps Record objects to and from rows of the Record table using Room's SQLite helpers, and
 * exposes the results to callers as RxJava types or a plain list. The constructor builds two
 * statement adapters once: an insert-or-replace that binds fifteen columns, and a delete keyed on
 * uid alone. insertAll and delete run their writes inside a transaction wrapped in a Single.
 * getNextMature and getAll read inside a Maybe, so none of these four touch the database until
 * something subscribes. loadAllByIds instead runs at once on the calling thread. Every read path
 * repeats the same column-to-field mapping, which must stay in step with the insert's column list.
 */
package app.torrira.fdmanager.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.torrira.fdmanager.model.Record;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps one database reference and two adapters bound to it, and holds no per-call state. Each
 * query method builds its own statement and cursor.
 */
@SuppressWarnings("unchecked")
public final class RecordDao_Impl implements RecordDao {
  /**
   * The database that every adapter, transaction and query in this class runs against. It is set
   * once in the constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Writes Record rows with INSERT OR REPLACE and reports row ids. It is built once and reused by
   * every insertAll call.
   */
  private final EntityInsertionAdapter<Record> __insertionAdapterOfRecord;

  /**
   * Removes the row whose uid equals the passed Record's uid. It reads no other field of that
   * Record.
   */
  private final EntityDeletionOrUpdateAdapter<Record> __deletionAdapterOfRecord;

  public RecordDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecord = new EntityInsertionAdapter<Record>(__db) {
      @Override
      protected String createQuery() {
        // The column order fixes the bind positions used below: position 1 is uid and position 15
        // is futureValue. nullif(?, 0) turns a bound uid of 0 into NULL, so a Record whose uid is
        // still 0 is not inserted with 0 as its uid. A nonzero uid that collides with an existing
        // row makes OR REPLACE overwrite that row.
        return "INSERT OR REPLACE INTO `Record` (`uid`,`bank`,`amount`,`rate`,`tenureType`,`tenure`,`placementDate`,`maturityDate`,`autoRenew`,`currencyCode`,`interestBaseDays`,`remark`,`accruedInterest`,`futureInterest`,`futureValue`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Record value) {
        // uid is an int bound as a long. The value 0 here is what the nullif in the query reacts
        // to.
        stmt.bindLong(1, value.getUid());
        // Every nullable String column takes this check, so a null field is stored as SQL NULL and
        // the readers below turn NULL back into null.
        if (value.getBank() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBank());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(3);
        } else {
          // amount and rate are passed as Strings both ways; this class does no numeric conversion
          // on them.
          stmt.bindString(3, value.getAmount());
        }
        if (value.getRate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRate());
        }
        // Tenure type, tenure and the two dates are primitives, so they are always bound and never
        // stored as NULL from here. The dates travel as longs whose unit is set by the Record
        // model.
        stmt.bindLong(5, value.getTenureType());
        stmt.bindLong(6, value.getTenure());
        stmt.bindLong(7, value.getPlacementDate());
        stmt.bindLong(8, value.getMaturityDate());
        final int _tmp;
        // autoRenew is stored as the integer 1 or 0, and the readers treat any nonzero value as
        // true.
        _tmp = value.isAutoRenew() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCurrencyCode());
        }
        stmt.bindLong(11, value.getInterestBaseDays());
        if (value.getRemark() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRemark());
        }
        // accruedInterest is a primitive double read from a public field, so it is always bound as
        // a number. futureInterest and futureValue are public String fields and get the usual null
        // check.
        stmt.bindDouble(13, value.accruedInterest);
        if (value.futureInterest == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.futureInterest);
        }
        if (value.futureValue == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.futureValue);
        }
      }
    };
    this.__deletionAdapterOfRecord = new EntityDeletionOrUpdateAdapter<Record>(__db) {
      @Override
      protected String createQuery() {
        // Only uid selects the row, so two Records with equal uids delete the same row.
        return "DELETE FROM `Record` WHERE `uid` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Record value) {
        // A Record whose uid is still 0 binds 0 here and removes a row only if one is stored with
        // uid 0.
        stmt.bindLong(1, value.getUid());
      }
    };
  }

  /**
   * Returns a lazy Single, so nothing is written until it is subscribed. Each subscription repeats
   * the insert on whatever thread subscribes. The list holds one row id per passed record, in the
   * same order, and passing no records yields an empty list.
   */
  @Override
  public Single<List<Long>> insertAll(final Record... records) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // One transaction covers the whole batch. If any bind or insert throws,
        // setTransactionSuccessful is skipped and endTransaction in finally rolls back every row
        // from this call. The Single then reports the error.
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfRecord.insertAndReturnIdsList(records);
          // This must follow the insert and come before endTransaction; without it, endTransaction
          // would discard the inserted rows.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Lazy like insertAll. The Integer is the number of rows removed, which is 0 when no stored row
   * has the record's uid.
   */
  @Override
  public Single<Integer> delete(final Record record) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Uses the same begin, mark-success, end order as insertAll, so a throwing delete leaves
        // the table unchanged.
        __db.beginTransaction();
        try {
          int _result = __deletionAdapterOfRecord.handle(record);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Returns every row, not just one, sorted with the earliest maturityDate first. The callable
   * never returns null, so for an empty table the Maybe emits an empty list rather than completing
   * without a value.
   */
  @Override
  public Maybe<List<Record>> getNextMature() {
    final String _sql = "SELECT * FROM record ORDER BY maturityDate ASC";
    // The statement is acquired once, when the Maybe is built, and every later subscription reuses
    // it. It has no arguments, hence 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<Record>>() {
      @Override
      public List<Record> call() throws Exception {
        // Runs only when the Maybe is subscribed, each time it is subscribed, on the subscribing
        // thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<Record> _result;
        try {
          // Column positions are looked up by name once, before the loop. If any column is absent,
          // the lookup throws and the finally block still closes the cursor.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfBank = CursorUtil.getColumnIndexOrThrow(_cursor, "bank");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfTenureType = CursorUtil.getColumnIndexOrThrow(_cursor, "tenureType");
          final int _cursorIndexOfTenure = CursorUtil.getColumnIndexOrThrow(_cursor, "tenure");
          final int _cursorIndexOfPlacementDate = CursorUtil.getColumnIndexOrThrow(_cursor, "placementDate");
          final int _cursorIndexOfMaturityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "maturityDate");
          final int _cursorIndexOfAutoRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRenew");
          final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
          final int _cursorIndexOfInterestBaseDays = CursorUtil.getColumnIndexOrThrow(_cursor, "interestBaseDays");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfAccruedInterest = CursorUtil.getColumnIndexOrThrow(_cursor, "accruedInterest");
          final int _cursorIndexOfFutureInterest = CursorUtil.getColumnIndexOrThrow(_cursor, "futureInterest");
          final int _cursorIndexOfFutureValue = CursorUtil.getColumnIndexOrThrow(_cursor, "futureValue");
          // Sized to the row count so the list does not have to grow while it fills.
          _result = new ArrayList<Record>(_cursor.getCount());
          // Each row becomes a new Record. Twelve fields are filled through setters and the last
          // three through public fields, covering the same fifteen columns the insert writes.
          while(_cursor.moveToNext()) {
            final Record _item;
            _item = new Record();
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final String _tmpBank;
            if (_cursor.isNull(_cursorIndexOfBank)) {
              _tmpBank = null;
            } else {
              _tmpBank = _cursor.getString(_cursorIndexOfBank);
            }
            _item.setBank(_tmpBank);
            final String _tmpAmount;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
            }
            _item.setAmount(_tmpAmount);
            final String _tmpRate;
            if (_cursor.isNull(_cursorIndexOfRate)) {
              _tmpRate = null;
            } else {
              _tmpRate = _cursor.getString(_cursorIndexOfRate);
            }
            _item.setRate(_tmpRate);
            final int _tmpTenureType;
            _tmpTenureType = _cursor.getInt(_cursorIndexOfTenureType);
            _item.setTenureType(_tmpTenureType);
            final int _tmpTenure;
            _tmpTenure = _cursor.getInt(_cursorIndexOfTenure);
            _item.setTenure(_tmpTenure);
            final long _tmpPlacementDate;
            _tmpPlacementDate = _cursor.getLong(_cursorIndexOfPlacementDate);
            _item.setPlacementDate(_tmpPlacementDate);
            final long _tmpMaturityDate;
            _tmpMaturityDate = _cursor.getLong(_cursorIndexOfMaturityDate);
            _item.setMaturityDate(_tmpMaturityDate);
            final boolean _tmpAutoRenew;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAutoRenew);
            // For example, a stored 1 reads as true and a stored 0 reads as false.
            _tmpAutoRenew = _tmp != 0;
            _item.setAutoRenew(_tmpAutoRenew);
            final String _tmpCurrencyCode;
            if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
              _tmpCurrencyCode = null;
            } else {
              _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
            }
            _item.setCurrencyCode(_tmpCurrencyCode);
            final int _tmpInterestBaseDays;
            _tmpInterestBaseDays = _cursor.getInt(_cursorIndexOfInterestBaseDays);
            _item.setInterestBaseDays(_tmpInterestBaseDays);
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            _item.setRemark(_tmpRemark);
            final double _tmpAccruedInterest;
            _tmpAccruedInterest = _cursor.getDouble(_cursorIndexOfAccruedInterest);
            // Read with getDouble because the insert binds this column with bindDouble.
            _item.accruedInterest = _tmpAccruedInterest;
            if (_cursor.isNull(_cursorIndexOfFutureInterest)) {
              _item.futureInterest = null;
            } else {
              _item.futureInterest = _cursor.getString(_cursorIndexOfFutureInterest);
            }
            if (_cursor.isNull(_cursorIndexOfFutureValue)) {
              _item.futureValue = null;
            } else {
              _item.futureValue = _cursor.getString(_cursorIndexOfFutureValue);
            }
            _result.add(_item);
          }
        } finally {
          // The cursor is closed in finally so a failed read still frees it. The statement is not
          // released here, because later subscriptions reuse it.
          _cursor.close();
        }
        return _result;
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<Record>> getAll() {
    // Uses the same mapping as getNextMature, sorted by bank and then by maturityDate within each
    // bank. For example, rows (B, 5), (A, 9) and (A, 2) come back as (A, 2), (A, 9), (B, 5).
    final String _sql = "SELECT * FROM record ORDER BY bank ASC, maturityDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<Record>>() {
      @Override
      public List<Record> call() throws Exception {
        // Runs at subscription time with the statement acquired when getAll was called. An empty
        // table still yields an emitted empty list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<Record> _result;
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfBank = CursorUtil.getColumnIndexOrThrow(_cursor, "bank");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfTenureType = CursorUtil.getColumnIndexOrThrow(_cursor, "tenureType");
          final int _cursorIndexOfTenure = CursorUtil.getColumnIndexOrThrow(_cursor, "tenure");
          final int _cursorIndexOfPlacementDate = CursorUtil.getColumnIndexOrThrow(_cursor, "placementDate");
          final int _cursorIndexOfMaturityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "maturityDate");
          final int _cursorIndexOfAutoRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRenew");
          final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
          final int _cursorIndexOfInterestBaseDays = CursorUtil.getColumnIndexOrThrow(_cursor, "interestBaseDays");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfAccruedInterest = CursorUtil.getColumnIndexOrThrow(_cursor, "accruedInterest");
          final int _cursorIndexOfFutureInterest = CursorUtil.getColumnIndexOrThrow(_cursor, "futureInterest");
          final int _cursorIndexOfFutureValue = CursorUtil.getColumnIndexOrThrow(_cursor, "futureValue");
          // Sized to the row count before filling, as in getNextMature.
          _result = new ArrayList<Record>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Record _item;
            _item = new Record();
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final String _tmpBank;
            if (_cursor.isNull(_cursorIndexOfBank)) {
              _tmpBank = null;
            } else {
              _tmpBank = _cursor.getString(_cursorIndexOfBank);
            }
            _item.setBank(_tmpBank);
            final String _tmpAmount;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
            }
            _item.setAmount(_tmpAmount);
            final String _tmpRate;
            if (_cursor.isNull(_cursorIndexOfRate)) {
              _tmpRate = null;
            } else {
              _tmpRate = _cursor.getString(_cursorIndexOfRate);
            }
            _item.setRate(_tmpRate);
            final int _tmpTenureType;
            _tmpTenureType = _cursor.getInt(_cursorIndexOfTenureType);
            _item.setTenureType(_tmpTenureType);
            final int _tmpTenure;
            _tmpTenure = _cursor.getInt(_cursorIndexOfTenure);
            _item.setTenure(_tmpTenure);
            final long _tmpPlacementDate;
            _tmpPlacementDate = _cursor.getLong(_cursorIndexOfPlacementDate);
            _item.setPlacementDate(_tmpPlacementDate);
            final long _tmpMaturityDate;
            _tmpMaturityDate = _cursor.getLong(_cursorIndexOfMaturityDate);
            _item.setMaturityDate(_tmpMaturityDate);
            final boolean _tmpAutoRenew;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAutoRenew);
            // Rebuilds the boolean from the stored integer: any nonzero value is true.
            _tmpAutoRenew = _tmp != 0;
            _item.setAutoRenew(_tmpAutoRenew);
            final String _tmpCurrencyCode;
            if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
              _tmpCurrencyCode = null;
            } else {
              _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
            }
            _item.setCurrencyCode(_tmpCurrencyCode);
            final int _tmpInterestBaseDays;
            _tmpInterestBaseDays = _cursor.getInt(_cursorIndexOfInterestBaseDays);
            _item.setInterestBaseDays(_tmpInterestBaseDays);
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            _item.setRemark(_tmpRemark);
            final double _tmpAccruedInterest;
            _tmpAccruedInterest = _cursor.getDouble(_cursorIndexOfAccruedInterest);
            _item.accruedInterest = _tmpAccruedInterest;
            if (_cursor.isNull(_cursorIndexOfFutureInterest)) {
              _item.futureInterest = null;
            } else {
              _item.futureInterest = _cursor.getString(_cursorIndexOfFutureInterest);
            }
            if (_cursor.isNull(_cursorIndexOfFutureValue)) {
              _item.futureValue = null;
            } else {
              _item.futureValue = _cursor.getString(_cursorIndexOfFutureValue);
            }
            _result.add(_item);
          }
        } finally {
          // Only the cursor is closed here; the statement waits for finalize below so that
          // repeated subscriptions can still use it.
          _cursor.close();
        }
        return _result;
      }

      @Override
      protected void finalize() {
        // Releases the statement acquired in getAll once this callable is collected.
        _statement.release();
      }
    });
  }

  /**
   * Unlike the other methods, this runs synchronously: the query executes and the list returns on
   * the calling thread. Ids with no matching row are simply absent from the result. With no ORDER
   * BY, rows come back in whatever order SQLite returns them, not in the order of recordIds.
   */
  @Override
  public List<Record> loadAllByIds(final int[] recordIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM record WHERE uid IN (");
    // A null array still gets one placeholder, which is bound to NULL below. Because uid IN (NULL)
    // matches no row, the result is an empty list.
    final int _inputSize = (recordIds == null) ? 1 : recordIds.length;
    // For recordIds {3, 7}, this builds IN (?,?) and the statement takes two arguments.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind positions start at 1, so {3, 7} binds 3 at position 1 and 7 at position 2.
    int _argIndex = 1;
    if (recordIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (int _item : recordIds) {
        _statement.bindLong(_argIndex, _item);
        _argIndex ++;
      }
    }
    // Checks that the calling thread is not inside a suspending transaction before the blocking
    // query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfBank = CursorUtil.getColumnIndexOrThrow(_cursor, "bank");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfTenureType = CursorUtil.getColumnIndexOrThrow(_cursor, "tenureType");
      final int _cursorIndexOfTenure = CursorUtil.getColumnIndexOrThrow(_cursor, "tenure");
      final int _cursorIndexOfPlacementDate = CursorUtil.getColumnIndexOrThrow(_cursor, "placementDate");
      final int _cursorIndexOfMaturityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "maturityDate");
      final int _cursorIndexOfAutoRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRenew");
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
      final int _cursorIndexOfInterestBaseDays = CursorUtil.getColumnIndexOrThrow(_cursor, "interestBaseDays");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfAccruedInterest = CursorUtil.getColumnIndexOrThrow(_cursor, "accruedInterest");
      final int _cursorIndexOfFutureInterest = CursorUtil.getColumnIndexOrThrow(_cursor, "futureInterest");
      final int _cursorIndexOfFutureValue = CursorUtil.getColumnIndexOrThrow(_cursor, "futureValue");
      // Sized to the row count; each matched row is mapped exactly as in the Rx queries.
      final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Record _item_1;
        _item_1 = new Record();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item_1.setUid(_tmpUid);
        final String _tmpBank;
        if (_cursor.isNull(_cursorIndexOfBank)) {
          _tmpBank = null;
        } else {
          _tmpBank = _cursor.getString(_cursorIndexOfBank);
        }
        _item_1.setBank(_tmpBank);
        final String _tmpAmount;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null;
        } else {
          _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        }
        _item_1.setAmount(_tmpAmount);
        final String _tmpRate;
        if (_cursor.isNull(_cursorIndexOfRate)) {
          _tmpRate = null;
        } else {
          _tmpRate = _cursor.getString(_cursorIndexOfRate);
        }
        _item_1.setRate(_tmpRate);
        final int _tmpTenureType;
        _tmpTenureType = _cursor.getInt(_cursorIndexOfTenureType);
        _item_1.setTenureType(_tmpTenureType);
        final int _tmpTenure;
        _tmpTenure = _cursor.getInt(_cursorIndexOfTenure);
        _item_1.setTenure(_tmpTenure);
        final long _tmpPlacementDate;
        _tmpPlacementDate = _cursor.getLong(_cursorIndexOfPlacementDate);
        _item_1.setPlacementDate(_tmpPlacementDate);
        final long _tmpMaturityDate;
        _tmpMaturityDate = _cursor.getLong(_cursorIndexOfMaturityDate);
        _item_1.setMaturityDate(_tmpMaturityDate);
        final boolean _tmpAutoRenew;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAutoRenew);
        // As in the other readers, any nonzero stored value gives true.
        _tmpAutoRenew = _tmp_1 != 0;
        _item_1.setAutoRenew(_tmpAutoRenew);
        final String _tmpCurrencyCode;
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _tmpCurrencyCode = null;
        } else {
          _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        _item_1.setCurrencyCode(_tmpCurrencyCode);
        final int _tmpInterestBaseDays;
        _tmpInterestBaseDays = _cursor.getInt(_cursorIndexOfInterestBaseDays);
        _item_1.setInterestBaseDays(_tmpInterestBaseDays);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item_1.setRemark(_tmpRemark);
        final double _tmpAccruedInterest;
        _tmpAccruedInterest = _cursor.getDouble(_cursorIndexOfAccruedInterest);
        // The accruedInterest column is read back as a double, matching how the insert binds it.
        _item_1.accruedInterest = _tmpAccruedInterest;
        if (_cursor.isNull(_cursorIndexOfFutureInterest)) {
          _item_1.futureInterest = null;
        } else {
          _item_1.futureInterest = _cursor.getString(_cursorIndexOfFutureInterest);
        }
        if (_cursor.isNull(_cursorIndexOfFutureValue)) {
          _item_1.futureValue = null;
        } else {
          _item_1.futureValue = _cursor.getString(_cursorIndexOfFutureValue);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement in finally frees both even when the
      // mapping throws. The released statement must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column here maps to an int, long, double, boolean or
   * String, each converted inline above, so no converter classes are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
