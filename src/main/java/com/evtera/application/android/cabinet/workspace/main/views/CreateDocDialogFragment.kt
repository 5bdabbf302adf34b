/*
 * Dialog offering three document kinds as grey buttons; tapping one emits on the matching event
 * stream and then closes the dialog. Listeners subscribe to the public read-only streams, while
 * the subjects stay private so only the buttons can emit. A PublishSubject does not replay, so a
 * subscriber must attach before the tap to receive it.
 */
package com.evtera.application.android.cabinet.workspace.main.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evtera.application.android.cabinet.core.bottomSheetDialog.ComposeDialogFragment
import com.evtera.application.android.cabinet.core.composeUI.GreyButton
import com.evtera.cabinet1c.R
import com.evtera.library.commons.rx.onSignal
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.Unit

class CreateDocDialogFragment: ComposeDialogFragment(false) {
	/**
	 * hide() exposes each subject as a plain Observable, so callers cannot cast it back and emit
	 * on it.
	 */
	private val createInvoiceSubject= PublishSubject.create<Unit>()
	val createInvoice= createInvoiceSubject.hide()
	private val createContractSubject= PublishSubject.create<Unit>()
	val createContract= createContractSubject.hide()
	private val createSaleSubject= PublishSubject.create<Unit>()
	val createSale= createSaleSubject.hide()

	@Composable
	override fun title(): String = stringResource(R.string.dialog_create_doc_title)

	@Composable
	override fun Footer(){
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.padding(18.dp),
			verticalArrangement = Arrangement.spacedBy(4.dp),
			horizontalAlignment = Alignment.Start
		) {
			// Each button emits on its own subject and then hides the dialog, so one tap yields
			// one event.
			GreyButton(
				text = R.string.dialog_invoice,
			) {
				createInvoiceSubject.onSignal()
				hideDialog()
			}
			GreyButton(
				text = R.string.dialog_contract,
			) {
				createContractSubject.onSignal()
				hideDialog()
			}
			GreyButton(
				text = R.string.dialog_sale,
			) {
				createSaleSubject.onSignal()
				hideDialog()
			}
		}
	}
}
