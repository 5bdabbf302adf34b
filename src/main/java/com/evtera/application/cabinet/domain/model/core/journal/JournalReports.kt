/*
 * One named, dated report; a plain class, so instances compare by identity.
 */
package com.evtera.application.cabinet.domain.model.core.journal

import java.util.Date

class JournalReports(
    val name: String,
    val date: Date
)
