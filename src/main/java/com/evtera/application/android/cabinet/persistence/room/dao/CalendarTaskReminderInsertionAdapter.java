/*
 * Supplies the insert statement for calendar_reminder rows and binds one
 * CalendarTaskReminderChannel to its six placeholders. The name goes through
 * CalendarTaskChannelConverter to a string, sent becomes 1 or 0, and sentDate becomes a Long
 * through DateConverter, or NULL.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import com.evtera.application.android.cabinet.persistence.room.converters.CalendarTaskChannelConverter;
import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskReminderChannel;

public final class CalendarTaskReminderInsertionAdapter extends EntityInsertionAdapter {
    public final CalendarTaskReminderDao_Impl dao;

    public CalendarTaskReminderInsertionAdapter(CalendarTaskReminderDao_Impl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    @NonNull
    public final String createQuery() {
        // nullif turns an id of 0 into NULL, so an unsaved item does not claim id 0. OR IGNORE
        // skips a row that breaks a constraint instead of failing the whole batch.
        return "INSERT OR IGNORE INTO `calendar_reminder` (`id`,`calendar_task_id`,`name`,`value`,`sent`,`sent_date`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object entity) {
        CalendarTaskReminderChannel value = (CalendarTaskReminderChannel) entity;
        statement.bindLong(1, value.id);
        // calendarTaskId, the converted name and value go straight to bindString, so no SQL NULL
        // path exists for them as there is for the date.
        statement.bindString(2, value.calendarTaskId);
        statement.bindString(3, CalendarTaskChannelConverter.fromCalendarTaskChannel(value.name));
        statement.bindString(4, value.value);
        statement.bindLong(5, (long) (value.sent ? 1 : 0));
        Long fromDate = DateConverter.fromDate(value.sentDate);
        // A null from the date converter is stored as SQL NULL in sent_date.
        if (fromDate == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, fromDate.longValue());
        }
    }
}
