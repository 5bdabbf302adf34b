/*
 * Adapts an immutable list of group headers and switch rows into a RecyclerView, using view type 0
 * for groups and 1 for switches, and publishes each user toggle through an observable stream.
 * Items are replaced wholesale through the items property, which does not notify the adapter on
 * assignment.
 */
package com.evtera.application.android.cabinet.workspace.account.notifications.views.settingsAdapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evtera.application.android.cabinet.core.views.AnkoComponentViewHolder
import com.evtera.application.android.cabinet.core.views.GroupLayout
import com.evtera.application.android.cabinet.workspace.account.notifications.views.settingsAdapter.item.Item
import com.evtera.application.android.cabinet.workspace.account.notifications.views.settingsAdapter.views.SwitchLayout

import io.reactivex.rxjava3.subjects.PublishSubject

import kotlinx.collections.immutable.ImmutableList

internal class SettingsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: ImmutableList<Item>? = null

    private val switcherChangesSubject = PublishSubject.create<Item.SwitchItem>()

    /**
     * hide() exposes the subject as a plain Observable, so subscribers cannot push events of their
     * own.
     */
    val switchChanges = switcherChangesSubject.hide()

    /**
     * A null list counts as empty, so the items!! lookups below are only reached once items is
     * set.
     */
    override fun getItemCount() = items?.size ?: 0

    override fun getItemViewType(position: Int): Int = when (items!![position]) {
        is Item.GroupItem -> 0
        is Item.SwitchItem -> 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return when (viewType) {
            0 -> AnkoComponentViewHolder(GroupLayout(), context)
            1 -> AnkoComponentViewHolder(SwitchLayout(), context)
            else -> throw IllegalStateException("Unknown view type")
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val ankoComponentViewHolder = viewHolder as AnkoComponentViewHolder<*>
        when (val component = ankoComponentViewHolder.ankoComponent) {
            is GroupLayout -> component.nameView.text = items!![position].value
            is SwitchLayout -> {
                val item = items!![position] as Item.SwitchItem
                // Detach the previous listener first: setting isChecked on a recycled row would
                // otherwise fire the old listener and emit a change the user did not make.
                component.switch.setOnCheckedChangeListener(null)
                component.switch.text = item.value
                component.switch.isChecked = item.selected
                component.switch.setOnCheckedChangeListener { _, isChecked ->
                    val adapterPosition = ankoComponentViewHolder.bindingAdapterPosition
                    val clickedItem = items!![adapterPosition] as Item.SwitchItem
                    item.selected = isChecked
                    switcherChangesSubject.onNext(clickedItem)
                }
            }
        }
    }
}
