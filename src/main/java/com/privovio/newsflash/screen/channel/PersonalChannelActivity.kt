/*
 * Shows one user's channel page: a collapsing header with avatar, name, level and counts, a tabbed
 * pager, and follow, block, rename, avatar and post actions. The activity reads the channel id
 * from its intent and hands it to a Koin-built PersonalChannelViewModel. From then on it mostly
 * renders what that view model publishes: three filtered observers on its state LiveData redraw
 * the header, the follow button and the tabs, and one-shot events become toasts or dialogs. User
 * actions go back as view model calls such as followChannel, changeName, blockChannel or
 * tryPostArticle. Changing the avatar takes two activity results in order: picking an image, then
 * cropping it in ChangeProfilePictureActivity before changeAvatar is called.
 */
package com.privovio.newsflash.screen.channel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ActivityPersonalChannelBinding
import com.privovio.newsflash.extension.toast
import com.privovio.newsflash.flurry.FlurryEvent
import com.privovio.newsflash.module.event.EventObserver
import com.privovio.newsflash.module.glide.NewsFlashImage
import com.privovio.newsflash.module.newsflash.CommonMethod
import com.privovio.newsflash.module.usecase.forum.postability.PostAbilityGroup
import com.privovio.newsflash.module.viewpager.CommonFragmentPagerAdapter
import com.privovio.newsflash.screen.BaseActivity
import com.privovio.newsflash.screen.createSingleLineTextInputLayout
import com.privovio.newsflash.screen.blacklist.BlacklistActivity
import com.privovio.newsflash.screen.channel.action.ActionEvent
import com.privovio.newsflash.screen.channel.action.ActionEventListener
import com.privovio.newsflash.screen.channel.action.PersonalChannelActionBottomDialogFragment
import com.privovio.newsflash.screen.follow.FollowActivity
import com.privovio.newsflash.screen.forum.getBindCellphoneDialogMessage
import com.privovio.newsflash.screen.forum.getBindCellphoneDialogTitle
import com.privovio.newsflash.screen.forum.list.ForumFragment
import com.privovio.newsflash.screen.forum.post.PostFrom
import com.privovio.newsflash.screen.forum.showBlockDialog
import com.privovio.newsflash.screen.forum.showKolDialog
import com.privovio.newsflash.screen.forum.showLuxuriousForumErrorDialog
import com.privovio.newsflash.screen.image.ImageActivity
import com.privovio.newsflash.screen.trial.getForumGuestRegistrationDialog
import com.privovio.newsflash.variable.Const
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class PersonalChannelActivity : BaseActivity(), ActionEventListener {

    companion object {
        /**
         * Request codes that tell the two chained avatar steps apart in onActivityResult; they
         * must differ from each other.
         */
        private const val CHANGE_PROFILE_PICTURE_REQUEST_CODE = 5326
        private const val PICK_PROFILE_PICTURE_REQUEST_CODE = 5325
        private const val ARG_CHANNEL_ID = "argChannelId"

        /**
         * Sizes handed to CommonMethod.getAbsoluteSizeSpan; every call here passes true for its
         * dip flag.
         */
        private const val NAME_TEXT_SIZE = 16
        private const val LEVEL_TEXT_SIZE = 12
        private const val FOLLOW_TEXT_SIZE = 12
        private const val REGISTER_TEXT_SIZE = 12
        private const val CHANNEL_INFO_TEXT_SIZE = 16

        const val VALUE_K_CHANNEL_ID = 13923355L

        /**
         * 新聞閃教頻道id
         */
        const val NEWS_FLASH_CHANNEL_ID = 16331949L

        /**
         * Lazy and shared by all instances. The label characters are not ASCII letters, so
         * SimpleDateFormat copies them literally and only yyyy/MM/dd is replaced. It is only used
         * from a LiveData observer, which runs on the main thread.
         */
        private val registerDateFormat: SimpleDateFormat by lazy {
            SimpleDateFormat("註冊日期：yyyy/MM/dd", Const.DEFAULT_LOCALE)
        }

        /**
         * An empty from value is later replaced by "other" when a follow of NEWS_FLASH_CHANNEL_ID
         * is logged.
         */
        fun createIntent(context: Context, channelId: Long, from: String = ""): Intent {
            return Intent(context, PersonalChannelActivity::class.java).apply {
                putExtra(ARG_CHANNEL_ID, channelId)
                putExtra("from", from)
            }
        }
    }

    private lateinit var binding: ActivityPersonalChannelBinding

    /**
     * A missing extra gives 0L, which is passed on to the view model unchanged.
     */
    private val channelId: Long by lazy {
        intent.getLongExtra(ARG_CHANNEL_ID, 0L)
    }

    private val from: String by lazy {
        intent.getStringExtra("from").orEmpty()
    }

    /**
     * Created on the first offset callback, when the binding exists, and then reused for every
     * later callback.
     */
    private var infoLayoutHelper: InfoLayoutHelper? = null

    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * The lambda passes channelId as the view model's parameter; the first access is in
     * initViewStateObserver during onCreate, so the intent is read there.
     */
    internal val viewModel: PersonalChannelViewModel by viewModel {
        parametersOf(channelId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPersonalChannelBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        binding.backImageView.setOnClickListener {
            finish()
        }

        // 調整前景icon透明
        binding.appBar.addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {

            // NaN never equals anything, so the first callback can never be skipped by the check
            // below.
            private var previousCollapsePercentage: Float = Float.NaN

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // verticalOffset runs from 0 down to minus totalScrollRange, so this is the
                // collapsed fraction: an offset of -150 with a range of 300 gives 0.5.
                val collapsePercentage =
                    abs(verticalOffset).toFloat() / binding.appBar.totalScrollRange
                // Skips the alpha and move work when the callback repeats the last fraction.
                if (previousCollapsePercentage == collapsePercentage) return

                if (infoLayoutHelper == null) {
                    infoLayoutHelper = InfoLayoutHelper(
                        this@PersonalChannelActivity,
                        binding
                    )
                }
                infoLayoutHelper?.handleAlphaOnInfoLayout(collapsePercentage)
                infoLayoutHelper?.handleMoveOnInfoLayout(collapsePercentage)
                // The more button is hidden only when the bar is fully collapsed, at exactly 1f.
                binding.moreImageView.isVisible = collapsePercentage != 1f
                previousCollapsePercentage = collapsePercentage
            }
        })
        // The tabs take their pages from whatever adapter the pager holds; observeTab sets and
        // replaces that adapter.
        binding.channelRootTabLayout.setupWithViewPager(binding.channelRootViewPager)

        binding.changeAvatarTextView.setOnClickListener {
            // Opens the system picker limited to local images; its result comes back under
            // PICK_PROFILE_PICTURE_REQUEST_CODE.
            val getIntent = Intent(Intent.ACTION_GET_CONTENT)
            getIntent.type = "image/*"
            getIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            startActivityForResult(getIntent, PICK_PROFILE_PICTURE_REQUEST_CODE)
        }
        binding.postFloatingActionButton.setOnClickListener {
            viewModel.tryPostArticle()
        }
        binding.isKolImageView.setOnClickListener {
            showKolDialog(this)
        }
        initViewStateObserver()
        // One-shot events arrive separately from state and are all handled in onViewEvent.
        viewModel.event.observe(
            this,
            EventObserver<PersonalChannelEvent> {
                onViewEvent(event = it)
            }
        )
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picked content string, then the crop screen, then the path it returns, then the view
        // model. A result other than RESULT_OK, missing data or a null path at either step ends
        // the chain without any message.
        when (requestCode) {
            PICK_PROFILE_PICTURE_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val finalImagePath = data.dataString ?: return
                    val intent = ChangeProfilePictureActivity.createIntent(
                        context = this,
                        picturePath = finalImagePath
                    )
                    startActivityForResult(intent, CHANGE_PROFILE_PICTURE_REQUEST_CODE)
                }
            }
            CHANGE_PROFILE_PICTURE_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val finalClipImagePath =
                        ChangeProfilePictureActivity.getNewImagePath(data) ?: return
                    viewModel.changeAvatar(finalClipImagePath)
                }
            }
        }
    }

    /**
     * Turns each view model event into user feedback: toasts for success or failure, and dialogs
     * for a rejected name or a refused post.
     */
    private fun onViewEvent(event: PersonalChannelEvent) {
        when (event) {
            PersonalChannelEvent.Follow.Success -> {
                toast("追蹤用戶成功")
            }
            PersonalChannelEvent.Follow.Failed -> {
                toast("追蹤用戶錯誤")
            }
            PersonalChannelEvent.Unfollow.Success -> {
                toast("取消追蹤用戶成功")
            }
            PersonalChannelEvent.Unfollow.Failed -> {
                toast("取消追蹤用戶錯誤")
            }
            PersonalChannelEvent.Block.Success -> {
                toast("封鎖用戶成功")
            }
            PersonalChannelEvent.Block.Failed -> {
                toast("封鎖用戶錯誤")
            }
            PersonalChannelEvent.ChangeName.IllegalNewName -> {
                // The positive button reopens the rename dialog by clicking changeNameImageView,
                // whose listener is set in observeChannel only for the user's own channel.
                AlertDialog.Builder(this)
                    .setTitle("您的暱稱包含敏感字詞")
                    .setMessage("請重新輸入")
                    .setPositiveButton("確定") { _, _ ->
                        binding.changeNameImageView.performClick()
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
            PersonalChannelEvent.ChangeName.ChangeNameFailed -> {
                toast("修改名稱發生未知的錯誤")
            }
            PersonalChannelEvent.Channel.Failed -> {
                toast("取得頻道用戶錯誤")
            }
            is PersonalChannelEvent.TryPostArticleResult -> {
                // If posting is allowed, the first pager page starts the editor, but only when it
                // exists and is a ForumFragment; otherwise nothing happens. If it is refused,
                // guests get the registration dialog, the Default group gets the bind-cellphone
                // dialog, and any other group gets no feedback.
                val postAbility = event.postAbility
                if (postAbility.canPost) {
                    getPersonalChannelForumFragment()?.let {
                        if (it is ForumFragment) {
                            it.startPostArticleActivity(from = PostFrom.Personal)
                        }
                    }
                } else {
                    when (postAbility.group) {
                        PostAbilityGroup.Guest -> {
                            getForumGuestRegistrationDialog(
                                context = this,
                                drawableRes = R.drawable.visitors_alert_chat,
                                title = "立即註冊，即可發表文章",
                                message = "您目前為訪客身份，還無法發表文章唷，立即註冊會員吧！"
                            ).show()
                        }
                        PostAbilityGroup.Default -> {
                            showLuxuriousForumErrorDialog(
                                context = this,
                                errorTitle = getBindCellphoneDialogTitle("發文"),
                                errorMessage = getBindCellphoneDialogMessage("發文")
                            )
                        }
                        else -> {
                            // no need handle others status
                        }
                    }
                }
            }
        }
    }

    /**
     * All three observers map the same state LiveData to a slice and apply distinctUntilChanged,
     * so a change elsewhere in the state does not redraw the header, rebuild the tabs or rebind
     * listeners.
     */
    private fun initViewStateObserver() {
        observeChannel()
        observeFollowState()
        observeTab()
    }

    /**
     * Each new tab list installs a fresh adapter. getPersonalChannelForumFragment finds page 0 by
     * its tag, so the forum tab has to stay first.
     */
    private fun observeTab() {
        viewModel.state
            .map { state -> state.tabs }
            .distinctUntilChanged()
            .observe(this) { tabs ->
                // 與目前viewpager顯示的fragment相勾，更動後要注意 maintain it
                val adapter = CommonFragmentPagerAdapter(
                    fm = this.supportFragmentManager,
                    items = tabs
                )
                binding.channelRootViewPager.adapter = adapter
            }
    }

    private fun observeFollowState() {
        viewModel.state
            .map { state -> state.followState }
            .distinctUntilChanged()
            .observe(this) { followState ->
                updateFollowButton(followState)
                // The listener is rebound on every change so the bottom sheet gets the current
                // follow state, not the one from the first emission.
                binding.moreImageView.setOnClickListener {
                    showMoreDialog(followState)
                }
                // The avatar, rename and post controls are shown only on the user's own channel.
                val isMyChannel = followState == FollowState.MY_CHANNEL
                binding.changeAvatarMaskReverseCircleCropView.isVisible = isMyChannel
                binding.changeAvatarTextView.isVisible = isMyChannel
                binding.changeNameImageView.isVisible = isMyChannel
                binding.postFloatingActionButton.isVisible = isMyChannel
            }
    }

    private fun observeChannel() {
        // Pairing channel with followState rebuilds the listeners when either one changes. The
        // rename closure captures channel.name, which becomes the dialog title.
        viewModel.state
            .map { state ->
                state.channel to state.followState
            }
            .distinctUntilChanged()
            .observe(this) { (channel, followState) ->
                updateChannelInfo(channel)
                if (followState == FollowState.MY_CHANNEL) {
                    binding.channelInfoConstraintLayout.setOnClickListener {
                        val intent = FollowActivity.createIntent(
                            this,
                            channelId = this.channelId
                        )
                        startActivity(intent)
                    }
                    binding.changeNameImageView.setOnClickListener {
                        showChangeNameDialog(channel.name) {
                            viewModel.changeName(newName = it)
                        }
                    }
                } else {
                    // On other users' channels the info area stops opening FollowActivity. The
                    // rename listener is left as it was, but observeFollowState hides that view.
                    binding.channelInfoConstraintLayout.setOnClickListener(null)
                }
            }
    }

    private fun getPersonalChannelForumFragment(): Fragment? {
        val viewPager = binding.channelRootViewPager
        // Finds the first page's fragment by the "android:switcher:<pager id>:0" tag. It returns
        // null if that page has not been created yet or was tagged another way.
        return supportFragmentManager.findFragmentByTag("android:switcher:${viewPager.id}:" + 0)
    }

    private fun showChangeNameDialog(myName: String, onChanged: (newName: String) -> Unit) {
        val inputLayout = createSingleLineTextInputLayout(this, "請輸入新的暱稱")
        AlertDialog.Builder(this)
            .setTitle("你現在的暱稱：$myName")
            .setView(inputLayout)
            .setPositiveButton("確定") { _, _ ->
                val newName = inputLayout.editText?.text?.toString().orEmpty()
                // Blank or whitespace-only input is ignored, but a name that is not blank is
                // passed untrimmed, so " Bob " keeps its spaces.
                if (newName.trim().isNotEmpty()) {
                    onChanged(newName)
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Rewrites every header field from the given channel. The image loader gets the URL even when
     * it is empty.
     */
    private fun updateChannelInfo(channel: PersonalChannelViewState.Channel) {
        val personalImageUrl = channel.image
        NewsFlashImage.displayCircleCropImage(
            this,
            personalImageUrl,
            binding.profilePictureImageView
        )
        // Tapping the avatar opens the full image viewer only when the channel has an image URL.
        if (personalImageUrl.isNotEmpty()) {
            binding.profilePictureImageView.setOnClickListener {
                val intent = ImageActivity.createIntent(
                    this, personalImageUrl,
                    showOptions = false
                )
                startActivity(intent)
            }
        }
        binding.levelTextView.text = CommonMethod.getAbsoluteSizeSpan(
            "Lv.${channel.level}",
            LEVEL_TEXT_SIZE,
            true
        )
        binding.nameTextView.text = CommonMethod.getAbsoluteSizeSpan(
            channel.name,
            NAME_TEXT_SIZE,
            true
        )
        binding.publishedTextView.text = CommonMethod.getAbsoluteSizeSpan(
            channel.articleCount.toString(),
            CHANNEL_INFO_TEXT_SIZE,
            true
        )
        binding.likedTextView.text = CommonMethod.getAbsoluteSizeSpan(
            channel.likeCount.toString(),
            CHANNEL_INFO_TEXT_SIZE,
            true
        )
        binding.followedTextView.text = CommonMethod.getAbsoluteSizeSpan(
            channel.followerCount.toString(),
            CHANNEL_INFO_TEXT_SIZE,
            true
        )
        binding.followingTextView.text = CommonMethod.getAbsoluteSizeSpan(
            channel.followingCount.toString(),
            CHANNEL_INFO_TEXT_SIZE,
            true
        )
        binding.registerTimeTextView.text = CommonMethod.getAbsoluteSizeSpan(
            registerDateFormat.format(TimeUnit.SECONDS.toMillis(channel.registerTimeInSeconds)),
            REGISTER_TEXT_SIZE,
            true
        )
    }

    /**
     * Receives the choice made in the bottom sheet. Blocking first asks for confirmation through
     * showBlockDialog before blockChannel runs. Viewing the block list opens BlacklistActivity,
     * and other actions are ignored.
     */
    override fun onActionEvent(actionEvent: ActionEvent) {
        when (actionEvent) {
            ActionEvent.BlockUser -> {
                showBlockDialog(this) {
                    viewModel.blockChannel()
                }
            }
            ActionEvent.ViewBlockList -> {
                val intent = BlacklistActivity.createIntent(this)
                startActivity(intent)
            }
            else -> {
                // no need action
            }
        }
    }

    /**
     * The sheet is built with the follow state current when the more button was last rebound.
     */
    private fun showMoreDialog(followState: FollowState) {
        val dialog = PersonalChannelActionBottomDialogFragment
            .newInstance(followState = followState)
        dialog.show(supportFragmentManager)
    }

    private fun updateFollowButton(followState: FollowState) {
        // The button is visible only for FOLLOWED or NOT_FOLLOW; MY_CHANNEL and any other state
        // hide it.
        val canFollowOrUnfollow =
            followState == FollowState.FOLLOWED || followState == FollowState.NOT_FOLLOW
        binding.followTextView.isVisible = canFollowOrUnfollow
        if (canFollowOrUnfollow) {
            if (followState == FollowState.FOLLOWED) {
                // The ImageSpan covers only index 0, so the first space is drawn as the check icon
                // and the second stays as a gap before the text.
                val followedSpan = SpannableStringBuilder("  已追蹤")

                followedSpan.setSpan(
                    ImageSpan(this, R.drawable.icon_follow_checked, ImageSpan.ALIGN_BASELINE),
                    0,
                    1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.followTextView.text = CommonMethod.getAbsoluteSizeSpan(
                    text = followedSpan,
                    size = FOLLOW_TEXT_SIZE,
                    dip = true
                )
                // isActivated is true only while followed, and the same click then unfollows
                // instead of following.
                binding.followTextView.isActivated = true
                binding.followTextView.setOnClickListener {
                    viewModel.cancelFollow()
                }
            } else {
                binding.followTextView.text = CommonMethod.getAbsoluteSizeSpan(
                    text = "＋ 追蹤",
                    size = FOLLOW_TEXT_SIZE,
                    dip = true
                )
                binding.followTextView.isActivated = false
                binding.followTextView.setOnClickListener {
                    // Only follows of NEWS_FLASH_CHANNEL_ID are logged to Flurry, with from
                    // falling back to "other" when the intent gave none. The follow request is
                    // sent either way.
                    if (channelId == NEWS_FLASH_CHANNEL_ID) {
                        val from = from.takeIf {
                            it.isNotEmpty()
                        } ?: "other"
                        FlurryEvent.NewsflashFollow(
                            from = from
                        ).logEvent()
                    }
                    viewModel.followChannel()
                }
            }
        }
    }

}
