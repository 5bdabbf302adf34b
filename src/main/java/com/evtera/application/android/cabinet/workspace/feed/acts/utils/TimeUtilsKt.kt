/*
 * Decides whether two feed acts may form one group. Same author id, dates under 600,000 ms apart,
 * the same calendar day and the same type must all hold, and then the act type decides.
 */
@file:JvmName("TimeUtilsKt")

package com.evtera.application.android.cabinet.workspace.feed.acts.utils

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedActType
import com.evtera.application.cabinet.domain.model.core.feed.FeedMessengerType
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageCabinetType
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

/**
 * Reused by isSameDay on every call. Each is created once, with the default time zone and locale.
 */
internal val calendar1 = Calendar.getInstance()
internal val calendar2 = Calendar.getInstance()


/**
 * Можно ли объединить два действия в одну группу:
 * один автор, разница меньше 10 минут, один день и совместимый тип
 */
fun isGroupMessages(
    message1: FeedAct,
    message2: FeedAct,
): Boolean = message1.author.id == message2.author.id &&
        abs(message1.date.time - message2.date.time) < 10 * 60 * 1000L &&
        isSameDay(message1.date, message2.date) &&
        message1.type == message2.type &&
        when (message1.type) {
            FeedActType.SYSTEM -> {
                true
            }
            FeedActType.MESSAGE -> {
                val prevActMessage = message1.message
                val actMessage = message2.message

                // Cabinet messages group only if the first is from the current cabinet and both
                // have that cabinet type. Otherwise the messenger types must match, so two acts
                // without a message also match.
                if (prevActMessage?.type == FeedMessengerType.CABINET)
                    prevActMessage?.cabinet?.type == FeedActOptionsMessageCabinetType.CURRENT_CABINET &&
                            prevActMessage?.cabinet?.type == actMessage?.cabinet?.type
                else prevActMessage?.type == actMessage?.type
            }

            else -> {
                // Acts of any other type never group.
                false
            }
        }

fun isSameDay(date1: Date, date2: Date): Boolean {
    calendar1.time = date1
    calendar2.time = date2
    // Compares day of year, year and era, so the same date in two different years does not count
    // as the same day.
    return (
            calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR) &&
                    calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                    calendar1.get(Calendar.ERA) == calendar2.get(Calendar.ERA)
            )
}
