/*
 * Writes a batch of reminder channels as an upsert: every item goes through the update adapter
 * first and then through the insertion adapter. Both passes run inside one outer transaction, so
 * they commit together or not at all. The two adapters are built once in the constructor against
 * the same database and reused on each call.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import com.evtera.application.android.cabinet.persistence.room.converters.CalendarTaskChannelConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskReminderChannel;

import java.util.ArrayList;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CalendarTaskReminderDao_Impl implements CalendarTaskReminderDao {
  public final RoomDatabase __db;
  
  public final CalendarTaskReminderInsertionAdapter __insertionAdapterOfCalendarTaskReminderChannel;
  
  public final CalendarTaskReminderUpdateAdapter __updateAdapterOfCalendarTaskReminderChannel;
  
  public final CalendarTaskChannelConverter __calendarTaskChannelConverter = CalendarTaskChannelConverter.INSTANCE;
  
  public CalendarTaskReminderDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCalendarTaskReminderChannel = new CalendarTaskReminderInsertionAdapter(this, __db);
    this.__updateAdapterOfCalendarTaskReminderChannel = new CalendarTaskReminderUpdateAdapter(this, __db);
  }

  @Override
  public final void insertOrUpdate(final ArrayList<CalendarTaskReminderChannel> items) {
    // The inner begin/end pairs nest inside this outer transaction, so an exception in either pass
    // rolls back what the other pass already wrote.
    __db.beginTransaction();
    try {
      // Update the rows that already exist, then insert the missing ones
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        __updateAdapterOfCalendarTaskReminderChannel.handleMultiple(items);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        // Example: with ids 5 and 0, the update pass rewrites row 5 if it exists. This pass then
        // inserts the id 0 item with a NULL id, and the insert for 5 is dropped if it conflicts
        // with the existing row.
        __insertionAdapterOfCalendarTaskReminderChannel.insert(items);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
      // Reached only when both passes return normally; an exception skips this line, and the
      // endTransaction below then rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
