package com.evtera.application.android.cabinet.persistence.api.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A day sent as a query value; Retrofit writes it through toString().
 */
class ServerDate(val date: Date) {
    override fun toString(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
}
