package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import java.util.Date

/**
 * Сообщение лент, частично или полностью видимое на экране
 */
data class VisibleMessage(
    /** Идентификатор сообщения */
    val messageId: FeedActId,
    /** Дата сообщения */
    val date: Date,
    /** True - перед элементом есть разделитель дат */
    val hasDateDivider: Boolean,
    /** True - перед элементом есть разделитель непрочитанных */
    val hasUnreadDivider: Boolean,
    /** Размер элемента по вертикали, в px */
    val size: Int,
    /** Смещение Y отностительно top-а видимой части */
    val offset: Int,
    /** Индекс элемента в сообщении целиком (без учета отступа лента).
     * Для лент с разворотом это экранный индекс */
    val index: Int
)
