/*
 * Serves two unrelated jobs picked by classId: 0 builds an UpdateFeedThreadInteractor from a
 * DirectDI container, and any other value sets the login text on a Button.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import android.widget.Button
import android.widget.TextView

import com.evtera.application.cabinet.domain.repository.feed.FeedThreadRepository
import com.evtera.application.cabinet.domain.useCase.feed.UpdateFeedThreadInteractor
import com.evtera.cabinet1c.R

import org.kodein.di.DirectDI
import org.kodein.di.DirectDIAware
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class UsecasesModuleLambda68(val classId: Int): Function1<Any, Any> {
  override fun invoke(p1: Any): Any = when (classId) {
    0 -> run {
      val di: DirectDIAware = p1 as DirectDI
      UpdateFeedThreadInteractor(
          di.directDI.Instance(generic<FeedThreadRepository>(), tag = null)
        )
    }
    else -> run {
      // The cast fails with ClassCastException unless p1 is a Button; invoke then returns Unit,
      // since setText returns nothing.
      val button: TextView = p1 as Button
      button.setText(R.string.login_login_button)
    }
  }
}
