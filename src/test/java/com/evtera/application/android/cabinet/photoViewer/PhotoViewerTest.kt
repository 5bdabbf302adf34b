/*
 * Opens the photo viewer activity after a sign-in against the server that the ServerTest base
 * provides. delivered sends each intent through a Parcel, so the image list must survive the same
 * trip an activity start takes. read maps a content URI under the cache_files path back to the
 * file in the app's cache. The first test opens photos hosted on the server and checks the title,
 * counter and date, and that Save and Share hand out the server's exact bytes. The second opens a
 * local photo that has no id and expects no menu and no date.
 */
package com.evtera.application.android.cabinet.photoViewer

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.view.View
import com.evtera.application.android.cabinet.authenticator.ServerTest
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.cabinet1c.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Date

class PhotoViewerTest : ServerTest() {

    /** [intent] as the OS hands it to the started activity: written to a parcel and read back. */
    private fun delivered(intent: Intent): Intent {
        // A Parcel from the pool is written, rewound with setDataPosition(0) so reading starts at
        // the beginning, read back, then returned to the pool.
        val parcel = Parcel.obtain()
        intent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return Intent.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    /** What the app's cache file behind the content URI [uri] holds (res/xml's cache_files path). */
    private fun read(uri: Uri): ByteArray {
        // Only URIs whose first segment is cache_files are accepted. The rest is the relative
        // path: cache_files/x/y.png reads cacheDir/cache-files/x/y.png.
        assertEquals("cache_files", uri.pathSegments.first())
        return File(app.cacheDir, "cache-files/" + uri.pathSegments.drop(1).joinToString("/")).readBytes()
    }

    @Test
    fun aMessagesPhotosAreShownSavedAndShared() {
        // Granted, so the workspace asks no permission and the download shows its notification.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The returned workspace is the context that newIntent is given below.
        val workspace = Screens.signIn()
        // As a chat message opens its photos (OpenPhotoViewerAction), the second one tapped.
        val images = listOf("f-avatar-1" to "avatar.png", "f-scan-1" to "scan.png").map { (id, name) ->
            Image(Uri.parse(server.state.fileUrl(id)), name, Date(), id)
        }
        // Index 1 selects the second of the two images, so the title is scan.png and the counter
        // reads position 2 of 2.
        val viewer = Screens.start(delivered(PhotoViewerActivity.newIntent(workspace, images, 1))) as PhotoViewerActivity
        assertEquals("scan.png", viewer.photoViewerLayout.titleView.text.toString())
        assertEquals("2 из 2", viewer.photoViewerLayout.toolbarView.title.toString())
        assertEquals(View.VISIBLE, viewer.photoViewerLayout.dateView.visibility)
        // The bytes the server holds for this file, which both the saved and the shared copy must
        // match.
        val bytes = server.state.fileBytes("f-scan-1")

        // Save downloads the photo and starts an intent that wraps an ACTION_VIEW. await polls
        // until it appears, because the download runs on real threads.
        shadowOf(viewer).clickMenuItem(R.id.menuSave)
        val opened = Screens.await("the saved photo opened") { shadowOf(viewer).nextStartedActivity }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_VIEW, "image/png"), listOf(opened.action, opened.type))
        assertArrayEquals(bytes, read(opened.data!!))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // The download's only notification is titled with the file name.
        assertEquals(listOf("scan.png"), notifications.map { shadowOf(it).contentTitle.toString() })

        shadowOf(viewer).clickMenuItem(R.id.menuShare)
        // Share also wraps its ACTION_SEND in EXTRA_INTENT, and its EXTRA_STREAM points into the
        // same cache path.
        val shared = Screens.await("the share chooser") { shadowOf(viewer).nextStartedActivity }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_SEND, "image/png"), listOf(shared.action, shared.type))
        assertArrayEquals(bytes, read(shared.getParcelableExtra(Intent.EXTRA_STREAM)!!))
    }

    @Test
    fun aPhotoNotYetSentOffersNoSaveShareOrDate() {
        val workspace = Screens.signIn()
        // As the message being written previews its picked photo (OpenImagePreviewAction).
        val local = listOf(Image(Uri.parse("file:///sdcard/new.png"), "new.png", Date(), null))
        val preview = Screens.start(delivered(PhotoViewerActivity.newIntent(workspace, local, 0))) as PhotoViewerActivity
        assertEquals("new.png", preview.photoViewerLayout.titleView.text.toString())
        // An empty menu means neither Save nor Share is offered.
        assertEquals(0, preview.photoViewerLayout.toolbarView.menu.size())
        assertEquals(View.GONE, preview.photoViewerLayout.dateView.visibility)
    }
}
