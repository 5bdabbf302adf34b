/*
 * Exposes two PublishSubjects of Unit that signal organizations or chat need updating.
 */
package com.evtera.application.cabinet.domain.service

import io.reactivex.rxjava3.subjects.PublishSubject

import kotlin.Unit

interface LocalNotificationService {
    val updateOrganizationsSubject: PublishSubject<Unit>
    val updateChatSubject: PublishSubject<Unit>
}
