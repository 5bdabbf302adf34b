/*
 * Shows a swipeable, zoomable full-screen gallery of the images passed in the launch intent,
 * starting at the requested position. onCreate reads the images from the intent, builds the pager
 * adapter and wires two streams: photo taps toggle the toolbar, bottom bar and system bars, and
 * page changes update the caption and reset zoom on the other pages. positionList is the shared
 * cursor that updateUI and the save/share menu actions read, so it must be kept equal to the
 * pager's selected page. The menu and the date label appear only when the first image's URI starts
 * with "http".
 */
package com.evtera.application.android.cabinet.photoViewer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewpager.widget.ViewPager
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.core.services.downloadService.DownloadService
import com.evtera.application.android.cabinet.core.toUri
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.shareFile
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.setContentView
import org.kodein.di.DI
import org.kodein.di.instance

/**
 * Extra keys shared by newIntent and onCreate; both sides must use the same names.
 */
private const val POSITION = "position"
private const val IMAGE = "image"

class PhotoViewerActivity : BaseActivity() {
    /**
     * The activity adds no dependency bindings of its own.
     */
    override val dependencies: DI.MainBuilder.() -> Unit = {}

    /**
     * Created in onCreate and disposed in onDestroy; holds the photo-click subscription.
     */
    lateinit var disposable: CompositeDisposable

    private val downloadService: DownloadService by instance()
    /**
     * Built lazily, so the first access in onCreate's setContentView creates the views.
     */
    val photoViewerLayout by lazy {
        PhotoViewerLayout()
    }

    lateinit var imageList: PersistentList<Image>
    /**
     * Decided from the first image only, then reused for every page by onCreateOptionsMenu and
     * updateUI.
     */
    var showOptionsMenu = true
    /**
     * Index of the page currently shown; maxPositionList is the image count, so a valid index runs
     * from 0 to maxPositionList - 1.
     */
    var positionList = 0
    var maxPositionList = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photoViewerLayout.setContentView(this)
        // Starts with all bars shown, so the first tap on a photo takes the hide branch.
        showUI()
        disposable = CompositeDisposable()
        setSupportActionBar(photoViewerLayout.toolbarView)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
        }

        positionList = intent.getIntExtra(POSITION, 0)


        // If the extra is absent, the whole block is skipped and the pager gets no adapter.
        intent.getParcelableArrayListExtra<Image>(IMAGE)?.let {
            imageList = it.toPersistentList()

            if (imageList.isNotEmpty()) {
                val imageUri = imageList.first().uri.toString()
                // Recomputing the flag and calling invalidateOptionsMenu makes the menu be rebuilt
                // with the new value.
                showOptionsMenu = imageUri.startsWith("http")
                invalidateOptionsMenu()
            }
            maxPositionList = imageList.size

            val viewPager = photoViewerLayout.viewPagerView
            viewPager.offscreenPageLimit = 0

            val adapter = PhotoPagerAdapter()
            adapter.images = imageList
            adapter.notifyDataSetChanged()
            // Tapping a photo toggles the toolbar, the bottom bar and the system bars
            val disposableGallery = adapter.photoClicks.subscribe({
                // The bottom bar's visibility is the single toggle state. Hiding slides each bar
                // off-screen by its own height while fading it out, and only sets GONE once the
                // 200 ms animation ends.
                if (photoViewerLayout.bottomBar.visibility == View.VISIBLE) {
                    photoViewerLayout.bottomBar
                            .animate()
                            .translationY(photoViewerLayout.bottomBar.height.toFloat())
                            .alpha(0f)
                            .setDuration(200)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    super.onAnimationEnd(animation)
                                    photoViewerLayout.bottomBar.visibility = View.GONE
                                }
                            })

                    photoViewerLayout.toolbarView
                            .animate()
                            .translationY(-photoViewerLayout.toolbarView.height.toFloat())
                            .alpha(0f)
                            .setDuration(200)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    super.onAnimationEnd(animation)
                                    photoViewerLayout.toolbarView.visibility = View.GONE
                                }
                            })

                    // Content is allowed to draw behind the hidden system bars; with this behavior
                    // the system shows them again on touch.
                    WindowCompat.setDecorFitsSystemWindows(window, false)
                    WindowCompat.getInsetsController(window, window.decorView).apply {
                        hide(WindowInsetsCompat.Type.systemBars())
                        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_TOUCH
                    }
                } else {
                    showUI()
                }
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)

            disposable.add(disposableGallery)

            viewPager.adapter = adapter
            // Set after the adapter is attached so the starting position applies. The listener is
            // added afterwards, so the first page's caption comes from the explicit updateUI call
            // at the end.
            viewPager.currentItem = positionList

            val onPageChangeListener = object : ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(state: Int) { }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    positionList = position
                    updateUI()

                    // Reset the zoom of every page except the selected one
                    (viewPager.adapter as PhotoPagerAdapter?)?.let { adapter ->
                        val photoViews = adapter.photoViews
                        // photoViews maps page positions to weakly held views. Entries whose view
                        // has been collected are skipped.
                        val size = photoViews.size()
                        for (i in 0 until size) {
                            val key = photoViews.keyAt(i)
                            val photoViewRef = photoViews.valueAt(i)
                            val photoView = photoViewRef.get()
                            if (photoView != null) {
                                if (key != position) {
                                    // Animates back to minimum scale around the view's x/y, so a
                                    // page left zoomed in is unzoomed when the user returns to it.
                                    photoView.setScale(photoView.minimumScale, photoView.x, photoView.y, true)
                                    photoView.invalidate()
                                }
                            }
                        }
                    }
                }
            }
            viewPager.addOnPageChangeListener(onPageChangeListener)

            updateUI()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // When the flag is false, no items are inflated, so save and share are unavailable.
        if(showOptionsMenu) {
            menuInflater.inflate(R.menu.photo_viewer_menu, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.menuSave -> {
                // Downloads the currently shown image without printing. The result is subscribed
                // to but not used.
                downloadService.downloadFile(imageList[positionList].mapToFile(), startPrinting = false).subscribeBy()
                return true

            }
            R.id.menuShare -> {

                // Shares the file only when the download result is present; an empty result shares
                // nothing.
                downloadService.downloadFile(imageList[positionList].mapToFile(), false, startPrinting = false)
                    .doOnSuccess {
                        if(it.isPresent) {
                            val uriFile = it.get().toUri()
                            shareFile(uriFile)
                        }
                    }
                    .subscribeBy()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Goes back, then replaces the default transition with a fade.
        onBackPressed()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        return true
    }

    /**
     * Reverses the hide animation. Visibility is set to VISIBLE at animation start, so the bars
     * are visible while they fade back in. The window fits system windows again and the system
     * bars are shown.
     */
    fun showUI() {
        photoViewerLayout.bottomBar
                .animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(200)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        photoViewerLayout.bottomBar.visibility = View.VISIBLE
                    }
                })
        photoViewerLayout.toolbarView
                .animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(200)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        photoViewerLayout.toolbarView.visibility = View.VISIBLE
                    }
                })

        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowCompat.getInsetsController(window, window.decorView)
                .show(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * Refreshes the captions for positionList; it must be called after every change to that index.
     */
    fun updateUI() {
        val date = imageList[positionList].date
        // The date is shown only when the image has one and the first image's URI starts with
        // "http".
        photoViewerLayout.dateView.visibility = if (date != null && showOptionsMenu) {
            View.VISIBLE
        } else {
            View.GONE
        }
        date?.let {
            // Formats the date with both date and time.
            photoViewerLayout.dateView.text = DateUtils.formatDateTime(
                    this,
                    it.time,
                    DateUtils.FORMAT_SHOW_TIME
                            or DateUtils.FORMAT_SHOW_DATE
            )
        }

        photoViewerLayout.titleView.text = imageList[positionList].fullName

        // For example, the second of five images gives the arguments 2 and 5. A single image
        // leaves the title unchanged.
        if (maxPositionList > 1) {
            // Through the action bar, or the window title set after onCreate replaces it.
            supportActionBar?.title =
                    getString(R.string.chat_photo_gallery, positionList + 1, maxPositionList)
        }
    }

    companion object {
        /**
         * Packs the images and the starting index under the keys that onCreate reads.
         */
        fun newIntent(context: Context, images: List<Image>, positionList: Int): Intent {

            return context.intentFor<PhotoViewerActivity>(
                    IMAGE to images,
                    POSITION to positionList
            )
        }
    }
}
