/*
 * Tabs are tagged with their MainPage, and a page's fragment with the page name. onTabSelected and
 * showPage compare those tags to tell whether a page is already up. Page intents, arriving in
 * onCreate, in onNewIntent or as a carried-over initial intent, select a tab. They also leave a
 * sub-page tag that the next showPage consumes. onCreate builds the tabs from the current state
 * before handling any intent, so the named tab exists. A separate unread-count stream drives the
 * notification badge, and a fresh start also checks for a launch ad.
 */
package com.privovio.newsflash.screen.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ActivityMainBinding
import com.privovio.newsflash.databinding.TabMainBinding
import com.privovio.newsflash.di.getDomainScope
import com.privovio.newsflash.flurry.FlurryEvent
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.badge.BadgeManager
import com.privovio.newsflash.module.repository.ad.RepositoryAd
import com.privovio.newsflash.module.usecase.notification.NotificationUseCase
import com.privovio.newsflash.screen.BaseActivity
import com.privovio.newsflash.screen.ad.AdActivity
import com.privovio.newsflash.screen.customgroup.CustomGroupRootFragment
import com.privovio.newsflash.screen.main.industryflash2.IndustryFlashFragment
import com.privovio.newsflash.screen.main.other.OtherFragment
import com.privovio.newsflash.screen.main.pickstock.PickStockRootFragment
import com.privovio.newsflash.screen.main.revenueflash.RevenueFlashRootFragment
import com.privovio.newsflash.screen.notificationconsole.NotificationConsoleActivity
import com.privovio.newsflash.screen.search.SearchActivity
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.tabs.TabLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The main screen: a bottom tab per [MainPage] of [MainViewModel], each hosting its page's
 * fragment in the content frame, and a top bar with the page title, search and notifications (and,
 * on the custom-group page, its edit button).
 */
class MainActivity : BaseActivity() {

    companion object {
        /**
         * Intent and saved-state keys. The page extra and the saved page hold MainPage names, read
         * back by matching the name.
         */
        private const val EXTRA_INITIAL_INTENT = "initialIntent"
        private const val EXTRA_PAGE = "page"
        private const val EXTRA_SUB_PAGE_TAG = "subPageTag"
        private const val STATE_SELECTED_PAGE = "selectedPage"

        /**
         * @param initialIntent a screen carried over from a push or link, started once this
         * screen is up
         */
        fun createIntent(context: Context, initialIntent: Intent?): Intent {
            return Intent(context, MainActivity::class.java)
                .putExtra(EXTRA_INITIAL_INTENT, initialIntent)
        }

        fun createRevenueFlashIntent(context: Context, subPageTag: String): Intent =
            createPageIntent(context, MainPage.REVENUE_FLASH, subPageTag)

        fun createIndustryFlashIntent(context: Context, subPageTag: String): Intent =
            createPageIntent(context, MainPage.INDUSTRY_FLASH, subPageTag)

        fun createPickStockIntent(context: Context, subPageTag: String): Intent =
            createPageIntent(context, MainPage.PICK_STOCK, subPageTag)

        /**
         * Brings the running main screen forward (or starts one) on [page] at [subPageTag].
         */
        private fun createPageIntent(context: Context, page: MainPage, subPageTag: String): Intent {
            // With CLEAR_TOP and SINGLE_TOP, if a MainActivity is already in the task, the screens
            // above it are closed and it gets the intent in onNewIntent instead of being created
            // again.
            return Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(EXTRA_PAGE, page.name)
                .putExtra(EXTRA_SUB_PAGE_TAG, subPageTag)
        }
    }

    private lateinit var binding: ActivityMainBinding

    private val viewModel: MainViewModel by viewModel()

    private val badgeManager: BadgeManager by inject()

    private val notificationUseCase: NotificationUseCase by lazy { getDomainScope().get() }

    private val disposables = CompositeDisposable()

    /**
     * Created on the first positive unread count, reused while counts stay above zero, and dropped
     * when the count falls to zero.
     */
    private var unreadBadge: BadgeDrawable? = null

    /** The custom-group page's edit button in the top bar. */
    private val editImageView: View by lazy { ActivityCompat.requireViewById<View>(this, R.id.edit_imageView) }

    /**
     * The sub-page the next shown page opens at; used once.
     */
    private var pendingSubPageTag = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.searchImageView.setOnClickListener {
            startActivity(SearchActivity.createIntent(this))
        }
        binding.notificationImageView.setOnClickListener {
            startActivity(NotificationConsoleActivity.createIntent(this))
        }
        // Forwards only when the custom-group fragment is present under its page-name tag;
        // otherwise the click does nothing.
        editImageView.setOnClickListener {
            (supportFragmentManager.findFragmentByTag(MainPage.CUSTOM_GROUP.name) as? CustomGroupRootFragment)
                ?.onEditButtonClick()
        }

        // Selecting a tab, by tap or by code, brings up that page; reselecting does nothing.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val page = tab.tag as? MainPage ?: return
                if (supportFragmentManager.findFragmentById(R.id.content_frameLayout)?.tag == page.name) {
                    // The page's fragment is up already, as after a restore: only the top bar follows.
                    binding.titleTextView.text = page.pageName
                    editImageView.isVisible = page == MainPage.CUSTOM_GROUP
                    return
                }
                showPage(page)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // A saved name that matches no MainPage gives null, so selection falls back to the default
        // page.
        val restoredPage = savedInstanceState?.getString(STATE_SELECTED_PAGE)
            ?.let { name -> MainPage.values().find { it.name == name } }
        // The tabs are set at once, so the intent below can select one; later page lists follow.
        setPages(viewModel.getCurrentMainPageState(), restoredPage)
        // LiveData delivers its current value on observe, and setPages skips it because the tabs
        // already match.
        viewModel.mainPageState.observe(this) { state -> setPages(state, restoredPage) }

        viewModel.customGroupNumber.observe(this) { number ->
            val prefs = NewsFlashPrefs.instance
            // Logged once per login: the login resets the flag.
            if (number != null && !prefs.isRecordCustomGroupNumber) {
                FlurryEvent.ChosenStockListNumber(number.toString()).logEvent()
                prefs.isRecordCustomGroupNumber = true
            }
        }

        // Emissions are handled on the main thread, and only finished counts change the badge.
        notificationUseCase.getUnreadCount()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { showUnreadCount(it.workingState, it.unreadCount) })
            .addTo(disposables)

        // Skipped on recreation with saved state, so the page intent, the carried-over screen and
        // the launch ad are not acted on twice.
        if (savedInstanceState == null) {
            // Runs after setPages above, so the named tab exists to be selected.
            handlePageIntent(intent)
            startInitialIntent()
            showLaunchAd()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        // Stored so later getIntent calls see the newest intent.
        setIntent(intent)
        handlePageIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // onErrorComplete turns a failed refresh into completion, so the bare subscribe() never
        // meets an unhandled error. The disposable is kept so the refresh ends with the activity.
        notificationUseCase.refreshUnreadCount()
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .subscribe()
            .addTo(disposables)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (getSelectedPage())?.let { outState.putString(STATE_SELECTED_PAGE, it.name) }
    }

    override fun onDestroy() {
        // Ends the unread-count stream and every refresh started from onResume.
        disposables.dispose()
        super.onDestroy()
    }

    private fun getSelectedPage(): MainPage? {
        val tabLayout = binding.tabLayout
        // selectedTabPosition is -1 when no tab is selected, and getTabAt then returns null.
        return tabLayout.getTabAt(tabLayout.selectedTabPosition)?.tag as? MainPage
    }

    private fun setPages(state: MainPageState, restoredPage: MainPage?) {
        val tabLayout = binding.tabLayout
        // The pages the current tabs stand for, in order; tabs without a MainPage tag are skipped.
        val pages = (0 until tabLayout.tabCount).mapNotNull { tabLayout.getTabAt(it)?.tag as? MainPage }
        // Same pages in the same order means nothing to rebuild, so the current page and its
        // fragment stay.
        if (pages == state.pages) return
        // Read before removeAllTabs clears the selection: the page on screen wins, then the
        // restored one, then the state's default.
        val selectedPage = getSelectedPage() ?: restoredPage ?: state.defaultPage
        tabLayout.removeAllTabs()
        state.pages.forEach { page ->
            val tabBinding = TabMainBinding.inflate(layoutInflater, tabLayout, false)
            tabBinding.pageIconImageView.setImageResource(page.iconRes)
            tabBinding.pageNameTextView.text = page.pageName
            val tab = tabLayout.newTab().setCustomView(tabBinding.root).setTag(page)
            // Adding the chosen tab as selected fires onTabSelected. E.g. tabs [A, B] with B
            // selected and new pages [A, B, C]: B's tab is re-added selected, its fragment is
            // already in the frame, so only the top bar is set.
            tabLayout.addTab(tab, page == selectedPage)
        }
    }

    /**
     * Selects the page and sub-page a [createPageIntent] intent names.
     */
    private fun handlePageIntent(intent: Intent) {
        // No page extra, or a name matching no MainPage, leaves the current page and
        // pendingSubPageTag as they are.
        val page = intent.getStringExtra(EXTRA_PAGE)
            ?.let { name -> MainPage.values().find { it.name == name } }
            ?: return
        // Kept until showPage consumes it; a missing sub-page extra becomes the empty string.
        pendingSubPageTag = intent.getStringExtra(EXTRA_SUB_PAGE_TAG).orEmpty()
        selectPage(page)
    }

    private fun selectPage(page: MainPage) {
        val tabLayout = binding.tabLayout
        // A page with no tab in the current list is ignored.
        val tab = (0 until tabLayout.tabCount)
            .mapNotNull { tabLayout.getTabAt(it) }
            .find { it.tag == page }
            ?: return
        if (tab.isSelected) {
            // The page is up already: it is opened again at the wanted sub-page.
            showPage(page)
        } else {
            // Fires onTabSelected, which calls showPage unless that page's fragment already fills
            // the frame.
            tab.select()
        }
    }

    private fun showPage(page: MainPage) {
        // Read and cleared first, so the sub-page applies to this showing only; a later tab tap
        // opens the page with the empty tag.
        val subPageTag = pendingSubPageTag
        pendingSubPageTag = ""
        binding.titleTextView.text = page.pageName
        editImageView.isVisible = page == MainPage.CUSTOM_GROUP
        page.logEvent()
        // A null fragment (INVENTORY) still sets the title and logs the page, but leaves the
        // previous fragment in place.
        val fragment = createPageFragment(page, subPageTag) ?: return
        // Tagging with the page name lets onTabSelected and the edit button find this fragment
        // again.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frameLayout, fragment, page.name)
            .commit()
    }

    private fun createPageFragment(page: MainPage, subPageTag: String): Fragment? {
        return when (page) {
            MainPage.REVENUE_FLASH -> RevenueFlashRootFragment.newInstance(subPageTag)
            MainPage.INDUSTRY_FLASH -> IndustryFlashFragment.newInstance(subPageTag)
            MainPage.PICK_STOCK -> PickStockRootFragment.newInstance(subPageTag)
            MainPage.CUSTOM_GROUP -> CustomGroupRootFragment.newInstance(trial = true)
            MainPage.OTHER -> OtherFragment.newInstance()
            // No screen stands behind INVENTORY; it is not among the default pages.
            MainPage.INVENTORY -> null
        }
    }

    /**
     * Starts the screen carried over from a push or link, once.
     */
    private fun startInitialIntent() {
        // Anything stored under the key that is not an Intent ends here.
        val initialIntent = intent.getParcelableExtra<Parcelable>(EXTRA_INITIAL_INTENT) as? Intent
            ?: return
        // Removed from the held intent, so later reads find no initial intent.
        intent.removeExtra(EXTRA_INITIAL_INTENT)
        // An initial intent aimed at this screen is handled as a page intent instead of starting a
        // second MainActivity.
        if (initialIntent.component?.className == MainActivity::class.java.name) {
            handlePageIntent(initialIntent)
        } else {
            startActivity(initialIntent)
        }
    }

    private fun showLaunchAd() {
        lifecycleScope.launch {
            // A failure while fetching, or no emission at all, gives null and so no ad.
            val ad = runCatching { viewModel.getAd().firstOrNull() }.getOrNull()
            // Only RepositoryAd.Show starts the ad screen; every other result is ignored.
            if (ad is RepositoryAd.Show) {
                startActivity(Intent(this@MainActivity, AdActivity::class.java))
            }
        }
    }

    private fun showUnreadCount(workingState: WorkingState, unreadCount: Int) {
        // Counts from unfinished loads are ignored, so the badge keeps its last value meanwhile.
        if (workingState !is WorkingState.Finished) return
        val anchor = binding.notificationImageView
        if (unreadCount > 0) {
            val badge = unreadBadge ?: BadgeDrawable.create(this).also { unreadBadge = it }
            badge.number = unreadCount
            // doOnLayout runs at once if the anchor is laid out, and otherwise after its next
            // layout, so the badge is attached once the anchor has its size.
            anchor.doOnLayout { BadgeUtils.attachBadgeDrawable(badge, anchor) }
            badgeManager.applyCount(unreadCount)
        } else {
            unreadBadge?.let { BadgeUtils.detachBadgeDrawable(it, anchor) }
            unreadBadge = null
            badgeManager.removeCount()
        }
    }
}
