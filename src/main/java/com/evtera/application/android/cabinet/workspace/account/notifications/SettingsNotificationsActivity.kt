/*
 * Shows a notification settings screen with one switch per push type (messages, journal updates,
 * contract status changes) and connects it to a presenter bound through Kodein. onStart signals
 * syncUser while the adapter has no items, and displayContent fills the list from the user's push
 * flags. Toggling a row goes from the adapter's switchChanges, through the item-id mapping in
 * onCreate, to changeSwitch. cancelSwitch flips one switch back. onCreate must create the
 * CompositeDisposable before it subscribes, and onDestroy disposes of it.
 */
package com.evtera.application.android.cabinet.workspace.account.notifications

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.core.views.decoration.HorizontalDividerItemDecoration
import com.evtera.application.android.cabinet.workspace.account.notifications.views.SettingsLayout
import com.evtera.application.android.cabinet.workspace.account.notifications.views.settingsAdapter.SettingsAdapter
import com.evtera.application.android.cabinet.workspace.account.notifications.views.settingsAdapter.item.Item
import com.evtera.application.android.cabinet.workspace.account.notifications.views.settingsAdapter.SettingsAdapterDividerFactory
import com.evtera.application.cabinet.domain.model.core.user.PushType
import com.evtera.application.cabinet.domain.model.core.user.User
import com.evtera.cabinet1c.R
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import com.evtera.library.commons.rx.onSignal
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import org.jetbrains.anko.setContentView
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.instance
import org.kodein.di.provider

class SettingsNotificationsActivity : BaseActivity(), SettingsNotificationsScreen {

  override val dependencies: DI.MainBuilder.() -> Unit = {
    bind<ScreenObserver>() with contexted<SettingsNotificationsScreen>().provider {
      // The presenter's context is this screen, taken through contexted, and its other three
      // arguments are resolved from the DI graph.
      SettingsNotificationsPresenter(context, instance(), instance(), instance())
    }
  }

  private val syncUserSubject: PublishSubject<Unit> = PublishSubject.create()

  /**
   * Emitting here asks for the user to be loaded. onStart does this through onSignal.
   */
  override val syncUser: PublishSubject<Unit> = syncUserSubject

  private val changeSwitchSubject: PublishSubject<Pair<PushType, Boolean>> = PublishSubject.create()

  /**
   * Wrapping with hide() stops subscribers from casting back to the subject and emitting. Only the
   * adapter subscription in onCreate pushes values.
   */
  override val changeSwitch: Observable<Pair<PushType, Boolean>> = changeSwitchSubject.hide()

  private lateinit var disposable: CompositeDisposable

  private val settingsLayout: SettingsLayout by lazy { SettingsLayout() }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Creating the disposable is lateinit, so onCreate has to run before anything is added to it
    // or it is disposed.
    disposable = CompositeDisposable()

    val view = settingsLayout.also {
      it.setContentView(this)
      setSupportActionBar(it.toolbar)
      supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
    // The lazy property yields one shared instance. The list, the divider factory and the switch
    // subscription all work on the same adapter.
    val adapter = settingsAdapter
    with(view.settingsView) {
      val ctx = context
      this.adapter = adapter
      this.layoutManager = LinearLayoutManager(ctx)
      addItemDecoration(HorizontalDividerItemDecoration(ctx, SettingsAdapterDividerFactory(adapter, ctx)))
    }

    disposable.add(
      settingsAdapter.switchChanges
        .subscribe {
          // A change whose itemId matches none of the three constants sends nothing. Each match
          // sends its push type paired with the new selected state, for example (JOURNAL, true).
          when (it.itemId) {
            SNS_SWITCHER_NEW_MESSAGES ->
              changeSwitchSubject.onNext(PushType.MESSAGE to it.selected)
            SNS_SWITCHER_JOURNAL_UPDATES ->
              changeSwitchSubject.onNext(PushType.JOURNAL to it.selected)
            SNS_SWITCHER_CONTRACT_STATUS_CHANGES ->
              changeSwitchSubject.onNext(PushType.CONTRACT to it.selected)
          }
        }
    )
  }

  private val settingsAdapter: SettingsAdapter by lazy { SettingsAdapter() }

  override fun displayContent(user: User) {
    // Rows are in a fixed order: the group header, then the three switches. Each switch starts out
    // with the matching flag from user.push.
    val list = persistentListOf<Item>(
      Item.GroupItem(null, getString(R.string.settings_notification)),
      Item.SwitchItem(
        itemId = SNS_SWITCHER_NEW_MESSAGES,
        value = getString(R.string.settings_notification_new_messages)
      ).apply { selected = user.push.message },
      Item.SwitchItem(
        itemId = SNS_SWITCHER_JOURNAL_UPDATES,
        value = getString(R.string.settings_notification_journal_updates)
      ).apply { selected = user.push.journal },
      Item.SwitchItem(
        itemId = SNS_SWITCHER_CONTRACT_STATUS_CHANGES,
        value = getString(R.string.settings_notification_contract_status_changes)
      ).apply { selected = user.push.contract }
    )
    settingsAdapter.notifyDataSetChanged()
    settingsAdapter.items = list
  }

  // Reverts the switch matching the given push type back to its previous state.
  override fun cancelSwitch(argument: Pair<PushType, Boolean>) {
    // Matching items are changed in place with apply, so the list keeps the same item objects. If
    // the adapter has no items yet, the result is null. For example, (CONTRACT, true) sets the
    // contract switch to false and leaves the others as they are.
    val new = settingsAdapter.items?.map { item ->
      if (item is Item.SwitchItem) {
        if (item.itemId.equals(SNS_SWITCHER_NEW_MESSAGES) &&
          argument.first == PushType.MESSAGE
        )
          item.apply {
            this.selected = argument.second.not()
          }
        else if (item.itemId.equals(SNS_SWITCHER_JOURNAL_UPDATES) &&
          argument.first == PushType.JOURNAL
        ) {
          item.apply {
            this.selected = argument.second.not()
          }
        } else if (item.itemId.equals(SNS_SWITCHER_CONTRACT_STATUS_CHANGES) &&
          argument.first == PushType.CONTRACT
        ) {
          item.apply {
            this.selected = argument.second.not()
          }
        } else item
      } else item
    }?.toImmutableList()
    settingsAdapter.notifyDataSetChanged()
    settingsAdapter.items = new
  }

  override fun displayLoading() {
    // When pull-to-refresh already shows its own spinner, the progress bar stays hidden so only
    // one indicator appears.
    if (!settingsLayout.swipeRefreshLayout.isRefreshing) {
      settingsLayout.progressBar.visibility = View.VISIBLE
    }
  }

  override fun hideLoading() {
    // Both indicators are cleared here, whichever one displayLoading showed.
    settingsLayout.swipeRefreshLayout.isRefreshing = false
    settingsLayout.progressBar.visibility = View.GONE
  }

  override fun onStart() {
    super.onStart()
    // The sync is requested only while no list has been shown. Once displayContent has set items,
    // later restarts reuse the list already shown.
    if (settingsAdapter.items == null) syncUserSubject.onSignal()
  }

  override fun onDestroy() {
    super.onDestroy()
    disposable.dispose()
  }

  override fun onSupportNavigateUp(): Boolean {
    // Up navigation behaves the same as the back button. Returning true marks the event as
    // handled.
    onBackPressed()
    return true
  }

  companion object {
    /**
     * These ids link adapter rows to push types. The mapping in onCreate and cancelSwitch both
     * depend on them, so they must match the ids used in displayContent.
     */
    private const val SNS_SWITCHER_NEW_MESSAGES = "NEW_MESSAGES_SWITCHER"
    private const val SNS_SWITCHER_JOURNAL_UPDATES = "JOURNAL_UPDATES_SWITCHER"
    private const val SNS_SWITCHER_CONTRACT_STATUS_CHANGES = "CONTRACT_STATUS_CHANGES_SWITCHER"
  }
}
