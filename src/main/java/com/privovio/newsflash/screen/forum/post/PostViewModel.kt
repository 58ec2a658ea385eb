/*
 * Holds the state of the forum post composer and turns each user edit into a new immutable
 * PostViewState copy published through LiveData. Text, video, up to three images and stock tags
 * live in the state's parameter. Every setter reads currentState, copies it and assigns it back,
 * so setters are expected to run on the main thread. Adding a stock tag may fetch that stock's
 * daily K chart and attach it as an image, and setQuery runs a stock search whose result replaces
 * queryResult. postArticle prepares images on an io thread, creates the article and reports
 * Loading, Success or Failed as one-shot events, and onCleared disposes all subscriptions.
 */
package com.privovio.newsflash.screen.forum.post

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.privovio.mobilebackend.DownloadService
import com.privovio.mobilebackend.downloadToFolder
import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.mobilebackend.mobileservice.model.PictureType
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.event.Event
import com.privovio.newsflash.module.usecase.forum.createarticle.CreateArticleParam
import com.privovio.newsflash.module.usecase.forum.createarticle.CreateArticleUseCase
import com.privovio.newsflash.module.usecase.search.SearchStockUseCase
import com.privovio.newsflash.screen.forum.getForumErrorCode
import com.privovio.newsflash.screen.forum.getImage
import com.privovio.newsflash.screen.forum.getTransportableImage
import com.privovio.newsflash.screen.forum.isImageTransportable
import com.privovio.newsflash.screen.image.getCachedImagePath
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class PostViewModel(
    application: Application,
    initialPostParameter: PostParameter,
    private val mobileService: MobileService,
    private val downloadService: DownloadService,
    private val user: User,
    private val createArticleUseCase: CreateArticleUseCase,
    private val searchStockUseCase: SearchStockUseCase
) : AndroidViewModel(application) {

    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Only the latest search is tracked; setQuery disposes the previous one so a slow older result
     * cannot overwrite a newer query. It is also added to disposables, so onCleared cancels it
     * too.
     */
    private var queryDisposable: Disposable? = null

    private val _state: MutableLiveData<PostViewState> by lazy {
        MutableLiveData(PostViewState(initialPostParameter))
    }
    val state: LiveData<PostViewState>
        get() = _state

    private val _event: MutableLiveData<Event<PostEvent>> by lazy { MutableLiveData() }
    val event: LiveData<Event<PostEvent>> = _event

    /**
     * Never null because _state is created with an initial value; assigning _state.value requires
     * the main thread.
     */
    private val currentState: PostViewState
        get() = _state.value!!

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun setEditingText(text: String) {
        val param = currentState.parameter
        // Skipping identical text avoids publishing an unchanged state to observers.
        if (param.editingText != text) {
            _state.value = currentState.copy(
                parameter = param.copy(editingText = text)
            )
        }
    }

    fun toggleVideoInput() {
        _state.value = currentState.copy(showVideoInput = !currentState.showVideoInput)
    }

    fun setVideo(videoUrl: String) {
        val param = currentState.parameter
        // Choosing a video also closes the video input.
        if (param.video != videoUrl) {
            _state.value = currentState.copy(
                parameter = param.copy(video = videoUrl),
                showVideoInput = false
            )
        }
    }

    /**
     * An empty string means no video; addTag and the chart download check for it with isEmpty.
     */
    fun removeVideo() {
        val param = currentState.parameter
        _state.value = currentState.copy(parameter = param.copy(video = ""))
    }

    fun removeImageAt(index: Int) {
        val param = currentState.parameter
        // An out-of-range index leaves the list unchanged, e.g. index 5 on two images keeps both.
        val images = param.images.filterIndexed { i, _ -> i != index }
        _state.value = currentState.copy(parameter = param.copy(images = images))
    }

    fun addImage(imagePath: String) {
        val param = currentState.parameter
        // Caps images at three; a fourth addImage call is silently ignored.
        if (param.images.size < 3) {
            val images = param.images.toMutableList().apply { add(imagePath) }.toList()
            _state.value = currentState.copy(
                parameter = param.copy(images = images),
                showVideoInput = false
            )
        }
    }

    fun removeTag(tag: StockTagItem.StockTag) {
        val param = currentState.parameter
        val stockTags = param.stockTags.filter { it != tag }
        _state.value = currentState.copy(parameter = param.copy(stockTags = stockTags))
    }

    fun addTag(tag: StockTagItem.StockTag) {
        // An empty id marks the placeholder result setQuery builds when a search finds nothing, so
        // selecting it adds no tag.
        if (tag.id.isNotEmpty()) {
            val param = currentState.parameter
            // Tags already present, compared with equals, are not added twice, and no second chart
            // is fetched.
            if (!param.stockTags.contains(tag)) {
                val stockTags = param.stockTags.toMutableList().apply { add(tag) }.toList()
                _state.value = currentState.copy(parameter = param.copy(stockTags = stockTags))

                // Attach the stock's chart when there is room for an image and no video is set
                if (param.images.size < 3 && param.video.isEmpty()) {
                    addStockImage(tag.id)
                }
            }
        }
    }

    /**
     * Requests the stock's daily K chart URL, downloads it into the cached image folder and adds
     * the file's absolute path as an image.
     */
    private fun addStockImage(stockId: String) {
        val application = getApplication<Application>()
        mobileService
            .getStockPicture(
                guid = user.guid,
                authToken = user.authToken,
                stockId = stockId,
                pictureType = PictureType.DAILY_K_CHART,
                appId = user.appId
            )
            .map { it.image }
            .flatMap {
                downloadService.downloadToFolder(
                    folder = getCachedImagePath(application),
                    fileUrl = it
                )
            }
            .map { it.absolutePath }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { imagePath ->
                    val param = currentState.parameter
                    if (param.images.size < 3 && param.video.isEmpty()) { addImage(imagePath) }
                }
            )
            .addTo(disposables)
    }

    fun postArticle() {
        // The parameter is captured once, so edits made while posting do not change what is sent.
        val param = currentState.parameter
        val content = param.editingText
        val stockTagIds = param.stockTags.map { it.id }
        val images = param.images.map {
            // Each image is prepared lazily on an io thread; Maybe.fromCallable completes empty
            // when the callable returns null, so unloadable paths are dropped, and concat keeps
            // the rest in their original order.
            Maybe
                .fromCallable {
                    val application = getApplication<Application>()
                    var image = getImage(application, it)
                    // Images that are not transportable are replaced by a transportable copy
                    // before upload.
                    if (image != null && !isImageTransportable(image)) {
                        image = getTransportableImage(application, image)
                    }
                    image
                }
                .subscribeOn(Schedulers.io())
        }
        val video = param.video
        Maybe
            .concat(images)
            .toList()
            .flatMap {
                createArticleUseCase
                    .createArticle(
                        param = CreateArticleParam.RegularArticle(
                            content = content,
                            stockId = null,
                            mentionStockIds = stockTagIds,
                            images = it.filterNotNull(),
                            videoUrl = video
                        )
                    )
                    .subscribeOn(Schedulers.io())
            }
            .map { it.newArticleId }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { sendEvent(PostEvent.PostArticle.Loading) }
            .subscribe(
                { newArticleId ->
                    sendEvent(PostEvent.PostArticle.Success(newArticleId))
                },
                { throwable ->
                    sendEvent(PostEvent.PostArticle.Failed(getForumErrorCode(throwable)))
                }
            )
            .addTo(disposables)
    }

    private fun sendEvent(event: PostEvent) {
        _event.value = Event(event)
    }

    fun setQuery(query: String) {
        queryDisposable?.dispose()
        // An empty query clears results without searching; the earlier search was already disposed
        // above.
        if (query.isEmpty()) {
            _state.value = currentState.copy(queryResult = emptyList())
        } else {
            queryDisposable = searchStockUseCase
                .invoke(query)
                .subscribeOn(Schedulers.io())
                .map {
                    // A search with no hits becomes one placeholder tag with an empty id and a
                    // name containing the query, which addTag ignores.
                    if (it.isEmpty()) {
                        listOf(StockTagItem.StockTag("", "查無 $query 的搜尋結果"))
                    } else {
                        it.map { stock -> StockTagItem.StockTag(stock.id, stock.name) }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = {
                        _state.value = currentState.copy(queryResult = it)
                    }
                )
                .addTo(disposables)
        }
    }

    /**
     * Drops the most recently added tag, e.g. [A, B, C] becomes [A, B]; does nothing when there
     * are no tags.
     */
    fun removeLastTag() {
        val param = currentState.parameter
        if (param.stockTags.isNotEmpty()) {
            val stocks = param.stockTags.subList(0, param.stockTags.size - 1)
            _state.value = currentState.copy(parameter = param.copy(stockTags = stocks))
        }
    }
}
