/*
 * One class backs two callbacks chosen by classId: 0 builds a GetNotificationSuspensionInteractor
 * from the untagged NotificationSuspensionRepository binding, and any other value configures an
 * AutoCompleteTextView.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import android.widget.AutoCompleteTextView
import com.evtera.application.cabinet.domain.repository.debt.NotificationSuspensionRepository
import com.evtera.application.cabinet.domain.useCase.debt.GetNotificationSuspensionInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

// classId picks which of the shared lambda bodies runs
class NotificationSuspensionBindingOrInputType(private val classId: Int): (Any?) -> Any? {
        override fun invoke(p1: Any?): Any? {
          when(classId) {
            0 -> {
              p1 as DirectDI
return GetNotificationSuspensionInteractor(p1.directDI.Instance(tag = null, type = generic<NotificationSuspensionRepository>()))
            }
            else -> {
              p1 as AutoCompleteTextView
// The assignment replaces the whole inputType, so any earlier flags are dropped, leaving plain
// text input that capitalizes the first letter of each sentence.
p1.apply { inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_FLAG_CAP_SENTENCES }
return Unit
            }
          }
        }
    }
