/*
 * Supplies a ViewPager with one zoomable PhotoView per image, and Glide loads each image at full
 * resolution. The images list sets both the page count and which Uri each page loads. Taps on any
 * page go to the photoClicks stream, and the created views are tracked by position.
 */
package com.evtera.application.android.cabinet.photoViewer

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.lang.ref.WeakReference
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

class PhotoPagerAdapter() : PagerAdapter() {

    var images: ImmutableList<Image> = persistentListOf()
    /**
     * Keyed by page position. Because the references are weak, get(pos)?.get() can return null
     * once a page's view has been collected.
     */
    val photoViews = SparseArray<WeakReference<PhotoView>>()
    val photoClicksSubject = PublishSubject.create<Unit>()
    /**
     * hide() exposes only the Observable side, so subscribers cannot push events into the subject.
     */
    val photoClicks: Observable<Unit> = photoClicksSubject.hide()


    override fun destroyItem(container: ViewGroup, pos: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount(): Int {
        return images.size
    }

    override fun instantiateItem(
        collection: ViewGroup,
        pos: Int
    ): Any {

        val view = PhotoView(collection.context)
        photoViews.put(pos, WeakReference(view))
        view.maximumScale = 8f
        view.setOnViewTapListener { _, _, _ -> photoClicksSubject.onNext(Unit) }


        // SIZE_ORIGINAL decodes at the source's own pixel size rather than the view's, with
        // ARGB_8888 for both still images and GIF frames.
        Glide
            .with(collection.context)
            .load(images[pos].uri)
            .apply(
                RequestOptions()
                    .override(Target.SIZE_ORIGINAL)
                    .set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
                    .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
            )
            .fitCenter()
            .into(view)


        collection.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The view itself is the page key, which is why isViewFromObject compares it directly.
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

}
