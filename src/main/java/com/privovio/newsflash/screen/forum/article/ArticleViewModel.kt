/*
 * Drives a forum article screen: it loads one article and its replies through
 * SingleArticleUseCase, turns them into a flat list of view items, and publishes that list as
 * ArticleViewState. One-shot outcomes such as toasts, failures and redirects go out separately as
 * ArticleViewEvent. Loading starts in init and runs again through refreshContent, which first
 * resets the state to its default. User actions such as reply, like, delete, report, bookmark,
 * follow and block each subscribe to a use case, and on success either patch the current list in
 * place or refetch it. Every subscription is added to one CompositeDisposable, which is disposed
 * when the ViewModel is cleared.
 */
package com.privovio.newsflash.screen.forum.article

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.event.Event
import com.privovio.newsflash.module.usecase.channel.ChannelOperationUseCase
import com.privovio.newsflash.module.usecase.forum.operation.ArticleOperationUseCase
import com.privovio.newsflash.module.usecase.forum.postability.PostAbilityUseCase
import com.privovio.newsflash.module.usecase.forum.replyarticle.ReplyArticleParam
import com.privovio.newsflash.module.usecase.forum.replyarticle.ReplyArticleUseCase
import com.privovio.newsflash.module.usecase.forum.singlearticle.SingleArticleUseCase
import com.privovio.newsflash.screen.forum.cleanupTemporaryImage
import com.privovio.newsflash.screen.forum.getForumErrorCode
import com.privovio.newsflash.screen.forum.getImage
import com.privovio.newsflash.screen.forum.getTransportableImage
import com.privovio.newsflash.screen.forum.isImageTransportable
import com.privovio.newsflash.screen.forum.article.viewitem.Article
import com.privovio.newsflash.screen.forum.article.viewitem.ArticleListItem
import com.privovio.newsflash.screen.forum.article.viewitem.EmptyReply
import com.privovio.newsflash.screen.forum.article.viewitem.MainArticle
import com.privovio.newsflash.screen.forum.article.viewitem.Reply
import com.privovio.newsflash.screen.forum.article.viewitem.ReplyHeader
import com.privovio.newsflash.screen.forum.article.viewstate.ArticleViewEvent
import com.privovio.newsflash.screen.forum.article.viewstate.ArticleViewState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import com.privovio.newsflash.module.usecase.forum.Article as ForumArticle

class ArticleViewModel(
    private val articleId: Long,
    application: Application,
    private val singleArticleUseCase: SingleArticleUseCase,
    private val replyArticleUseCase: ReplyArticleUseCase,
    private val channelOperationUseCase: ChannelOperationUseCase,
    private val articleOperationUseCase: ArticleOperationUseCase,
    private val postAbilityUseCase: PostAbilityUseCase
) : AndroidViewModel(application) {

    /**
     * The lazy initializer seeds a default ArticleViewState, so there is always a value to copy
     * from before the first fetch finishes.
     */
    private val _state: MutableLiveData<ArticleViewState> by lazy { MutableLiveData(ArticleViewState()) }

    val state: LiveData<ArticleViewState> get() = _state

    /**
     * The lazy initializer stores a non-null state and so does every assignment in this class,
     * which is what the !! relies on; storing null would make every copy-based update throw.
     */
    private val currentState: ArticleViewState get() = _state.value!!

    /**
     * One-shot outcomes travel here rather than inside ArticleViewState, and sendEvent wraps each
     * one in a new Event instance.
     */
    private val _event: MutableLiveData<Event<ArticleViewEvent>> by lazy { MutableLiveData() }

    val event: LiveData<Event<ArticleViewEvent>> get() = _event

    private val disposables = CompositeDisposable()
    /**
     * Holds only the latest fetch, so fetchArticle can cancel the previous one; it is also added
     * to disposables, so onCleared disposes it as well.
     */
    private var fetchDisposable: Disposable? = null

    /**
     * Resets the whole state before the network fetch, which clears the list, the selected image
     * path and the article position; a caller that needs a position must set it after this call,
     * as deleteArticle does.
     */
    fun refreshContent() {
        clearContent()
        fetchArticle(forceFromNetwork = true)
    }

    /**
     * The first load passes no flag, so forceFromNetwork is false, unlike refreshContent.
     */
    init {
        fetchArticle()
    }

    fun selectImage(imagePath: String) {
        _state.value = currentState.copy(selectedImagePath = imagePath)
    }

    /**
     * Emits ReplyingArticle at once, attaches at most one image, and on success clears the
     * selected path, refetches and emits ReplyArticleSuccess; on failure getForumErrorCode maps
     * the throwable into ReplyArticleFailed.
     */
    fun replyArticle(content: String) {
        sendEvent(ArticleViewEvent.ReplyingArticle)
        val selectedImage = getImage(
            context = getApplication(),
            imagePath = currentState.selectedImagePath
        )
        // Non-null only when the selected image fails isImageTransportable and a converted copy is
        // created; an image that already passes yields null here, so finalImage falls back to the
        // original.
        val transportableImage = selectedImage?.let { image ->
            // Check transportable first.
            val isTransportable = isImageTransportable(image = image)
            if (isTransportable) return@let null
            // Create transportable image.
            val transportableImage = getTransportableImage(
                context = getApplication(),
                image = image
            )
            transportableImage
        }

        val finalImage = transportableImage ?: selectedImage
        replyArticleUseCase
            .replyArticle(ReplyArticleParam("", articleId, content, listOfNotNull(finalImage), null))
            .doFinally {
                transportableImage?.let { temporaryImage -> cleanupTemporaryImage(image = temporaryImage) }
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _state.value = currentState.copy(selectedImagePath = "")
                refreshContent()
                sendEvent(ArticleViewEvent.ReplyArticleSuccess)
            }, {
                val forumErrorCode = getForumErrorCode(throwable = it)
                sendEvent(ArticleViewEvent.ReplyArticleFailed(errorCode = forumErrorCode))
            })
            .addTo(disposables)
    }

    /**
     * On success the list is refetched and the stored position moves back by one, for example from
     * 3 to 2; the position is set after refreshContent because refreshContent resets it.
     */
    fun deleteArticle(articleId: Long, position: Int) {
        articleOperationUseCase.deleteArticle(articleId = articleId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    sendEvent(ArticleViewEvent.Toast("刪除文章失敗"))
                },
                onComplete = {
                    refreshContent()
                    sendEvent(ArticleViewEvent.Toast("刪除文章成功"))
                    setArticlePosition(position - 1)
                }
            ).addTo(disposables)
    }

    /**
     * The result is not observed, so this call produces no event and no state change.
     */
    fun reportArticle(articleId: Long, reason: String) {
        articleOperationUseCase.reportArticle(articleId = articleId, reason = reason)
            .subscribe()
            .addTo(disposables)
    }

    /**
     * Optimistic like: the matching item is updated at once and the API is called afterwards, and
     * the call's result does not change state; returning early when no item matches or the item is
     * already liked avoids a second request.
     */
    fun likeArticle(articleId: Long) {
        // find article.
        val article = currentState.articleList
            .filterIsInstance<Article>()
            .find { it.articleId.toLong() == articleId } ?: return
        if (article.isLiked) return

        // generate new article.
        val newArticle = when (article) {
            is MainArticle -> {
                val updateLikeCount = article.likeCount + 1
                article.copy(isLiked = true, likeCount = updateLikeCount)
            }
            is Reply -> {
                val updateLikeCount = article.likeCount + 1
                article.copy(isLiked = true, likeCount = updateLikeCount)
            }
            else -> null
        }

        // update article.
        if (newArticle != null) {
            // Matching uses equality, so every item equal to the found article is replaced.
            val updateArticles = currentState.articleList.map {
                if (it == article) {
                    newArticle
                } else {
                    it
                }
            }
            _state.value = currentState.copy(articleList = updateArticles)
        }

        // call api.
        articleOperationUseCase.likeArticle(articleId = articleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
            .addTo(disposables)
    }

    /**
     * Only a toast reports the result; the article list is left unchanged.
     */
    fun blockUser(channelId: Long) {
        channelOperationUseCase.blockChannel(channelId = channelId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    sendEvent(ArticleViewEvent.Toast("封鎖用戶錯誤"))
                },
                onComplete = {
                    sendEvent(ArticleViewEvent.Toast("封鎖用戶成功"))
                }
            ).addTo(disposables)
    }

    fun bookmark(articleId: Long) {
        changeBookmarkState(articleId = articleId, isBookmark = true)
    }

    fun cancelBookmark(articleId: Long) {
        changeBookmarkState(articleId = articleId, isBookmark = false)
    }

    /**
     * On success every MainArticle in the list gets isFollowing false, whatever its channel; on
     * failure only UnfollowFailed is emitted and state is left as it was.
     */
    fun unfollowChannel(channelId: Long) {
        channelOperationUseCase.unfollowChannel(channelId = channelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    sendEvent(ArticleViewEvent.UnfollowFailed)
                },
                onComplete = {
                    val updateArticles = currentState.articleList.map {
                        if (it is MainArticle) {
                            it.copy(isFollowing = false)
                        } else {
                            it
                        }
                    }
                    _state.value = currentState.copy(articleList = updateArticles)
                }).addTo(disposables)
    }

    /**
     * Mirrors unfollowChannel: success sets isFollowing true on every MainArticle, and failure
     * emits FollowFailed only.
     */
    fun followChannel(channelId: Long) {
        channelOperationUseCase.followChannel(channelId = channelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    sendEvent(ArticleViewEvent.FollowFailed)
                },
                onComplete = {
                    val updateArticles = currentState.articleList.map {
                        if (it is MainArticle) {
                            it.copy(isFollowing = true)
                        } else {
                            it
                        }
                    }
                    _state.value = currentState.copy(articleList = updateArticles)
                }).addTo(disposables)
    }

    /**
     * Null is accepted and stored as is.
     */
    fun setArticlePosition(articlePosition: Int?) {
        _state.value = currentState.copy(articlePosition = articlePosition)
    }

    fun tryPickImage() {
        tryPostAction(postAction = PostAction.PickImage)
    }

    fun tryInputText() {
        tryPostAction(postAction = PostAction.InputText)
    }

    /**
     * Both the pick-image and input-text paths check post ability first, then forward the result
     * together with the requested action in one event; only onSuccess is handled.
     */
    private fun tryPostAction(postAction: PostAction) {
        postAbilityUseCase.invoke()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    sendEvent(ArticleViewEvent.TryPostArticleResult(postAction = postAction, postAbility = it))
                }
            ).addTo(disposables)
    }

    private fun clearContent() {
        _state.value = ArticleViewState()
    }

    /**
     * Loading is set before subscribing; unless refreshContent has just cleared it, the previous
     * list stays in state until the new result replaces it.
     */
    private fun fetchArticle(forceFromNetwork: Boolean = false) {
        _state.value = currentState.copy(workingState = WorkingState.Loading)
        // Cancels only a previous fetch; pending reply, like, bookmark or follow requests keep
        // running and their callbacks still run.
        fetchDisposable?.dispose()

        // toViewState runs inside map, so a Question article, or a first item that is missing or
        // of another type, becomes an error that reaches setError through onError.
        fetchDisposable = singleArticleUseCase.invoke(articleId = articleId, forceFromNetwork = forceFromNetwork)
            .map { toViewState(articles = it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { setError(throwable = it) },
                onSuccess = { setViewState(viewState = it) }
            ).addTo(disposables)
    }

    /**
     * Replaces the whole state, including selectedImagePath and articlePosition, with whatever
     * toViewState built from currentState.
     */
    private fun setViewState(viewState: ArticleViewState) {
        _state.value = viewState
    }

    /**
     * Replaces the state with a default whose workingState is Finished, not Error, so the list is
     * emptied, then emits ArticleNotFound.
     */
    private fun setArticleNotFound() {
        _state.value = ArticleViewState(
            workingState = WorkingState.Finished
        )
        sendEvent(ArticleViewEvent.ArticleNotFound)
    }

    /**
     * A plain exception whose message is "701035", as toViewState throws for a missing main
     * article, or a ServerException with that code both lead to not-found; the ARTICLE_IS_QUESTION
     * message triggers a redirect without touching state; any other error keeps the current list
     * and sets Error.
     */
    private fun setError(throwable: Throwable) {
        if (throwable.message == "701035" || throwable is ServerException && throwable.code == 701035) {
            setArticleNotFound()
        } else if (throwable.message == ARTICLE_IS_QUESTION) {
            sendEvent(ArticleViewEvent.RedirectQuestion)
        } else {
            setViewState(
                currentState.copy(
                    workingState = WorkingState.Error(
                        whatHappened = "",
                        throwable = throwable
                    )
                )
            )
        }
    }

    private fun sendEvent(articleViewEvent: ArticleViewEvent) {
        _event.value = Event(articleViewEvent)
    }

    /**
     * The flag picks both the toast texts and the use case call; on success only a MainArticle
     * with the matching id gets the new isBookmark value, while a failure sends a toast and leaves
     * the list alone.
     */
    private fun changeBookmarkState(articleId: Long, isBookmark: Boolean) {
        val bookmarkSuccess = "已收藏至個人頁"
        val cancelBookmarkSuccess = "取消收藏文章成功"
        val bookmarkFailed = "收藏文章錯誤"
        val cancelBookmarkFailed = "取消收藏文章錯誤"

        val successHint = if (isBookmark) {
            bookmarkSuccess
        } else {
            cancelBookmarkSuccess
        }

        val failedHint = if (isBookmark) {
            bookmarkFailed
        } else {
            cancelBookmarkFailed
        }

        val completable = when (isBookmark) {
            true -> articleOperationUseCase.bookmarkArticle(articleId = articleId)
            false -> articleOperationUseCase.cancelBookmarkArticle(articleId = articleId)
        }

        completable.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { sendEvent(ArticleViewEvent.Toast(failedHint)) },
                onComplete = {
                    val updateArticles = currentState.articleList.map { listItem ->
                        if (listItem is MainArticle && listItem.articleId == articleId) {
                            listItem.copy(isBookmark = isBookmark)
                        } else {
                            listItem
                        }
                    }
                    _state.value = currentState.copy(articleList = updateArticles)
                    sendEvent(ArticleViewEvent.Toast(successHint))
                }).addTo(disposables)
    }

    /**
     * With articles [A, B, C] and A Regular, the result is [MainArticle(A), ReplyHeader(2), Reply,
     * Reply] with the replies ordered by articleId; [A] alone gives [MainArticle(A),
     * ReplyHeader(0), EmptyReply]; an empty list throws with message "701035".
     */
    private fun toViewState(articles: List<ForumArticle>): ArticleViewState {
        val article = articles.firstOrNull()
        if (article is ForumArticle.Question) {
            throw IllegalArgumentException(ARTICLE_IS_QUESTION)
        }
        val mainArticle = when (article) {
            is ForumArticle.Reply -> MainArticle(article = article)
            is ForumArticle.Regular -> MainArticle(article = article)
            is ForumArticle.Retweet -> MainArticle(article = article)
            else -> throw IllegalArgumentException(ARTICLE_DELETE.toString())
        }
        val viewList = mutableListOf<ArticleListItem>()
        viewList.add(mainArticle)
        // subList is a view of the input, and sortedBy below builds a new list, so the caller's
        // order is left unchanged.
        val reply = if (articles.size > 1) articles.subList(1, articles.size) else listOf()
        viewList.add(ReplyHeader(reply.size))
        if (reply.isEmpty()) {
            viewList.add(EmptyReply)
        } else {
            reply.sortedBy { it.articleId }.forEach {
                // Any item that is not a ForumArticle.Reply reaches Reply as null through the as?
                // cast.
                viewList.add(Reply(it as? ForumArticle.Reply))
            }
        }

        // Copying currentState keeps selectedImagePath and articlePosition through a refetch that
        // does not go through refreshContent.
        return currentState.copy(
            workingState = WorkingState.Finished,
            articleList = viewList.toList()
        )
    }

    /**
     * Disposing the composite cancels the pending fetch and any action still running, so their
     * callbacks do not run after the ViewModel is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * setError compares against the string form of ARTICLE_DELETE, so the literal "701035" there
     * and this constant must stay equal.
     */
    companion object {
        private const val ARTICLE_DELETE = 701035
        private const val ARTICLE_IS_QUESTION = "This article is a question"
    }
}
