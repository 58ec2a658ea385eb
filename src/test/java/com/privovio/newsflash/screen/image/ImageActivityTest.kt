/*
 * Launches ImageActivity through createIntent, given either a local file path or a StubServer URL.
 * The first test starts and ends the window's shared-element enter transition by reflection, then
 * advances the main looper before it reads the PhotoView. The second routes the MediaStore insert
 * to an in-memory stream through the shadow ContentResolver, then checks the saved bytes, the
 * toast and that no permission was requested.
 */
package com.privovio.newsflash.screen.image

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import com.github.chrisbanes.photoview.PhotoView
import com.privovio.newsflash.R
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.awaitNotNull
import com.privovio.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

/**
 * The image viewer as an article's image opens it: with a shared-element transition, after which
 * it loads the image it was given.
 */
@RunWith(RobolectricTestRunner::class)
class ImageActivityTest {

    @Before
    fun setUp() {
        ScreenSession.start()
    }

    @After
    fun tearDown() {
        stopKoin()
        StubServer.stop()
    }

    @Test
    fun `the viewer shows the image it is given once its enter transition ends`() {
        val application = RuntimeEnvironment.getApplication()
        val image = File(application.cacheDir, "article.png").apply {
            // An 80 by 60 bitmap, so the shown image's aspect ratio can be checked.
            outputStream().use { Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val activity = Robolectric.buildActivity(ImageActivity::class.java, ImageActivity.createIntent(application, image.absolutePath))
            .setup().get()

        // The framework runs the shared-element transition that the opening screen asked for.
        val transition = activity.window.sharedElementEnterTransition
        // start and then end are called in the order a full run would take, so code waiting for
        // the transition to finish gets its turn.
        ReflectionHelpers.callInstanceMethod<Any>(transition, "start")
        ReflectionHelpers.callInstanceMethod<Any>(transition, "end")
        // Advances the main looper by 100 ms of clock time so posted work after the transition
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val photo = activity.requireViewById<PhotoView>(R.id.content_photoView)
        val shown = awaitNotNull { photo.drawable }
        // Only the ratio is checked, 80 / 60 ≈ 1.33 within 0.05, because the drawable's size may
        // differ from the file's.
        assertEquals(80.0 / 60.0, shown.intrinsicWidth.toDouble() / shown.intrinsicHeight, 0.05)
    }

    @Test
    fun `download saves the image without asking for the storage permission that new Android versions deny`() {
        val application = RuntimeEnvironment.getApplication()
        val url = "${StubServer.url}stocktag/2330.png"
        val activity = Robolectric.buildActivity(ImageActivity::class.java, ImageActivity.createIntent(application, url))
            .setup().get()

        // the host's picture store: the first picture added gets id 1
        val saved = ByteArrayOutputStream()
        shadowOf(activity.contentResolver).setNextDatabaseIdForInserts(0)
        // Bytes written to this URI land in saved, which must be non-empty afterwards.
        shadowOf(activity.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), saved)

        activity.requireViewById<View>(R.id.download_imageView).performClick()

        // The toast is polled for any text with the save word in it, then must equal the full
        // message exactly.
        assertEquals("已儲存", awaitNotNull { ShadowToast.getTextOfLatestToast()?.takeIf { it.contains("儲存") } })
        assertTrue(saved.size() > 0)
        // Null means the activity made no runtime permission request.
        assertNull(shadowOf(activity).lastRequestedPermission)
    }
}
