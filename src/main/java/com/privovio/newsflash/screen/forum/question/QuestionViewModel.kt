/*
 * Drives a forum question screen: it loads the question and its answers through
 * SingleArticleUseCase, turns them into display items, and publishes them in a LiveData state,
 * with one-off outcomes sent as Event-wrapped values on a separate LiveData. Each user action
 * (reply, like, bookmark, follow, delete, block, report, register interest, post-ability check)
 * calls a use case or MobileOceanWeb, then patches the current state or refetches on the main
 * thread. Every state write copies currentState, so fields not named keep their value. All
 * subscriptions go into one CompositeDisposable that onCleared disposes, and only the fetch is
 * cancelled when a newer one starts.
 */
package com.privovio.newsflash.screen.forum.question

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.event.Event
import com.privovio.newsflash.module.usecase.channel.ChannelOperationUseCase
import com.privovio.newsflash.module.usecase.forum.Article as ForumArticle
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
import com.privovio.newsflash.screen.forum.question.viewitem.AnswerArticle
import com.privovio.newsflash.screen.forum.question.viewitem.AnswerHeader
import com.privovio.newsflash.screen.forum.question.viewitem.Article
import com.privovio.newsflash.screen.forum.question.viewitem.NotifyUser
import com.privovio.newsflash.screen.forum.question.viewitem.QuestionArticle
import com.privovio.newsflash.screen.forum.question.viewitem.QuestionListItem
import com.privovio.newsflash.screen.forum.question.viewstate.QuestionViewEvent
import com.privovio.newsflash.screen.forum.question.viewstate.QuestionViewState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxSingle

/**
 * articleId is the question that is fetched on construction and used for replies and interest
 * requests; the like, delete, report and bookmark methods take their own article id instead.
 */
class QuestionViewModel(
    private val articleId: Long,
    application: Application,
    private val singleArticleUseCase: SingleArticleUseCase,
    private val replyArticleUseCase: ReplyArticleUseCase,
    private val channelOperationUseCase: ChannelOperationUseCase,
    private val articleOperationUseCase: ArticleOperationUseCase,
    private val postAbilityUseCase: PostAbilityUseCase,
    private val mobileOceanWeb: MobileOceanWeb,
) : AndroidViewModel(application) {
    /**
     * Lazy init with a default QuestionViewState means the value is set before any read, which the
     * non-null assertion in currentState depends on.
     */
    private val mutableState: MutableLiveData<QuestionViewState> by lazy {
        MutableLiveData(QuestionViewState())
    }

    val state: LiveData<QuestionViewState>
        get() = mutableState

    /**
     * Holds non-null because the initial value is set and every writer below assigns a non-null
     * state.
     */
    private val currentState: QuestionViewState
        get() = mutableState.value!!

    private val mutableEvent: MutableLiveData<Event<QuestionViewEvent>> by lazy {
        MutableLiveData()
    }

    val event: LiveData<Event<QuestionViewEvent>>
        get() = mutableEvent

    private val disposables = CompositeDisposable()
    /**
     * Tracks only the latest fetch so a new fetch can cancel the previous one; it is also added to
     * disposables so onCleared covers it.
     */
    private var fetchDisposable: Disposable? = null
    init {
        // The first load passes forceFromNetwork = false, while refreshContent passes true.
        fetchArticle(forceFromNetwork = false)
    }

    /**
     * The list is emptied and the state set to Pending first, then fetchArticle switches it to
     * Loading, so old items are not shown during a refresh.
     */
    fun refreshContent() {
        clearContent()
        fetchArticle(forceFromNetwork = true)
    }

    /**
     * 回答這個問題
     */
    fun answerQuestion(content: String) {
        // The image steps below run on the calling thread, before the reply request is subscribed.
        sendEvent(QuestionViewEvent.ReplyingArticle)
        val originImageFile = getImage(getApplication(), currentState.selectedImagePath)
        // True only when an image was found and isImageTransportable rejects it; with no image
        // this is false and no copy is made.
        val needTransportableImage = originImageFile?.let { file ->
            !isImageTransportable(file)
        } ?: false
        // For example, an untransportable file is replaced by a copy from getTransportableImage,
        // and the copy is what gets sent; with no image at all, listOfNotNull yields an empty
        // image list.
        val transportFile = if (needTransportableImage) {
            originImageFile?.let { file ->
                getTransportableImage(getApplication(), file)
            }
        } else null

        // doFinally runs on success, error or dispose, so the temporary copy is removed either way.
        // The original file is never cleaned up.
        replyArticleUseCase.replyArticle(
            param = ReplyArticleParam(
                stockId = "",
                articleId = articleId,
                content = content,
                images = listOfNotNull(transportFile ?: originImageFile),
                isUseClubToReply = null,
            )
        ).doFinally {
            transportFile?.let { cleanupTemporaryImage(it) }
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The selected path is cleared only on success, and the refresh reloads from
                    // the network so the new answer appears.
                    sendEvent(QuestionViewEvent.ReplyArticleSuccess)
                    mutableState.value = currentState.copy(selectedImagePath = "")
                    refreshContent()
                },
                { throwable ->
                    val errorCode = getForumErrorCode(throwable)
                    // The selected image path is kept on failure, so a retry sends the same image.
                    sendEvent(QuestionViewEvent.ReplyArticleFailed(errorCode))
                }
            )
            .addTo(disposables)
    }

    /**
     * 按讚答案
     */
    fun likeAnswer(articleId: Long) {
        val questionList = currentState.questionList
        // Only the first Article with a matching id is used; other list item types are never
        // matched.
        val target = questionList.filterIsInstance<Article>().firstOrNull { it.articleId == articleId }

        // An already-liked target is ignored entirely, so no second request is sent.
        if (target != null && !target.isLiked) {
            // The count is raised before the server answers; any other Article subtype yields
            // null, which leaves the list unchanged, but the request is still sent.
            val newSelf: QuestionListItem? = when (target) {
                is QuestionArticle -> {
                    target.copy(
                        likeCount = target.likeCount.inc(),
                        isLiked = true
                    )
                }
                is AnswerArticle -> {
                    target.copy(
                        likeCount = target.likeCount.inc(),
                        isLiked = true
                    )
                }
                else -> null
            }

            if (newSelf != null) {
                // Items are matched by equality with target, so every item equal to it is
                // replaced.
                val newQuestionList = questionList.map {
                    if (it == target) newSelf
                    else it
                }
                mutableState.value = currentState.copy(questionList = newQuestionList)
            }
            // If this request fails, sendLikeArticle rolls back the local change, e.g. likeCount 5
            // becomes 6 and liked here, then 5 and unliked again.
            sendLikeArticle(articleId)
        }
    }

    /**
     * 更新選取回答時選擇的圖片
     */
    fun selectImage(imagePath: String) {
        // Read by the next answerQuestion call and reset after a successful reply.
        mutableState.value = currentState.copy(selectedImagePath = imagePath)
    }

    /**
     * 刪除自己文章
     */
    fun deleteArticle(articleId: Long) {
        // No subscribeOn is set, so the work runs wherever the use case schedules it; on
        // completion the whole question is refetched before the toast.
        articleOperationUseCase.deleteArticle(articleId = articleId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    sendEvent(QuestionViewEvent.Toast("刪除文章失敗"))
                },
                onComplete = {
                    refreshContent()
                    sendEvent(QuestionViewEvent.Toast("刪除文章成功"))
                }
            ).addTo(disposables)
    }

    /**
     * 檢舉文章
     */
    fun reportArticle(articleId: Long, reason: String) {
        // Nothing is reported back to the view; the subscription is kept only so onCleared can
        // dispose it.
        articleOperationUseCase.reportArticle(articleId = articleId, reason = reason)
            .subscribe()
            .addTo(disposables)
    }

    /**
     * 收藏文章
     */
    fun bookmark(articleId: Long) {
        changeBookmarkState(articleId, true)
    }

    /**
     * 取消收藏文章
     */
    fun cancelBookmark(articleId: Long) {
        changeBookmarkState(articleId, false)
    }

    /**
     * 想知道這則問題內容誰回答
     */
    fun interestedInQuestion() {
        rxSingle {
            // rxSingle runs the suspend call on the io scheduler; getOrThrow turns a failed result
            // into a Single error handled below.
            mobileOceanWeb.addInterestedInArticleInfo(articleId, 1).getOrThrow()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable ->
                    if (throwable is ServerException && throwable.code == ERROR_CODE_NOT_ENOUGH_POINTS) {
                        // Only a ServerException with code 106 maps to NotEnoughPoint; every other
                        // error is reported as a generic failure.
                        sendEvent(QuestionViewEvent.NotEnoughPoint)
                    } else {
                        sendEvent(QuestionViewEvent.InterestedInFailed)
                    }
                },
                onSuccess = { result ->
                    if (result.isSuccess == true) {
                        // Only an explicit true counts; a null or false isSuccess is treated as
                        // failure, and success refetches the question.
                        refreshContent()
                    } else {
                        sendEvent(QuestionViewEvent.InterestedInFailed)
                    }
                }
            ).addTo(disposables)
    }

    /**
     * 封鎖用戶
     */
    fun blockUser(channelId: Long) {
        // Only a toast follows; no list item is changed locally.
        channelOperationUseCase.blockChannel(channelId = channelId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    sendEvent(QuestionViewEvent.Toast("封鎖用戶錯誤"))
                },
                onComplete = {
                    sendEvent(QuestionViewEvent.Toast("封鎖用戶成功"))
                }
            ).addTo(disposables)
    }

    /**
     * 取消追蹤頻道
     */
    fun unfollowChannel(channelId: Long) {
        channelOperationUseCase.unfollowChannel(channelId = channelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    sendEvent(QuestionViewEvent.UnfollowFailed)
                },
                onComplete = {
                    val newQuestionList = currentState.questionList
                        .map {
                            // Every QuestionArticle is marked unfollowed whatever channelId was;
                            // channelId only goes to the use case.
                            if (it is QuestionArticle) {
                                it.copy(isFollowing = false)
                            } else {
                                it
                            }
                        }
                    mutableState.value = currentState.copy(questionList = newQuestionList)
                }
            ).addTo(disposables)
    }

    /**
     * 追蹤頻道
     */
    fun followChannel(channelId: Long) {
        channelOperationUseCase.followChannel(channelId = channelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    sendEvent(QuestionViewEvent.FollowFailed)
                },
                onComplete = {
                    val newQuestionList = currentState.questionList
                        .map {
                            if (it is QuestionArticle) {
                                // Same as unfollow: every QuestionArticle is marked followed,
                                // whatever channelId was.
                                it.copy(isFollowing = true)
                            } else {
                                it
                            }
                        }
                    mutableState.value = currentState.copy(questionList = newQuestionList)
                }
            ).addTo(disposables)
    }

    /**
     * 點擊選取圖片
     */
    fun tryPickImage() {
        // Both entry points share tryPostAction, which passes the action through so the view can
        // tell which one asked.
        tryPostAction(PostAction.PickImage)
    }

    /**
     * 點擊回答這個問題
     */
    fun tryInputText() {
        tryPostAction(PostAction.InputText)
    }

    private fun tryPostAction(postAction: PostAction) {
        // Only success emits an event, carrying the requested action together with the ability so
        // the view decides what to allow.
        postAbilityUseCase.invoke()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { ability ->
                    sendEvent(
                        QuestionViewEvent.TryPostActionResult(
                            postAction = postAction,
                            postAbility = ability,
                        )
                    )
                }
            ).addTo(disposables)
    }

    /**
     * 改變文章收藏狀態
     */
    private fun changeBookmarkState(articleId: Long, isBookmark: Boolean) {
        val successToastContent = if (isBookmark) "已收藏至個人頁" else "取消收藏文章成功"
        val failToastContent = if (isBookmark) "收藏文章錯誤" else "取消收藏文章錯誤"
        // The toast texts and the request are both picked by isBookmark, so one completion handler
        // serves both directions.
        val task = if (isBookmark) {
            articleOperationUseCase.bookmarkArticle(articleId = articleId)
        } else {
            articleOperationUseCase.cancelBookmarkArticle(articleId = articleId)
        }
        task.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    sendEvent(QuestionViewEvent.Toast(failToastContent))
                },
                onComplete = {
                    val newQuestionList =
                        currentState.questionList.map { original ->
                            if (original is QuestionArticle) {
                                // Only the QuestionArticle with the matching id changes locally;
                                // answer items keep their bookmark state.
                                if (original.articleId == articleId) {
                                    original.copy(isBookmark = isBookmark)
                                } else {
                                    original
                                }
                            } else {
                                original
                            }
                        }
                    mutableState.value = currentState.copy(questionList = newQuestionList)
                    sendEvent(QuestionViewEvent.Toast(successToastContent))
                }
            )
            .addTo(disposables)
    }

    /**
     * Only a previous fetch is disposed here before the fetch starts; pending reply, like,
     * bookmark, follow or delete requests keep running and their callbacks still run.
     */
    private fun fetchArticle(forceFromNetwork: Boolean) {
        // Loading is set before the dispose, so the view shows progress even if a previous fetch
        // was still running.
        mutableState.value = currentState.copy(workingState = WorkingState.Loading)
        // Disposing first stops a slower earlier fetch from overwriting the result of this one.
        fetchDisposable?.dispose()
        fetchDisposable = singleArticleUseCase.invoke(
            articleId = articleId,
            forceFromNetwork = forceFromNetwork
        )
            .map {
                // The mapping runs on the io thread, because subscribeOn applies upstream and
                // observeOn is placed after it.
                toQuestionItems(articles = it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = this::setError,
                onSuccess =  this::setFinish
            )
            .addTo(disposables)
    }

    /**
     * 按讚文章
     */
    private fun sendLikeArticle(articleId: Long) {
        articleOperationUseCase.likeArticle(articleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    val newQuestionList = currentState.questionList.map {
                        // Rolls back only an item that is still liked with the same id, so the
                        // count is lowered at most once per item.
                        if (it is Article && it.articleId == articleId && it.isLiked) {
                            when (it) {
                                is QuestionArticle -> it.copy(likeCount = it.likeCount.dec(), isLiked = false)
                                is AnswerArticle -> it.copy(likeCount = it.likeCount.dec(), isLiked = false)
                                else -> it
                            }
                        } else it
                    }
                    mutableState.value = currentState.copy(questionList = newQuestionList)
                }
            )
            .addTo(disposables)
    }

    private fun setArticleNotFound() {
        // Replaces the whole state rather than copying it, so the list and the selected image path
        // are dropped too.
        mutableState.value = QuestionViewState(workingState = WorkingState.Finished)
        sendEvent(QuestionViewEvent.ArticleNotFound)
    }

    private fun setError(throwable: Throwable) {
        // Server code 701035 is shown as not found; any other error keeps the current list and
        // stores the message, or "" when the throwable has none.
        if (throwable is ServerException && throwable.code == GET_ARTICLE_FAILED_ERROR_CODE) {
            setArticleNotFound()
        } else {
            mutableState.value = currentState.copy(
                workingState = WorkingState.Error(
                    throwable.message ?: "",
                    throwable
                )
            )
        }
    }

    private fun setFinish(items: List<QuestionListItem>) {
        // The fetched items replace the whole list, and any optimistic edits made meanwhile are
        // discarded.
        mutableState.value = currentState.copy(
            workingState = WorkingState.Finished,
            questionList = items
        )
    }

    private fun clearContent() {
        mutableState.value = currentState.copy(
            workingState = WorkingState.Pending,
            questionList = emptyList(),
        )
    }

    private fun sendEvent(questionViewEvent: QuestionViewEvent) {
        // LiveData value assignment must happen on the main thread, which is why the async
        // callbacks observe on AndroidSchedulers.mainThread().
        mutableEvent.value = Event(questionViewEvent)
    }

    override fun onCleared() {
        // Cancels every pending request, including the current fetch, so no callback writes state
        // after the ViewModel is cleared.
        disposables.dispose()
        super.onCleared()
    }

    /**
     * 將文章集合轉換為可以直接顯示的 [QuestionListItem] 集合
     *
     * [QuestionArticle]
     * [AnswerHeader]
     * [NotifyUser] 或 [AnswerArticle]
     */
    private fun toQuestionItems(articles: List<ForumArticle>): List<QuestionListItem> {
        val results = mutableListOf<QuestionListItem>()

        // If the first article is missing or not a Question, question is null, but a
        // QuestionArticle is still added with it.
        val question = articles.firstOrNull() as? ForumArticle.Question
        val questionArticle = QuestionArticle(question = question)
        results.add(questionArticle)

        // Everything after the first element counts as an answer; e.g. [Q, A1, A2] gives two
        // answers, so AnswerHeader shows 2.
        val answers = if (articles.size > 1) {
            articles.subList(fromIndex = 1, toIndex = articles.size)
        } else {
            emptyList()
        }
        // A missing question counts as not unlocked, so the like hint and NotifyUser both get
        // false.
        val isOpen = question?.isUnlock ?: false
        results.add(
            AnswerHeader(
                answerCount = answers.size,
                showLikeHint = isOpen,
            )
        )

        if (answers.isEmpty()) {
            // NotifyUser stands in for the answer rows only when there are none.
            val notifyUser = NotifyUser(isOpen)
            results.add(notifyUser)
        } else {
            // With no question state, 0L is used, and the best-answer lookup then finds a match
            // only if an answer has id 0.
            val bestAnswerArticleId = question?.questionState?.bestAnswerArticleId ?: 0L
            val answerArticles = sortAnswerList(
                answerList = answers,
                bestAnswerArticleId = bestAnswerArticleId,
            )
            // Gives the order: question, header, then the sorted answers.
            results.addAll(answerArticles)
        }
        return results.toList()
    }

    /**
     * 根據有無採用答案、付費過做排序
     */
    private fun sortAnswerList(
        answerList: List<ForumArticle>,
        bestAnswerArticleId: Long,
    ): List<AnswerArticle> {
        val results = mutableListOf<AnswerArticle>()
        // Items that are not ForumArticle.Answer are dropped here, though they were still counted
        // in AnswerHeader.
        val answers = answerList
            .filterIsInstance<ForumArticle.Answer>()

        // 最佳解答的答案
        val bestAnswer = answers.firstOrNull { it.articleId == bestAnswerArticleId }
        bestAnswer?.let {
            // The best answer always comes first and is never blurred, even if it is locked.
            val answerArticle = AnswerArticle(answer = it, isBlur = false, isBestAnswer = true)
            results.add(answerArticle)
        }

        // The other answers are listed by ascending articleId.
        val remainAnswerSorted = answers
            .filter { it != bestAnswer }
            .sortedBy { it.articleId }

        // 顯示可以直接看到答案的
        val unblur = remainAnswerSorted.filter { it.isUnlock }.map {
            AnswerArticle(answer = it, isBlur = false, isBestAnswer = false)
        }
        results.addAll(unblur)

        // 被模糊化的答案
        val blur = remainAnswerSorted.filter { !it.isUnlock }.mapIndexed { index, answer ->
            val isFirst = index == 0
            // Only the first locked answer is blurred; e.g. locked ids 12, 15 and 20 give isBlur
            // true for 12 and false for 15 and 20.
            AnswerArticle(answer = answer, isBlur = isFirst, isBestAnswer = false)
        }
        results.addAll(blur)
        return results.toList()
    }

    companion object {
        /**
         * Server error codes compared against ServerException.code in setError and
         * interestedInQuestion.
         */
        private const val GET_ARTICLE_FAILED_ERROR_CODE = 701035
        private const val ERROR_CODE_NOT_ENOUGH_POINTS = 106
    }
}
