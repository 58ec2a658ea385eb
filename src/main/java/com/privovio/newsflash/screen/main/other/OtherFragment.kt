/*
 * Builds the "more" tab: it binds the layout in onViewCreated, fills four lists with fixed items
 * whose click lambdas open other screens or external links, and shows account data from
 * OtherViewModel. Stars, membership status and profile come from the view model's LiveData and are
 * observed with viewLifecycleOwner, so each update writes into the current binding. onResume calls
 * getAuth every time, and a return from the billing screen calls refreshAuth. The binding is
 * usable only between onViewCreated and onDestroyView. Rx subscriptions started by taps on the
 * avatar are collected in disposables and cleared when the view is destroyed.
 */
package com.privovio.newsflash.screen.main.other

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.privovio.backend2.base.model.exception.UnauthorizedException
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentOtherBinding
import com.privovio.newsflash.extension.backToLoginPage
import com.privovio.newsflash.extension.openPlayStore
import com.privovio.newsflash.extension.showNoAuthAlert
import com.privovio.newsflash.flurry.FlurryEvent
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.glide.displayAvatarImage
import com.privovio.newsflash.screen.channel.PersonalChannelActivity
import com.privovio.newsflash.screen.crm.CrmActivity
import com.privovio.newsflash.screen.guest.GuestRegistrationActivity
import com.privovio.newsflash.screen.iab.InAppBillingActivity
import com.privovio.newsflash.screen.main.other.otherfeature.OtherFeatureAdapter
import com.privovio.newsflash.screen.main.other.otherfeature.OtherFeatureItem
import com.privovio.newsflash.screen.main.other.recommendtools.RecommendToolsAdapter
import com.privovio.newsflash.screen.main.other.recommendtools.RecommendToolsItem
import com.privovio.newsflash.screen.main.other.systemsetting.SystemSettingActivity
import com.privovio.newsflash.screen.trial.TrialType
import com.privovio.newsflash.screen.webview.WebViewActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 主頁<更多>
 */
class OtherFragment : Fragment(R.layout.fragment_other) {
    /**
     * Set in onViewCreated and reset to null in onDestroyView; the binding getter below throws if
     * used outside that window.
     */
    private var _binding: FragmentOtherBinding? = null

    /**
     * Koin delegate, so the view model is created on first access and scoped to this fragment.
     */
    private val viewModel: OtherViewModel by viewModel()

    /**
     * Lazy, so the click handler is built once per fragment instance. An item with a non-empty
     * adUrl opens that link through ACTION_VIEW. Only an empty adUrl falls back to openPlayStore
     * with storeUrl, which holds a package name. With the items submitted below, only the first
     * item goes to the store and the other three open their adUrl.
     */
    private val recommendToolsAdapter: RecommendToolsAdapter by lazy {
        RecommendToolsAdapter {
            val storeUrl = it.storeUrl
            val backUpUrl = it.adUrl
            if (it.adUrl.isNotEmpty()) {
                requireContext().startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(backUpUrl)
                    )
                )
            } else {
                requireContext().openPlayStore(storeUrl)
            }
        }
    }

    /**
     * Each list gets its own adapter instance, so a submitList on one list never replaces the
     * items of another.
     */
    private val mainFeatureAdapter: OtherFeatureAdapter by lazy {
        OtherFeatureAdapter()
    }

    private val latestNewsAdapter: OtherFeatureAdapter by lazy {
        OtherFeatureAdapter()
    }

    private val otherItemsAdapter: OtherFeatureAdapter by lazy {
        OtherFeatureAdapter()
    }

    /**
     * Holds the trial-check subscriptions started from the avatar and channel clicks, so they can
     * be dropped together when the view goes away.
     */
    private val disposables = CompositeDisposable()
    private val binding: FragmentOtherBinding
        get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before any access to binding below, because the getter force-unwraps _binding.
        _binding = FragmentOtherBinding.bind(view)

        //region mainFeatureRecyclerView
        with(binding.mainFeatureRecyclerView) {
            // The list content is fixed, so the default item change animations are switched off.
            itemAnimator = null
            adapter = mainFeatureAdapter
            // The onClick lambdas capture this fragment and run its navigation code when an item
            // is tapped.
            mainFeatureAdapter.submitList(
                listOf(
                    OtherFeatureItem(
                        title = getString(R.string.OtherFragmentItem_upgradeToPro),
                        drawable = R.drawable.btn_vip,
                        onClick = {
                            startInAppBillingActivity()
                        }
                    ),
                    OtherFeatureItem(
                        title = getString(R.string.system_setting),
                        drawable = R.drawable.icon_menu_config,
                        onClick = {
                            val intent = SystemSettingActivity.createIntent(requireContext())
                            requireActivity().startActivity(intent)
                        }
                    ),
                    OtherFeatureItem(
                        title = getString(R.string.follow_social),
                        drawable = R.drawable.icon_valueksocial,
                        onClick = {
                            val channelId = 16331949L
                            val intent = PersonalChannelActivity.createIntent(
                                context = requireContext(),
                                channelId = channelId,
                                from = "more"
                            )
                            FlurryEvent.CommunityButtonClick().logEvent()
                            startActivity(intent)
                        }
                    )
                )
            )
        }
        //endregion

        //region latestNewsRecyclerView
        with(binding.latestNewsConstraintLayout) {
            // The latest-news section stays hidden; its adapter only receives an empty list.
            isVisible = false
        }
        with(binding.latestNewsRecyclerView) {
            latestNewsAdapter.submitList(emptyList())
        }
        //endregion

        //region otherItemsRecyclerView
        with(binding.otherItemsRecyclerView) {
            itemAnimator = null
            adapter = otherItemsAdapter
            otherItemsAdapter.submitList(
                listOf(
                    OtherFeatureItem(
                        title = getString(R.string.bind_mobile),
                        drawable = R.drawable.more_mobile,
                        onClick = {
                            val bindMobileUrl = getString(R.string.bind_mobile_url)
                            this@OtherFragment.context?.let {
                                // Goes through context?.let, so a tap after the fragment is
                                // detached does nothing instead of throwing.
                                startActivity(
                                    WebViewActivity.createIntent(
                                        context = it,
                                        url = bindMobileUrl,
                                        needLogin = true
                                    )
                                )
                            }
                        }
                    ),
                    OtherFeatureItem(
                        title = getString(R.string.customer_service),
                        drawable = R.drawable.ic_customer_service,
                        onClick = {
                            val customerServiceIntent = CrmActivity.createIntent(requireContext())
                            startActivity(customerServiceIntent)
                        }
                    ),
                    OtherFeatureItem(
                        title = getString(R.string.share_to_friend),
                        drawable = R.drawable.fa_share_g,
                        onClick = {
                            val shareIntent = Intent().apply {
                                // A plain-text ACTION_SEND wrapped in a chooser, so the user picks
                                // the target app on every share.
                                action = Intent.ACTION_SEND
                                type = "text/plain"
                                putExtra(Intent.EXTRA_SUBJECT, "")
                                putExtra(Intent.EXTRA_TEXT, "https://share.example/app")
                            }
                            startActivity(
                                Intent.createChooser(
                                    shareIntent,
                                    getString(R.string.share_to_friend)
                                )
                            )
                        }
                    )
                )
            )
        }
        //endregion

        //region recommendToolsRecyclerView
        with(binding.recommendToolsRecyclerView) {
            // Unlike the feature lists, this list keeps the default item animator.
            adapter = recommendToolsAdapter
            recommendToolsAdapter.submitList(
                listOf(
                    RecommendToolsItem(
                        drawable = R.drawable.app_valuek,
                        name = requireContext().getString(R.string.app_valuek),
                        storeUrl = "com.privovio.valuek",
                        adUrl = ""
                    ),
                    RecommendToolsItem(
                        drawable = R.drawable.appicon_classmate,
                        name = requireContext().getString(R.string.app_classmate),
                        storeUrl = "com.privovio.forum",
                        adUrl = "https://forum-link.example/invite"
                    ),
                    RecommendToolsItem(
                        drawable = R.drawable.boss,
                        name = requireContext().getString(R.string.app_boss),
                        storeUrl = "com.privovio.virtualtrade",
                        adUrl = "https://ad-link.example/boss"
                    ),
                    RecommendToolsItem(
                        drawable = R.drawable.dian,
                        name = requireContext().getString(R.string.app_dian),
                        storeUrl = "com.privovio.nightmarketmonitor",
                        adUrl = "https://ad-link.example/dian"
                    )
                )
            )
        }
        //endregion

        //region GuestRegistration
        initGuestRegistration()
        //endregion

        //region 版本號
        binding.versionNameTextView.text = "Version: 0.3.18"
        //endregion

        //region 星幣
        viewModel.bonus.observe(viewLifecycleOwner) { bonus ->
            binding.otherFragmentTextViewShoppingCoin.text = "$bonus"
        }
        //endregion

        observeAuthStatus()

        //region 帳號資訊
        viewModel.userProfile.observe(viewLifecycleOwner) { userProfile ->
            binding.otherFragmentTextViewAccount.text = userProfile.showAccount
            binding.otherFragmentTextViewNickName.text = userProfile.name
            binding.otherFragmentImageViewHeadImg.displayAvatarImage(
                userProfile.avatarImage
            )

            //點擊前往RC-連線
            val clickListener = View.OnClickListener {
                // The trial check runs on the io scheduler and its result is delivered on the main
                // thread. A true result opens the user's own channel, and false shows the
                // trial-unavailable dialog. Of the errors, only UnauthorizedException produces an
                // alert; any other error is dropped.
                TrialType.APP.useTrial()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            if (it is UnauthorizedException) {
                                requireActivity().showNoAuthAlert()
                            }
                        },
                        onSuccess = {
                            if (it) {
                                startActivity(
                                    PersonalChannelActivity.createIntent(
                                        context = requireContext(),
                                        channelId = userProfile.channelId
                                    )
                                )
                            } else {
                                TrialType.APP.getTrialUnavailableDialog(requireContext()).show()
                            }
                        }
                    )
                    .addTo(disposables)
            }

            // The listener is set again on every profile emission, so a tap always uses the
            // channelId from the latest profile.
            binding.otherFragmentImageViewHeadImg.setOnClickListener(clickListener)
            binding.enterMyChannelTextView.setOnClickListener(clickListener)
        }
        //endregion
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the membership status is fetched again after the user comes
        // back from another screen.
        viewModel.getAuth()
    }

    private fun initGuestRegistration() {
        // The guest flag is read once, when the view is created. The click listeners below are
        // attached only when it is true.
        val isLogInAsGuest = NewsFlashPrefs.instance.isLoginAsGuest
        binding.guestRegistrationConstraintLayout.isVisible = isLogInAsGuest
        if (isLogInAsGuest) {
            binding.guestRegistrationTextView.setOnClickListener {
                context?.let {
                    startActivity(GuestRegistrationActivity.createIntent(it))
                }
            }
            binding.guestLogOutTextView.setOnClickListener {
                // The view model is told to log out first, and only then does the activity return
                // to the login page.
                viewModel.logOut()
                activity?.let {
                    it.backToLoginPage()
                }
            }
        }
    }

    //region In App Billing ---------------------------------------------------------------
    private fun startInAppBillingActivity() {
        // Launched with a request code so that onActivityResult can tell this result apart from
        // others.
        startActivityForResult(
            InAppBillingActivity.createIntent(requireContext()),
            REQUEST_CODE_IN_APP_BILLING
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For the billing request code, any result code, including a cancel, triggers refreshAuth;
        // other request codes are ignored.
        when (requestCode) {
            REQUEST_CODE_IN_APP_BILLING -> {
                viewModel.refreshAuth()
            }
        }
    }
    //endregion

    //region 普通會員/Pro板會員/Pro手機會員 ---------------------------------------------------------------
    private fun observeAuthStatus() {
        viewModel.memberAuthStatus.observe(viewLifecycleOwner) { memberAuthStatus ->
            val type = memberAuthStatus?.authType
            val expireTime = memberAuthStatus?.authExpTime
            // An authType of 1 shows the expiry text and makes it visible; for example, a null
            // authExpTime leaves it visible but empty. A value of 2 or 0 hides the expiry text.
            // Null or any other value leaves the labels as they were.
            when (type) {
                1 -> {
                    //手機會員
                    binding.otherFragmentTextViewExpire.text = expireTime ?: ""
                    binding.otherFragmentTextViewPosition.text =
                        getString(R.string.phone_pro_version)
                    binding.otherFragmentTextViewExpire.isVisible = true
                }
                2 -> {
                    //板會員
                    binding.otherFragmentTextViewPosition.text = getString(R.string.pc_pro_version)
                    binding.otherFragmentTextViewExpire.isVisible = false
                }
                0 -> {
                    //普通會員
                    binding.otherFragmentTextViewPosition.text = getText(R.string.normal_version)
                    binding.otherFragmentTextViewExpire.isVisible = false
                }
            }
        }
    }
    //endregion

    override fun onDestroyView() {
        // clear() keeps the container usable when the view is created again
        disposables.clear()
        // Releases the view references so the fragment does not hold the destroyed layout; the
        // binding getter now throws until the next onViewCreated.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the return from InAppBillingActivity.
         */
        private const val REQUEST_CODE_IN_APP_BILLING = 9633

        /**
         * Factory that takes no arguments, so the fragment carries no arguments bundle.
         */
        fun newInstance(): OtherFragment {
            return OtherFragment()
        }
    }
}
