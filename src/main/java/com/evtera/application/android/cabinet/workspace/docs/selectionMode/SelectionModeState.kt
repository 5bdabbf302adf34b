/*
 * Holds a Compose-observable selection mode over items of type ID: enable() starts it with an
 * empty selection, addOrRemove() toggles ids, and disable() ends it and clears the selection. Each
 * property is backed by mutableStateOf, so composables that read it recompose when it changes.
 */
package com.evtera.application.android.cabinet.workspace.docs.selectionMode

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf

import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toPersistentSet

@Stable
class SelectionModeState<ID> {

    private val isEnabledState = mutableStateOf(false)

    var isEnabled
        get() = isEnabledState.value
        private set(value) { isEnabledState.value = value }

    private val availableElementsState = mutableStateOf<PersistentSet<ID>>(persistentSetOf())

    private val selectedItemsState = mutableStateOf<PersistentSet<ID>>(persistentSetOf())

    /**
     * Whatever collection is assigned is stored as a persistent set, so duplicate ids collapse.
     */
    var availableElements: Collection<ID>
        get() = availableElementsState.value
        set(value) { availableElementsState.value = value.toPersistentSet() }

    var selectedItems
        get() = selectedItemsState.value
        set(value) { selectedItemsState.value = value }

val count
    get() = selectedItems.count()

    fun enable() { if (!isEnabled) {
        selectedItems = persistentSetOf()
        isEnabled = true
    } }

    fun disable() { if (isEnabled) {
        isEnabled = false
        selectedItems = persistentSetOf()
    } }

    /**
     * Toggles membership by assigning a new set, e.g. {1, 2} with id 2 becomes {1}; assigning the
     * new set through selectedItems is what notifies readers.
     */
    fun addOrRemove(id: ID) { selectedItems = if (selectedItems.contains(id)) selectedItems.remove(id) else selectedItems.add(id) }


}
