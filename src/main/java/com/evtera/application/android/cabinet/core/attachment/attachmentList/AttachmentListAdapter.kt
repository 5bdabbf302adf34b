/*
 * Shows attachments as tiles in a RecyclerView, with an image tile for photos and a
 * name-and-format tile for files. onCreateViewHolder builds a tile, sends its root click to
 * itemClick and sends its remove button to removeAction. By default removeAction drops that entry
 * from attachments and signals updateAttachments, then removeAttachments. onBindViewHolder fills
 * the tile from the entry at its position. Assigning attachments does not notify the RecyclerView,
 * so a caller that replaces it has to notify the adapter itself.
 */
package com.evtera.application.android.cabinet.core.attachment.attachmentList

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtera.application.android.cabinet.core.attachment.attachmentList.attachment.AttachmentLayout
import com.evtera.application.android.cabinet.core.attachment.attachmentList.attachment.ImageAttachmentLayout
import com.evtera.application.android.cabinet.core.attachment.attachmentList.attachment.OtherAttachmentLayout
import com.evtera.application.android.cabinet.core.views.AnkoComponentViewHolder
import com.evtera.library.commons.rx.onSignal
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

class AttachmentListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The Unit subjects are internal so code in this module can emit on them, while the public
     * streams are wrapped with hide() so subscribers can only observe.
     */
    internal val updateAttachmentsSubject = PublishSubject.create<Unit>()
    val updateAttachments = updateAttachmentsSubject.hide()

    internal val removeAttachmentsSubject = PublishSubject.create<Unit>()
    val removeAttachments = removeAttachmentsSubject.hide()

    private val itemClickSubject = PublishSubject.create<AttachmentItem>()
    val itemClick = itemClickSubject.hide()

    /**
     * Read only while binding, so a change shows on tiles once they are rebound.
     */
    var allowRemove = true
    var attachments: PersistentList<AttachmentItem> = persistentListOf()
    /**
     * Replaceable, and it receives the adapter position from the remove button. For [a, b, c] and
     * position 1, the default leaves [a, c] and then emits on both subjects.
     */
    var removeAction: (Int) -> Unit = {
        attachments = attachments.toPersistentList().removeAt(it)
        notifyDataSetChanged()
        notifyItemRangeRemoved(it, 1)
        updateAttachmentsSubject.onSignal()
        removeAttachmentsSubject.onSignal()
    }

    override fun getItemCount(): Int {
        return attachments.size
    }

    /**
     * The values 0 and 1 must match the cases in onCreateViewHolder and onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when(attachments[position]) {
            is AttachmentItem.ItemPhoto -> 0
            is AttachmentItem.ItemFile -> 1

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as AnkoComponentViewHolder<*>)
        val operationType = getItemViewType(position)

        val component = viewHolder.ankoComponent

        if(operationType == 1) {
            val ankoComponent = (component as OtherAttachmentLayout)

            val file = (attachments[position] as AttachmentItem.ItemFile)
            ankoComponent.nameTextView.text = file.name
            ankoComponent.formatView.text = file.format
            ankoComponent.removeButton.visibility = if(allowRemove) View.VISIBLE else View.GONE
        }

        if(getItemViewType(position) == 0) {
            val ankoComponent = (component as ImageAttachmentLayout)

            val photo = (attachments[position] as AttachmentItem.ItemPhoto)

            ankoComponent.removeButton.visibility = if(allowRemove) View.VISIBLE else View.GONE
            Glide.with(ankoComponent.imageView.context).load(photo.attachment)
                .centerCrop()
                .into(ankoComponent.imageView)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Tiles are sized from a quarter of the parent width; for example, 1080 px gives widthMax
        // 270.
        val width = parent.width / 4
        val placeHolder = AnkoComponentViewHolder(OtherAttachmentLayout(width), parent.context)

        val viewHolder =
        when(viewType) {
            0 -> AnkoComponentViewHolder(ImageAttachmentLayout(width), parent.context)
            1 -> AnkoComponentViewHolder(OtherAttachmentLayout(width), parent.context)
            else -> throw Exception("Unknown operation type.")
        }

        (viewHolder.ankoComponent as AttachmentLayout).root.setOnClickListener {
            itemClickSubject.onNext(attachments[viewHolder.bindingAdapterPosition])
        }

        (viewHolder.ankoComponent as AttachmentLayout).removeButton.setOnClickListener {
            val position = viewHolder.bindingAdapterPosition
            // NO_POSITION means the holder has no current item, for example while it is being
            // removed, so the tap is ignored.
            if (position != RecyclerView.NO_POSITION) removeAction(position)
        }

        return viewHolder
    }
}
