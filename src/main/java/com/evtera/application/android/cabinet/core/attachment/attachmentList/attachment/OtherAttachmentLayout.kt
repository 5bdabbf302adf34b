/*
 * File tile content: a vertical column holding a file icon, a name line and a format line, each
 * line one-line white medium sans-serif. The icon has weight 2 and each text line has weight 1, so
 * leftover height is shared in a 2:1:1 ratio. nameTextView and formatView are assigned inside
 * content and filled by the adapter when it binds.
 */
package com.evtera.application.android.cabinet.core.attachment.attachmentList.attachment

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.evtera.application.android.cabinet.core.utils.setAutoSize
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.typeface.sansSerifMedium
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko._FrameLayout

class OtherAttachmentLayout(widthMax: Int) : AttachmentLayout(widthMax) {
    lateinit var nameTextView: AppCompatTextView
    lateinit var formatView: AppCompatTextView

    override fun content(view: _FrameLayout): View = with(view) {
        verticalLayout {
            setBackgroundResource(R.drawable.attachment_background)
            verticalPadding = dip(10)

            // Icon scales with the tile size relative to the 74dp reference tile
            val iconSize = ((widthMax.toFloat() - context.dip(9)) * dip(22).toFloat() / context.dip(74)).toInt()

            // iconSize scales dip(22) by (widthMax - dip(9)) / dip(74). At density 3 and widthMax
            // 270, that is 243 * 66 / 222, truncated to 72 px. Unlike the tile side, it is not
            // capped, so widthMax 400 gives 110 px.
            imageView {
                scaleType = ImageView.ScaleType.FIT_CENTER
                setImageResource(R.drawable.ic_add_file)
            }.lparams(iconSize, iconSize, 2f) {
                gravity = Gravity.CENTER_HORIZONTAL
            }

            ankoView({ AppCompatTextView(it, null) }, 0) {
                maxLines = 1
                // Long text stays on one line and is cut off with an ellipsis at the end.
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.END
                setTextColor(Color.WHITE)
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                typeface = sansSerifMedium
                setAutoSize(10)

                gravity = Gravity.CENTER
            }.lparams(matchParent, wrapContent, 1f) {
                leftMargin = dip(2)
                rightMargin = dip(2)
            }.also {
                nameTextView = it
            }

            ankoView({ AppCompatTextView(it, null) }, 0) {
                maxLines = 1
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.END
                setTextColor(Color.WHITE)
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                // The format is shown in upper case and sits at the top of its slot, while the
                // name is centred in its own slot.
                setAllCaps(true)
                typeface = sansSerifMedium
                setAutoSize(10)

                gravity = Gravity.TOP
            }.lparams(matchParent, wrapContent, 1f) {
                leftMargin = dip(2)
                rightMargin = dip(2)
            }.also {
                formatView = it
            }
        }
    }
}
