/*
 * Shows a paged forum list for a stock or industry, with an inline box for writing a new post, and
 * turns list clicks, menu picks and view-model events into screen changes. Setters store their
 * settings in the arguments bundle and pass them to ForumViewModel only when the fragment is
 * added; onViewCreated reads the bundle back, so values set earlier still take effect. The view
 * model's state LiveData drives the adapter, the refresh spinner and the failure and empty
 * layouts, while its one-shot events drive the snackbar, keyboard enabling and activity launches.
 * Posting is gated: the input and post buttons first ask the view model, and only a
 * TryPostActionResult whose canPost is true opens the keyboard or another screen. Results from
 * those screens return through onActivityResult, which clears the input and forces a refresh that
 * scrolls to the top.
 */
package com.privovio.newsflash.screen.forum.list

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
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentForumBinding
import com.privovio.newsflash.extension.addLinearDividerItemDecoration
import com.privovio.newsflash.extension.hideKeyboard
import com.privovio.newsflash.extension.showKeyboard
import com.privovio.newsflash.internal.Stock
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.event.EventObserver
import com.privovio.newsflash.module.newsflash.LikeButtonClickAnimation
import com.privovio.newsflash.module.recyclerview.EndlessRecyclerViewScrollListener
import com.privovio.newsflash.module.repository.industryflash.basicinformation.IndustryBasicInformationRepository
import com.privovio.newsflash.module.usecase.conceptstockinstanttick.ConceptStockInstantTick
import com.privovio.newsflash.module.usecase.forum.Article
import com.privovio.newsflash.utils.oneShotVibrate
import com.privovio.newsflash.screen.channel.PersonalChannelActivity
import com.privovio.newsflash.screen.forum.article.ArticleActivity
import com.privovio.newsflash.screen.forum.ask.AskQuestionActivity
import com.privovio.newsflash.screen.forum.getShareArticleIntent
import com.privovio.newsflash.screen.forum.redirectStockTag
import com.privovio.newsflash.screen.forum.showBlockDialog
import com.privovio.newsflash.screen.forum.showDeleteDialog
import com.privovio.newsflash.screen.forum.showReportDialog
import com.privovio.newsflash.screen.forum.list.viewholder.ForumListEvent
import com.privovio.newsflash.screen.forum.list.viewstate.ForumEvent
import com.privovio.newsflash.screen.forum.list.viewstate.ForumViewState
import com.privovio.newsflash.screen.forum.post.OpenAction
import com.privovio.newsflash.screen.forum.post.PostActivity
import com.privovio.newsflash.screen.forum.post.PostFrom
import com.privovio.newsflash.screen.forum.post.PostParameter
import com.privovio.newsflash.screen.forum.post.StockTagItem
import com.privovio.newsflash.screen.forum.question.QuestionActivity
import com.privovio.newsflash.screen.image.ImageActivity
import com.privovio.newsflash.screen.industrybargainingchip.tab.IndustryStateChangedListener
import com.privovio.newsflash.screen.stockbargainingchip.tab.StockStateChangedListener
import com.privovio.newsflash.screen.stockbargainingchip.variable.StockInstantData
import com.privovio.newsflash.screen.webview.WebViewActivity
import com.google.android.material.snackbar.Snackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Also listens for stock and industry changes from a host tab, turning each change into a new
 * ForumListType.
 */
class ForumFragment : Fragment(R.layout.fragment_forum),
    StockStateChangedListener,
    IndustryStateChangedListener {

    /**
     * Set in onViewCreated and cleared in onDestroyView. Reading binding outside that window throws.
     */
    private var _binding: FragmentForumBinding? = null

    private val binding: FragmentForumBinding
        get() = _binding!!

    /**
     * Obtained through Koin's viewModel delegate, so it is tied to this fragment's ViewModelStore
     * and outlives view recreation, unlike binding.
     */
    internal val viewModel by viewModel<ForumViewModel>()
    /**
     * Holds the indefinite snackbar shown while an article is being sent, so the success or
     * failure event can dismiss it later.
     */
    private var processingSnackBar: Snackbar? = null
    /**
     * Created in onViewCreated; setShowTags checks isInitialized because it may be called before
     * the view exists.
     */
    private lateinit var forumListAdapter: ForumListAdapter

    /**
     * Holds the share-link request. onPause clears it, which cancels a pending request but keeps
     * the container usable; onDestroy disposes it for good.
     */
    private val disposables = CompositeDisposable()

    /**
     * Read once, on first access, from the "from" argument that newInstance stores. It falls back
     * to "notDefine" when no value was given, and it is passed along when an article is opened.
     */
    private val from: String by lazy {
        arguments?.getString("from") ?: "notDefine"
    }

    /**
     * Storing the type in the bundle lets onViewCreated apply it if the fragment is not yet added.
     * When it is added, the view model gets it now, and the state observer then calls
     * onForumListTypeChanged if the type differs.
     */
    fun setForumListType(listType: ForumListType) {
        arguments?.putParcelable(ARG_FORUM_LIST_TYPE, listType)
        if (isAdded) {
            viewModel.setForumListType(listType)
        }
    }

    private fun getForumListType(): ForumListType? {
        return arguments?.getParcelable(ARG_FORUM_LIST_TYPE)
    }

    /**
     * Same pattern as setForumListType: saved for onViewCreated, and applied at once only when the
     * fragment is added.
     */
    fun setEmptyListLayoutResource(@LayoutRes layoutResourceId: Int) {
        arguments?.putInt(ARG_EMPTY_LIST_LAYOUT_ID, layoutResourceId)
        if (isAdded) {
            setEmptyListLayout(layoutResourceId)
        }
    }

    /**
     * Bundle.getInt returns 0 when the key is missing, so this is null only if arguments is null;
     * a 0 result makes setEmptyListLayout just clear the frame.
     */
    private fun getEmptyListLayoutResource(): Int? {
        return arguments?.getInt(ARG_EMPTY_LIST_LAYOUT_ID)
    }

    /**
     * Unlike the other setters, this checks the adapter instead of isAdded, since the adapter is
     * what renders tags.
     */
    fun setShowTags(showTags: Boolean) {
        arguments?.putBoolean(ARG_SHOW_TAG, showTags)
        if (::forumListAdapter.isInitialized) {
            forumListAdapter.setTagged(showTags)
        }
    }

    /**
     * A missing key reads as false through Bundle.getBoolean.
     */
    private fun getShowTags(): Boolean? {
        return arguments?.getBoolean(ARG_SHOW_TAG)
    }

    /**
     * Set when a new article has been posted. It is read and reset by the commit callback in
     * onViewStateChanged, so the list jumps to the top only once, after the refreshed list is
     * applied.
     */
    private var scrollToTop = false

    /**
     * Lazy because requireActivity() throws before attach; the first like click creates it.
     */
    private val likeAnimator: LikeButtonClickAnimation by lazy {
        LikeButtonClickAnimation(requireActivity())
    }

    /**
     * Gives every instance a non-null bundle before it is attached, so newInstance and the setters
     * can write into arguments straight away.
     */
    init {
        arguments = Bundle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentForumBinding.bind(view)
        binding.apply {
            // Pull-to-refresh reloads the list; the spinner is stopped later by onViewStateChanged
            // when workingState leaves Loading.
            forumSwipeRefreshLayout.setOnRefreshListener { viewModel.refreshContent() }
            forumContentRecyclerView.apply {
                val listAdapter = ForumListAdapter(
                    showTags = getShowTags() ?: false,
                    eventListener = object : ForumListEventListener {
                        override fun onEvent(
                            event: ForumListEvent,
                            item: ForumListItem
                        ) {
                            onItemEvent(event, item)
                        }
                    }
                )
                // Kept in a field so onViewStateChanged can submit lists and setShowTags can
                // toggle tags.
                forumListAdapter = listAdapter
                adapter = listAdapter
                addLinearDividerItemDecoration(
                    res = R.drawable.forum_divider
                )
                // The cast assumes the layout file gives this RecyclerView a LinearLayoutManager;
                // any other manager throws here.
                val manager = layoutManager as LinearLayoutManager
                // Each time the scroll listener calls onLoadMore, the next page is requested;
                // paging state is kept by the view model, so the page and count arguments are
                // unused.
                addOnScrollListener(object : EndlessRecyclerViewScrollListener(manager) {
                    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                        viewModel.loadMore()
                    }
                })
            }
            loadingFailedLayout.refreshTextView.setOnClickListener {
                viewModel.refreshContent()
            }
            with(createArticleInputInclude) {
                // On ACTION_DOWN, sends the typed text as a new article when it is not blank, and
                // consumes the gesture; other actions return false. Empty text consumes the touch
                // without sending anything.
                createArticleImageView.setOnTouchListener { v, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        val text = articleInputEditText.text?.toString().orEmpty()
                        if (text.isNotEmpty()) {
                            viewModel.createArticle(messageString = text)
                        }
                        return@setOnTouchListener true
                    }
                    return@setOnTouchListener false
                }
                with(articleInputEditText) {
                    // Starts as TYPE_NULL so tapping focuses the field without a keyboard; the
                    // keyboard opens only after the view model's InputText result returns canPost.
                    inputType = InputType.TYPE_NULL
                    addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        }

                        // Swaps the send icon between idle and active after each edit, including
                        // setText("") after a post.
                        override fun afterTextChanged(s: Editable?) {
                            updateCreateArticleButton(s)
                        }
                    })
                    // Gaining focus swaps the input area to the expanded constraints and asks the
                    // view model for permission to type; losing focus collapses it and hides the
                    // keyboard.
                    setOnFocusChangeListener { view, hasFocus ->
                        val layoutId = if (hasFocus) {
                            R.layout.layout_create_article_input_expand
                        } else {
                            R.layout.layout_create_article_input_collapse
                        }
                        val changingConstraintLayout = ConstraintSet()
                        // Cloning from a layout resource copies only its constraints, and applyTo
                        // moves the existing views in the include root without inflating new ones.
                        changingConstraintLayout.clone(view.context, layoutId)
                        changingConstraintLayout.applyTo(createArticleInputInclude.root)
                        if (hasFocus) {
                            viewModel.tryInputText()
                        } else {
                            activity?.hideKeyboard()
                        }
                    }
                }
                askQuestionTextView.setOnClickListener {
                    // The answer comes back as a TryPostActionResult with PostAction.AskQuestion,
                    // handled in onViewEvent.
                    viewModel.tryAskQuestion()
                }
            }
        }

        //setup first load layout
        getEmptyListLayoutResource()?.let { layoutResourceId ->
            setEmptyListLayout(layoutResourceId)
        }
        // Applied before the observers below are attached, so the first emitted state already
        // carries this type.
        getForumListType()?.let { forumListType ->
            viewModel.setForumListType(forumListType)
        }

        // Renders every state emission: list, spinner and failure or empty layouts.
        viewModel.state.observe(viewLifecycleOwner, Observer { onViewStateChanged(it) })
        // A second observer on the same state reacts only when forumListType actually changes, so
        // touch listeners and input visibility are not reset on each list update.
        viewModel.state
            .map {
                it.forumListType
            }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { it?.let(::onForumListTypeChanged) }
        // EventObserver delivers each one-shot event once, so a toast or snackbar is not shown
        // again after the view is recreated.
        viewModel.event.observe(viewLifecycleOwner, EventObserver { onViewEvent(it) })
    }

    override fun onPause() {
        // Cancels an in-flight share-link request so its result does not start an activity while
        // the fragment is paused.
        disposables.clear()
        super.onPause()
    }

    override fun onDestroyView() {
        // Released here because the fragment outlives its view; later reads of binding throw until
        // onViewCreated runs again.
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both request codes are handled the same way; results for other codes are ignored.
        when (requestCode) {
            REQUEST_CODE_POST_ARTICLE,
            REQUEST_CODE_ASK_QUESTION -> {
                // Only a successful post or question clears the draft; cancelling leaves the typed
                // text.
                if (resultCode == Activity.RESULT_OK) {
                    binding.createArticleInputInclude.articleInputEditText.setText("")
                    // Set before the refresh so the commit callback of the refreshed list scrolls
                    // to position 0.
                    scrollToTop = true
                    viewModel.refreshContent(showLoading = true)
                }
            }
        }
    }

    private fun updateCreateArticleButton(editable: Editable?) {
        // isNullOrEmpty covers both a null Editable and an empty one, so a cleared field always
        // shows the idle icon.
        val drawable = if (editable.isNullOrEmpty()) {
            R.drawable.ic_send
        } else {
            R.drawable.ic_send_actived
        }
        binding.createArticleInputInclude.createArticleImageView.setImageResource(drawable)
    }

    /**
     * Routes one adapter event for one list item. Only ForumListItem.Article items give a topic,
     * so article-based events on any other item type do nothing.
     */
    private fun onItemEvent(event: ForumListEvent, item: ForumListItem) {
        val stock = getForumListType()?.getStocks()?.singleOrNull() ?: Stock("", "")
        val topic = (item as? ForumListItem.Article)?.article
        // A detached fragment has no context, so the event is dropped.
        val context = context ?: return
        when (event) {
            is ForumListEvent.ViewFullContent.Article -> {
                topic?.let { topic ->
                    startActivity(ArticleActivity.createIntent(context, topic.articleId, from))
                }
            }

            is ForumListEvent.ViewFullContent.Question -> {
                topic?.let { topic ->
                    startActivity(
                        QuestionActivity.createIntent(
                            context,
                            topic.articleId
                        )
                    )
                }
            }

            ForumListEvent.PlayYoutubeVideo -> {
                topic?.let { topic ->
                    startActivity(WebViewActivity.createIntent(context, topic.contentVideoUrl, false))
                }
            }

            // Toggles on the item's current flag: a bookmarked article is un-bookmarked, and any
            // other is bookmarked.
            ForumListEvent.BookmarkArticle -> {
                topic?.let { topic ->
                    if (topic.isBookmark) {
                        viewModel.cancelBookmark(articleId = topic.articleId)
                    } else {
                        viewModel.bookmark(articleId = topic.articleId)
                    }
                }
            }

            // Both events open the same question screen, where the answer or interest is handled.
            ForumListEvent.AnswerQuestion,
            ForumListEvent.InterestedInQuestion -> {
                topic?.let { topic ->
                    startActivity(
                        QuestionActivity.createIntent(
                            context,
                            topic.articleId
                        )
                    )
                }
            }

            ForumListEvent.ViewRetweetSource -> {
                // Retweet sources are not opened from the list
            }

            ForumListEvent.ViewPersonalChannel -> {
                topic?.let { topic ->
                    val isQuestionAnonymous = (topic as? Article.Question)?.isAnonymous ?: false
                    if (!isQuestionAnonymous) {
                        startActivity(
                            PersonalChannelActivity.createIntent(
                                context,
                                topic.author.channelId
                            )
                        )
                    }
                }
            }

            is ForumListEvent.LikeArticle -> {
                // The like is sent to the view model, and the animation plays at once without
                // waiting for the server.
                topic?.let { topic ->
                    viewModel.clickLike(articleId = topic.articleId)
                    startLikeClickAnimation(event.likeImageView, topic)
                }
            }

            is ForumListEvent.ShowActionMenu -> {
                topic?.let { topic ->
                    showActionMenu(
                        context = context,
                        actionMenu = event,
                        article = topic
                    )
                }
            }

            is ForumListEvent.ViewContentImage -> {
                // imageIndex picks the tapped image from contentImage, and the tapped view is
                // passed so ImageActivity can animate a shared-element transition from it.
                topic?.let { topic ->
                    val intent = ImageActivity.createIntent(
                        context,
                        topic.contentImage[event.imageIndex]
                    )
                    val options = ImageActivity.createTransitionAnimation(
                        requireActivity(),
                        event.imageView
                    )
                    startActivity(intent, options)
                }
            }

            is ForumListEvent.ViewStock -> {
                redirectStockTag(
                    context,
                    event.commKey,
                    event.commName
                )
            }

            is ForumListEvent.ViewRelatedStock -> {
                // getOrNull means an index past the end of relatedStocks, or a non-RelatedStock
                // item, leads to no navigation.
                val relatedStock =
                    (item as? ForumListItem.RelatedStock)?.relatedStocks.orEmpty().getOrNull(event.index)
                relatedStock?.let { withRelatedStock ->
                    redirectStockTag(
                        context,
                        withRelatedStock.id,
                        withRelatedStock.name
                    )
                }
            }
        }
    }

    /**
     * Builds the per-article overflow menu. Which items are shown depends on ownership and
     * bookmark state, set below before show().
     */
    private fun showActionMenu(
        context: Context,
        actionMenu: ForumListEvent.ShowActionMenu,
        article: Article
    ) {
        val popUpMenu = PopupMenu(context, actionMenu.anchor)
        popUpMenu.menuInflater.inflate(R.menu.menu_article, popUpMenu.menu)
        val articleId = article.articleId
        popUpMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                // Bookmark and cancel-bookmark act at once; report, delete and block first show a
                // confirmation dialog.
                R.id.bookmark_article -> viewModel.bookmark(articleId = articleId)

                R.id.cancel_bookmark_article -> viewModel.cancelBookmark(articleId = articleId)

                R.id.report_article -> {
                    showReportDialog(
                        context,
                        onReportArticle = { reason ->
                            viewModel.reportArticle(
                                articleId = articleId,
                                reason = reason
                            )
                        }
                    )
                }

                R.id.share_article -> shareArticle(article)

                R.id.delete_article -> showDeleteDialog(
                    context,
                    onDeleteArticle = { viewModel.deleteArticle(articleId = articleId) }
                )

                R.id.block_user -> {
                    val channelId = article.author.channelId
                    // A channelId of 0 skips the block dialog, so no block request is sent for it.
                    if (channelId != 0L) {
                        showBlockDialog(
                            context = context,
                            onBlock = { viewModel.blockUser(channelId = channelId) }
                        )
                    }
                }
            }
            // Returning true marks every click as handled, including ids not matched above.
            true
        }
        // Own articles can be deleted but not blocked or reported; other users' articles are the
        // reverse.
        popUpMenu.menu.findItem(R.id.delete_article).isVisible = article.isFromUser
        popUpMenu.menu.findItem(R.id.block_user).isVisible = article.isFromUser.not()
        popUpMenu.menu.findItem(R.id.report_article).isVisible = article.isFromUser.not()
        // Exactly one of the two bookmark items is visible: bookmarked articles show cancel,
        // others show bookmark.
        val bookmark = article.isBookmark
        popUpMenu.menu.findItem(R.id.bookmark_article).isVisible = bookmark.not()
        popUpMenu.menu.findItem(R.id.cancel_bookmark_article).isVisible = bookmark
        popUpMenu.show()
    }

    /**
     * Builds a share intent on the IO scheduler and starts it on the main thread; articles with id
     * 0 are not shared.
     */
    private fun shareArticle(article: Article) {
        val articleId = article.articleId
        if (articleId == 0L) {
            return
        }
        // Only the first stock tag is used; its commName is passed as stockId, and it is empty
        // when the article has no tags.
        val stockTag = article.stockTags.firstOrNull()
        val tagName = stockTag?.commName.orEmpty()
        // Thumbnail priority: first content image, then the author's image if non-empty, otherwise
        // null. An article with images [a, b] and an author image c uses a.
        val image = when {
            article.contentImage.isNotEmpty() -> article.contentImage.first()
            article.author.image.isNotEmpty() -> article.author.image
            else -> null
        }
        getShareArticleIntent(
            articleId = articleId,
            stockId = tagName,
            content = article.content,
            thumbnailUrl = image
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                context?.let {
                    // On failure, a short toast is shown if the fragment still has a context.
                    Toast.makeText(it, "取得分享連結錯誤", Toast.LENGTH_SHORT).show()
                }
            }, onSuccess = { intent ->
                startActivity(intent)
            }).addTo(disposables)
    }

    /**
     * Handles one-shot view-model events; event types not listed are ignored.
     */
    private fun onViewEvent(event: ForumEvent) {
        when (event) {
            is ForumEvent.Toast -> context?.let { event.show(it) }

            ForumEvent.CreateArticleSuccess -> {
                // Scrolls to the top once the list that contains the new article is committed.
                scrollToTop = true
                binding.createArticleInputInclude.articleInputEditText.setText("")
                processingSnackBar?.dismiss()
            }

            ForumEvent.CreatingArticle -> {
                // LENGTH_INDEFINITE keeps the snackbar up until CreateArticleSuccess or
                // CreateArticleFailed dismisses it.
                processingSnackBar = Snackbar.make(
                    binding.createArticleInputInclude.snackbarCoodinatorLayout,
                    "留言傳送中，請稍後...",
                    Snackbar.LENGTH_INDEFINITE
                )
                processingSnackBar?.show()
            }

            is ForumEvent.CreateArticleFailed -> {
                context?.let { event.show(it) }
                processingSnackBar?.dismiss()
            }

            is ForumEvent.TryPostActionResult -> {
                // Destructured into the action that asked for permission and the permission
                // result.
                val (action, result) = event
                val canPost = result.canPost
                // Shadows the outer context; without a context no activity can start and no dialog
                // can show, so the event is dropped.
                val context = this@ForumFragment.context ?: return
                when (action) {
                    is PostAction.InputText -> {
                        val inputText = binding.createArticleInputInclude.articleInputEditText
                        if (canPost) {
                            // Turns the field into a real multi-line text input and opens the
                            // keyboard once the view model allows posting.
                            inputText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                            activity?.let { activity ->
                                activity.showKeyboard(inputText)
                            }
                        } else {
                            // Going back to TYPE_NULL and clearing focus triggers the focus
                            // listener, which collapses the input area and hides the keyboard.
                            inputText.inputType = InputType.TYPE_NULL
                            inputText.clearFocus()
                        }
                    }

                    is PostAction.AskQuestion -> {
                        if (canPost) {
                            // Questions are asked only when the list is for exactly one stock:
                            // singleOrNull gives null for zero or several stocks, which becomes an
                            // empty id and skips the launch.
                            val stockId = getForumListType()
                                ?.getStocks()
                                ?.singleOrNull()
                                ?.id
                                .orEmpty()
                            if (stockId.isNotEmpty()) {
                                startActivityForResult(
                                    AskQuestionActivity.createIntent(
                                        context,
                                        stockId
                                    ),
                                    REQUEST_CODE_ASK_QUESTION
                                )
                            }
                        }
                    }

                    is PostAction.PostFromOpenAction -> {
                        if (canPost) {
                            // Opened from the image, video or expand buttons with their
                            // OpenAction; tag editing is disabled so the post keeps this list's
                            // stock tags.
                            startPostArticleActivity(
                                PostFrom.Stock,
                                openAction = action.openAction,
                                enabledTagEditing = false
                            )
                        }
                    }
                }
                // For every action, a refusal shows the cannot-post dialog for the group in the
                // result.
                if (canPost.not()) {
                    action.redirectCannotPostDialog(context, result.group)
                }
            }

            else -> {}
        }
    }

    /**
     * Submits the new list and updates the spinner and failure or empty layouts for one state
     * emission.
     */
    private fun onViewStateChanged(latestState: ForumViewState) {
        val previousList = forumListAdapter.currentList
        val currentList = latestState.forumList
        // A callback is built only when the list differs by equals. An unchanged list leaves
        // scrollToTop set for the next real change.
        val commitCallback: Runnable? = if (currentList != previousList) {
            Runnable {
                if (scrollToTop) {
                    // Uses _binding because submitList diffs off the main thread and may run this
                    // callback after onDestroyView.
                    _binding?.forumContentRecyclerView?.scrollToPosition(0)
                    scrollToTop = false
                }
            }
        } else {
            null
        }
        forumListAdapter.submitList(latestState.forumList, commitCallback)

        binding.forumSwipeRefreshLayout.isRefreshing =
            latestState.workingState == WorkingState.Loading
        setErrorLayout(latestState)
    }

    /**
     * Shows the failure layout only for an Error state with no items, and the empty layout only
     * for a Finished state with no items. An Error with 3 items keeps the list and hides both; a
     * Loading state with no items hides both.
     */
    private fun setErrorLayout(latestState: ForumViewState) {
        with(binding) {
            loadingFailedLayout.root.visibility = if (latestState.workingState is WorkingState.Error
                && latestState.forumList.isEmpty()
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
            emptyListFrameLayout.visibility =
                if (latestState.workingState == WorkingState.Finished && latestState.forumList.isEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    /**
     * Opens the post editor with every stock of the current list type as a tag and the current
     * draft text, so typed text carries over. A RESULT_OK comes back to onActivityResult under
     * REQUEST_CODE_POST_ARTICLE.
     */
    fun startPostArticleActivity(
        from: PostFrom,
        openAction: OpenAction = OpenAction.NONE,
        enabledTagEditing: Boolean = true
    ) {
        // Returns quietly when detached; binding is read below, so this also needs the view to
        // exist.
        val safeContext = context ?: return
        val stocks = getForumListType()?.getStocks().orEmpty().map { stock ->
            StockTagItem.StockTag(stock.id, stock.name)
        }
        val content = binding.createArticleInputInclude.articleInputEditText.text.toString()
        val postParameter = PostParameter.Builder()
            .setStockTags(stockTags = stocks)
            .setContent(content)
            .build()
        startActivityForResult(
            PostActivity.createIntent(
                safeContext,
                from,
                postParameter,
                openAction,
                enabledTagEditing
            ),
            REQUEST_CODE_POST_ARTICLE
        )
    }

    /**
     * Runs only when the list type changes. It shows or hides the whole input area from showInput
     * and rebinds the three post shortcut buttons.
     */
    private fun onForumListTypeChanged(latestType: ForumListType) {
        val visibilities = if (latestType.showInput) {
            View.VISIBLE
        } else {
            View.GONE
        }
        with(binding.createArticleInputInclude) {
            root.visibility = visibilities
            // One listener serves all three buttons. The touched view picks the OpenAction: image
            // picks a picture, video picks a video, and expand opens the editor with NONE. Only
            // ACTION_DOWN is consumed and sent to the view model for a permission check.
            val onTouchListener = View.OnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val postOpenAction = when (view) {
                        pickImageImageView -> OpenAction.PICK_PICTURE
                        pickVideoImageView -> OpenAction.PICK_VIDEO
                        else -> OpenAction.NONE
                    }
                    viewModel.tryPostFromOpenAction(postOpenAction)
                    return@OnTouchListener true
                }
                return@OnTouchListener false
            }
            pickImageImageView.setOnTouchListener(onTouchListener)
            pickVideoImageView.setOnTouchListener(onTouchListener)
            expandImageView.setOnTouchListener(onTouchListener)
        }
    }

    /**
     * Plays the like animation and a short vibration.
     * @param likeImageView the like button
     * @param article the liked article
     */
    private fun startLikeClickAnimation(likeImageView: ImageView, article: Article) {
        val articleId = article.articleId
        likeAnimator.ContinuousClick(likeImageView, articleId.toInt())
        oneShotVibrate(100)
    }

    /**
     * Removing views first keeps repeated calls from stacking layouts; a resource id of 0 leaves
     * the frame empty.
     */
    private fun setEmptyListLayout(@LayoutRes layoutResourceId: Int) {
        binding.emptyListFrameLayout.removeAllViews()
        if (layoutResourceId == 0) {
            return
        }
        // Inflating with the frame as root attaches the result directly to the frame.
        layoutInflater.inflate(layoutResourceId, binding.emptyListFrameLayout)
    }

    /**
     * An empty stock id is ignored. Any other id switches to a single-stock Latest list with the
     * input shown.
     */
    override fun onStockChanged(
        stockId: String,
        stockName: String
    ) {
        if (stockId.isNotEmpty()) {
            setForumListType(ForumListType.Latest.Stock(
                stockId = stockId,
                stockName = stockName,
                showInput = true
            ))
        }
    }

    override fun jumpToStock(
        stockId: String
    ) {
    }

    override fun onInstantDataChanged(instantData: StockInstantData) {
    }

    override fun onInstantDataChanged(instantData: ConceptStockInstantTick) {
    }

    /**
     * Loads industry data on Dispatchers.Default through Koin. If loading fails, nothing changes.
     */
    override fun onIndustryChanged(industryId: String, industryName: String) {
        lifecycleScope.launch(Dispatchers.Default) {
            val data = get<IndustryBasicInformationRepository>().getData()
            if (data.exceptionOrNull() != null) {
                return@launch
            }
            // Looks up the selected industry and splits its constituent ids on "、"; for example
            // "A、B" gives ["A", "B"]. If no industry matches, or its ids are null, stockIds is
            // null and nothing changes.
            val stockIds = data.getOrNull()?.find { it.id == industryId }?.constituentStockIds?.split("、")

            stockIds?.let {
                if (industryId.isNotEmpty()) {
                    // setForumListType touches arguments and the view model, so it switches back
                    // to the main thread.
                    withContext(Dispatchers.Main) {
                        // Built positionally with the split ids, an empty list and true; the
                        // fragment's ForumListType becomes this multi-stock list.
                        setForumListType(
                            ForumListType.Latest.Stock(
                                stockIds,
                                emptyList(),
                                true
                            )
                        )
                    }
                }
            }
        }
    }

    companion object {
        private const val ARG_FORUM_LIST_TYPE = "argForumListType"
        private const val ARG_EMPTY_LIST_LAYOUT_ID = "argEmptyListLayoutId"
        private const val ARG_SHOW_TAG = "argShowTag"
        private const val REQUEST_CODE_POST_ARTICLE = 6223
        private const val REQUEST_CODE_ASK_QUESTION = 6325

        private const val ARG_FLURRY_NEWS_POP_FORUM_EVENT = "argFlurryNewsPopForumEvent"

        /**
         * Relies on the bundle created in init; "from" is later read by the lazy from property.
         */
        @JvmStatic
        fun newInstance(from: String): ForumFragment {
            val fragment = ForumFragment()
            val bundle = fragment.arguments
            bundle?.putString("from", from)
            return fragment
        }
    }
}
