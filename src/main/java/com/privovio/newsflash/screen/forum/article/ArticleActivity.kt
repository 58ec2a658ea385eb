/*
 * Shows one article with its replies in a RecyclerView, plus a reply input row. State from the
 * view model drives the list, the refresh indicator and the picked-image preview. One-off events
 * drive toasts, the sending snackbar, redirects and whether posting is allowed. User actions and
 * list item events go back to the view model as calls. The input starts with typing disabled.
 * Focusing it asks the view model for permission, and the TryPostArticleResult event then enables
 * the keyboard or shows the cannot-post dialog.
 */
package com.privovio.newsflash.screen.forum.article

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ActivityArticleBinding
import com.privovio.newsflash.extension.addLinearDividerItemDecoration
import com.privovio.newsflash.extension.hideKeyboard
import com.privovio.newsflash.extension.showKeyboard
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.event.EventObserver
import com.privovio.newsflash.module.glide.displayImage
import com.privovio.newsflash.module.newsflash.LikeButtonClickAnimation
import com.privovio.newsflash.screen.BaseActivity
import com.privovio.newsflash.screen.channel.PersonalChannelActivity
import com.privovio.newsflash.screen.forum.article.viewholder.ArticleEvent
import com.privovio.newsflash.screen.forum.article.viewitem.Article
import com.privovio.newsflash.screen.forum.article.viewitem.ArticleListItem
import com.privovio.newsflash.screen.forum.article.viewitem.MainArticle
import com.privovio.newsflash.screen.forum.article.viewstate.ArticleViewEvent
import com.privovio.newsflash.screen.forum.article.viewstate.ArticleViewState
import com.privovio.newsflash.screen.forum.getPickImageIntent
import com.privovio.newsflash.screen.forum.getShareArticleIntent
import com.privovio.newsflash.screen.forum.redirectStockTag
import com.privovio.newsflash.screen.forum.showBlockDialog
import com.privovio.newsflash.screen.forum.showDeleteDialog
import com.privovio.newsflash.screen.forum.showReportDialog
import com.privovio.newsflash.screen.forum.question.QuestionActivity
import com.privovio.newsflash.screen.image.ImageActivity
import com.privovio.newsflash.screen.webview.WebViewActivity
import com.privovio.newsflash.utils.oneShotVibrate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * 單篇文章頁：主文、回覆列表與回覆輸入列
 */
class ArticleActivity : BaseActivity(R.layout.activity_article) {

    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityArticleBinding

    /**
     * Assigned in onCreate; its listener sends every item event to onArticleEvent.
     */
    private lateinit var articleAdapter: ArticleAdapter

    /**
     * -1 when the extra is absent.
     */
    private val articleId: Long by lazy { intent.getLongExtra(ARG_ARTICLE_ID, -1L) }

    /**
     * The second parameter selects the single-article use case that reads the same web service as
     * the forum lists.
     */
    internal val viewModel: ArticleViewModel by viewModel { parametersOf(articleId, true) }

    /**
     * Holds the indefinite snackbar shown while a reply is sending, so the success and failure
     * events can dismiss it.
     */
    private var processingSnackbar: Snackbar? = null

    /**
     * Lazy, so the animator is created only on the first like tap.
     */
    private val likeAnimator by lazy { LikeButtonClickAnimation(this) }

    /**
     * Holds the share-link subscriptions so onDestroy can cancel any still running.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityArticleBinding.inflate(layoutInflater)
        // The binding's root becomes the content view, and every view below is reached through the
        // binding.
        setContentView(binding.root)

        binding.backImageView.setOnClickListener { finish() }

        // The adapter reports each item event with its item and position, and all of them go to
        // onArticleEvent.
        articleAdapter = ArticleAdapter(object : ArticleAdapter.ArticleEventListener {
            override fun onEvent(event: ArticleEvent, articleItem: ArticleListItem, position: Int) {
                onArticleEvent(event, articleItem, position)
            }
        })
        with(binding.singleArticleContentRecyclerView) {
            adapter = articleAdapter
            addLinearDividerItemDecoration(R.drawable.forum_divider)
            // The cast gives null for any other layout manager; the position check then uses 0 and
            // the button stays hidden.
            val manager = layoutManager as? LinearLayoutManager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Shown only while scrolling up with the first row off screen.
                    if (dy < 0 && (manager?.findFirstVisibleItemPosition() ?: 0) > 0) {
                        // For example, dy of -8 with row 3 first visible shows the button, while
                        // any downward scroll or row 0 hides it.
                        binding.goTopFloatingActionButton.show()
                    } else {
                        binding.goTopFloatingActionButton.hide()
                    }
                }
            })
        }
        binding.goTopFloatingActionButton.setOnClickListener {
            binding.singleArticleContentRecyclerView.smoothScrollToPosition(0)
        }
        // Hidden at start because no scroll has happened yet.
        binding.goTopFloatingActionButton.hide()

        // The indicator is cleared by the state handler once workingState is no longer Loading.
        binding.articleRefreshSwipeRefreshLayout.setOnRefreshListener { viewModel.refreshContent() }

        // Sends on ACTION_DOWN and claims the gesture; empty text sends nothing.
        binding.replyArticleImageView.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                // A null Editable gives an empty string, so nothing is sent.
                val content = binding.articleInputEditText.text?.toString().orEmpty()
                if (content.isNotEmpty()) {
                    viewModel.replyArticle(content)
                }
                true
            } else {
                // Other touch actions are not consumed.
                false
            }
        }

        // Typing is enabled only after the view model allows posting.
        binding.articleInputEditText.inputType = InputType.TYPE_NULL
        // The send icon shows the active drawable while there is any text, and the plain one when
        // the text is empty.
        binding.articleInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                binding.replyArticleImageView.setImageResource(
                    if (s.isNullOrEmpty()) R.drawable.ic_send else R.drawable.ic_send_actived
                )
            }
        })
        binding.articleInputEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // The answer comes back as a TryPostArticleResult event with PostAction.InputText.
                viewModel.tryInputText()
            } else {
                // This also runs when a refused post clears focus, so the keyboard closes then as
                // well.
                hideKeyboard()
            }
        }

        binding.pickImageImageView.setOnClickListener { viewModel.tryPickImage() }
        // An empty path clears the selection, and the state handler then hides the preview.
        binding.clearPickImageImageView.setOnClickListener { viewModel.selectImage("") }

        // Shares only when the first list item is the main article; otherwise the tap does
        // nothing.
        binding.shareImageView.setOnClickListener {
            (articleAdapter.currentList.firstOrNull() as? MainArticle)?.let { shareArticle(it) }
        }

        // Each state replaces the list and preview as a whole.
        viewModel.state.observe(this) { onViewStateChange(it) }
        // EventObserver wraps the handler, so each event goes to onViewEvent through it.
        viewModel.event.observe(this, EventObserver { onViewEvent(it) })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick for this screen's request code with returned data is handled.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            // A null data string becomes empty, which clears the selection.
            viewModel.selectImage(data.dataString ?: "")
            // Focusing the input asks for posting permission again through the focus listener.
            binding.articleInputEditText.requestFocus()
        }
    }

    override fun onDestroy() {
        // Cancels pending share-link requests so their callbacks do not start an activity after
        // the screen is gone.
        disposables.dispose()
        super.onDestroy()
    }

    private fun onViewStateChange(viewState: ArticleViewState) {
        binding.articleRefreshSwipeRefreshLayout.isRefreshing =
            viewState.workingState == WorkingState.Loading
        // The callback runs after the diff is applied, so the range check uses the new item count.
        // With position 5 and 3 items, no scroll happens, and the position is reset to null either
        // way so the scroll happens once.
        articleAdapter.submitList(viewState.articleList) {
            viewState.articlePosition?.let { position ->
                if (position in 0 until articleAdapter.itemCount) {
                    binding.singleArticleContentRecyclerView.scrollToPosition(position)
                }
                viewModel.setArticlePosition(null)
            }
        }
        val imagePath = viewState.selectedImagePath
        // Any non-empty path shows the preview, and an empty one removes it from the layout.
        if (imagePath.isNotEmpty()) {
            binding.previewPickedImageConstraintLayout.visibility = View.VISIBLE
            binding.previewPickedImageImageView.displayImage(imagePath)
        } else {
            binding.previewPickedImageConstraintLayout.visibility = View.GONE
        }
    }

    private fun onViewEvent(event: ArticleViewEvent) {
        when (event) {
            is ArticleViewEvent.Toast -> event.show(this)
            ArticleViewEvent.ReplyingArticle -> {
                // Indefinite length, so it stays until the success or failure event dismisses it.
                processingSnackbar = Snackbar.make(
                    binding.root,
                    "留言傳送中，請稍後...",
                    Snackbar.LENGTH_INDEFINITE
                )
                processingSnackbar?.show()
            }
            ArticleViewEvent.ReplyArticleSuccess -> {
                // Clearing the text fires afterTextChanged, which resets the send icon.
                binding.articleInputEditText.setText("")
                processingSnackbar?.dismiss()
            }
            is ArticleViewEvent.ReplyArticleFailed -> {
                processingSnackbar?.dismiss()
                event.show(this)
            }
            ArticleViewEvent.FollowFailed ->
                Toast.makeText(this, "追蹤發生錯誤", Toast.LENGTH_SHORT).show()
            ArticleViewEvent.UnfollowFailed ->
                Toast.makeText(this, "取消追蹤發生錯誤", Toast.LENGTH_SHORT).show()
            ArticleViewEvent.ArticleNotFound -> {
                // Makes the not-found view stub visible.
                binding.articleNotFoundViewStub.visibility = View.VISIBLE
            }
            ArticleViewEvent.RedirectQuestion -> {
                // The id belongs to a question, so this screen is replaced by the question screen
                // for the same id.
                startActivity(QuestionActivity.createIntent(this, articleId))
                finish()
            }
            is ArticleViewEvent.TryPostArticleResult -> {
                val canPost = event.postAbility.canPost
                when (event.postAction) {
                    // When posting is refused, only the dialog below is shown.
                    PostAction.PickImage -> if (canPost) {
                        startActivityForResult(getPickImageIntent(), REQUEST_CODE_PICK_IMAGE)
                    }
                    PostAction.InputText -> {
                        val editText = binding.articleInputEditText
                        if (canPost) {
                            // Typing becomes possible only here. On refusal the input goes back to
                            // TYPE_NULL, and clearing focus hides the keyboard through the focus
                            // listener.
                            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                            showKeyboard(editText)
                        } else {
                            editText.inputType = InputType.TYPE_NULL
                            editText.clearFocus()
                        }
                    }
                }
                if (!canPost) {
                    // Both actions show the action's redirect dialog for the refused group.
                    event.postAction.redirectCannotPostDialog(this, event.postAbility.group)
                }
            }
        }
    }

    private fun onArticleEvent(event: ArticleEvent, item: ArticleListItem, position: Int) {
        // List items that are not articles are ignored.
        val article = item as? Article ?: return
        when (event) {
            is ArticleEvent.LikeArticle -> {
                viewModel.likeArticle(article.articleId)
                // The animation and the 100 ms vibration run on every tap, before the view model's
                // result is known.
                startLikeClickAnimation(event.likeImageView, article.articleId)
            }
            ArticleEvent.ViewPersonalChannel -> startActivity(
                PersonalChannelActivity.createIntent(this, article.authorChannelId)
            )
            // Only the main article can toggle follow; the current isFollowing picks unfollow or
            // follow.
            ArticleEvent.ToggleFollowState -> (article as? MainArticle)?.let {
                if (it.isFollowing) {
                    viewModel.unfollowChannel(it.authorChannelId)
                } else {
                    viewModel.followChannel(it.authorChannelId)
                }
            }
            // The main article's current isBookmark picks cancel or add; replies are ignored.
            ArticleEvent.BookmarkArticle -> (article as? MainArticle)?.let {
                if (it.isBookmark) {
                    viewModel.cancelBookmark(it.articleId)
                } else {
                    viewModel.bookmark(it.articleId)
                }
            }
            is ArticleEvent.ViewStock -> redirectStockTag(this, event.stockId, event.stockName)
            ArticleEvent.PlayYoutubeVideo -> (article as? MainArticle)?.let {
                // Opens the main article's video URL in the web view screen, passing false as the
                // third argument.
                startActivity(WebViewActivity.createIntent(this, it.contentVideoUrl, false))
            }
            is ArticleEvent.ShowActionMenu -> showActionMenu(event, article, position)
            is ArticleEvent.ViewContentImage -> article.contentImage.getOrNull(event.imageIndex)?.let { image ->
                val options = ImageActivity.createTransitionAnimation(this, event.imageView)
                // An image index outside the list makes getOrNull return null, so nothing opens.
                startActivity(ImageActivity.createIntent(this, image), options)
            }
        }
    }

    private fun showActionMenu(event: ArticleEvent.ShowActionMenu, article: Article, position: Int) {
        val popupMenu = PopupMenu(this, event.anchor)
        popupMenu.menuInflater.inflate(R.menu.menu_article, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.bookmark_article -> viewModel.bookmark(article.articleId)
                R.id.cancel_bookmark_article -> viewModel.cancelBookmark(article.articleId)
                R.id.report_article -> showReportDialog(this) { reason ->
                    viewModel.reportArticle(article.articleId, reason)
                }
                R.id.share_article -> (article as? MainArticle)?.let { shareArticle(it) }
                R.id.delete_article -> showDeleteDialog(this) {
                    viewModel.deleteArticle(article.articleId, position)
                }
                // A channel id of 0 shows no block dialog.
                R.id.block_user -> if (article.authorChannelId != 0L) {
                    showBlockDialog(this) { viewModel.blockUser(article.authorChannelId) }
                }
            }
            // Every menu click counts as handled.
            true
        }
        // Own posts can only be deleted; other people's can be reported or blocked. Bookmark and
        // share apply to the main article only.
        val mainArticle = article as? MainArticle
        // For example, the user's own reply shows only delete; bookmark items stay hidden because
        // a null mainArticle matches neither false nor true.
        popupMenu.menu.findItem(R.id.delete_article).isVisible = article.isFromUser
        popupMenu.menu.findItem(R.id.block_user).isVisible = !article.isFromUser
        popupMenu.menu.findItem(R.id.report_article).isVisible = !article.isFromUser
        popupMenu.menu.findItem(R.id.bookmark_article).isVisible = mainArticle?.isBookmark == false
        popupMenu.menu.findItem(R.id.cancel_bookmark_article).isVisible = mainArticle?.isBookmark == true
        popupMenu.menu.findItem(R.id.share_article).isVisible = mainArticle != null
        popupMenu.show()
    }

    private fun shareArticle(article: MainArticle) {
        // An article id of 0 shares nothing.
        if (article.articleId == 0L) return
        // Prefers the first content image, then a non-empty author image, and otherwise sends
        // null.
        val image = when {
            article.contentImage.isNotEmpty() -> article.contentImage.first()
            article.authorImage.isNotEmpty() -> article.authorImage
            else -> null
        }
        // The intent is built on the io scheduler and started on the main thread; a failure shows
        // a toast.
        getShareArticleIntent(
            article.articleId,
            article.tags.firstOrNull()?.commName.orEmpty(),
            article.content,
            image
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = ::startActivity,
                onError = { Toast.makeText(this, "取得分享連結錯誤", Toast.LENGTH_SHORT).show() }
            )
            .addTo(disposables)
    }

    private fun startLikeClickAnimation(likeImageView: ImageView, articleId: Long) {
        // The article id is passed to the animator as an Int.
        likeAnimator.ContinuousClick(likeImageView, articleId.toInt())
        oneShotVibrate(100L)
    }

    companion object {
        /**
         * Key that the lazy articleId reads, with -1 when it is absent.
         */
        private const val ARG_ARTICLE_ID = "argArticleId"
        private const val ARG_FROM = "argFrom"
        /**
         * Matched in onActivityResult to recognise the image picker's result.
         */
        private const val REQUEST_CODE_PICK_IMAGE = 8566

        /**
         * @param from 開啟此頁的來源頁面名稱
         */
        fun createIntent(context: Context, articleId: Long, from: String): Intent =
            Intent(context, ArticleActivity::class.java).apply {
                putExtra(ARG_ARTICLE_ID, articleId)
                // Stored under ARG_FROM alongside the article id.
                putExtra(ARG_FROM, from)
            }
    }
}
