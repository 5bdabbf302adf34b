/*
 * Shows a dialog with one button per printed form in printedformsState, which callers fill before
 * or while it is shown. Tapping a button sends that form to clickItem subscribers and then hides
 * the dialog. clearState empties the list, and the companion helper opens a file through a content
 * URI.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.printedfoms

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider

import com.evtera.application.android.cabinet.core.bottomSheetDialog.ComposeDialogFragment
import com.evtera.application.android.cabinet.core.composeUI.GreyButton
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsPrintedform
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.openFile

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

import java.io.File

class PrintedformsDialogFragment : ComposeDialogFragment(false) {

    companion object {

        @JvmStatic
        fun shareFile(context: Context, file: File) {
            // The authority is the application package name plus ".provider", so a FileProvider
            // must be declared under that authority covering the file's directory, or
            // getUriForFile throws.
            val uri = FileProvider.getUriForFile(context, context.applicationContext
                .packageName.toString() + ".provider", file)
            context.openFile(uri)
        }
    }

    /**
     * Compose state, so assigning a new list makes Footer redraw; an empty list leaves the footer
     * with no buttons.
     */
    val printedformsState = mutableStateOf(emptyList<AccountingDocumentsPrintedform>())

    val clickItemSubject = PublishSubject.create<AccountingDocumentsPrintedform>()
    /**
     * hide() exposes only the Observable side so subscribers cannot emit; PublishSubject delivers
     * only clicks made after subscribing.
     */
    val clickItem: Observable<AccountingDocumentsPrintedform> = clickItemSubject.hide()

    @Composable
    override fun title(): String {
        return stringResource(id = R.string.accounting_dialog_printedforms)
    }

    @Composable
    override fun Footer() {
        val printedforms = printedformsState.value
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            printedforms.forEach { printedform ->
                GreyButton(
                    text = printedform.command,
                    isRedLabel = false,
                    onClick = {
                        clickItemSubject.onNext(printedform)
                        hideDialog()
                    }
                )
            }
        }
    }

    override fun clearState() {
        printedformsState.value = emptyList()
    }
}
