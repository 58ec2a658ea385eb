/*
 * Writes a Map<Long, Boolean> through one DiskLruCacheSource and reads it back through a second
 * instance created on the same folder with the same version number. This shows that the entry
 * outlives the instance that wrote it.
 */
package com.privovio.publicfeature.cache

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * The disk LRU cache reads android.os.Build, so this runs on the Android host.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DiskLruCacheSourceTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `disk cache keeps generic maps across instances of the same version`() {
        // The GenericOf token carries Long keys and Boolean values. The assertEquals against
        // Long-keyed literals only holds if the reread map is rebuilt with those types rather than
        // strings or doubles.
        val type = GenericOf(Map::class.java, Long::class.java, Boolean::class.java)
        DiskLruCacheSource.create(folder.root, 39, Gson())!!
            .putExpirable("channel:auth", mapOf(1001L to true, 1002L to false), type, 1, TimeUnit.DAYS)

        val reopened = DiskLruCacheSource.create(folder.root, 39, Gson())!!

        assertEquals(
            mapOf(1001L to true, 1002L to false),
            reopened.getExpirable<Map<Long, Boolean>>("channel:auth", type)
        )
    }
}
