/*
 * Implements TrackerDao on a RoomDatabase. Kids are stored in the kids table, and snippet rows go
 * into three tables (kidsnippet, pregnancysnippet, healingsnippet) whose INSERT statements share
 * one column layout. The constructor builds four insertion adapters and eight shared statements
 * once, and the methods reuse them, binding arguments by position and wrapping writes in
 * beginTransaction/endTransaction. Plain methods run on the caller's thread after asserting that
 * no suspending transaction is open. Methods that take a Continuation hand a Callable to
 * CoroutinesRoom.execute and return what it returns. Reads map each cursor row column by column
 * into SnippetEntity or KidsEntity, turning SQL NULL into Java null for every boxed field.
 */
package dao2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;

import app.engine.database.tracker.HealingSnippetEntity;
import app.engine.database.tracker.KidsEntity;
import app.engine.database.tracker.KidsSnippetEntity;
import app.engine.database.tracker.PregnancySnippetEntity;
import app.engine.database.tracker.SnippetEntity;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * All members share the one RoomDatabase passed to the constructor. A transaction that a method
 * opens on it covers whichever adapter or shared statement that method runs before
 * endTransaction(). Nothing else is kept between calls, so the class holds no per-call state of
 * its own.
 */
public final class TrackerDao2 implements TrackerDao {
  /**
   * Every adapter, shared statement and query in this class is bound to this database. Each
   * method's beginTransaction(), setTransactionSuccessful() and endTransaction() calls also go
   * through it.
   */
  public final RoomDatabase __db;

  /**
   * Writes kidsnippet rows for insertKidsSnippet. Its bind() fills twelve placeholders in the
   * column order of its INSERT, with index 1 feeding the nullif(?, 0) for _id.
   */
  public final EntityInsertionAdapter<KidsSnippetEntity> __insertionAdapterOfKidsSnippetEntity;

  /**
   * Writes pregnancysnippet rows for insertPregnancySnippet, binding the same twelve getters at
   * the same indices as the kidsnippet adapter.
   */
  public final EntityInsertionAdapter<PregnancySnippetEntity> __insertionAdapterOfPregnancySnippetEntity;

  /**
   * Writes healingsnippet rows for insertHealingSnippet, again with the twelve-column layout
   * shared by the other snippet adapters.
   */
  public final EntityInsertionAdapter<HealingSnippetEntity> __insertionAdapterOfHealingSnippetEntity;

  /**
   * Writes kids rows. insertKidRecord and insertKid both use this single adapter, so they follow
   * the same nullif and OR REPLACE rules and the same nine-column bind order.
   */
  public final EntityInsertionAdapter<KidsEntity> __insertionAdapterOfKidsEntity;

  /**
   * These shared statements are created once, in the constructor, and reused on every call. Each
   * method hands its statement back through release() in a finally block.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteKid;

  /**
   * Holds the eight-placeholder UPDATE used by updateKid. The seven SET values come first, and the
   * WHERE key is last at index 8.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateKid;

  /**
   * Used only by deleteSnippetsByKidId. It deletes from kidsnippet alone, so pregnancy and healing
   * rows are not touched by a per-kid delete.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteSnippetsByKidId;

  /**
   * Shared by deleteAllPregnancySnippets (blocking) and clearPregnancySnippets (suspending). Both
   * acquire and release this same object.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllPregnancySnippets;

  /**
   * Shared by deleteAllHealingSnippets and clearHealingSnippets, in the same way as the pregnancy
   * statement above.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllHealingSnippets;

  /**
   * Shared by deleteAllKidSnippets and clearKidSnippets. It empties the whole kidsnippet table,
   * unlike __preparedStmtOfDeleteSnippetsByKidId, which removes one kid's rows.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllKidSnippets;

  /**
   * Removes every kids row. clearKids uses it on the calling thread, while deleteAllKids uses
   * __preparedStmtOfDeleteAllKids for the same table from a coroutine.
   */
  public final SharedSQLiteStatement __preparedStmtOfClearKids;

  /**
   * Used only by deleteAllKids. Like __preparedStmtOfClearKids it has no WHERE clause, so it
   * empties the kids table.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllKids;

  /**
   * No SQL runs here. The constructor only stores the database and creates adapter and statement
   * objects, and each createQuery() string is compiled when its object is first acquired or used
   * by a method below.
   */
  public TrackerDao2(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKidsSnippetEntity = new EntityInsertionAdapter<KidsSnippetEntity>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final KidsSnippetEntity entity) {
        // _id has no null branch: getId() goes straight to bindLong at index 1, where the INSERT
        // wraps it in nullif(?, 0).
        statement.bindLong(1, entity.getId());
        // Each nullable field takes the bindNull branch when null and bindString or bindLong otherwise; both branches
        // must use the same index.
        if (entity.getKidId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getKidId());
        }
        if (entity.getHeight() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getHeight());
        }
        if (entity.getWeight() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getWeight());
        }
        if (entity.getHeadCircumference() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getHeadCircumference());
        }
        if (entity.getImage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getImage());
        }
        // week_month is bound unconditionally with bindLong, which matches the getInt read, with
        // no null check, in the snippet queries further down.
        statement.bindLong(7, entity.getWeekOrMonth());
        if (entity.getDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDate());
        }
        if (entity.getDays() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDays());
        }
        if (entity.getSnippets() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSnippets());
        }
        if (entity.getAge1() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAge1());
        }
        if (entity.getAge2() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getAge2());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) stores NULL when the bound id is 0 and the id itself otherwise. An entity
        // with id 0 is written with _id NULL, while one with id 7 is written with _id 7. OR
        // REPLACE makes SQLite delete a row that clashes on a unique constraint and insert this
        // one, instead of failing the insert.
        return "INSERT OR REPLACE INTO `kidsnippet` (`_id`,`kid_id`,`height`,`weight`,`headCircumference`,`image`,`week_month`,`date`,`days`,`snippets`,`age1`,`age2`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Same bind body as the kidsnippet adapter; only the entity type and the target table differ.
    // A change to the column list must be made in both bind() and createQuery(), since the
    // placeholder index is the only link between them.
    this.__insertionAdapterOfPregnancySnippetEntity = new EntityInsertionAdapter<PregnancySnippetEntity>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PregnancySnippetEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getKidId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getKidId());
        }
        if (entity.getHeight() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getHeight());
        }
        if (entity.getWeight() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getWeight());
        }
        if (entity.getHeadCircumference() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getHeadCircumference());
        }
        if (entity.getImage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getImage());
        }
        statement.bindLong(7, entity.getWeekOrMonth());
        if (entity.getDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDate());
        }
        if (entity.getDays() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDays());
        }
        if (entity.getSnippets() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSnippets());
        }
        if (entity.getAge1() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAge1());
        }
        if (entity.getAge2() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getAge2());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // Same twelve columns and the same nullif/OR REPLACE behaviour as the kidsnippet INSERT,
        // aimed at pregnancysnippet.
        return "INSERT OR REPLACE INTO `pregnancysnippet` (`_id`,`kid_id`,`height`,`weight`,`headCircumference`,`image`,`week_month`,`date`,`days`,`snippets`,`age1`,`age2`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Third copy of the snippet binding, for healingsnippet. Index 1 through 12 line up with the
    // column list in its createQuery().
    this.__insertionAdapterOfHealingSnippetEntity = new EntityInsertionAdapter<HealingSnippetEntity>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HealingSnippetEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getKidId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getKidId());
        }
        if (entity.getHeight() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getHeight());
        }
        if (entity.getWeight() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getWeight());
        }
        if (entity.getHeadCircumference() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getHeadCircumference());
        }
        if (entity.getImage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getImage());
        }
        statement.bindLong(7, entity.getWeekOrMonth());
        if (entity.getDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDate());
        }
        if (entity.getDays() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDays());
        }
        if (entity.getSnippets() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSnippets());
        }
        if (entity.getAge1() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAge1());
        }
        if (entity.getAge2() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getAge2());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // Same column list and conflict rule as the other two snippet INSERTs, aimed at
        // healingsnippet.
        return "INSERT OR REPLACE INTO `healingsnippet` (`_id`,`kid_id`,`height`,`weight`,`headCircumference`,`image`,`week_month`,`date`,`days`,`snippets`,`age1`,`age2`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Nine-value binder for the kids table. Index 1 is _id, and indices 2 to 9 follow the column
    // list in createQuery() below.
    this.__insertionAdapterOfKidsEntity = new EntityInsertionAdapter<KidsEntity>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final KidsEntity entity) {
        // _id again goes into nullif(?, 0). kid_id, user_id, kid_time and show_tracker_expired go
        // through bindLong and the text fields through bindString, which matches the getInt/getLong and
        // getString reads below.
        statement.bindLong(1, entity.getId());
        if (entity.getKidId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getKidId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getUserId());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getDob() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDob());
        }
        if (entity.getGender() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getGender());
        }
        if (entity.getImage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getImage());
        }
        // kid_time is a boxed long, so a null kidTime is stored as SQL NULL. getAllKids and
        // getAllKidList then sort such a row ahead of the others, because SQLite orders NULL first
        // in ascending order.
        if (entity.getKidTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getKidTime());
        }
        if (entity.getShowTrackerExpired() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getShowTrackerExpired());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // Nine placeholders, the first wrapped in nullif(?, 0). A KidsEntity with id 0 therefore
        // inserts with _id NULL, and a clash on a unique key replaces the stored row.
        return "INSERT OR REPLACE INTO `kids` (`_id`,`kid_id`,`user_id`,`name`,`dob`,`gender`,`image`,`kid_time`,`show_tracker_expired`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfDeleteKid = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      protected String createQuery() {
        // A null argument takes the bindNull branch in deleteKid. "kid_id = NULL" matches nothing in
        // SQL, so no row is deleted.
        return "DELETE FROM kids WHERE kid_id = ?";
      }
    };
    // Compiled once and reused by every updateKid call through acquire()/release().
    this.__preparedStmtOfUpdateKid = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      protected String createQuery() {
        // updateKid must bind in exactly this order. For example, updateKid(3, 10, "Ann", dob,
        // gender, image, 500L, 1) binds user_id=10, name="Ann", kid_time=500,
        // show_tracker_expired=1 and WHERE kid_id=3. Every row with that kid_id receives the same
        // values.
        return "UPDATE kids SET user_id = ?, name = ?, dob = ?, gender = ?, image = ?, kid_time = ?,show_tracker_expired  = ? WHERE kid_id = ?";
      }
    };
    this.__preparedStmtOfDeleteSnippetsByKidId = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      protected String createQuery() {
        // Takes one placeholder that deleteSnippetsByKidId fills. A null argument binds NULL, and
        // "kid_id = NULL" is never true in SQL, so nothing is deleted.
        return "DELETE FROM kidsnippet WHERE kid_id = ?";
      }
    };
    this.__preparedStmtOfDeleteAllPregnancySnippets = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      protected String createQuery() {
        // No placeholders and no WHERE clause, so the callers skip binding and every row in
        // pregnancysnippet is removed.
        return "DELETE FROM pregnancysnippet";
      }
    };
    this.__preparedStmtOfDeleteAllHealingSnippets = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      protected String createQuery() {
        // No placeholders; every healingsnippet row is deleted when this statement executes.
        return "DELETE FROM healingsnippet";
      }
    };
    this.__preparedStmtOfDeleteAllKidSnippets = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      protected String createQuery() {
        // No placeholders; running it empties kidsnippet, whichever of its two callers acquires
        // it.
        return "DELETE FROM kidsnippet";
      }
    };
    this.__preparedStmtOfClearKids = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      protected String createQuery() {
        // Used by clearKids; with no WHERE clause it deletes every kids row.
        return "DELETE FROM kids ";
      }
    };
    this.__preparedStmtOfDeleteAllKids = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      protected String createQuery() {
        // Used by deleteAllKids; it deletes every kids row, as the clearKids statement does.
        return "DELETE FROM kids";
      }
    };
  }

  /**
   * Synchronous insert-or-replace of one kid snippet. assertNotSuspendingTransaction() comes first, and the write runs between
   * beginTransaction() and endTransaction(). endTransaction() sits in finally, so it is reached even when the insert throws.
   */
  @Override
  public long insertKidsSnippet(final KidsSnippetEntity snippet) {
    // Room's check that this blocking call is not made while a suspending transaction is active on
    // the database. It throws instead of proceeding, before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId() returns the row id SQLite reports for the insert. With getId() equal
      // to 0, the row goes in with _id NULL, and the returned long is the id the database gave
      // that row.
      final long _result = __insertionAdapterOfKidsSnippetEntity.insertAndReturnId(snippet);
      // setTransactionSuccessful() is reached only when the insert returns normally. An exception skips it and goes
      // straight to the finally.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction() commits only if setTransactionSuccessful() ran first; otherwise the
      // insert is rolled back, so a failed insert leaves the table unchanged.
      __db.endTransaction();
    }
  }

  /**
   * Same shape as insertKidsSnippet, against pregnancysnippet, with the same nullif and replace rules.
   */
  @Override
  public long insertPregnancySnippet(final PregnancySnippetEntity snippet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only the adapter differs from insertKidsSnippet; the row id comes back the same way
      // through insertAndReturnId().
      final long _result = __insertionAdapterOfPregnancySnippetEntity.insertAndReturnId(snippet);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same shape as insertKidsSnippet, against healingsnippet.
   */
  @Override
  public long insertHealingSnippet(final HealingSnippetEntity snippet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same pattern: the row id is captured before the commit is marked, and returned after
      // endTransaction() in the finally.
      final long _result = __insertionAdapterOfHealingSnippetEntity.insertAndReturnId(snippet);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking insert of one kids row through the KidsEntity adapter, with the same transaction
   * shape as insertKidsSnippet. It returns the row id from insertAndReturnId(). A kid that clashes
   * with a stored row on a unique key replaces that row.
   */
  @Override
  public long insertKidRecord(final KidsEntity kid) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfKidsEntity.insertAndReturnId(kid);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the kids rows whose kid_id equals the argument. Snippet rows that refer to the kid
   * stay where they are; deleteSnippetsByKidId removes the kidsnippet ones.
   */
  @Override
  public void deleteKid(final String kidId) {
    __db.assertNotSuspendingTransaction();
    // acquire() hands out the statement built in the constructor. It has to go back through
    // release() once executed, which the outer finally below does on both the success and the
    // failure path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteKid.acquire();
    if (kidId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, kidId);
    }
    // Binding is done before this try. From here on, the outer finally returns the statement
    // through release() even if the inner block throws.
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete() returns the number of rows removed, and the count is discarded. A
        // kid_id that matches nothing still completes and commits normally.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteKid.release(_stmt);
    }
  }

  /**
   * Overwrites every column except _id and kid_id on the rows matching kidId. Each boxed argument
   * that is null is written as SQL NULL, so passing null for name clears the stored name instead
   * of leaving it as it was.
   */
  @Override
  public void updateKid(final Integer kidId, final Integer userId, final String name,
      final String dob, final String gender, final String image, final long kidTime,
      final Integer showTrackerExpired) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateKid.acquire();
    // Bind indices follow the SET list in the UPDATE: 1 user_id, 2 name, 3 dob, 4 gender, 5 image,
    // 6 kid_time, 7 show_tracker_expired.
    if (userId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, userId);
    }
    if (name == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, name);
    }
    if (dob == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, dob);
    }
    if (gender == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindString(4, gender);
    }
    if (image == null) {
      _stmt.bindNull(5);
    } else {
      _stmt.bindString(5, image);
    }
    // kidTime is a primitive long, so index 6 always gets a number. This method can never set
    // kid_time to NULL.
    _stmt.bindLong(6, kidTime);
    if (showTrackerExpired == null) {
      _stmt.bindNull(7);
    } else {
      _stmt.bindLong(7, showTrackerExpired);
    }
    // The WHERE key goes last, at index 8. A null kidId binds NULL, which matches no row, so the
    // update then changes nothing.
    if (kidId == null) {
      _stmt.bindNull(8);
    } else {
      _stmt.bindLong(8, kidId);
    }
    try {
      __db.beginTransaction();
      try {
        // The returned row count is dropped, so an update that matches no kid finishes without
        // error or signal to the caller.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateKid.release(_stmt);
    }
  }

  /**
   * Deletes the kidsnippet rows for one kid. The argument is bound as text at the single
   * placeholder, and a null argument binds NULL, which matches nothing.
   */
  @Override
  public void deleteSnippetsByKidId(final String kidId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSnippetsByKidId.acquire();
    if (kidId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, kidId);
    }
    try {
      __db.beginTransaction();
      try {
        // The number of deleted rows is not returned; deleting for a kid with no snippets simply
        // commits an empty change.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSnippetsByKidId.release(_stmt);
    }
  }

  /**
   * Blocking wipe of pregnancysnippet. It has no arguments, so acquire() is followed directly by
   * the transaction with no binding step.
   */
  @Override
  public void deleteAllPregnancySnippets() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPregnancySnippets.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllPregnancySnippets.release(_stmt);
    }
  }

  /**
   * Blocking wipe of healingsnippet, using the same statement that clearHealingSnippets acquires
   * from a coroutine.
   */
  @Override
  public void deleteAllHealingSnippets() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHealingSnippets.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllHealingSnippets.release(_stmt);
    }
  }

  /**
   * Blocking wipe of kidsnippet for all kids, using the statement shared with clearKidSnippets.
   */
  @Override
  public void deleteAllKidSnippets() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllKidSnippets.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllKidSnippets.release(_stmt);
    }
  }

  /**
   * Blocking removal of every kids row. It does not touch any snippet table, so snippet rows stay
   * after the kids are gone.
   */
  @Override
  public void clearKids() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearKids.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearKids.release(_stmt);
    }
  }

  /**
   * Reads every kidsnippet row for one kid and maps each into a SnippetEntity. The query has no
   * ORDER BY, so the order is whatever SQLite returns. A kid with no rows yields an empty list,
   * never null.
   */
  @Override
  public List<SnippetEntity> getKidSnippets(final int kidId) {
    final String _sql = "SELECT * FROM kidsnippet WHERE kid_id = ?";
    // RoomSQLiteQuery.acquire takes a pooled query object with one argument slot.
    // _statement.release() in the finally returns it to the pool, so the object must not be
    // touched after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, kidId);
    // The check runs after binding but before the cursor is opened, so a call from inside a
    // suspending transaction throws before any read.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as SQLite returns it rather than copied first, and null means
    // no cancellation signal. The cursor stays open until the finally closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the order of columns in
      // SELECT * does not matter. If a column is missing, getColumnIndexOrThrow throws before any
      // row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfKidId = CursorUtil.getColumnIndexOrThrow(_cursor, "kid_id");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfHeadCircumference = CursorUtil.getColumnIndexOrThrow(_cursor, "headCircumference");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfWeekOrMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "week_month");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
      final int _cursorIndexOfSnippets = CursorUtil.getColumnIndexOrThrow(_cursor, "snippets");
      final int _cursorIndexOfAge1 = CursorUtil.getColumnIndexOrThrow(_cursor, "age1");
      final int _cursorIndexOfAge2 = CursorUtil.getColumnIndexOrThrow(_cursor, "age2");
      // getCount() only sets the initial capacity. Rows are still added one at a time as
      // moveToNext() advances, and zero rows leave the list empty.
      final List<SnippetEntity> _result = new ArrayList<SnippetEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SnippetEntity _item;
        final int _tmpId;
        // _id is read with getInt and has no isNull check, so a NULL there would not come back as
        // null.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpKidId;
        // getInt on a NULL column does not return null, so isNull() decides first. A NULL kid_id
        // becomes null in the entity instead of a number.
        if (_cursor.isNull(_cursorIndexOfKidId)) {
          _tmpKidId = null;
        } else {
          _tmpKidId = _cursor.getInt(_cursorIndexOfKidId);
        }
        final String _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
        }
        final String _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmpWeight = null;
        } else {
          _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        }
        final String _tmpHeadCircumference;
        if (_cursor.isNull(_cursorIndexOfHeadCircumference)) {
          _tmpHeadCircumference = null;
        } else {
          _tmpHeadCircumference = _cursor.getString(_cursorIndexOfHeadCircumference);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final int _tmpWeekOrMonth;
        // week_month is read with no null check, matching the unconditional bindLong used when
        // snippets are inserted.
        _tmpWeekOrMonth = _cursor.getInt(_cursorIndexOfWeekOrMonth);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpDays;
        if (_cursor.isNull(_cursorIndexOfDays)) {
          _tmpDays = null;
        } else {
          _tmpDays = _cursor.getString(_cursorIndexOfDays);
        }
        final String _tmpSnippets;
        if (_cursor.isNull(_cursorIndexOfSnippets)) {
          _tmpSnippets = null;
        } else {
          _tmpSnippets = _cursor.getString(_cursorIndexOfSnippets);
        }
        final String _tmpAge1;
        if (_cursor.isNull(_cursorIndexOfAge1)) {
          _tmpAge1 = null;
        } else {
          _tmpAge1 = _cursor.getString(_cursorIndexOfAge1);
        }
        final String _tmpAge2;
        if (_cursor.isNull(_cursorIndexOfAge2)) {
          _tmpAge2 = null;
        } else {
          _tmpAge2 = _cursor.getString(_cursorIndexOfAge2);
        }
        // The constructor arguments are positional and several are Strings, so swapping two of
        // them would still compile. Their order has to match the SnippetEntity constructor
        // parameter by parameter.
        _item = new SnippetEntity(_tmpId,_tmpKidId,_tmpHeight,_tmpWeight,_tmpHeadCircumference,_tmpImage,_tmpWeekOrMonth,_tmpDate,_tmpDays,_tmpSnippets,_tmpAge1,_tmpAge2);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed in finally, so it is released whether mapping succeeds or throws. release()
      // on the query comes after the close.
      _cursor.close();
      // The cursor is closed before the query is released, so the pooled query object is not
      // handed back while its cursor is still reading.
      _statement.release();
    }
  }

  /**
   * Returns every pregnancysnippet row in unspecified order, mapped into the shared SnippetEntity
   * type. Reads here do not use PregnancySnippetEntity, which only the insert adapter takes.
   */
  @Override
  public List<SnippetEntity> getAllPregnancySnippets() {
    final String _sql = "SELECT * FROM pregnancysnippet";
    // Zero argument slots, because the SELECT has no placeholders; nothing is bound before the
    // query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfKidId = CursorUtil.getColumnIndexOrThrow(_cursor, "kid_id");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfHeadCircumference = CursorUtil.getColumnIndexOrThrow(_cursor, "headCircumference");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfWeekOrMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "week_month");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
      final int _cursorIndexOfSnippets = CursorUtil.getColumnIndexOrThrow(_cursor, "snippets");
      final int _cursorIndexOfAge1 = CursorUtil.getColumnIndexOrThrow(_cursor, "age1");
      final int _cursorIndexOfAge2 = CursorUtil.getColumnIndexOrThrow(_cursor, "age2");
      // An empty table gives an empty list; the loop body simply never runs.
      final List<SnippetEntity> _result = new ArrayList<SnippetEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SnippetEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpKidId;
        if (_cursor.isNull(_cursorIndexOfKidId)) {
          _tmpKidId = null;
        } else {
          _tmpKidId = _cursor.getInt(_cursorIndexOfKidId);
        }
        final String _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
        }
        final String _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmpWeight = null;
        } else {
          _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        }
        final String _tmpHeadCircumference;
        if (_cursor.isNull(_cursorIndexOfHeadCircumference)) {
          _tmpHeadCircumference = null;
        } else {
          _tmpHeadCircumference = _cursor.getString(_cursorIndexOfHeadCircumference);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final int _tmpWeekOrMonth;
        _tmpWeekOrMonth = _cursor.getInt(_cursorIndexOfWeekOrMonth);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpDays;
        if (_cursor.isNull(_cursorIndexOfDays)) {
          _tmpDays = null;
        } else {
          _tmpDays = _cursor.getString(_cursorIndexOfDays);
        }
        final String _tmpSnippets;
        if (_cursor.isNull(_cursorIndexOfSnippets)) {
          _tmpSnippets = null;
        } else {
          _tmpSnippets = _cursor.getString(_cursorIndexOfSnippets);
        }
        final String _tmpAge1;
        if (_cursor.isNull(_cursorIndexOfAge1)) {
          _tmpAge1 = null;
        } else {
          _tmpAge1 = _cursor.getString(_cursorIndexOfAge1);
        }
        final String _tmpAge2;
        if (_cursor.isNull(_cursorIndexOfAge2)) {
          _tmpAge2 = null;
        } else {
          _tmpAge2 = _cursor.getString(_cursorIndexOfAge2);
        }
        _item = new SnippetEntity(_tmpId,_tmpKidId,_tmpHeight,_tmpWeight,_tmpHeadCircumference,_tmpImage,_tmpWeekOrMonth,_tmpDate,_tmpDays,_tmpSnippets,_tmpAge1,_tmpAge2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same read as getAllPregnancySnippets against healingsnippet, also returning SnippetEntity
   * rather than HealingSnippetEntity.
   */
  @Override
  public List<SnippetEntity> getAllHealingSnippets() {
    final String _sql = "SELECT * FROM healingsnippet";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfKidId = CursorUtil.getColumnIndexOrThrow(_cursor, "kid_id");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfHeadCircumference = CursorUtil.getColumnIndexOrThrow(_cursor, "headCircumference");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfWeekOrMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "week_month");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
      final int _cursorIndexOfSnippets = CursorUtil.getColumnIndexOrThrow(_cursor, "snippets");
      final int _cursorIndexOfAge1 = CursorUtil.getColumnIndexOrThrow(_cursor, "age1");
      final int _cursorIndexOfAge2 = CursorUtil.getColumnIndexOrThrow(_cursor, "age2");
      // Capacity comes from getCount(), and the list grows one SnippetEntity per row the cursor
      // visits.
      final List<SnippetEntity> _result = new ArrayList<SnippetEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SnippetEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpKidId;
        if (_cursor.isNull(_cursorIndexOfKidId)) {
          _tmpKidId = null;
        } else {
          _tmpKidId = _cursor.getInt(_cursorIndexOfKidId);
        }
        final String _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
        }
        final String _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmpWeight = null;
        } else {
          _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        }
        final String _tmpHeadCircumference;
        if (_cursor.isNull(_cursorIndexOfHeadCircumference)) {
          _tmpHeadCircumference = null;
        } else {
          _tmpHeadCircumference = _cursor.getString(_cursorIndexOfHeadCircumference);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final int _tmpWeekOrMonth;
        _tmpWeekOrMonth = _cursor.getInt(_cursorIndexOfWeekOrMonth);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpDays;
        if (_cursor.isNull(_cursorIndexOfDays)) {
          _tmpDays = null;
        } else {
          _tmpDays = _cursor.getString(_cursorIndexOfDays);
        }
        final String _tmpSnippets;
        if (_cursor.isNull(_cursorIndexOfSnippets)) {
          _tmpSnippets = null;
        } else {
          _tmpSnippets = _cursor.getString(_cursorIndexOfSnippets);
        }
        final String _tmpAge1;
        if (_cursor.isNull(_cursorIndexOfAge1)) {
          _tmpAge1 = null;
        } else {
          _tmpAge1 = _cursor.getString(_cursorIndexOfAge1);
        }
        final String _tmpAge2;
        if (_cursor.isNull(_cursorIndexOfAge2)) {
          _tmpAge2 = null;
        } else {
          _tmpAge2 = _cursor.getString(_cursorIndexOfAge2);
        }
        _item = new SnippetEntity(_tmpId,_tmpKidId,_tmpHeight,_tmpWeight,_tmpHeadCircumference,_tmpImage,_tmpWeekOrMonth,_tmpDate,_tmpDays,_tmpSnippets,_tmpAge1,_tmpAge2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every kids row ordered by kid_time ascending. Rows with a NULL kid_time come first,
   * and rows with equal kid_time have no defined order among themselves.
   */
  @Override
  public List<KidsEntity> getAllKids() {
    final String _sql = "SELECT * FROM kids ORDER BY kid_time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfKidId = CursorUtil.getColumnIndexOrThrow(_cursor, "kid_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfKidTime = CursorUtil.getColumnIndexOrThrow(_cursor, "kid_time");
      final int _cursorIndexOfShowTrackerExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "show_tracker_expired");
      // The list holds one KidsEntity per row; an empty kids table gives an empty list.
      final List<KidsEntity> _result = new ArrayList<KidsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final KidsEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpKidId;
        if (_cursor.isNull(_cursorIndexOfKidId)) {
          _tmpKidId = null;
        } else {
          _tmpKidId = _cursor.getInt(_cursorIndexOfKidId);
        }
        final Integer _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          // user_id is read with getInt into an Integer, matching the bindLong used for it on
          // insert and in updateKid.
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDob;
        if (_cursor.isNull(_cursorIndexOfDob)) {
          _tmpDob = null;
        } else {
          _tmpDob = _cursor.getString(_cursorIndexOfDob);
        }
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        // kid_time is read with getLong into a Long, unlike the Integer columns. A time of
        // 1700000000000, which is beyond int range, comes back unchanged.
        final Long _tmpKidTime;
        if (_cursor.isNull(_cursorIndexOfKidTime)) {
          _tmpKidTime = null;
        } else {
          _tmpKidTime = _cursor.getLong(_cursorIndexOfKidTime);
        }
        final Integer _tmpShowTrackerExpired;
        if (_cursor.isNull(_cursorIndexOfShowTrackerExpired)) {
          _tmpShowTrackerExpired = null;
        } else {
          _tmpShowTrackerExpired = _cursor.getInt(_cursorIndexOfShowTrackerExpired);
        }
        // The nine arguments follow the KidsEntity constructor order, which matches the column
        // order of the kids INSERT.
        _item = new KidsEntity(_tmpId,_tmpKidId,_tmpUserId,_tmpName,_tmpDob,_tmpGender,_tmpImage,_tmpKidTime,_tmpShowTrackerExpired);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking lookup of one kid by kid_id. It returns null when no row matches. If several rows
   * share the kid_id, only the first row the cursor reports is mapped, and without ORDER BY that
   * choice is unspecified.
   */
  @Override
  public KidsEntity getKid(final int kidId) {
    final String _sql = "SELECT * FROM kids WHERE kid_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, kidId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfKidId = CursorUtil.getColumnIndexOrThrow(_cursor, "kid_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfKidTime = CursorUtil.getColumnIndexOrThrow(_cursor, "kid_time");
      final int _cursorIndexOfShowTrackerExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "show_tracker_expired");
      final KidsEntity _result;
      // moveToFirst() returns false on an empty result, which sends control to the null branch
      // below.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpKidId;
        if (_cursor.isNull(_cursorIndexOfKidId)) {
          _tmpKidId = null;
        } else {
          _tmpKidId = _cursor.getInt(_cursorIndexOfKidId);
        }
        final Integer _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDob;
        if (_cursor.isNull(_cursorIndexOfDob)) {
          _tmpDob = null;
        } else {
          _tmpDob = _cursor.getString(_cursorIndexOfDob);
        }
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final Long _tmpKidTime;
        if (_cursor.isNull(_cursorIndexOfKidTime)) {
          _tmpKidTime = null;
        } else {
          _tmpKidTime = _cursor.getLong(_cursorIndexOfKidTime);
        }
        final Integer _tmpShowTrackerExpired;
        if (_cursor.isNull(_cursorIndexOfShowTrackerExpired)) {
          _tmpShowTrackerExpired = null;
        } else {
          _tmpShowTrackerExpired = _cursor.getInt(_cursorIndexOfShowTrackerExpired);
        }
        _result = new KidsEntity(_tmpId,_tmpKidId,_tmpUserId,_tmpName,_tmpDob,_tmpGender,_tmpImage,_tmpKidTime,_tmpShowTrackerExpired);
      } else {
        // A miss is reported as null, not as an exception, so callers must check the return value.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suspending lookup of the first pregnancysnippet row whose days equals the argument, or null on
   * a miss. Under the Kotlin continuation convention, the returned Object is either that result or
   * the marker saying the call suspended.
   */
  @Override
  public Object getPregnancySnippetAt(final int days,
      final Continuation<? super SnippetEntity> $completion) {
    final String _sql = "SELECT * FROM pregnancysnippet WHERE days = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound here, before execute. The Callable captures _statement and releases it
    // itself once it has run.
    _statement.bindLong(_argIndex, days);
    // The signal is handed to CoroutinesRoom.execute, which cancels it if the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag asks Room to run the Callable as a plain read rather than inside a
    // transaction. Room runs it off the calling coroutine and resumes $completion with its result.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SnippetEntity>() {
      @Override
      @NonNull
      public SnippetEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfKidId = CursorUtil.getColumnIndexOrThrow(_cursor, "kid_id");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfHeadCircumference = CursorUtil.getColumnIndexOrThrow(_cursor, "headCircumference");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfWeekOrMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "week_month");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
          final int _cursorIndexOfSnippets = CursorUtil.getColumnIndexOrThrow(_cursor, "snippets");
          final int _cursorIndexOfAge1 = CursorUtil.getColumnIndexOrThrow(_cursor, "age1");
          final int _cursorIndexOfAge2 = CursorUtil.getColumnIndexOrThrow(_cursor, "age2");
          final SnippetEntity _result;
          // Only the first row is mapped; any further rows with the same days value are ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpKidId;
            if (_cursor.isNull(_cursorIndexOfKidId)) {
              _tmpKidId = null;
            } else {
              _tmpKidId = _cursor.getInt(_cursorIndexOfKidId);
            }
            final String _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
            }
            final String _tmpWeight;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
            }
            final String _tmpHeadCircumference;
            if (_cursor.isNull(_cursorIndexOfHeadCircumference)) {
              _tmpHeadCircumference = null;
            } else {
              _tmpHeadCircumference = _cursor.getString(_cursorIndexOfHeadCircumference);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final int _tmpWeekOrMonth;
            _tmpWeekOrMonth = _cursor.getInt(_cursorIndexOfWeekOrMonth);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpDays;
            if (_cursor.isNull(_cursorIndexOfDays)) {
              _tmpDays = null;
            } else {
              _tmpDays = _cursor.getString(_cursorIndexOfDays);
            }
            final String _tmpSnippets;
            if (_cursor.isNull(_cursorIndexOfSnippets)) {
              _tmpSnippets = null;
            } else {
              _tmpSnippets = _cursor.getString(_cursorIndexOfSnippets);
            }
            final String _tmpAge1;
            if (_cursor.isNull(_cursorIndexOfAge1)) {
              _tmpAge1 = null;
            } else {
              _tmpAge1 = _cursor.getString(_cursorIndexOfAge1);
            }
            final String _tmpAge2;
            if (_cursor.isNull(_cursorIndexOfAge2)) {
              _tmpAge2 = null;
            } else {
              _tmpAge2 = _cursor.getString(_cursorIndexOfAge2);
            }
            _result = new SnippetEntity(_tmpId,_tmpKidId,_tmpHeight,_tmpWeight,_tmpHeadCircumference,_tmpImage,_tmpWeekOrMonth,_tmpDate,_tmpDays,_tmpSnippets,_tmpAge1,_tmpAge2);
          } else {
            // No matching row resumes the caller with null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query is released inside call(), since the Callable is the last user of the
          // statement bound before execute.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Suspending lookup of the first healingsnippet row for a days value, following the same flow as
   * getPregnancySnippetAt with the table swapped.
   */
  @Override
  public Object getHealingSnippetAt(final int days,
      final Continuation<? super SnippetEntity> $completion) {
    final String _sql = "SELECT * FROM healingsnippet WHERE days = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, days);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Same non-transactional read as the pregnancy lookup; its result, or the null from a miss,
    // resumes the caller.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SnippetEntity>() {
      @Override
      @NonNull
      public SnippetEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfKidId = CursorUtil.getColumnIndexOrThrow(_cursor, "kid_id");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfHeadCircumference = CursorUtil.getColumnIndexOrThrow(_cursor, "headCircumference");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfWeekOrMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "week_month");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
          final int _cursorIndexOfSnippets = CursorUtil.getColumnIndexOrThrow(_cursor, "snippets");
          final int _cursorIndexOfAge1 = CursorUtil.getColumnIndexOrThrow(_cursor, "age1");
          final int _cursorIndexOfAge2 = CursorUtil.getColumnIndexOrThrow(_cursor, "age2");
          final SnippetEntity _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpKidId;
            if (_cursor.isNull(_cursorIndexOfKidId)) {
              _tmpKidId = null;
            } else {
              _tmpKidId = _cursor.getInt(_cursorIndexOfKidId);
            }
            final String _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
            }
            final String _tmpWeight;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
            }
            final String _tmpHeadCircumference;
            if (_cursor.isNull(_cursorIndexOfHeadCircumference)) {
              _tmpHeadCircumference = null;
            } else {
              _tmpHeadCircumference = _cursor.getString(_cursorIndexOfHeadCircumference);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final int _tmpWeekOrMonth;
            _tmpWeekOrMonth = _cursor.getInt(_cursorIndexOfWeekOrMonth);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpDays;
            if (_cursor.isNull(_cursorIndexOfDays)) {
              _tmpDays = null;
            } else {
              _tmpDays = _cursor.getString(_cursorIndexOfDays);
            }
            final String _tmpSnippets;
            if (_cursor.isNull(_cursorIndexOfSnippets)) {
              _tmpSnippets = null;
            } else {
              _tmpSnippets = _cursor.getString(_cursorIndexOfSnippets);
            }
            final String _tmpAge1;
            if (_cursor.isNull(_cursorIndexOfAge1)) {
              _tmpAge1 = null;
            } else {
              _tmpAge1 = _cursor.getString(_cursorIndexOfAge1);
            }
            final String _tmpAge2;
            if (_cursor.isNull(_cursorIndexOfAge2)) {
              _tmpAge2 = null;
            } else {
              _tmpAge2 = _cursor.getString(_cursorIndexOfAge2);
            }
            _result = new SnippetEntity(_tmpId,_tmpKidId,_tmpHeight,_tmpWeight,_tmpHeadCircumference,_tmpImage,_tmpWeekOrMonth,_tmpDate,_tmpDays,_tmpSnippets,_tmpAge1,_tmpAge2);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Looks up the first kidsnippet row matching both days and kid_id, or null when none matches.
   * Both values must match, so getKidSnippetAt(30, 2) finds nothing when kid 2 has no row with
   * days 30.
   */
  @Override
  public Object getKidSnippetAt(final int days, final int kidId,
      final Continuation<? super SnippetEntity> $completion) {
    final String _sql = "SELECT * FROM kidsnippet WHERE days = ? AND kid_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, days);
    // kidId goes into the second slot because kid_id is the second placeholder in the SQL;
    // swapping the two binds would search days = kidId.
    _argIndex = 2;
    _statement.bindLong(_argIndex, kidId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SnippetEntity>() {
      @Override
      @NonNull
      public SnippetEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfKidId = CursorUtil.getColumnIndexOrThrow(_cursor, "kid_id");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfHeadCircumference = CursorUtil.getColumnIndexOrThrow(_cursor, "headCircumference");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfWeekOrMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "week_month");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
          final int _cursorIndexOfSnippets = CursorUtil.getColumnIndexOrThrow(_cursor, "snippets");
          final int _cursorIndexOfAge1 = CursorUtil.getColumnIndexOrThrow(_cursor, "age1");
          final int _cursorIndexOfAge2 = CursorUtil.getColumnIndexOrThrow(_cursor, "age2");
          final SnippetEntity _result;
          // With both filters applied, this first-row read picks the same row each time only if at
          // most one row matches the pair.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpKidId;
            if (_cursor.isNull(_cursorIndexOfKidId)) {
              _tmpKidId = null;
            } else {
              _tmpKidId = _cursor.getInt(_cursorIndexOfKidId);
            }
            final String _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
            }
            final String _tmpWeight;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
            }
            final String _tmpHeadCircumference;
            if (_cursor.isNull(_cursorIndexOfHeadCircumference)) {
              _tmpHeadCircumference = null;
            } else {
              _tmpHeadCircumference = _cursor.getString(_cursorIndexOfHeadCircumference);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final int _tmpWeekOrMonth;
            _tmpWeekOrMonth = _cursor.getInt(_cursorIndexOfWeekOrMonth);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpDays;
            if (_cursor.isNull(_cursorIndexOfDays)) {
              _tmpDays = null;
            } else {
              _tmpDays = _cursor.getString(_cursorIndexOfDays);
            }
            final String _tmpSnippets;
            if (_cursor.isNull(_cursorIndexOfSnippets)) {
              _tmpSnippets = null;
            } else {
              _tmpSnippets = _cursor.getString(_cursorIndexOfSnippets);
            }
            final String _tmpAge1;
            if (_cursor.isNull(_cursorIndexOfAge1)) {
              _tmpAge1 = null;
            } else {
              _tmpAge1 = _cursor.getString(_cursorIndexOfAge1);
            }
            final String _tmpAge2;
            if (_cursor.isNull(_cursorIndexOfAge2)) {
              _tmpAge2 = null;
            } else {
              _tmpAge2 = _cursor.getString(_cursorIndexOfAge2);
            }
            _result = new SnippetEntity(_tmpId,_tmpKidId,_tmpHeight,_tmpWeight,_tmpHeadCircumference,_tmpImage,_tmpWeekOrMonth,_tmpDate,_tmpDays,_tmpSnippets,_tmpAge1,_tmpAge2);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Suspend counterpart of getKid, with the same first-row and null-on-miss rules.
   */
  @Override
  public Object getKidById(final int kidId,
      final Continuation<? super KidsEntity> $completion) {
    final String _sql = "SELECT * FROM kids WHERE kid_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // kidId is bound before execute, and the query object is released by the Callable after its
    // single run.
    _statement.bindLong(_argIndex, kidId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<KidsEntity>() {
      @Override
      public KidsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfKidId = CursorUtil.getColumnIndexOrThrow(_cursor, "kid_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfKidTime = CursorUtil.getColumnIndexOrThrow(_cursor, "kid_time");
          final int _cursorIndexOfShowTrackerExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "show_tracker_expired");
          final KidsEntity _result;
          // Same mapping as getKid; a kid_id with no row resumes the caller with null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpKidId;
            if (_cursor.isNull(_cursorIndexOfKidId)) {
              _tmpKidId = null;
            } else {
              _tmpKidId = _cursor.getInt(_cursorIndexOfKidId);
            }
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDob;
            if (_cursor.isNull(_cursorIndexOfDob)) {
              _tmpDob = null;
            } else {
              _tmpDob = _cursor.getString(_cursorIndexOfDob);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final Long _tmpKidTime;
            if (_cursor.isNull(_cursorIndexOfKidTime)) {
              _tmpKidTime = null;
            } else {
              _tmpKidTime = _cursor.getLong(_cursorIndexOfKidTime);
            }
            final Integer _tmpShowTrackerExpired;
            if (_cursor.isNull(_cursorIndexOfShowTrackerExpired)) {
              _tmpShowTrackerExpired = null;
            } else {
              _tmpShowTrackerExpired = _cursor.getInt(_cursorIndexOfShowTrackerExpired);
            }
            _result = new KidsEntity(_tmpId,_tmpKidId,_tmpUserId,_tmpName,_tmpDob,_tmpGender,_tmpImage,_tmpKidTime,_tmpShowTrackerExpired);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Suspending form of getAllKids, with the same kid_time ordering. The query takes no arguments,
   * and an empty table resumes the caller with an empty list.
   */
  @Override
  public Object getAllKidList(final Continuation<? super List<KidsEntity>> $completion) {
    final String _sql = "SELECT * FROM kids ORDER BY kid_time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<KidsEntity>>() {
      @Override
      @NonNull
      public List<KidsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfKidId = CursorUtil.getColumnIndexOrThrow(_cursor, "kid_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfKidTime = CursorUtil.getColumnIndexOrThrow(_cursor, "kid_time");
          final int _cursorIndexOfShowTrackerExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "show_tracker_expired");
          // The list is sized from getCount() and filled in cursor order, which the ORDER BY makes
          // ascending by kid_time.
          final List<KidsEntity> _result = new ArrayList<KidsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final KidsEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpKidId;
            if (_cursor.isNull(_cursorIndexOfKidId)) {
              _tmpKidId = null;
            } else {
              _tmpKidId = _cursor.getInt(_cursorIndexOfKidId);
            }
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDob;
            if (_cursor.isNull(_cursorIndexOfDob)) {
              _tmpDob = null;
            } else {
              _tmpDob = _cursor.getString(_cursorIndexOfDob);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final Long _tmpKidTime;
            if (_cursor.isNull(_cursorIndexOfKidTime)) {
              _tmpKidTime = null;
            } else {
              _tmpKidTime = _cursor.getLong(_cursorIndexOfKidTime);
            }
            final Integer _tmpShowTrackerExpired;
            if (_cursor.isNull(_cursorIndexOfShowTrackerExpired)) {
              _tmpShowTrackerExpired = null;
            } else {
              _tmpShowTrackerExpired = _cursor.getInt(_cursorIndexOfShowTrackerExpired);
            }
            _item = new KidsEntity(_tmpId,_tmpKidId,_tmpUserId,_tmpName,_tmpDob,_tmpGender,_tmpImage,_tmpKidTime,_tmpShowTrackerExpired);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Reads only the dob column of the first kids row matching kidId. The caller gets null both when
   * no kid matches and when the stored dob is NULL, and cannot tell the two apart.
   */
  @Override
  public Object getKidDobById(final int kidId, final Continuation<? super String> $completion) {
    final String _sql = "SELECT dob FROM kids WHERE kid_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, kidId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      @NonNull
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            // Index 0 is dob, the only column selected, so no name lookup is needed.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Counts the kidsnippet rows for one kid. COUNT(*) yields one row even when nothing matches, so
   * kid 5 with three rows gives 3 and an unknown kid gives 0.
   */
  @Override
  public Object getKidSnippetCount(final int kidId, final Continuation<? super Long> $completion) {
    final String _sql = "SELECT COUNT(*) FROM kidsnippet WHERE kid_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, kidId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // The single COUNT(*) value is read as a long and boxed into the Long the caller
              // receives.
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Counts every pregnancysnippet row. An empty table gives 0, because COUNT(*) still returns its
   * single row.
   */
  @Override
  public Object getPregnancySnippetCount(final Continuation<? super Long> $completion) {
    final String _sql = "SELECT COUNT(*) FROM pregnancysnippet";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Counts every healingsnippet row, reading column 0 of the one result row in the same way as the
   * other counts.
   */
  @Override
  public Object getHealingSnippetCount(final Continuation<? super Long> $completion) {
    final String _sql = "SELECT COUNT(*) FROM healingsnippet";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Suspending wipe of kidsnippet. The true flag asks Room to run the Callable as a transactional
   * write, and no cancellation signal is passed on this path.
   */
  @Override
  public Object clearKidSnippets(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired inside call(), on the thread that runs the delete, and
        // released in the outer finally there.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllKidSnippets.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            // Unit.INSTANCE is returned only after setTransactionSuccessful(). A throwing delete skips it and still passes
            // through both finally blocks.
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllKidSnippets.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Suspending wipe of healingsnippet, sharing its statement with the blocking
   * deleteAllHealingSnippets.
   */
  @Override
  public Object clearHealingSnippets(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire() and release() surround the whole transaction, so the shared statement is
        // handed back even if beginTransaction() throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHealingSnippets.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllHealingSnippets.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Suspending wipe of pregnancysnippet, following the same acquire, transaction and release order
   * as clearKidSnippets.
   */
  @Override
  public Object clearPregnancySnippets(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPregnancySnippets.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            // Unit.INSTANCE is the caller's only result; the number of deleted rows is not passed
            // on.
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllPregnancySnippets.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Suspend form of insertKidRecord through the same adapter, so the nullif(?, 0) and replace rules
   * apply. The adapter's long is boxed into the Long result.
   */
  @Override
  public Object insertKid(final KidsEntity kid, final Continuation<? super Long> $completion) {
    // Runs the insert through CoroutinesRoom.execute with the transactional flag set. It opens its
    // own transaction inside call() in the same begin/success/end order as the blocking inserts.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The row id from insertAndReturnId() resumes the caller. As with insertKidRecord, an id
          // of 0 is stored as NULL through nullif.
          final Long _result = __insertionAdapterOfKidsEntity.insertAndReturnId(kid);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Runs the interface's default insertKids body with this DAO as receiver, so every call the
   * default makes lands on this class's methods.
   */
  private Object insertAllKidsTransaction(final List<KidsEntity> kids,
      final Continuation<? super Unit> continuation) {
    // Calls the default insertKids declared in TrackerDao on this instance, giving insertKids
    // below a private target for its lambda.
    return TrackerDao.super.insertKids(kids, continuation);
  }

  // Runs the interface's default body inside a database transaction.
  @Override
  public Object insertKids(final List<KidsEntity> kids, final Continuation<? super Unit> $completion) {
    // withTransaction runs the whole default body in one suspending transaction on __db. If it
    // throws, none of its writes remain; if it completes, they commit together.
    return RoomDatabaseKt.withTransaction(__db, (continuation) -> insertAllKidsTransaction(kids, continuation), $completion);
  }

  /**
   * Suspending removal of every kids row; snippet tables are left as they are.
   */
  @Override
  public Object deleteAllKids(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllKids.acquire();
        try {
          __db.beginTransaction();
          try {
            // The deleted-row count is discarded, so emptying an already empty kids table
            // completes with Unit like any other call.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllKids.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Reports that this DAO needs no type converters. Every field here is written with bindLong or
   * bindString and read with getInt, getLong or getString, so the list is empty.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
