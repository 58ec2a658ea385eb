/*
 * Shows one forum question with its answers in a list and lets the user answer it with text and an
 * optional picked image. User actions go to QuestionViewModel. Its state LiveData drives the list,
 * the refresh spinner and the image controls through onViewStateChange. Its one-shot events drive
 * snackbars, toasts and dialogs, and decide whether text input and image picking are allowed,
 * through onViewEvent. Image picking goes through a posting-ability check in the view model, then
 * a write-storage permission flow with two request codes, then a picker whose result is passed
 * back to the view model. selectedImage mirrors the view model's selected path and is overwritten
 * on every state emission.
 */
package com.privovio.newsflash.screen.forum.question

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ActivityQuestionBinding
import com.privovio.newsflash.extension.addLinearDividerItemDecoration
import com.privovio.newsflash.extension.hideKeyboard
import com.privovio.newsflash.extension.showKeyboard
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.event.EventObserver
import com.privovio.newsflash.module.glide.displayImage
import com.privovio.newsflash.module.newsflash.LikeButtonClickAnimation
import com.privovio.newsflash.screen.BaseActivity
import com.privovio.newsflash.screen.channel.PersonalChannelActivity
import com.privovio.newsflash.screen.forum.getPickImageIntent
import com.privovio.newsflash.screen.forum.getShareArticleIntent
import com.privovio.newsflash.screen.forum.needWriteStoragePermission
import com.privovio.newsflash.screen.forum.redirectStockTag
import com.privovio.newsflash.screen.forum.showBlockDialog
import com.privovio.newsflash.screen.forum.showDeleteDialog
import com.privovio.newsflash.screen.forum.showReportDialog
import com.privovio.newsflash.screen.forum.question.viewholder.ArticleEvent
import com.privovio.newsflash.screen.forum.question.viewitem.Article
import com.privovio.newsflash.screen.forum.question.viewitem.QuestionArticle
import com.privovio.newsflash.screen.forum.question.viewitem.QuestionListItem
import com.privovio.newsflash.screen.forum.question.viewstate.QuestionViewEvent
import com.privovio.newsflash.screen.forum.question.viewstate.QuestionViewState
import com.privovio.newsflash.screen.image.ImageActivity
import com.privovio.newsflash.screen.webview.WebViewActivity
import com.privovio.newsflash.utils.ExternalStorageRequestDialog.Attempt
import com.privovio.newsflash.utils.ExternalStorageRequestDialog.Upload
import com.privovio.newsflash.utils.oneShotVibrate
import com.google.android.material.snackbar.Snackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class QuestionActivity : BaseActivity(R.layout.activity_question) {

    companion object {

        /**
         * Extra key under which createIntent stores the article id; the lazy articleId property
         * reads it back.
         */
        private const val ARG_ARTICLE_ID = "argArticleId"
        fun createIntent(
            context: Context,
            articleId: Long
        ): Intent {
            return Intent(context, QuestionActivity::class.java).apply {
                putExtra(ARG_ARTICLE_ID, articleId)
            }
        }

        /**
         * Request code that onActivityResult matches to recognise the image picker's result.
         */
        private const val REQUEST_CODE_PICK_IMAGE = 8567

        /**
         * Two request codes tell a first permission request from a retry, so
         * onRequestPermissionsResult can choose between asking again and opening app settings.
         */
        private const val RC_WRITE_STORAGE_PERMISSION = 55688
        private const val RC_WRITE_STORAGE_PERMISSION_REPEAT = 55689
    }

    /**
     * Assigned in onCreate; reading it before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityQuestionBinding
    /**
     * Indefinite snackbar shown while an answer is being sent, kept so the success or failure
     * event can dismiss it; null until the first ReplyingArticle event.
     */
    private var processingSnackbar: Snackbar? = null

    private lateinit var questionAdapter: QuestionAdapter

    /**
     * Falls back to -1 when the intent has no extra; that value then reaches the view model and
     * the bookmark calls unchanged.
     */
    private val articleId: Long by lazy {
        intent.getLongExtra(ARG_ARTICLE_ID, -1L)
    }

    /**
     * Koin builds the view model with the article id as its parameter; since it is lazy, articleId
     * is first read when onCreate touches viewModel.
     */
    internal val viewModel: QuestionViewModel by viewModel {
        parametersOf(articleId)
    }

    /**
     * Picked image as a URI string, or empty for none. It is written by the clear button, by the
     * picker result and by every state emission.
     */
    private var selectedImage = ""

    /**
     * Built on first use, in startLikeClickAnimation.
     */
    private val likeAnimator by lazy { LikeButtonClickAnimation(this) }

    /**
     * Holds share-link subscriptions so onDestroy can dispose them before the activity goes away.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityQuestionBinding.inflate(layoutInflater)
        // The views reached through binding must be the ones on screen, so the content view is the
        // binding root.
        setContentView(binding.root)

        binding.backImageView.setOnClickListener {
            finish()
        }

        with(binding.questionContentRecyclerView) {
            // The adapter passes each interaction together with the item it came from, so
            // onArticleEvent can cast the item to Article or QuestionArticle as each event needs.
            questionAdapter = QuestionAdapter(articleEventListener = object : QuestionAdapter.ArticleEventListener{
                override fun onEvent(articleEvent: ArticleEvent , articleItem: QuestionListItem) {
                    onArticleEvent(articleEvent , articleItem)
                }
            })

            addLinearDividerItemDecoration(R.drawable.forum_divider)

            // The cast needs the RecyclerView to already hold a LinearLayoutManager; any other
            // manager, or none, throws here.
            val lm = layoutManager as LinearLayoutManager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The go-top button shows only while scrolling up with the first item off
                    // screen. For example, dy = -12 at first visible position 3 shows it, while
                    // any downward scroll or reaching position 0 hides it.
                    if (dy < 0 && lm.findFirstVisibleItemPosition() > 0) { // 往上滑
                        binding.goTopFloatingActionButton.show()
                    } else {
                        binding.goTopFloatingActionButton.hide()
                    }
                }
            })
            adapter = questionAdapter
        }

        binding.goTopFloatingActionButton.setOnClickListener {
            binding.questionContentRecyclerView.smoothScrollToPosition(0)
        }

        // Starts hidden; only the scroll listener reveals it.
        binding.goTopFloatingActionButton.hide()

        binding.questionRefreshSwipeRefreshLayout.setOnRefreshListener {
            viewModel.refreshContent()
        }

        // Sending reacts on ACTION_DOWN and consumes it, so the rest of that gesture also comes to
        // this listener. Blank input is consumed but sends nothing. The text is not cleared here
        // but on ReplyArticleSuccess.
        binding.answerQuestionImageView.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    val answer = binding.answerInputEditText.text?.toString()
                    if (answer.isNullOrEmpty().not()) {
                        viewModel.answerQuestion(answer!!)
                    }
                    true
                }
                else -> {
                    false
                }
            }
        }

        // TYPE_NULL stops the keyboard from opening on focus. The field becomes typable only after
        // a TryPostActionResult for InputText reports that posting is allowed.
        binding.answerInputEditText.inputType = InputType.TYPE_NULL
        binding.answerInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The send icon switches between its idle and active drawables as the text becomes
            // empty or non-empty.
            override fun afterTextChanged(s: Editable?) {
                updateCreateArticleButton(s)
            }
        })
        // The hint is chosen once per onCreate.
        binding.answerInputEditText.hint = getRandomHint()
        // On gaining focus, the image preview shows only if an image is selected, and the view
        // model is asked whether typing is allowed; the answer returns as a TryPostActionResult
        // event. On losing focus, the keyboard is hidden.
        binding.answerInputEditText.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                binding.previewPickedImageConstraintLayout.visibility =
                    if (hasFocus && selectedImage.isNotEmpty()) View.VISIBLE else View.GONE

                if (hasFocus) {
                    viewModel.tryInputText()
                } else {
                    hideKeyboard()
                }
            }

        // This does not open the picker. The view model checks posting ability first, and
        // onViewEvent calls pickImage only when it is allowed.
        binding.pickImageImageView.setOnClickListener {
            viewModel.tryPickImage()
        }

        // Clears both the local copy and the view model. The next state emission with an empty
        // path resets the icon and hides the preview.
        binding.clearPickImageImageView.setOnClickListener {
            selectedImage = ""
            viewModel.selectImage(selectedImage)
        }

        // Hides the hint overlay and focuses the input, which runs the focus listener above.
        binding.answerHintConstraintLayout.setOnClickListener {
            binding.answerHintConstraintLayout.visibility = View.GONE
            binding.answerInputEditText.requestFocus()
        }

        binding.questionRuleImageView.setOnClickListener {
            showQuestionRuleDialog(this)
        }

        binding.shareImageView.setOnClickListener {
            // Sharing happens only when the first list item is the question itself; otherwise the
            // tap does nothing.
            val item = questionAdapter.currentList.firstOrNull()
            if (item is QuestionArticle) {
                shareArticle(item)
            }
        }

        viewModel.state.observe(this) { viewState ->
            onViewStateChange(viewState)
        }

        // One-shot events go through EventObserver, unlike state, which is observed directly.
        viewModel.event.observe(this, EventObserver { viewEvent ->
            onViewEvent(viewEvent)
        })
    }

    /**
     * Picks one of three fixed hint strings at random.
     */
    private fun getRandomHint(): CharSequence {
        return listOf(
            "快幫忙解答吧！",
            "一起角逐最佳解答！",
            "說說你的想法~"
        ).random()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful picker results that carry data are handled, so a cancelled pick leaves
        // the current selection as it is. If the data has no URI string, the selection becomes
        // empty and the preview is hidden.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            selectedImage = data.dataString ?: ""
            viewModel.selectImage(selectedImage)
            // Requesting focus runs the focus listener, which asks the view model again about text
            // input.
            binding.answerInputEditText.requestFocus()
            binding.previewPickedImageConstraintLayout.visibility =
                if (selectedImage.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun onDestroy() {
        // Disposing before super cancels any share-link request still pending.
        disposables.dispose()

        super.onDestroy()
    }

    /**
     * A tap outside the focused EditText clears its focus and hides the keyboard, while the touch
     * is still dispatched normally. Both the rectangle and rawX/rawY are in screen coordinates, so
     * they can be compared directly.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    hideKeyboard()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    @SuppressLint("CheckResult")
    private fun showQuestionRuleDialog(context: Context) {
        // The title is a fixed string and the message comes from resources; the positive button
        // only dismisses.
        AlertDialog.Builder(context)
            .setTitle("問答規則")
            .setMessage(R.string.ask_info)
            .setPositiveButton(R.string.i_know, null)
            .show()
    }

    private fun updateCreateArticleButton(editable: Editable?) {
        // Null counts as empty and shows the idle icon.
        if (editable.isNullOrEmpty()) {
            binding.answerQuestionImageView.setImageResource(R.drawable.ic_send)
        } else {
            binding.answerQuestionImageView.setImageResource(R.drawable.ic_send_actived)
        }
    }

    private fun pickImage() {
        // Opens the picker directly when needWriteStoragePermission reports no need. Otherwise it
        // shows the first-attempt dialog, whose positive button requests the permission under the
        // first request code.
        if (needWriteStoragePermission(this).not()) {
            startActivityForResult(getPickImageIntent(), REQUEST_CODE_PICK_IMAGE)
        } else {
            showNeedPermissionDialog(Attempt.First)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Results for any other request code are ignored.
        when (requestCode) {
            RC_WRITE_STORAGE_PERMISSION -> {
                // First attempt: a denial shows the retry dialog. A grant, or an empty result
                // array, calls pickImage again, which re-checks the permission.
                val result = grantResults.firstOrNull()
                if (result != null && result == PackageManager.PERMISSION_DENIED) {
                    showNeedPermissionDialog(Attempt.Retry)
                } else {
                    pickImage()
                }
            }
            RC_WRITE_STORAGE_PERMISSION_REPEAT -> {
                val result = grantResults.firstOrNull()
                // Retry attempt: while the system will still ask (pre-M, or a rationale is still
                // allowed), the dialog is shown again; otherwise app details settings are opened.
                if (result != null && result == PackageManager.PERMISSION_DENIED) {
                    // 如果沒有選擇再也不詢問，retry 顯示對話框
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                        shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ) {
                        showNeedPermissionDialog(Attempt.Retry)
                    } else {
                        // 若選再也不詢問，開啟應用程式資訊
                        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        // The package: URI makes the settings screen open on this app.
                        val uri = Uri.parse("package:${applicationInfo.packageName}")
                        intent.data = uri
                        startActivity(intent)
                    }
                } else {
                    pickImage()
                }
            }
        }
    }

    /**
     * 取得檔案權限對話框
     */
    private fun showNeedPermissionDialog(
        attempt: Attempt
    ) {
        // Both attempts use the Upload dialog. The attempt is passed to the dialog and then, on
        // confirm, to requestPermission.
        Upload.show(
            context = this,
            attempt = attempt,
            onPositive = {
                requestPermission(attempt)
            }
        )
    }

    /**
     * 取得權限
     */
    private fun requestPermission(
        attempt: Attempt
    ) {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        // Maps the attempt to a request code so onRequestPermissionsResult knows which attempt the
        // answer belongs to.
        val requestCode = when (attempt) {
            Attempt.First -> RC_WRITE_STORAGE_PERMISSION
            Attempt.Retry -> RC_WRITE_STORAGE_PERMISSION_REPEAT
        }
        ActivityCompat.requestPermissions(
            this,
            arrayOf(permission),
            requestCode
        )
    }

    @SuppressLint("CheckResult")
    private fun onArticleEvent(articleEvent: ArticleEvent , articleItem: QuestionListItem) {
        // Each branch casts the item to the type that carries the fields it needs; a failed cast
        // skips the action, except in BookmarkArticle.
        when (articleEvent) {
            ArticleEvent.ViewPersonalChannel -> {
                val a = articleItem as? Article
                // Channels of anonymous authors are never opened.
                if (a != null && a.isAnonymous.not()) {
                    startActivity(
                        PersonalChannelActivity.createIntent(
                            context = this,
                            channelId = a.authorChannelId
                        )
                    )
                }
            }
            is ArticleEvent.ViewContentImage -> {
                val a = articleItem as? Article
                if (a != null) {
                    // imageIndex selects the URL from contentImage, and the tapped view is passed
                    // for the transition animation.
                    startActivity(
                        ImageActivity.createIntent(this, a.contentImage[articleEvent.imageIndex]),
                        ImageActivity.createTransitionAnimation(this, articleEvent.imageView)
                    )
                }
            }
            is ArticleEvent.ShowActionMenu -> {
                val a = articleItem as? Article
                if (a != null) {
                    showActionMenu(this, articleEvent, a)
                }
            }
            ArticleEvent.BookmarkArticle -> {
                // If the item is not a QuestionArticle, a is null and the bookmark branch runs.
                // Both calls use the activity's articleId, not the item's.
                val a = articleItem as? QuestionArticle
                if (a != null && a.isBookmark) {
                    viewModel.cancelBookmark(articleId)
                } else {
                    viewModel.bookmark(articleId)
                }
            }
            ArticleEvent.PlayYoutubeVideo -> {
                val a = articleItem as? QuestionArticle
                if (a != null) {
                    val videoUrl = a.contentVideoUrl
                    // Videos without a URL are ignored; the others open in WebViewActivity.
                    if (videoUrl != null) {
                        startActivity(
                            WebViewActivity.createIntent(this, videoUrl, false)
                        )
                    }
                }
            }
            is ArticleEvent.LikeAnswer -> {
                val a = articleItem as? Article
                if (a != null) {
                    // The like request and the animation both use the tapped answer's own id.
                    viewModel.likeAnswer(a.articleId)
                    startLikeClickAnimation(articleEvent.likeImageView,a.articleId)
                }
            }
            ArticleEvent.InterestedInQuestion -> {
                // A confirmation dialog comes before the view model call.
                showInterestedDialog(this) {
                    viewModel.interestedInQuestion()
                }
            }
            ArticleEvent.NotifyUserWhenAnswered -> {
                showNotifyDialog(this) {
                    viewModel.interestedInQuestion()
                }
            }
            is ArticleEvent.ViewStock -> {
                redirectStockTag(
                    context = this,
                    stockId = articleEvent.stockId,
                    stockName = articleEvent.stockName
                )
            }
            ArticleEvent.ToggleFollowState -> {
                val a = articleItem as? QuestionArticle
                if (a != null) {
                    // Chooses follow or unfollow from the item's current isFollowing flag; the
                    // updated flag comes back through a later state emission.
                    if (a.isFollowing) {
                        viewModel.unfollowChannel(a.authorChannelId)
                    } else {
                        viewModel.followChannel(a.authorChannelId)
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Builds the per-item popup. The click listener reads the ids from the tapped item, and item
     * visibility is set before show.
     */
    private fun showActionMenu(context: Context, event: ArticleEvent.ShowActionMenu, item: Article) {
        val popupMenu = PopupMenu(context, event.anchor)
        popupMenu.menuInflater.inflate(R.menu.menu_article, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener { menuItem ->
            val channelId = item.authorChannelId
            // Shadows the activity's articleId, so every menu action here targets the tapped item.
            val articleId = item.articleId

            when (menuItem.itemId) {
                R.id.block_user -> {
                    // Blocking runs only for a non-zero channel id; with zero the click does
                    // nothing.
                    if (channelId != 0L) {
                        showBlockDialog(context) {
                            viewModel.blockUser(channelId)
                        }
                    }
                }
                R.id.bookmark_article -> {
                    viewModel.bookmark(articleId)
                }
                R.id.cancel_bookmark_article -> {
                    viewModel.cancelBookmark(articleId)
                }
                R.id.delete_article -> {
                    showDeleteDialog(context) {
                        viewModel.deleteArticle(articleId)
                    }
                }
                R.id.report_article -> {
                    showReportDialog(context) { reason ->
                        viewModel.reportArticle(articleId, reason)
                    }
                }
                R.id.share_article -> {
                    val a = item as? QuestionArticle
                    if (a != null) {
                        shareArticle(a)
                    }
                }
            }

            // Every click is consumed, including ids not matched above.
            true
        }

        // An author sees delete, and other users see block and report. Bookmark, cancel bookmark
        // and share appear only for the question, with exactly one of the two bookmark options.
        // For example, a non-author viewing a bookmarked question sees block, report, cancel
        // bookmark and share.
        val isAuthor = item.isFromUser
        popupMenu.menu.findItem(R.id.delete_article).isVisible = isAuthor
        popupMenu.menu.findItem(R.id.block_user).isVisible = !isAuthor
        popupMenu.menu.findItem(R.id.report_article).isVisible = !isAuthor
        val isQuestionType = item is QuestionArticle
        val isQuestionBookmark = (item as? QuestionArticle)?.isBookmark ?: false
        popupMenu.menu.findItem(R.id.bookmark_article).isVisible = isQuestionType && !isQuestionBookmark
        popupMenu.menu.findItem(R.id.cancel_bookmark_article).isVisible =
            isQuestionType && isQuestionBookmark
        popupMenu.menu.findItem(R.id.share_article).isVisible =
            isQuestionType

        popupMenu.show()
    }

    @SuppressLint("CheckResult")
    private fun shareArticle(item: QuestionArticle) {
        val articleId = item.articleId
        // An id of 0 shares nothing.
        if (articleId != 0L) {
            val forumName = item.tags.firstOrNull()?.commName ?: ""
            val articleBody = item.content
            // The picture comes from the first content image, else the author image when it is
            // non-empty, else null.
            val articlePicUrl = when {
                item.contentImage.isNotEmpty() -> item.contentImage.first()
                item.authorImage.isNotEmpty() -> item.authorImage
                else -> null
            }
            // The link is built on the io scheduler and the result is delivered on the main
            // thread, where startActivity runs. An error shows a toast. The subscription is kept
            // in disposables.
            getShareArticleIntent(articleId, forumName, articleBody, articlePicUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = ::startActivity,
                    onError = {
                        Toast.makeText(this, "取得分享連結錯誤", Toast.LENGTH_SHORT).show()
                    }
                )
                .addTo(disposables)
        }
    }

    private fun showInterestedDialog(
        context: Context,
        onInterested: () -> Unit
    ) {
        AlertDialog.Builder(context)
            .setTitle(R.string.interested_in_question_title)
            .setMessage(R.string.interested_in_question_message)
            .setPositiveButton(R.string.confirm) { _, _ ->
                onInterested()
            }
            .setNegativeButton(R.string.not_now, null)
            .show()
    }

    private fun showNotifyDialog(
        context: Context,
        onNotify: () -> Unit
    ) {
        AlertDialog.Builder(context)
            .setTitle(R.string.notify_user_title)
            .setMessage(R.string.notify_user_message)
            .setPositiveButton(R.string.confirm) { _, _ ->
                onNotify()
            }
            .setNegativeButton(R.string.not_now, null)
            .show()
    }

    private fun onViewEvent(viewEvent: QuestionViewEvent) {
        // Plain events are compared by equality and data-carrying ones by type; events that match
        // no branch are ignored.
        if (viewEvent == QuestionViewEvent.ArticleNotFound) {
            binding.questionNotFoundViewStub.visibility = View.VISIBLE
        } else if (viewEvent == QuestionViewEvent.ReplyingArticle) {
            // Each ReplyingArticle creates a new snackbar and replaces the reference.
            // LENGTH_INDEFINITE keeps it up until a success or failure event dismisses it.
            processingSnackbar = Snackbar.make(
                binding.constraintLayout24,
                "留言傳送中，請稍後...",
                Snackbar.LENGTH_INDEFINITE
            )
            processingSnackbar?.show()
        } else if (viewEvent == QuestionViewEvent.ReplyArticleSuccess) {
            // Clearing the text also resets the send icon through the text watcher.
            binding.answerInputEditText.setText("")
            processingSnackbar?.dismiss()
        } else if (viewEvent is QuestionViewEvent.ReplyArticleFailed) {
            processingSnackbar?.dismiss()
            viewEvent.show(this)
        } else if (viewEvent is QuestionViewEvent.Toast) {
            viewEvent.show(this)
        } else if (viewEvent == QuestionViewEvent.FollowFailed) {
            Toast.makeText(this, "追蹤發生錯誤", Toast.LENGTH_SHORT).show()
        } else if (viewEvent == QuestionViewEvent.UnfollowFailed) {
            Toast.makeText(this, "取消追蹤發生錯誤", Toast.LENGTH_SHORT).show()
        } else if (viewEvent == QuestionViewEvent.InterestedInFailed) {
            Toast.makeText(this, "查看解答發生錯誤", Toast.LENGTH_SHORT).show()
        } else if (viewEvent == QuestionViewEvent.NotEnoughPoint) {
            showNotEnoughPointDialog()
        } else if (viewEvent is QuestionViewEvent.TryPostActionResult) {
            val (action, ability) = viewEvent
            val isEnable = ability.canPost
            // PickImage calls pickImage when allowed. InputText either enables multi-line typing
            // and shows the keyboard, or restores TYPE_NULL and drops focus. Drops focus runs the
            // focus listener, which hides the keyboard. Other actions do nothing here.
            when (action) {
                PostAction.PickImage -> {
                    if (isEnable) {
                        pickImage()
                    }
                }
                PostAction.InputText -> {
                    val editText = binding.answerInputEditText
                    if (isEnable) {
                        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                        showKeyboard(editText)
                    } else {
                        editText.inputType = InputType.TYPE_NULL
                        editText.clearFocus()
                    }
                }
                else -> Unit
            }
            // Any refused action is handed to its redirectCannotPostDialog with the ability group.
            if (!isEnable) {
                action.redirectCannotPostDialog(
                    context = this,
                    postAbilityGroup = ability.group
                )
            }
        }
    }

    private fun showNotEnoughPointDialog() {
        AlertDialog.Builder(this)
            .setTitle("您的P幣不足")
            .setMessage("趕快在討論區幫大家解答賺取P幣吧！")
            .setPositiveButton(R.string.i_know , null)
            .show()
    }

    /**
     * On each state emission, the spinner follows Loading, the list is diffed through submitList,
     * and then the image controls are synced.
     */
    private fun onViewStateChange(viewState: QuestionViewState) {
        binding.questionRefreshSwipeRefreshLayout.isRefreshing =
            viewState.workingState == WorkingState.Loading

        questionAdapter.submitList(viewState.questionList)

        setPickImage(viewState)
    }

    private fun setPickImage(viewState: QuestionViewState) {
        // The state is the source of truth and overwrites selectedImage, so a picked image stays
        // selected only once the view model emits it back.
        selectedImage = viewState.selectedImagePath

        // A non-empty path sets the point icon and loads the preview without changing its
        // visibility; an empty path restores the default icon and hides the preview.
        if (viewState.selectedImagePath.isNotEmpty()) {
            binding.pickImageImageView.setImageResource(R.drawable.take_pic_point)
            binding.previewPickedImageImageView.displayImage(viewState.selectedImagePath)
        } else {
            binding.pickImageImageView.setImageResource(R.drawable.photo)
            binding.previewPickedImageConstraintLayout.visibility = View.GONE
        }
    }

    private fun startLikeClickAnimation(likeImageView: ImageView ,articleId: Long){
        // The animation is keyed by the id converted with toInt, which keeps only the low 32 bits;
        // the phone then vibrates once for 100 ms.
        likeAnimator.ContinuousClick(likeImageView,articleId.toInt())
        oneShotVibrate(100L)
    }
}
