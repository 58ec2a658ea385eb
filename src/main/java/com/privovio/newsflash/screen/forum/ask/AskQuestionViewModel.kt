/*
 * Drives the screen for asking a question about one stock. It keeps the typed text and an optional
 * image in LiveData state, and sends one-shot events wrapped in Event. The flow runs from setInput
 * or appendInput, to clickCreateQuestion (which checks the text and asks for confirmation), to
 * createQuestion, which prepares the image and posts. Image preparation and the create request run
 * on the io scheduler, and their results come back on the main thread as events. Every
 * subscription goes into one CompositeDisposable, which is disposed in onCleared.
 */
package com.privovio.newsflash.screen.forum.ask

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.newsflash.module.event.Event
import com.privovio.newsflash.module.usecase.forum.createarticle.CreateArticleParam
import com.privovio.newsflash.module.usecase.forum.createarticle.CreateArticleUseCase
import com.privovio.newsflash.screen.forum.cleanupTemporaryImage
import com.privovio.newsflash.screen.forum.getForumErrorCode
import com.privovio.newsflash.screen.forum.getImage
import com.privovio.newsflash.screen.forum.getTransportableImage
import com.privovio.newsflash.screen.forum.isImageTransportable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * 在個股討論區提問
 *
 * @param stockId 提問所屬的股票
 */
class AskQuestionViewModel(
    application: Application,
    private val stockId: String,
    private val mobileService: MobileService,
    private val createArticleUseCase: CreateArticleUseCase
) : AndroidViewModel(application) {

    private val _state = MutableLiveData(AskQuestionViewState())
    val state: LiveData<AskQuestionViewState> get() = _state

    /**
     * The !! holds because _state starts with a default state and is only ever assigned copies of
     * it.
     */
    private val currentState: AskQuestionViewState get() = _state.value!!

    private val _event = MutableLiveData<Event<AskQuestionViewEvent>>()
    val event: LiveData<Event<AskQuestionViewEvent>> get() = _event

    private val disposables = CompositeDisposable()

    fun setInput(input: String) {
        // Emits only when the text differs, so repeating the same input causes no new state.
        if (currentState.questionInput != input) {
            _state.value = currentState.copy(questionInput = input)
        }
    }

    /**
     * 快速輸入：接在目前的內容後面
     */
    fun appendInput(input: String) {
        // No separator is added, so "abc" followed by a phrase becomes "abc" with the phrase
        // directly after it.
        _state.value = currentState.copy(questionInput = currentState.questionInput + input)
    }

    /**
     * An empty path clears the image, the same as clearSelectedImage.
     */
    fun selectImage(imagePath: String) {
        _state.value = currentState.copy(
            selectedImage = imagePath.takeIf { it.isNotEmpty() }?.let { SelectedImage(it) }
        )
    }

    fun clearSelectedImage() {
        _state.value = currentState.copy(selectedImage = null)
    }

    fun pickPicture() {
        sendEvent(AskQuestionViewEvent.PickPicture)
    }

    /**
     * Leaving with unsent input asks first; otherwise the screen closes.
     */
    fun clickBack() {
        // Uses isNotEmpty, so input of only spaces still triggers the back dialog, even though
        // clickCreateQuestion would reject it as blank.
        if (currentState.questionInput.isNotEmpty() || currentState.selectedImage != null) {
            sendEvent(AskQuestionViewEvent.ShowBackDialog)
        } else {
            sendEvent(AskQuestionViewEvent.FinishActivity)
        }
    }

    fun clickCreateQuestion() {
        // isBlank rejects both "" and whitespace-only text with a toast, before the confirm dialog
        // is ever shown.
        if (currentState.questionInput.isBlank()) {
            sendEvent(AskQuestionViewEvent.Toast("請輸入問題內容"))
        } else {
            sendEvent(AskQuestionViewEvent.ShowCreateQuestionDialog)
        }
    }

    fun createQuestion() {
        // The text and image path are read on the main thread before subscribing, so edits made
        // during the upload do not change what is sent; the path is empty when no image is chosen.
        val content = currentState.questionInput
        val imagePath = currentState.selectedImage?.path.orEmpty()
        sendEvent(AskQuestionViewEvent.CreatingQuestion)
        // Set only when a converted copy is made, so doFinally deletes that copy and never the
        // user's own file.
        var temporaryImage: File? = null
        // The callable runs on the io scheduler because of the later subscribeOn, so image loading
        // and conversion stay off the main thread.
        Single.fromCallable {
            val image = getImage(getApplication(), imagePath)
            // Only an image that fails isImageTransportable is converted. A missing image stays
            // null, so listOfNotNull sends zero or one image.
            val finalImage = if (image != null && !isImageTransportable(image)) {
                getTransportableImage(getApplication(), image).also { temporaryImage = it }
            } else {
                image
            }
            listOfNotNull(finalImage)
        }
            .flatMap { images ->
                createArticleUseCase.createArticle(
                    CreateArticleParam.QuestionArticle(
                        content = content,
                        stockId = stockId,
                        mentionStockIds = listOf(stockId),
                        images = images,
                        videoUrl = null,
                        stockImage = null,
                        askBonus = ASK_BONUS,
                        isAnonymous = false
                    )
                )
            }
            .doFinally { temporaryImage?.let { cleanupTemporaryImage(it) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { sendEvent(AskQuestionViewEvent.CreateQuestionFailed(getForumErrorCode(it))) },
                onSuccess = { sendEvent(AskQuestionViewEvent.CreateQuestionSuccess) }
            ).addTo(disposables)
    }

    /**
     * Disposing also ends an unfinished create request; doFinally runs on dispose too, so a
     * temporary image is still removed.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Setting LiveData.value must happen on the main thread, which is why every result is observed
     * on AndroidSchedulers.mainThread first.
     */
    private fun sendEvent(event: AskQuestionViewEvent) {
        _event.value = Event(event)
    }

    companion object {
        /**
         * 每次提問懸賞的點數
         */
        private const val ASK_BONUS = 5
    }
}
