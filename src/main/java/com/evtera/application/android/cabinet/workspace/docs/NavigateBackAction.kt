package com.evtera.application.android.cabinet.workspace.docs

import androidx.navigation.NavHostController
import com.evtera.application.android.cabinet.workspace.main.sales.SalesDetailActivity

// kind 0 pops the documents navigation back to its root; any other kind closes the sales detail screen
internal class NavigateBackAction(@JvmField val target: Any, @JvmField val kind: Int) : Function0<Unit> {
  override fun invoke() {
    when (kind) {
      // The target must match kind or the cast throws. An inclusive pop also removes the root
      // destination itself.
      0 -> (this.target as NavHostController).popBackStack("root", true)
      else -> (this.target as SalesDetailActivity).onBackPressed()
    }
  }
}
