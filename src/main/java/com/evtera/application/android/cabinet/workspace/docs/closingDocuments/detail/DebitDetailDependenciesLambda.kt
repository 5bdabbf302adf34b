package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.provider

// Binds the screen observer to a presenter that is created per DebitDetailScreen context.
internal class DebitDetailDependenciesLambda : (DI.MainBuilder) -> Unit {
   override fun invoke(builder: DI.MainBuilder) {
      // Binds with no tag and no override flag, so this is the only untagged ScreenObserver
      // binding in this builder.
      val presenterFactory = DebitDetailPresenterFactory()
      // A provider builds a new presenter on every retrieval, using the DebitDetailScreen given as
      // context.
      builder.bind<ScreenObserver>() with builder.contexted<DebitDetailScreen>().provider { presenterFactory(this) }
   }
}
