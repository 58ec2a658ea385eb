package com.privovio.newsflash.screen.image

import android.graphics.Bitmap
import android.os.Looper
import com.github.chrisbanes.photoview.PhotoView
import com.privovio.newsflash.R
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.awaitNotNull
import com.privovio.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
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
            outputStream().use { Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val activity = Robolectric.buildActivity(ImageActivity::class.java, ImageActivity.createIntent(application, image.absolutePath))
            .setup().get()

        // The framework runs the shared-element transition that the opening screen asked for.
        val transition = activity.window.sharedElementEnterTransition
        ReflectionHelpers.callInstanceMethod<Any>(transition, "start")
        ReflectionHelpers.callInstanceMethod<Any>(transition, "end")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val photo = activity.requireViewById<PhotoView>(R.id.content_photoView)
        val shown = awaitNotNull { photo.drawable }
        assertEquals(80.0 / 60.0, shown.intrinsicWidth.toDouble() / shown.intrinsicHeight, 0.05)
    }
}
