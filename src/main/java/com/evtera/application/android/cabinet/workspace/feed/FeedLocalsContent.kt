/*
 * Supplies the fragment's child fragment manager and feed visibility state as composition locals,
 * then renders FeedNavigationContent inside them.
 */
package com.evtera.application.android.cabinet.workspace.feed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.evtera.application.android.cabinet.workspace.feed.acts.views.LocalFragmentManager
import com.evtera.application.android.cabinet.workspace.feed.feedActs.LocalFeedVisibilityState

internal class FeedLocalsContent constructor(
   private val fragment: FeedFragment,
) : @Composable () -> Unit {

   @Composable
   override fun invoke() {

      with(fragment) {

         // Only composables called inside this lambda see these two values, so the navigation
         // content must stay nested here to read them.
         CompositionLocalProvider(
            LocalFragmentManager provides childFragmentManager,
            LocalFeedVisibilityState provides feedVisibilityState
         ) {

            FeedNavigationContent(fragment)()
         }

      }
   }
}
