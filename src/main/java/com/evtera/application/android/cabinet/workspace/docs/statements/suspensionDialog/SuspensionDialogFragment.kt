/*
 * A dialog that collects a suspension date and a reason for one organization and passes them on as
 * a single event. Content writes the two inputs into Compose state. An effect keyed on those
 * inputs recomputes enabledState, and Footer reads it to enable the send button. Tapping the
 * button pushes a Triple of organization id, date and reason into a subject, exposed as
 * updateNotification. Callers must set organizationIdState first, otherwise tapping sends nothing.
 * clearState and successDialog reset the inputs, or close the dialog and show a toast.
 */
package com.evtera.application.android.cabinet.workspace.docs.statements.suspensionDialog

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.bottomSheetDialog.ComposeDialogFragment
import com.evtera.application.android.cabinet.core.composeUI.AccentButton
import com.evtera.application.android.cabinet.core.composeUI.DateTextField
import com.evtera.application.android.cabinet.core.composeUI.StyledTextField
import com.evtera.application.android.cabinet.core.date.DayDate
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.cabinet1c.R
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Calendar
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.instance
import org.kodein.di.provider

class SuspensionDialogFragment : ComposeDialogFragment(true), SuspensionDialogScreen {

    /**
     * The presenter is bound with SuspensionDialogScreen as its context, so it receives this
     * fragment as its screen, together with an injected instance and the error handler tagged ALL.
     */
    override val dependencies: DI.MainBuilder.() -> Unit = {
        bind<ScreenObserver>() with contexted<SuspensionDialogScreen>().provider {
            SuspensionDialogPresenter(
                context,
                instance(),
                instance(tag = ErrorHandlerModule.ErrorHandlerType.ALL),
            )
        }
    }

    /**
     * Set from outside the fragment; while it is null the send button's click returns early, so no
     * event is emitted and the keyboard stays open.
     */
    internal var organizationIdState: OrganizationId? by mutableStateOf(null)
    private val dateState = mutableStateOf<DayDate?>(null)
    private val reasonState = mutableStateOf("")
    private val enabledState = mutableStateOf(false)
    /**
     * A PublishSubject delivers each Triple only to subscribers present at the moment of onNext,
     * and hide() exposes it as a plain Observable that cannot be cast back to push values.
     */
    private val updateNotificationSubject =
        PublishSubject.create<Triple<OrganizationId, DayDate, String>>()
    override val updateNotification: Observable<Triple<OrganizationId, DayDate, String>> =
        updateNotificationSubject.hide()

    @Composable
    override fun Content() {
        val textStyle = TextStyle.Default
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(40.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Holds the raw text shown in the date field across recompositions; the parsed DayDate
            // reaches dateState only through the selection callback.
            val dateFieldValue = remember {
                mutableStateOf("")
            }
            DateTextField(
                text = dateFieldValue,
                { selected -> dateState.value = selected },
                modifier = Modifier.fillMaxWidth(),
                textStyle = textStyle.copy(fontSize = 16.sp),
                placeholder = stringResource(id = R.string.dialog_suspension_until)
            )
            StyledTextField(
                text = reasonState,
                onChange = { reasonState.value = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = stringResource(id = R.string.dialog_suspension_reason),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    keyboardType = KeyboardType.Text
                ),
                textStyle = textStyle.copy(fontSize = 16.sp),
                maxLines = 8,
            )
            // The send button is enabled only for a non-blank reason and a date after today
            LaunchedEffect(key1 = dateState.value, key2 = reasonState.value) {
                // Example: with reason "late payment" and a date equal to today the result is
                // false, while tomorrow gives true, because the comparison is strictly greater.
                enabledState.value = when {
                    reasonState.value.isBlank() || dateState.value == null -> false
                    else -> {
                        // Today is rebuilt from Calendar on every run of the effect, passed to
                        // DayDate in day, month, year order.
                        val now = Calendar.getInstance()
                        // The first branch already returned false for a null date, so dateState
                        // holds a value here.
                        dateState.value!! > DayDate(
                            now.get(Calendar.DAY_OF_MONTH),
                            now.get(Calendar.MONTH),
                            now.get(Calendar.YEAR)
                        )
                    }
                }
            }
        }
    }

    @Composable
    override fun Footer() {
        val keyboard = LocalSoftwareKeyboardController.current
        // Reading the state inside the composable subscribes Footer to it, so the button
        // recomposes whenever the effect changes enabledState.
        val enabled = enabledState.value

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            AccentButton(
                text = R.string.dialog_send_file_button_send,
                enabled = enabled
            ) {
                if (organizationIdState == null) return@AccentButton

                keyboard?.hide()
                // The date is non-null here because the button is only enabled after the effect
                // has seen a non-null date.
                updateNotificationSubject.onNext(
                    Triple(
                        organizationIdState!!,
                        dateState.value!!,
                        reasonState.value
                    )
                )
            }
        }
    }

    @Composable
    override fun title(): String {
        return stringResource(R.string.docs_notification_suspension_title)
    }

    /**
     * enabledState is set to false directly, so the button is disabled at once rather than after
     * the effect reruns on the changed keys.
     */
    override fun clearState() {
        dateState.value = null
        reasonState.value = ""
        enabledState.value = false
    }

    override fun successDialog() {
        dismiss()
        // requireActivity throws IllegalStateException if the fragment is no longer attached to an
        // activity.
        Toast.makeText(
            requireActivity(),
            getString(R.string.statement_sent_to_chat),
            Toast.LENGTH_LONG
        ).show()
    }

}
