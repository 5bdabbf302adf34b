/*
 * One class backs three callbacks: classId fixes the branch, and each branch casts p1 to the type
 * that branch expects.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.useCase.debt.CheckUpdateNotificationSuspensionInteractor
import okhttp3.Cookie
import org.kodein.di.DirectDI

// classId picks which of the shared lambda bodies runs
class CheckUpdateOrCookieOrStringLambda(private val classId: Int): (Any?) -> Any? {
        override fun invoke(p1: Any?): Any? {
          when(classId) {
            0 -> {
              p1 as DirectDI
return CheckUpdateNotificationSuspensionInteractor()
            }
            1 -> {
              p1 as Cookie
// A name of sid and a value of abc give sid=abc.
return "${(p1).name}=${(p1).value}"
            }
            else -> {
              p1 as String
// Any other classId, including a negative one, lands here.
return Unit
            }
          }
        }
    }
