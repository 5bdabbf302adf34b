package com.evtera.application.android.cabinet.persistence.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedStateLast;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedTopic;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedTopicCode;
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedUnreadState;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the prepared feed topic query and maps each row to a FeedTopic, rebuilding two embedded
 * unread states and the last-state group from flat columns.
 */
final class FeedTopicListCallable implements Callable<List<FeedTopic>> {
	
	final FeedTopicDao_Impl __dao;
	final RoomSQLiteQuery __statement;
	
	FeedTopicListCallable(final FeedTopicDao_Impl __dao, final RoomSQLiteQuery __statement) {
		this.__dao = __dao;
		this.__statement = __statement;
	}
	
	/**
	 * The statement is released only when this object is collected, not after call(), so the same
	 * query can be run again by later calls.
	 */
	public void finalize() {
		__statement.release();
	}
	
	@NonNull
	public List<FeedTopic> call() throws Exception {
		final RoomDatabase __db = __dao.__db;
		// All rows are read inside one transaction, so the list comes from a single consistent
		// view of the table. If anything throws, the transaction ends without being marked
		// successful.
		__db.beginTransaction();
		try {
			// False means the cursor is read directly, with no in-memory copy made first.
			final Cursor __cursor = DBUtil.query(__db, __statement, false);
			try {
				// Column indexes are looked up once by name and throw if a column is absent. The
				// query must select every column named below, in any order.
				final int __cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
				final int __cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(__cursor, "name");
				final int __cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(__cursor, "link");
				final int __cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(__cursor, "icon");
				final int __cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(__cursor, "code");
				final int __cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(__cursor, "is_active");
				final int __cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(__cursor, "organization_id");
				final int __cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(__cursor, "available");
				final int __cursorIndexOfUserUnreadStateFirstUnreadId = CursorUtil.getColumnIndexOrThrow(__cursor, "user_unread_state_first_unread_id");
				final int __cursorIndexOfUserUnreadStateFirstUnreadTimestamp = CursorUtil.getColumnIndexOrThrow(__cursor, "user_unread_state_first_unread_timestamp");
				final int __cursorIndexOfUserUnreadStateFirstUnreadDate = CursorUtil.getColumnIndexOrThrow(__cursor, "user_unread_state_first_unread_date");
				final int __cursorIndexOfUserUnreadStateCount = CursorUtil.getColumnIndexOrThrow(__cursor, "user_unread_state_count");
				final int __cursorIndexOfUserUnreadStateMentioned = CursorUtil.getColumnIndexOrThrow(__cursor, "user_unread_state_mentioned");
				final int __cursorIndexOfOutsourcerUnreadStateFirstUnreadId = CursorUtil.getColumnIndexOrThrow(__cursor, "outsourcer_unread_state_first_unread_id");
				final int __cursorIndexOfOutsourcerUnreadStateFirstUnreadTimestamp = CursorUtil.getColumnIndexOrThrow(__cursor, "outsourcer_unread_state_first_unread_timestamp");
				final int __cursorIndexOfOutsourcerUnreadStateFirstUnreadDate = CursorUtil.getColumnIndexOrThrow(__cursor, "outsourcer_unread_state_first_unread_date");
				final int __cursorIndexOfOutsourcerUnreadStateCount = CursorUtil.getColumnIndexOrThrow(__cursor, "outsourcer_unread_state_count");
				final int __cursorIndexOfOutsourcerUnreadStateMentioned = CursorUtil.getColumnIndexOrThrow(__cursor, "outsourcer_unread_state_mentioned");
				final int __cursorIndexOfFeedStateLastId = CursorUtil.getColumnIndexOrThrow(__cursor, "feed_state_last_id");
				final int __cursorIndexOfFeedStateLastTimestamp = CursorUtil.getColumnIndexOrThrow(__cursor, "feed_state_last_timestamp");
				final int __cursorIndexOfFeedStateLastDate = CursorUtil.getColumnIndexOrThrow(__cursor, "feed_state_last_date");
				final int __cursorIndexOfFeedStateLastText = CursorUtil.getColumnIndexOrThrow(__cursor, "feed_state_last_text");
				// Sized to the row count. An empty result gives an empty list, never null.
				final List<FeedTopic> __result = new ArrayList<FeedTopic>(__cursor.getCount());
				while(__cursor.moveToNext()) {
					final String _tmpId;
					_tmpId = __cursor.getString(__cursorIndexOfId);
					final String _tmpName;
					_tmpName = __cursor.getString(__cursorIndexOfName);
					final String _tmpLink;
					_tmpLink = __cursor.getString(__cursorIndexOfLink);
					final int _tmpIcon;
					_tmpIcon = __cursor.getInt(__cursorIndexOfIcon);
					final FeedTopicCode _tmpCode;
					_tmpCode = FeedTopicDao_Impl.__FeedTopicCode_stringToEnum(__cursor.getString(__cursorIndexOfCode));
					final boolean _tmpIsActive;
					final int _tmp;
					_tmp = __cursor.getInt(__cursorIndexOfIsActive);
					// SQLite has no boolean type, so any nonzero integer reads as true.
					_tmpIsActive = _tmp != 0;
					final String _tmpOrganizationId;
					_tmpOrganizationId = __cursor.getString(__cursorIndexOfOrganizationId);
					final boolean _tmpAvailable;
					final int _tmp_1;
					_tmp_1 = __cursor.getInt(__cursorIndexOfAvailable);
					_tmpAvailable = _tmp_1 != 0;
					final FeedUnreadState _tmpUserUnreadState;
					final boolean _cursorIndexOfUserUnreadStateFirstUnreadIdIsNull = __cursor.isNull(__cursorIndexOfUserUnreadStateFirstUnreadId);
					final boolean _cursorIndexOfUserUnreadStateFirstUnreadTimestampIsNull = __cursor.isNull(__cursorIndexOfUserUnreadStateFirstUnreadTimestamp);
					final boolean _cursorIndexOfUserUnreadStateFirstUnreadDateIsNull = __cursor.isNull(__cursorIndexOfUserUnreadStateFirstUnreadDate);
					final boolean _cursorIndexOfUserUnreadStateCountIsNull = __cursor.isNull(__cursorIndexOfUserUnreadStateCount);
					final boolean _cursorIndexOfUserUnreadStateMentionedIsNull = __cursor.isNull(__cursorIndexOfUserUnreadStateMentioned);
					// The embedded state is null only when all five of its columns are null. If
					// even one is set, an object is built, and a NULL count, mentioned or
					// timestamp column then reads as 0.
					final boolean _describedContentsUserUnreadState = _cursorIndexOfUserUnreadStateFirstUnreadIdIsNull && _cursorIndexOfUserUnreadStateFirstUnreadTimestampIsNull && _cursorIndexOfUserUnreadStateFirstUnreadDateIsNull && _cursorIndexOfUserUnreadStateCountIsNull && _cursorIndexOfUserUnreadStateMentionedIsNull;
					if (_describedContentsUserUnreadState) {
						_tmpUserUnreadState = null;
					} else  {
						final String _tmpFirstUnreadId;
						if (__cursor.isNull(__cursorIndexOfUserUnreadStateFirstUnreadId)) {
							_tmpFirstUnreadId = null;
						} else {
							_tmpFirstUnreadId = __cursor.getString(__cursorIndexOfUserUnreadStateFirstUnreadId);
						}
						final long _tmpFirstUnreadTimestamp;
						_tmpFirstUnreadTimestamp = __cursor.getLong(__cursorIndexOfUserUnreadStateFirstUnreadTimestamp);
						final Date _tmpFirstUnreadDate;
						final Long _tmp_2;
						if (__cursor.isNull(__cursorIndexOfUserUnreadStateFirstUnreadDate)) {
							_tmp_2 = null;
						} else {
							_tmp_2 = __cursor.getLong(__cursorIndexOfUserUnreadStateFirstUnreadDate);
						}
						// A NULL date column passes null to the converter instead of reading 0.
						_tmpFirstUnreadDate = DateConverter.toDate(_tmp_2);
						final int _tmpCount;
						_tmpCount = __cursor.getInt(__cursorIndexOfUserUnreadStateCount);
						final int _tmpMentioned;
						_tmpMentioned = __cursor.getInt(__cursorIndexOfUserUnreadStateMentioned);
						_tmpUserUnreadState = new FeedUnreadState(_tmpFirstUnreadId,_tmpFirstUnreadTimestamp,_tmpFirstUnreadDate,_tmpCount,_tmpMentioned);
					}
					final FeedUnreadState _tmpOutsourcerUnreadState;
					final boolean _cursorIndexOfOutsourcerUnreadStateFirstUnreadIdIsNull = __cursor.isNull(__cursorIndexOfOutsourcerUnreadStateFirstUnreadId);
					final boolean _cursorIndexOfOutsourcerUnreadStateFirstUnreadTimestampIsNull = __cursor.isNull(__cursorIndexOfOutsourcerUnreadStateFirstUnreadTimestamp);
					final boolean _cursorIndexOfOutsourcerUnreadStateFirstUnreadDateIsNull = __cursor.isNull(__cursorIndexOfOutsourcerUnreadStateFirstUnreadDate);
					final boolean _cursorIndexOfOutsourcerUnreadStateCountIsNull = __cursor.isNull(__cursorIndexOfOutsourcerUnreadStateCount);
					final boolean _cursorIndexOfOutsourcerUnreadStateMentionedIsNull = __cursor.isNull(__cursorIndexOfOutsourcerUnreadStateMentioned);
					// The same rule applies here: the outsourcer state is null only when all five
					// of its columns are null.
					final boolean _describedContentsOutsourcerUnreadState = _cursorIndexOfOutsourcerUnreadStateFirstUnreadIdIsNull && _cursorIndexOfOutsourcerUnreadStateFirstUnreadTimestampIsNull && _cursorIndexOfOutsourcerUnreadStateFirstUnreadDateIsNull && _cursorIndexOfOutsourcerUnreadStateCountIsNull && _cursorIndexOfOutsourcerUnreadStateMentionedIsNull;
					if (_describedContentsOutsourcerUnreadState) {
						_tmpOutsourcerUnreadState = null;
					} else  {
						final String _tmpFirstUnreadId_1;
						if (__cursor.isNull(__cursorIndexOfOutsourcerUnreadStateFirstUnreadId)) {
							_tmpFirstUnreadId_1 = null;
						} else {
							_tmpFirstUnreadId_1 = __cursor.getString(__cursorIndexOfOutsourcerUnreadStateFirstUnreadId);
						}
						final long _tmpFirstUnreadTimestamp_1;
						_tmpFirstUnreadTimestamp_1 = __cursor.getLong(__cursorIndexOfOutsourcerUnreadStateFirstUnreadTimestamp);
						final Date _tmpFirstUnreadDate_1;
						final Long _tmp_3;
						if (__cursor.isNull(__cursorIndexOfOutsourcerUnreadStateFirstUnreadDate)) {
							_tmp_3 = null;
						} else {
							_tmp_3 = __cursor.getLong(__cursorIndexOfOutsourcerUnreadStateFirstUnreadDate);
						}
						_tmpFirstUnreadDate_1 = DateConverter.toDate(_tmp_3);
						final int _tmpCount_1;
						_tmpCount_1 = __cursor.getInt(__cursorIndexOfOutsourcerUnreadStateCount);
						final int _tmpMentioned_1;
						_tmpMentioned_1 = __cursor.getInt(__cursorIndexOfOutsourcerUnreadStateMentioned);
						_tmpOutsourcerUnreadState = new FeedUnreadState(_tmpFirstUnreadId_1,_tmpFirstUnreadTimestamp_1,_tmpFirstUnreadDate_1,_tmpCount_1,_tmpMentioned_1);
					}
					final FeedStateLast _tmpState;
					final boolean _cursorIndexOfFeedStateLastIdIsNull = __cursor.isNull(__cursorIndexOfFeedStateLastId);
					final boolean _cursorIndexOfFeedStateLastTimestampIsNull = __cursor.isNull(__cursorIndexOfFeedStateLastTimestamp);
					final boolean _cursorIndexOfFeedStateLastDateIsNull = __cursor.isNull(__cursorIndexOfFeedStateLastDate);
					final boolean _cursorIndexOfFeedStateLastTextIsNull = __cursor.isNull(__cursorIndexOfFeedStateLastText);
					// The last state is null only when all four of its columns are null.
					final boolean _describedContentsState = _cursorIndexOfFeedStateLastIdIsNull && _cursorIndexOfFeedStateLastTimestampIsNull && _cursorIndexOfFeedStateLastDateIsNull && _cursorIndexOfFeedStateLastTextIsNull;
					if (_describedContentsState) {
						_tmpState = null;
					} else  {
						final String _tmpId_1;
						// The id and text are read without a null check, so a NULL column passes
						// null into FeedStateLast.
						_tmpId_1 = __cursor.getString(__cursorIndexOfFeedStateLastId);
						final long _tmpTimestamp;
						_tmpTimestamp = __cursor.getLong(__cursorIndexOfFeedStateLastTimestamp);
						final Date _tmpDate;
						final Long _tmp_4;
						if (__cursor.isNull(__cursorIndexOfFeedStateLastDate)) {
							_tmp_4 = null;
						} else {
							_tmp_4 = __cursor.getLong(__cursorIndexOfFeedStateLastDate);
						}
						_tmpDate = DateConverter.toDate(_tmp_4);
						// FeedStateLast needs a date. A row with any last-state column set but no
						// date makes the whole call throw, and the transaction is not committed.
						if (_tmpDate == null) {
							throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
						}
						final String _tmpText;
						_tmpText = __cursor.getString(__cursorIndexOfFeedStateLastText);
						_tmpState = new FeedStateLast(_tmpId_1,_tmpTimestamp,_tmpDate,_tmpText);
					}
					final FeedTopic _item;
					// Argument order differs from column order: available comes last, after the
					// three embedded groups.
					_item = new FeedTopic(_tmpId,_tmpName,_tmpLink,_tmpIcon,_tmpCode,_tmpIsActive,_tmpOrganizationId,_tmpUserUnreadState,_tmpOutsourcerUnreadState,_tmpState,_tmpAvailable);
					__result.add(_item);
				}
				// Marked successful only after every row has mapped without error.
				__db.setTransactionSuccessful();
				return __result;
			} finally {
				// The cursor is closed before the transaction ends, because the finally blocks are
				// nested.
				__cursor.close();
			}
		} finally {
			__db.endTransaction();
		}
	}
}
