/*
 * Loads and pages the forum articles for a ForumListType and applies user actions to the list held
 * in LiveData state. setForumListType must come first, because the load methods return early while
 * the type is null; it resets the state and starts refreshContent. refreshContent fetches the
 * first page, plus related stocks for a single-stock list, and zips the two; loadMore appends
 * later pages. Like, bookmark, report, delete, block and create run on the io scheduler, report
 * through ForumEvent, and patch the list in place or refresh it. loadDisposable and reachEnd keep
 * the paging state between calls.
 */
package com.privovio.newsflash.screen.forum.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.newsflash.internal.Stock
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.event.Event
import com.privovio.newsflash.module.repository.forum.ArticleNeedInfo
import com.privovio.newsflash.module.repository.forum.ArticleNeedInfo.NeedInfo
import com.privovio.newsflash.module.repository.usermodify.UserModifyRepository
import com.privovio.newsflash.module.usecase.channel.ChannelOperationUseCase
import com.privovio.newsflash.module.usecase.forum.Article
import com.privovio.newsflash.module.usecase.forum.createarticle.CreateArticleParam
import com.privovio.newsflash.module.usecase.forum.createarticle.CreateArticleUseCase
import com.privovio.newsflash.module.usecase.forum.forumlist.ForumListUseCase
import com.privovio.newsflash.module.usecase.forum.operation.ArticleOperationUseCase
import com.privovio.newsflash.module.usecase.forum.postability.PostAbilityUseCase
import com.privovio.newsflash.module.usecase.relatedstock.RelatedStockUseCase
import com.privovio.newsflash.screen.forum.getForumErrorCode
import com.privovio.newsflash.screen.forum.list.viewstate.ForumEvent
import com.privovio.newsflash.screen.forum.list.viewstate.ForumViewState
import com.privovio.newsflash.screen.forum.post.OpenAction
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import module.usecase.forum.forumlist.ForumRequest

/**
 * 論壇文章列表：依 [ForumListType] 載入、分頁，並處理發文、按讚、收藏、檢舉、刪除與封鎖。
 */
internal class ForumViewModel(
    private val forumListUseCase: ForumListUseCase,
    private val createArticleUseCase: CreateArticleUseCase,
    private val articleOperationUseCase: ArticleOperationUseCase,
    private val channelOperationUseCase: ChannelOperationUseCase,
    private val relatedStockUseCase: RelatedStockUseCase,
    private val userModifyRepository: UserModifyRepository,
    private val postAbilityUseCase: PostAbilityUseCase
) : ViewModel() {

    private val _state = MutableLiveData(ForumViewState())
    val state: LiveData<ForumViewState> get() = _state

    /**
     * The !! holds because _state starts with a default ForumViewState and is only assigned copies
     * or new instances.
     */
    private val currentState: ForumViewState get() = _state.value!!

    private val _event = MutableLiveData<Event<ForumEvent>>()
    val event: LiveData<Event<ForumEvent>> get() = _event

    private val disposables = CompositeDisposable()

    /**
     * The running list request; a refresh disposes it so an older page never lands after a newer one.
     */
    private var loadDisposable: Disposable? = null

    /**
     * Set when a page comes back shorter than [FETCH_COUNT]; loadMore then does nothing.
     */
    private var reachEnd = false

    fun setForumListType(forumListType: ForumListType) {
        // Setting the same type does nothing. A new type replaces the whole state, dropping the
        // old items, and then loads with the spinner shown.
        if (currentState.forumListType != forumListType) {
            _state.value = ForumViewState(forumListType = forumListType)
            refreshContent(showLoading = true)
        }
    }

    fun refreshContent(showLoading: Boolean = false) {
        // Nothing loads until a list type has been set.
        val forumListType = currentState.forumListType ?: return
        // Also cancels an unfinished loadMore, whose page would otherwise be appended to the reset
        // list.
        loadDisposable?.dispose()
        reachEnd = false
        // Without showLoading, the current items and state stay on screen while fetching, as after
        // a new post.
        if (showLoading) {
            _state.value = currentState.copy(workingState = WorkingState.Loading)
        }
        // Passing no articles builds a first-page request: base article id 0 or skip 0, with
        // skipCache true.
        val request = createRequest(forumListType, articles = emptyList()) ?: return
        // singleOrNull means only a list of exactly one stock gets a related-stock row; several
        // stocks, a channel or bookmarks get none.
        val stock = forumListType.getStocks().singleOrNull()
        // A related-stock failure becomes an empty list, so only an article failure turns the
        // refresh into an error.
        val relatedStock: Single<List<ForumListItem>> = if (stock != null) {
            relatedStockUseCase.invoke(stock.id)
                .map<List<ForumListItem>> { relatedStocks ->
                    if (relatedStocks.isEmpty()) {
                        emptyList()
                    } else {
                        listOf(
                            ForumListItem.RelatedStock(
                                stockName = stock.name,
                                relatedStocks = relatedStocks.map { Stock(it.stockId, it.stockName) }
                            )
                        )
                    }
                }
                .onErrorReturnItem(emptyList())
        } else {
            Single.just(emptyList())
        }
        // zipWith waits for both sources, so articles and the related row appear together in one
        // state.
        loadDisposable = forumListUseCase.invoke(request)
            .zipWith(relatedStock) { articles, related ->
                reachEnd = articles.size < FETCH_COUNT
                val items: MutableList<ForumListItem> = articles.map { ForumListItem.Article(it) }.toMutableList()
                // Inserts at min(5, size). With 20 articles the row sits after the fifth; with 3
                // it goes last at index 3; with none it is the only item.
                items.addAll(minOf(RELATED_STOCK_POSITION, items.size), related)
                items.toList()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    _state.value = currentState.copy(workingState = WorkingState.Error(throwable = it))
                },
                onSuccess = { items ->
                    _state.value = currentState.copy(
                        forumList = items,
                        workingState = WorkingState.Finished
                    )
                }
            ).addTo(disposables)
    }

    /**
     * reachEnd comes from the raw page size before duplicates are dropped, so a page of 20 that
     * repeats 3 listed articles still leaves paging open.
     */
    fun loadMore() {
        val forumListType = currentState.forumListType ?: return
        // Also skips while a refresh with showLoading is running, since that sets Loading too.
        if (reachEnd || currentState.workingState == WorkingState.Loading) return
        val articles = getArticles()
        // An empty list gives no last article to continue from, so paging waits for a refresh.
        if (articles.isEmpty()) return
        val request = createRequest(forumListType, articles) ?: return
        _state.value = currentState.copy(workingState = WorkingState.Loading)
        // Stored in loadDisposable, so a later refresh can cancel this page. On error the state
        // becomes Error and reachEnd keeps its value.
        loadDisposable = forumListUseCase.invoke(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    _state.value = currentState.copy(workingState = WorkingState.Error(throwable = it))
                },
                onSuccess = { newArticles ->
                    reachEnd = newArticles.size < FETCH_COUNT
                    val knownIds = getArticles().map { it.articleId }.toSet()
                    val appended = newArticles
                        .filter { it.articleId !in knownIds }
                        .map { ForumListItem.Article(it) }
                    _state.value = currentState.copy(
                        forumList = currentState.forumList + appended,
                        workingState = WorkingState.Finished
                    )
                }
            ).addTo(disposables)
    }

    /**
     * Posts a text-only article on the list's stock; the list is refreshed once it is created.
     */
    fun createArticle(messageString: String) {
        // Every stock of the list is sent as a mention, but stockId is set only when there is
        // exactly one stock; Channel and Bookmark send no ids and a null stockId.
        val stockIds = currentState.forumListType?.getStocks().orEmpty().map { it.id }
        // Sent before the request starts, so the screen can show progress while it is posted.
        sendEvent(ForumEvent.CreatingArticle)
        createArticleUseCase.createArticle(
            CreateArticleParam.RegularArticle(
                content = messageString,
                stockId = stockIds.singleOrNull(),
                mentionStockIds = stockIds,
                images = emptyList(),
                videoUrl = null
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { sendEvent(ForumEvent.CreateArticleFailed(getForumErrorCode(it))) },
                onSuccess = {
                    sendEvent(ForumEvent.CreateArticleSuccess)
                    refreshContent()
                }
            ).addTo(disposables)
    }

    /**
     * InputText, AskQuestion and PostFromOpenAction all pass through tryPostAction, so the post
     * ability is fetched before any posting screen opens.
     */
    fun tryInputText() {
        tryPostAction(PostAction.InputText)
    }

    fun tryAskQuestion() {
        tryPostAction(PostAction.AskQuestion)
    }

    fun tryPostFromOpenAction(openAction: OpenAction) {
        tryPostAction(PostAction.PostFromOpenAction(openAction))
    }

    /**
     * The result is sent together with the requested action, so the screen decides what to open
     * from the same event.
     */
    private fun tryPostAction(postAction: PostAction) {
        postAbilityUseCase.invoke()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { sendEvent(ForumEvent.TryPostActionResult(postAction, it)) }
            ).addTo(disposables)
    }

    /**
     * Liking is one-way: an article already liked sends nothing. The count is raised before the
     * request and kept if it fails.
     */
    fun clickLike(articleId: Long) {
        // An id not in the list does nothing.
        val article = getArticles().find { it.articleId == articleId } ?: return
        if (article.isLiked) return
        // The article's own following and bookmark values are passed back, so only isLike changes
        // in this update.
        updateArticle(articleId) {
            it.getUpdateState(isFollowing = it.author.isFollowing, isBookmark = it.isBookmark, isLike = true)
        }
        articleOperationUseCase.likeArticle(articleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { sendEvent(ForumEvent.Toast("按讚失敗")) })
            .addTo(disposables)
    }

    /**
     * Bookmark and cancel share changeBookmarkState and differ only in the flag and the toast
     * text.
     */
    fun bookmark(articleId: Long) {
        changeBookmarkState(articleId, isBookmark = true)
    }

    fun cancelBookmark(articleId: Long) {
        changeBookmarkState(articleId, isBookmark = false)
    }

    /**
     * Unlike clickLike, the list changes only after the server completes; on failure the row keeps
     * its old state and only a toast is sent.
     */
    private fun changeBookmarkState(articleId: Long, isBookmark: Boolean) {
        val completable = if (isBookmark) {
            articleOperationUseCase.bookmarkArticle(articleId)
        } else {
            articleOperationUseCase.cancelBookmarkArticle(articleId)
        }
        completable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    sendEvent(ForumEvent.Toast(if (isBookmark) "收藏文章錯誤" else "取消收藏文章錯誤"))
                },
                onComplete = {
                    updateArticle(articleId) {
                        it.getUpdateState(isFollowing = it.author.isFollowing, isBookmark = isBookmark, isLike = it.isLiked)
                    }
                    sendEvent(ForumEvent.Toast(if (isBookmark) "已收藏至個人頁" else "取消收藏文章成功"))
                }
            ).addTo(disposables)
    }

    /**
     * Reporting changes nothing in the list; only a toast reports the result.
     */
    fun reportArticle(articleId: Long, reason: String) {
        articleOperationUseCase.reportArticle(articleId, reason)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { sendEvent(ForumEvent.Toast("檢舉文章失敗")) },
                onComplete = { sendEvent(ForumEvent.Toast("檢舉文章成功")) }
            ).addTo(disposables)
    }

    /**
     * The row is removed only after the server confirms the delete.
     */
    fun deleteArticle(articleId: Long) {
        articleOperationUseCase.deleteArticle(articleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { sendEvent(ForumEvent.Toast("刪除文章失敗")) },
                onComplete = {
                    removeArticles { it.articleId == articleId }
                    sendEvent(ForumEvent.Toast("刪除文章成功"))
                }
            ).addTo(disposables)
    }

    /**
     * Removes every listed article whose author is that channel, not only the one tapped, so a
     * channel with three listed posts loses three rows. The related-stock row stays, because
     * removeArticles checks only article items.
     */
    fun blockUser(channelId: Long) {
        channelOperationUseCase.blockChannel(channelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { sendEvent(ForumEvent.Toast("封鎖用戶錯誤")) },
                onComplete = {
                    removeArticles { it.author.channelId == channelId }
                    sendEvent(ForumEvent.Toast("封鎖用戶成功"))
                }
            ).addTo(disposables)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Skips the related-stock row, so sizes and last ids count articles only.
     */
    private fun getArticles(): List<Article> =
        currentState.forumList.filterIsInstance<ForumListItem.Article>().map { it.article }

    /**
     * Rewrites each row with a matching articleId and returns every other row, the related one
     * included, unchanged.
     */
    private fun updateArticle(articleId: Long, transform: (Article) -> Article) {
        _state.value = currentState.copy(forumList = currentState.forumList.map { item ->
            if (item is ForumListItem.Article && item.article.articleId == articleId) {
                ForumListItem.Article(transform(item.article))
            } else {
                item
            }
        })
    }

    private fun removeArticles(predicate: (Article) -> Boolean) {
        _state.value = currentState.copy(forumList = currentState.forumList.filterNot { item ->
            item is ForumListItem.Article && predicate(item.article)
        })
    }

    private fun sendEvent(event: ForumEvent) {
        _event.value = Event(event)
    }

    /**
     * Latest lists continue from the last listed article; the bookmark list skips what is listed.
     */
    private fun createRequest(forumListType: ForumListType, articles: List<Article>): ForumRequest? {
        // Continues from the last listed article. For example, once two pages are listed, a
        // bookmark request skips 40 and a latest request starts after the 40th article's id.
        val baseArticleId = articles.lastOrNull()?.articleId ?: FIRST_PAGE_ARTICLE_ID
        // skipCache is true only for a first page, which is when articles is empty.
        return when (forumListType) {
            is ForumListType.Latest.Stock -> ForumRequest.Stock.LatestArticle(
                stockIds = forumListType.stockIds,
                baseArticleId = baseArticleId,
                fetchCount = FETCH_COUNT,
                articleNeedInfo = articleNeedInfo,
                skipCache = articles.isEmpty()
            )
            is ForumListType.Latest.Channel -> ForumRequest.Channel.LatestArticle(
                channelIds = listOf(forumListType.channelId),
                baseArticleId = baseArticleId,
                fetchCount = FETCH_COUNT,
                articleNeedInfo = articleNeedInfo,
                skipCache = articles.isEmpty()
            )
            ForumListType.Latest.Bookmark -> ForumRequest.Bookmark(
                skipCount = articles.size,
                fetchCount = FETCH_COUNT,
                articleNeedInfo = articleNeedInfo,
                skipCache = articles.isEmpty()
            )
        }
    }

    companion object {
        /**
         * Page size, and also the end test: a page of fewer than 20 ends paging, while a full
         * final page needs one more load that returns fewer.
         */
        private const val FETCH_COUNT = 20

        /**
         * 第一頁從最新的文章開始
         */
        private const val FIRST_PAGE_ARTICLE_ID = 0L

        /**
         * 相關個股插在第幾篇文章之後
         */
        private const val RELATED_STOCK_POSITION = 5

        /**
         * One set of requested info flags, shared by every request this class builds.
         */
        private val articleNeedInfo = ArticleNeedInfo(
            NeedInfo.Title,
            NeedInfo.ContentImage,
            NeedInfo.ContentVideoUrl,
            NeedInfo.SourceUrl,
            NeedInfo.StockTags,
            NeedInfo.AskInfo,
            NeedInfo.LikeCount,
            NeedInfo.ReplyCount,
            NeedInfo.RetweetCount,
            NeedInfo.IsLiked,
            NeedInfo.IsBookmark,
            NeedInfo.IsFollowedAuthor,
            NeedInfo.IsAnonymous,
            NeedInfo.AuthorInfo,
            NeedInfo.AuthorLevel,
            NeedInfo.RetweetOriginalArticle
        )
    }
}
