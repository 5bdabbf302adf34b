/*
 * Renders the fragment's FeedNavigationLayout, called with the fragment as receiver so the call
 * resolves against it.
 */
package com.evtera.application.android.cabinet.workspace.feed

import androidx.compose.runtime.Composable

internal class FeedNavigationContent constructor(
   private val fragment: FeedFragment,
) : @Composable () -> Unit {

   @Composable
   override fun invoke() {

      with(fragment) {
         FeedNavigationLayout()
      }

   }
}
