/*
 * Runs a prepared Room query and maps each cursor row into an EntityResponseField, returning the
 * results in cursor order. The DAO supplies the database, and the statement is kept until this
 * object is finalized, when it is released. Column positions are resolved by name once, then each
 * row is read into typed locals, with null checks on every column except id.
 */
package uz.myid.android.sdk;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import uz.gallenex.retail.database.model.EntityResponseField;

public final class ResponseFieldsCallable implements Callable<List<EntityResponseField>> {
  public final RoomSQLiteQuery _statement;

  public final ResponseFieldDaoImpl database;

  public ResponseFieldsCallable(final ResponseFieldDaoImpl database, final RoomSQLiteQuery _statement) {
    this.database = database;
    this._statement = _statement;
  }

  @Override
  @NonNull
  @SuppressWarnings({"unchecked", "deprecation"})
  public List<EntityResponseField> call() throws Exception {
    // The query runs on the DAO's database, and the cursor is closed in the finally block whether
    // mapping succeeds or throws.
    final Cursor _cursor = RoomDatabaseHelper.queryWithCopy(database.getDatabase(), _statement, false);
    try {
      // getColumnIndexOrThrow fails fast if any of the nine expected columns is missing from the
      // result set.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
      final int _cursorIndexOfOrd = CursorUtil.getColumnIndexOrThrow(_cursor, "ord");
      final int _cursorIndexOfRecipientId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientId");
      final int _cursorIndexOfRequestType = CursorUtil.getColumnIndexOrThrow(_cursor, "requestType");
      final int _cursorIndexOfLabelRu = CursorUtil.getColumnIndexOrThrow(_cursor, "label_ru");
      final int _cursorIndexOfLabelUz = CursorUtil.getColumnIndexOrThrow(_cursor, "label_uz");
      final int _cursorIndexOfLabelEn = CursorUtil.getColumnIndexOrThrow(_cursor, "label_en");
      // The capacity is the row count; an empty result gives an empty list, never null.
      final List<EntityResponseField> _result = new ArrayList<EntityResponseField>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EntityResponseField _item;
        final long _tmpId;
        // id is read as a primitive long with no null check, unlike every other column.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpVisibility;
        if (_cursor.isNull(_cursorIndexOfVisibility)) {
          _tmpVisibility = null;
        } else {
          _tmpVisibility = _cursor.getString(_cursorIndexOfVisibility);
        }
        // ord and recipientId are boxed so that a SQL NULL stays null instead of becoming a
        // number.
        final Integer _tmpOrd;
        if (_cursor.isNull(_cursorIndexOfOrd)) {
          _tmpOrd = null;
        } else {
          _tmpOrd = _cursor.getInt(_cursorIndexOfOrd);
        }
        final Long _tmpRecipientId;
        if (_cursor.isNull(_cursorIndexOfRecipientId)) {
          _tmpRecipientId = null;
        } else {
          _tmpRecipientId = _cursor.getLong(_cursorIndexOfRecipientId);
        }
        final String _tmpRequestType;
        if (_cursor.isNull(_cursorIndexOfRequestType)) {
          _tmpRequestType = null;
        } else {
          _tmpRequestType = _cursor.getString(_cursorIndexOfRequestType);
        }
        final String _tmpLabelRu;
        if (_cursor.isNull(_cursorIndexOfLabelRu)) {
          _tmpLabelRu = null;
        } else {
          _tmpLabelRu = _cursor.getString(_cursorIndexOfLabelRu);
        }
        final String _tmpLabelUz;
        if (_cursor.isNull(_cursorIndexOfLabelUz)) {
          _tmpLabelUz = null;
        } else {
          _tmpLabelUz = _cursor.getString(_cursorIndexOfLabelUz);
        }
        final String _tmpLabelEn;
        if (_cursor.isNull(_cursorIndexOfLabelEn)) {
          _tmpLabelEn = null;
        } else {
          _tmpLabelEn = _cursor.getString(_cursorIndexOfLabelEn);
        }
        // The argument order must match the EntityResponseField constructor: id, name, visibility,
        // ord, recipientId, requestType, then the ru, uz and en labels.
        _item = new EntityResponseField(_tmpId,_tmpName,_tmpVisibility,_tmpOrd,_tmpRecipientId,_tmpRequestType,_tmpLabelRu,_tmpLabelUz,_tmpLabelEn);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public final void finalize() {
    // The statement is released here rather than after each call, so repeated calls reuse it.
    _statement.release();
  }
}
