/*
 * Opens the photo viewer screen for a list of images, handing the list and the index to
 * PhotoViewerActivity.newIntent.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.evtera.application.android.cabinet.photoViewer.Image
import com.evtera.application.android.cabinet.photoViewer.PhotoViewerActivity

public class OpenPhotoViewer(
    private val activity: AppCompatActivity
) : Function2<kotlin.collections.List<Image>, Int, kotlin.Unit> {
  public override fun invoke(images: List<Image>, index: Int) {
    // The activity serves as the Context that both builds and starts the intent.
    val context: Context = this.activity
    context.startActivity(PhotoViewerActivity.newIntent(context, images, index))
  }
}
