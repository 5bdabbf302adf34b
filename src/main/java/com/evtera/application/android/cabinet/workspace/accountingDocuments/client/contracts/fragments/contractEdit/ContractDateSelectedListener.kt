/*
 * Takes the year, month and day chosen in the picker and turns them into a date with getServerDay.
 * It shows that date in the date field using the full server-time-zone format, then emits it to
 * contractDateSubject wrapped in an Optional.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit

import com.evtera.application.android.cabinet.core.getFullDateServerTimeZoneFormat
import com.evtera.application.android.cabinet.workspace.accountingDocuments.getServerDay
import com.evtera.library.commons.optional.toOptional

internal class ContractDateSelectedListener(
    private val fragment: ContractEditFragment,
    private val layout: ContractEditLayout
) : (Int, Int, Int) -> Unit {

    override fun invoke(year: Int, month: Int, day: Int) {
        getServerDay(year, month, day).also { selectedDate ->
            layout.dateEditText.setText(getFullDateServerTimeZoneFormat().format(selectedDate))
            fragment.contractDateSubject.onNext(selectedDate.toOptional())
        }
    }
}
