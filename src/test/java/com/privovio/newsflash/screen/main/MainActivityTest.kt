/*
 * Builds MainActivity under Robolectric and checks that its tabs follow MainPage.getDefault(),
 * that selecting a tab puts that page's fragment into the content frame, and that the search icon
 * starts SearchActivity. Two tests open the pick-stock page at a sub-page: one through a link
 * wrapped in the main intent, one through a pick-stock intent that must survive the activity being
 * recreated. Each test starts a ScreenSession and stops Koin afterwards.
 */
package com.privovio.newsflash.screen.main

import com.privovio.newsflash.R
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.settle
import com.privovio.newsflash.screen.customgroup.CustomGroupRootFragment
import com.privovio.newsflash.screen.main.pickstock.PickStockRootFragment
import com.privovio.newsflash.screen.search.SearchActivity
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The main screen: a tab per page, each page's screen in the content frame, the search icon, and a
 * link opening a page at its sub-page.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() {
        ScreenSession.start()
    }

    @After
    fun tearDown() {
        // Clears Koin's global context, so the next test's session starts without one left over
        // from this test.
        stopKoin()
    }

    @Test
    fun `each tab hosts its page and the search icon opens the search`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)!!
        // Each tab's tag is its MainPage value, so the tag list must equal the default pages in
        // the same order.
        assertEquals(MainPage.getDefault(), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.tag })

        // Finds the custom group tab by its position in the default order.
        tabs.getTabAt(MainPage.getDefault().indexOf(MainPage.CUSTOM_GROUP))!!.select()
        settle()
        assertTrue(
            activity.supportFragmentManager.findFragmentById(R.id.content_frameLayout) is CustomGroupRootFragment
        )

        activity.findViewById<android.view.View>(R.id.search_ImageView)!!.performClick()
        // The launch ad of the test data is started too.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        assertTrue(started.any { it.component!!.className == SearchActivity::class.java.name })
    }

    @Test
    fun `a carried-over link opens the pick-stock page at its sub-page`() {
        // The pick-stock intent is wrapped as a link inside the main intent, which then opens the
        // page at that sub-page.
        val link = MainActivity.createPickStockIntent(
            RuntimeEnvironment.getApplication(), "high_growth"
        )
        val intent = MainActivity.createIntent(
            RuntimeEnvironment.getApplication(), link
        )

        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settle()

        val page = activity.supportFragmentManager.findFragmentById(R.id.content_frameLayout)
        assertTrue(page is PickStockRootFragment)
        // The sub-page's tag reaches the page's arguments under "pickStockTag".
        assertEquals("high_growth", page!!.requireArguments().getString("pickStockTag"))
    }

    @Test
    fun `a recreated main screen keeps its page at the sub-page it was opened at`() {
        val intent = MainActivity.createPickStockIntent(RuntimeEnvironment.getApplication(), "high_growth")
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        settle()

        // Recreation destroys and rebuilds the activity, so the page must come back as the same
        // fragment type with the same tag.
        controller.recreate()
        settle()

        val page = controller.get().supportFragmentManager.findFragmentById(R.id.content_frameLayout)
        assertTrue(page is PickStockRootFragment)
        assertEquals("high_growth", page!!.requireArguments().getString("pickStockTag"))
    }
}
