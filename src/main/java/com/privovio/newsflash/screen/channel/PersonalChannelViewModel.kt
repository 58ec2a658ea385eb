/*
 * Backs a personal channel screen. On construction it zips the user profile, the member channel
 * info and the kol lookup into one PersonalChannelViewState held in LiveData, and it exposes
 * one-shot results as Event-wrapped PersonalChannelEvent values. Follow, unfollow, block, rename
 * and post-ability checks each run an Rx chain that is observed on the main thread, then either
 * replace the state or send an event. State changes are always copies of currentState. Every
 * subscription joins one CompositeDisposable, which is disposed in onCleared.
 */
package com.privovio.newsflash.screen.channel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.api.variable.ChannelInfoOption
import com.privovio.backend2.ocean.service.api.variable.ChannelNeedInfo
import com.privovio.backend2.ocean.service.api.variable.channelinfo.ChannelInfo
import com.privovio.newsflash.module.event.Event
import com.privovio.newsflash.module.usecase.channel.ChannelOperationUseCase
import com.privovio.newsflash.module.usecase.forum.postability.PostAbilityUseCase
import com.privovio.newsflash.module.usecase.kol.KolUseCase
import com.privovio.newsflash.module.usecase.userprofile.UserProfile
import com.privovio.newsflash.module.usecase.userprofile.UserProfileUseCase
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxSingle

class PersonalChannelViewModel(
    private val channelId: Long,
    private val oceanWeb: OceanWeb,
    private val userProfileUseCase: UserProfileUseCase,
    private val channelOperationUseCase: ChannelOperationUseCase,
    private val postAbilityUseCase: PostAbilityUseCase,
    private val kolUseCase: KolUseCase
) : ViewModel() {

    /**
     * Disposing this in onCleared disposes every pending chain, so no callback writes to LiveData
     * after the ViewModel is cleared.
     */
    private val disposables by lazy { CompositeDisposable() }

    /**
     * Starting with a default view state keeps currentState's non-null assertion valid before
     * loading finishes. A copy made before then, such as changeAvatar, is replaced wholesale when
     * initViewState succeeds.
     */
    private val _state by lazy {
        MutableLiveData(PersonalChannelViewState())
    }
    val state
        get() = _state as LiveData<PersonalChannelViewState>

    /**
     * This relies on _state having been created with a value and never being set to null in this
     * class.
     */
    private val currentState
        get() = _state.value!!

    private val _event by lazy {
        MutableLiveData<Event<PersonalChannelEvent>>()
    }
    val event
        get() = _event as LiveData<Event<PersonalChannelEvent>>

    /**
     * LiveData.value may only be set on the main thread, so every caller reaches this after
     * observeOn(mainThread) or from a main-thread call.
     */
    private fun sendEvent(kolEvent: PersonalChannelEvent) {
        _event.value = Event(kolEvent)
    }

    /**
     * Properties declared below this block, such as processingFollowState, are initialized after
     * it runs, so initViewState must not read them.
     */
    init {
        initViewState(channelId)
    }

    /**
     * The result is reported only as an event. The view state is left untouched on both success
     * and failure.
     */
    fun blockChannel() {
        channelOperationUseCase
            .blockChannel(channelId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    sendEvent(PersonalChannelEvent.Block.Failed)
                },
                onComplete = {
                    sendEvent(PersonalChannelEvent.Block.Success)
                }
            )
            .addTo(compositeDisposable = disposables)
    }

    /**
     * Follow and unfollow share this guard, so while either request is pending, both calls are
     * ignored. It is set in doOnSubscribe during subscription on the caller's thread, and cleared
     * in doFinally after completion, error or disposal.
     */
    private var processingFollowState = false

    /**
     * On success the follow state is flipped locally to NOT_FOLLOW instead of reloading the
     * channel. On failure the state is kept.
     */
    fun cancelFollow() {
        if (processingFollowState.not()) {
            channelOperationUseCase
                .unfollowChannel(channelId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    processingFollowState = true
                }.doFinally {
                    processingFollowState = false
                }
                .subscribeBy(
                    onError = {
                        sendEvent(PersonalChannelEvent.Unfollow.Failed)
                    },
                    onComplete = {
                        sendEvent(PersonalChannelEvent.Unfollow.Success)
                        _state.value = currentState.copy(followState = FollowState.NOT_FOLLOW)
                    }
                )
                .addTo(compositeDisposable = disposables)
        }
    }

    /**
     * Mirrors cancelFollow, setting FOLLOWED on success and sending Follow events.
     */
    fun followChannel() {
        if (processingFollowState.not()) {
            channelOperationUseCase
                .followChannel(channelId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    processingFollowState = true
                }.doFinally {
                    processingFollowState = false
                }
                .subscribeBy(
                    onError = {
                        sendEvent(PersonalChannelEvent.Follow.Failed)
                    },
                    onComplete = {
                        sendEvent(PersonalChannelEvent.Follow.Success)
                        _state.value = currentState.copy(followState = FollowState.FOLLOWED)
                    }
                )
                .addTo(compositeDisposable = disposables)
        }
    }

    fun changeName(newName: String) {
        userProfileUseCase
            .changeName(newName = newName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    val errorEvent = when (error) {
                        is ServerException -> {
                            // Only a ServerException whose message exactly equals one of the two
                            // name constants maps to IllegalNewName. A different server wording,
                            // or any other exception, becomes ChangeNameFailed.
                            when (error.message) {
                                ILLEGAL_NAME, INVALID_NAME -> {
                                    PersonalChannelEvent.ChangeName.IllegalNewName
                                }
                                else -> {
                                    PersonalChannelEvent.ChangeName.ChangeNameFailed
                                }
                            }
                        }
                        else -> {
                            PersonalChannelEvent.ChangeName.ChangeNameFailed
                        }
                    }
                    sendEvent(errorEvent)
                },
                onComplete = {
                    _state.value = currentState.copy(
                        channel = currentState.channel.copy(
                            name = newName
                        )
                    )
                }
            ).addTo(compositeDisposable = disposables)
    }

    /**
     * Makes no request. It only swaps the displayed image string in the current channel.
     */
    fun changeAvatar(newImage: String) {
        _state.value = currentState.copy(
            channel = currentState.channel.copy(
                image = newImage
            )
        )
    }

    /**
     * Only the success value is handled here. The UI receives the postAbility result as an event
     * and decides what to show.
     */
    fun tryPostArticle() {
        postAbilityUseCase.invoke()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { postAbility ->
                    sendEvent(PersonalChannelEvent.TryPostArticleResult(postAbility))
                }
            ).addTo(compositeDisposable = disposables)
    }

    /**
     * The zip emits only after all three sources succeed. If any one fails, the state stays at its
     * default and a Channel.Failed event is sent.
     */
    private fun initViewState(channelId: Long) {
        Single.zip(
            getIsUserProfile(),
            getChannelInfo(channelId),
            kolUseCase.getData(channelId).subscribeOn(Schedulers.io())
        ) { userProfile, channelInfo, kolChannelId ->
            val currentChannelId = userProfile.channelId
            // For example, opening channel 42 while the profile's channelId is 42 gives
            // isMyChannel true, so the owner's tabs and MY_CHANNEL are used.
            val isMyChannel = channelId == currentChannelId
            val personalChannelTabs =
                PersonalChannelTab.getPersonalChannelTabs(channelId, isMyChannel)
            // The branch order matters: the owner's channel is MY_CHANNEL even if isFollowed is
            // true, and a null isFollowed counts as NOT_FOLLOW.
            val followState = when {
                isMyChannel -> {
                    FollowState.MY_CHANNEL
                }
                channelInfo.isFollowed == true -> {
                    FollowState.FOLLOWED
                }
                else -> {
                    FollowState.NOT_FOLLOW
                }
            }
            // A missing level or count falls back to zero, so a sparse response still yields a
            // complete Channel.
            val level = channelInfo.levelInfo?.currentLevel ?: 0
            val articleCount = channelInfo.articleCount ?: 0
            val likeCount = channelInfo.likeCount ?: 0
            val fansCount = channelInfo.fansCount ?: 0
            val attentionCount = channelInfo.attentionCount ?: 0
            val memberRegisterTime = channelInfo.memberRegisterTime ?: 0L

            // For the user's own channel, the name and avatar come from the user profile rather
            // than the channel info. Other channels use the channel info with "-" and "" as
            // fallbacks.
            val channel = when (isMyChannel) {
                true -> {
                    PersonalChannelViewState.Channel(
                        name = userProfile.name,
                        level = level,
                        image = userProfile.avatarImage,
                        articleCount = articleCount,
                        likeCount = likeCount,
                        followerCount = fansCount,
                        followingCount = attentionCount,
                        registerTimeInSeconds = memberRegisterTime,
                        isKol = kolChannelId
                    )
                }
                else -> {
                    val name = channelInfo.channelName ?: "-"
                    val image = channelInfo.image ?: ""
                    PersonalChannelViewState.Channel(
                        name = name,
                        level = level,
                        image = image,
                        articleCount = articleCount,
                        likeCount = likeCount,
                        followerCount = fansCount,
                        followingCount = attentionCount,
                        registerTimeInSeconds = memberRegisterTime,
                        isKol = kolChannelId
                    )
                }
            }
            PersonalChannelViewState(
                channel = channel,
                followState = followState,
                tabs = personalChannelTabs
            )
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    sendEvent(PersonalChannelEvent.Channel.Failed)
                },
                onSuccess = { viewState ->
                    _state.value = viewState
                }
            ).addTo(compositeDisposable = disposables)
    }

    /**
     * firstOrError takes only the first profile emission. If the stream completes empty, this
     * fails, and so does the whole zip.
     */
    private fun getIsUserProfile(): Single<UserProfile> {
        return userProfileUseCase.getProfile()
            .firstOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * The list names the member fields the request asks for. initViewState reads the counts,
     * level, image, follow flag and register time from the result.
     */
    private fun getChannelInfo(channelId: Long): Single<ChannelInfo.MemberChannelInfo> {
        val list = ChannelNeedInfo<ChannelInfoOption.Member>().apply {
            add(ChannelInfoOption.Member.LevelInfo)
            add(ChannelInfoOption.Member.AttentionCount)
            add(ChannelInfoOption.Member.FansCount)
            add(ChannelInfoOption.Member.ArticleCount)
            add(ChannelInfoOption.Member.Image)
            add(ChannelInfoOption.Member.IsFollowed)
            add(ChannelInfoOption.Member.LikeCount)
            add(ChannelInfoOption.Member.MemberRegisterTime)
        }
        // rxSingle bridges the suspend call. Without a dispatcher in its context, it runs on
        // Dispatchers.Default. getOrThrow turns a failed result into an error on the Single.
        return rxSingle {
            oceanWeb.getMemberChannelInfo(channelId, list).getOrThrow()
        }
    }

    /**
     * Disposing first stops pending chains before the ViewModel finishes clearing.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}

// Server error messages for a rejected nickname
private const val INVALID_NAME = "NickName不符合規則"

/**
 * Compared by exact string equality with ServerException.message in changeName.
 */
private const val ILLEGAL_NAME = "NickName含有敏感字詞"
