/*
 * Opens the photo viewer by building an intent with PhotoViewerActivity.newIntent from the image
 * list and index, then starting it from the given activity.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.appcompat.app.AppCompatActivity

import com.evtera.application.android.cabinet.photoViewer.Image
import com.evtera.application.android.cabinet.photoViewer.PhotoViewerActivity

class OpenPhotoViewerAction(private val activity: AppCompatActivity): (List<Image>, Int) -> Unit {

    override fun invoke(images: List<Image>, index: Int) {
        activity.startActivity(PhotoViewerActivity.newIntent(activity, images, index))
    }
}
