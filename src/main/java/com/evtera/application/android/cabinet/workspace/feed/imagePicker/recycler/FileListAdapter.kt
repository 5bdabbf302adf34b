/*
 * Shows a grid of image URIs and tracks which are selected, in insertion order, up to maxCount.
 * onCreateViewHolder wires a click handler per cell. It toggles the URI in selectedItems or, once
 * the limit is reached, emits on showError instead, then requests a payload rebind. The payload
 * overload of onBindViewHolder then animates only the marker. A full bind reloads the image
 * through Glide and sets the marker without animation.
 */
package com.evtera.application.android.cabinet.workspace.feed.imagePicker.recycler

import android.net.Uri
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evtera.application.android.cabinet.core.views.AnkoComponentViewHolder
import com.evtera.library.commons.rx.onSignal
import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.subjects.PublishSubject

import kotlin.Unit

class FileListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A plain property: assigning it triggers no adapter notification and leaves selectedItems
     * untouched.
     */
    var files: List<Uri> = emptyList()

    /**
     * LinkedHashSet keeps the order in which items were selected and ignores duplicates.
     */
    val selectedItems = LinkedHashSet<Uri>()

    var maxCount = 100

    private val showErrorSubject = PublishSubject.create<Unit>()
    /**
     * hide() exposes only the observable side, so outside code cannot emit errors.
     */
    val showError = showErrorSubject.hide()

    override fun getItemCount(): Int = files.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val layout = (holder as AnkoComponentViewHolder<FileLayout>).ankoComponent
        val uri = files[position]

        Glide
            .with(holder.itemView.context)
            .load(uri)
            .into(layout.pictureView)

        // No animation here because full binds also happen on recycling, where the marker must
        // show the stored state at once.
        layout.checkView.setCheckWithoutAnimation(getSelected(uri))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = AnkoComponentViewHolder(FileLayout(), parent.context)
        val layout = holder.ankoComponent
        // The subscription is made once per holder, so the URI is looked up at click time through
        // bindingAdapterPosition rather than captured when the holder is created.
        layout.root.clicks().subscribe {
            val uri = files[holder.bindingAdapterPosition]
            val selected = getSelected(uri)
            if (selected) {
                val iterator: MutableIterator<Uri> = selectedItems.iterator()
                while (iterator.hasNext()) {
                    val item: Uri = iterator.next()
                    if (item == uri) {
                        iterator.remove()
                    }
                }
            } else {
                // The limit applies only to adding. With maxCount 100 and 100 selected, tapping a
                // new cell signals an error and leaves the set unchanged. Deselecting still works.
                if (selectedItems.size < maxCount) {
                    selectedItems.add(uri)
                } else {
                    showErrorSubject.onSignal()
                }
            }
            // A non-empty payload makes the bind animate only the check state
            notifyItemRangeChanged(holder.bindingAdapterPosition, 1, 0)
        }

        return holder
    }

    fun getSelected(uri: Uri): Boolean {
        selectedItems.forEach { if (it == uri) return true }
        return false
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            val layout = (holder as AnkoComponentViewHolder<FileLayout>).ankoComponent
            val uri = files[position]
            layout.checkView.setCheckWithAnimation(getSelected(uri))
        } else {
            // Empty payloads mean a full rebind, so delegate to the overload that also loads the
            // image.
            onBindViewHolder(holder, position)
        }
    }
}
