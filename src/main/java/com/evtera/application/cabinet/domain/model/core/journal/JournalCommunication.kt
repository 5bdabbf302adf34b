/*
 * One logged communication; a plain class, so instances compare by identity, and duration,
 * messenger and way may be null.
 */
package com.evtera.application.cabinet.domain.model.core.journal

import java.util.Date

class JournalCommunication(
    val date: Date,
    val type: JournalCommunicationType,
    val duration: Int?,
    val participants: String,
    val amount: Int,
    val messenger: JournalCommunicationMessenger?,
    val way: JournalCommunicationWay?
)
