/*
 * Image tile whose content is a centre-cropped ImageView with the shared background and outline
 * clipping. The view is stored in imageView, which the adapter's Glide load targets once
 * createView has run.
 */
package com.evtera.application.android.cabinet.core.attachment.attachmentList.attachment

import android.view.View
import android.widget.ImageView
import com.evtera.cabinet1c.R
import org.jetbrains.anko._FrameLayout
import org.jetbrains.anko.imageView

class ImageAttachmentLayout(widthMax: Int) : AttachmentLayout(widthMax) {
    lateinit var imageView: ImageView

    override fun content(view: _FrameLayout): View = with(view) {
        imageView {
            setBackgroundResource(R.drawable.attachment_background)
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.CENTER_CROP
            clipToOutline = true
        }.also { imageView = it }
    }
}
