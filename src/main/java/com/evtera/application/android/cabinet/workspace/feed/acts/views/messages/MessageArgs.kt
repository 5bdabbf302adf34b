package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

import com.evtera.application.android.cabinet.core.repository.feed.UploadState
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.file.FileId

/**
 * Отдельная модель аргумента для Message
 *
 */
data class MessageArgs(
    // сами данные об акте
    val message: FeedAct,
    // прошла ли стартовая инициализация
    val isStartChat: Boolean,
    // состояние отправки сообщения
    val isSending: Boolean,
    // состояние подсветки цитируемого пользователем акта
    val highlightFeedId: MutableState<FeedActId?>,
    // время первого непрочитанного акта для определения разделителя между новым и старым
    val firstUnreadByOutsourcerTimestamp: Long,
    // состояние загрузки/удаления файла
    val fileUploadStates: UploadState,
    // реакция на клик по удаление прикрепленного файла для отправки
    val onFileDeleteClick: (FileId) -> Unit,
    // реакция на долгий клик (для вызова попапа)
    val onLongClick: (position: Dp) -> Unit,
    // аргументы для поиска актов
    val searchArg: SearchArg,
    // реакция на квотирование топика
    val quoteTopicClick: (FeedActId, FeedTopicId?) -> Unit,
    // реакция на квотирование треда
    val quoteThreadClick: (FeedActId, FeedThreadId?) -> Unit,
    // реакция на закрытие треда
    val closeThreadClick: (FeedThreadId?) -> Unit,
    // аргументы выбора оценки контрагента
    val feedEvaluationArg: FeedEvaluationArg?,
    // аргументы квотирования акта
    val feedQuoteArg: FeedQuoteArg,
    // аргументы работы с файлами
    val feedAttachmentArg: FeedAttachmentArg,
    // аргументы раскрытия акта
    val feedExpandArg: FeedExpandArg,
    // аргументы работы с группой
    val feedGroupArg: FeedGroupArg,
    // аргументы работы актами
    val feedActionArg: FeedActionArg,
    // аргументы работы с ссылками
    val feedLinkArg: FeedLinkArg,
    // режим треда
    val isThreadLayout: Boolean,
    // кликабельность кнопок
    val clickableButtons: Boolean
)
