package com.evtera.application.android.cabinet.notification

/**
 * Kind of a push message: NotificationService reads it from the "type" key, WorkspaceActivity maps
 * it to the screen the notification opens.
 */
enum class NotificationType {
    MESSAGE,
    JOURNAL_UNPUBLISHED,
    JOURNAL_AGREED,
    JOURNAL_PUBLISHED,
    JOURNAL_COMMENT,
    JOURNAL_NEW_RECORD,
    JOURNAL_RECORD_CHANGED,
    CONTRACT_HISTORY,
    DOCUMENT,
    OTHER,
}
