/*
 * Receives a picked date, converts it with getServerDay, shows it formatted in the date field and
 * then publishes it to the fragment's dateSubject as an optional.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.application.android.cabinet.core.fullDateServerTimeZoneFormat
import com.evtera.application.android.cabinet.workspace.accountingDocuments.getServerDay
import com.evtera.library.commons.optional.toOptional

class DatePickedCallback(
    private val fragment: SaleEditFragment,
    private val layout: SaleEditLayout
) : Function3<Int, Int, Int, Unit> {

    /**
     * The argument order is day first, then month, then year.
     */
    override fun invoke(day: Int, month: Int, year: Int) {
        val serverDay = getServerDay(day, month, year)
        layout.dateEditText.setText(fullDateServerTimeZoneFormat.format(serverDay))

        fragment.dateSubject.onNext(serverDay.toOptional())
    }
}
