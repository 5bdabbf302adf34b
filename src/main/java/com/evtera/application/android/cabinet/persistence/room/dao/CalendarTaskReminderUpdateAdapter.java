/*
 * Supplies the update statement for calendar_reminder, matching rows by id, and binds one
 * CalendarTaskReminderChannel to its seven placeholders. The binding is the same as for insert,
 * with the id bound a second time for the WHERE clause.
 */
package com.evtera.application.android.cabinet.persistence.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import com.evtera.application.android.cabinet.persistence.room.converters.CalendarTaskChannelConverter;
import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter;
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskReminderChannel;

public final class CalendarTaskReminderUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final CalendarTaskReminderDao_Impl dao;

    public CalendarTaskReminderUpdateAdapter(CalendarTaskReminderDao_Impl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    @NonNull
    public final String createQuery() {
        // All six columns are rewritten, including id. The WHERE clause uses the same id, so for
        // id 12 it runs SET id = 12 … WHERE id = 12 and the key does not change. An item with no
        // matching row changes nothing.
        return "UPDATE OR IGNORE `calendar_reminder` SET `id` = ?,`calendar_task_id` = ?,`name` = ?,`value` = ?,`sent` = ?,`sent_date` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object entity) {
        CalendarTaskReminderChannel value = (CalendarTaskReminderChannel) entity;
        statement.bindLong(1, value.id);
        statement.bindString(2, value.calendarTaskId);
        statement.bindString(3, CalendarTaskChannelConverter.fromCalendarTaskChannel(value.name));
        statement.bindString(4, value.value);
        statement.bindLong(5, (long) (value.sent ? 1 : 0));
        Long fromDate = DateConverter.fromDate(value.sentDate);
        if (fromDate == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, fromDate.longValue());
        }
        // The seventh placeholder is the WHERE id, the same value bound at index 1.
        statement.bindLong(7, value.id);
    }
}
