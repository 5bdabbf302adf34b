/*
 * Shows the device's images in a four-column grid and returns the URIs the user selects to the
 * calling activity. onCreate builds the layout, creates the adapter with the caller's "maxCount"
 * limit and turns each adapter showError event into a snackbar. onResume queries MediaStore again
 * each time the screen returns to the foreground and replaces the adapter's whole list. The OK
 * menu item sends the selection back as "filesUri" with RESULT_OK. The CompositeDisposable created
 * in onCreate is disposed in onDestroy.
 */
package com.evtera.application.android.cabinet.workspace.feed.imagePicker

import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import androidx.recyclerview.widget.GridLayoutManager
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.workspace.feed.imagePicker.recycler.FileListAdapter
import com.evtera.cabinet1c.R
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import org.jetbrains.anko.setContentView

class ImagePickerActivity : BaseActivity() {
    private lateinit var disposable: CompositeDisposable
    private val imagePickerLayout by lazy { ImagePickerLayout() }
    lateinit var adapter: FileListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposable = CompositeDisposable()
        imagePickerLayout.setContentView(this)
        val toolbar = imagePickerLayout.toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        imagePickerLayout.toolbar.setTitle(R.string.gallery)


        adapter = FileListAdapter()
        // Falls back to 0 when the caller passes no "maxCount" extra; the same value is used as
        // the plural count in the error text.
        adapter.maxCount = intent.getIntExtra("maxCount", 0)
        imagePickerLayout.fileRecycler.layoutManager = GridLayoutManager(this, 4)
        imagePickerLayout.fileRecycler.adapter = adapter
        imagePickerLayout.fileRecycler.itemAnimator = null
        // The subscription is kept in disposable so that onDestroy ends it.
        disposable.add(adapter.showError.subscribe({
            Snackbar.make(
                imagePickerLayout.fileRecycler,
                getString(
                    R.string.gallery_count_error,
                    resources.getQuantityString(R.plurals.gallery_attachment, adapter.maxCount, adapter.maxCount)
                ),
                Snackbar.LENGTH_SHORT
            ).show()

        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))

        imagePickerLayout.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.galleryOk -> {
                    val result = Intent()
                    // Drops selected URIs that are no longer in adapter.files, for example an
                    // image deleted while the picker was paused and removed by the reload in
                    // onResume. The list is copied into an ArrayList for the intent extra.
                    result.putExtra("filesUri", ArrayList(adapter.selectedItems.filter {
                        adapter.files.indexOf(it) >= 0
                    }))
                    setResult(RESULT_OK, result)
                    finish()
                    true
                }

                else -> {
                    // Any other item is reported as handled without doing anything.
                    true
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.gallery_menu, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Only _ID is read, because each row is turned into a content URI and nothing else is
        // needed.
        val projection = arrayOf(
            MediaStore.Images.ImageColumns._ID
        )
        val list = ArrayList<Uri>()
        // This collection URI is used only for the query; the URIs for each row are always built
        // on EXTERNAL_CONTENT_URI.
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(
                MediaStore.VOLUME_EXTERNAL
            )
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        // Rows arrive newest first by DATE_ADDED. If query returns null, list stays empty and the
        // grid is cleared.
        contentResolver.query(
            collection,
            projection,
            null,
            null,
            MediaStore.Images.ImageColumns.DATE_ADDED + " DESC"
        )?.use {
            val idColumn =
                it.getColumnIndex(
                    MediaStore.Images.ImageColumns._ID
                )
            while (it.moveToNext()) {
                list.add(
                    ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it.getLong(
                            idColumn
                        )
                    )
                )
            }
        }
        // The list is replaced wholesale, so the whole grid is redrawn; adapter.selectedItems is
        // not changed here.
        adapter.files = list
        adapter.notifyDataSetChanged()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up acts like back, so the activity closes without calling setResult and the caller gets
        // RESULT_CANCELED.
        onBackPressed()
        return true
    }
}
