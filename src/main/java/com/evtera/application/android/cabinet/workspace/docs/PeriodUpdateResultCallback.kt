/*
 * Activity-result callback that finishes an act update on the fragment only when the launched
 * activity returned RESULT_OK together with a true periodUpdateKey extra.
 */
package com.evtera.application.android.cabinet.workspace.docs

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.launchWhenCreated

internal class PeriodUpdateResultCallback(private val fragment: DocumentsFragment) : ActivityResultCallback<ActivityResult> {
  override fun onActivityResult(result: ActivityResult) {
    val actResultIntentBundle = result.data
    if (result.resultCode == Activity.RESULT_OK &&
      actResultIntentBundle != null &&
      actResultIntentBundle.getBooleanExtra(
        "periodUpdateKey",
        false
      )
    ) {
      // Missing data or a missing extra counts as false, so nothing runs. The completion is handed
      // to launchWhenCreated on the fragment and is not called directly here.
      fragment.launchWhenCreated { fragment.completeActUpdate() }
    }
  }
}
