// Stand-in for the maker's community (forum) server behind backend2's ocean, mobile ocean and forum
// ocean services: members, channels, articles, replies, reactions, bookmarks, follows, blocks,
// questions and points, groups with boards and roles, and notifications, seeded from the stand-in
// data folder (stubs/data/forum/*.json) and kept in memory.
package com.privovio.backend2.forumserver

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.exception.UnauthorizedException
import com.privovio.stubdata.MarketData
import com.privovio.stubdata.StubData

class ForumServer(private val market: MarketData) {

    class Member(
        val id: Long,
        val guid: String,
        var nickname: String,
        var image: String,
        val level: Int,
        val registerTime: Long,
        var cellphone: String,
        var points: Int,
        val roles: MutableSet<Int>,
        val following: MutableSet<Long>,
        val blocking: MutableSet<Long>,
        val pushSettings: MutableMap<Int, Boolean>
    )

    class Comment(
        val id: Long,
        val articleId: Long,
        val authorId: Long,
        var text: String,
        val createTime: Long,
        var modifyTime: Long,
        val image: String,
        /** Member id to reaction value (1 like, 2 dislike, 3..8 the other reactions). */
        val reactions: LinkedHashMap<Long, Int> = LinkedHashMap(),
        var deleted: Boolean = false
    )

    class Article(
        val id: Long,
        val authorId: Long,
        val isQuestion: Boolean,
        var content: String,
        val createTime: Long,
        val stockTags: List<String>,
        val images: List<String>,
        val videoUrl: String,
        val anonymous: Boolean,
        /** For a question: the points offered, raised by each interested member's points. */
        var askPoints: Int = 0,
        var bestAnswerId: Long? = null,
        val reactions: LinkedHashMap<Long, Int> = LinkedHashMap(),
        /** Member id to the time the article was bookmarked. */
        val collectors: LinkedHashMap<Long, Long> = LinkedHashMap(),
        val interested: MutableSet<Long> = LinkedHashSet(),
        val reports: MutableMap<Long, String> = LinkedHashMap(),
        val comments: MutableList<Comment> = ArrayList(),
        var deleted: Boolean = false
    ) {
        val likeCount: Int get() = reactions.values.count { it == LIKE }
        val visibleComments: List<Comment> get() = comments.filter { !it.deleted }
    }

    class Notification(
        val id: Long,
        val memberId: Long,
        val type: String,
        val fromId: Long,
        val articleId: Long,
        val title: String,
        val content: String,
        val time: Long,
        val specific: Boolean,
        var read: Boolean = false,
        var seen: Boolean = false
    )

    class Board(
        val id: Long,
        val groupId: Long,
        var name: String,
        /** Role ids that may read the board. */
        var readRoles: List<Int>,
        val createTime: Long
    )

    class Group(
        val id: Long,
        var name: String,
        var description: String,
        var imageUrl: String,
        var isPrivate: Boolean,
        val ownerId: Long,
        val createTime: Long,
        /** Member id to role ids; the owner holds [ROLE_PRESIDENT]. */
        val members: LinkedHashMap<Long, List<Int>>,
        val boards: MutableList<Board>,
        /** Member id to the reason given with the join request. */
        val pending: LinkedHashMap<Long, String>,
        val push: MutableMap<Long, String>,
        var dismissed: Boolean = false
    )

    val members = LinkedHashMap<Long, Member>()
    val articles = LinkedHashMap<Long, Article>()
    val notifications = ArrayList<Notification>()
    val groups = LinkedHashMap<Long, Group>()
    val sensitiveWords = ArrayList<String>()
    val pushSettingNames = LinkedHashMap<Int, String>()
    private var nextId = 0L
    private var nextNotificationId = 0L

    init {
        load()
    }

    private fun load() {
        fun JsonObject.long(name: String): Long = get(name)?.takeUnless { it.isJsonNull }?.asLong ?: 0L
        fun JsonObject.int(name: String): Int = get(name)?.takeUnless { it.isJsonNull }?.asInt ?: 0
        fun JsonObject.string(name: String): String = get(name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()
        fun JsonObject.longs(name: String): List<Long> = getAsJsonArray(name)?.map { it.asLong }.orEmpty()
        fun JsonObject.strings(name: String): List<String> = getAsJsonArray(name)?.map { it.asString }.orEmpty()
        fun JsonObject.reactions(): LinkedHashMap<Long, Int> = LinkedHashMap<Long, Int>().also { map ->
            longs("likes").forEach { map[it] = LIKE }
            getAsJsonObject("reactions")?.entrySet()?.forEach { (id, type) -> map[id.toLong()] = type.asInt }
        }
        fun array(name: String): List<JsonObject> = market.json("forum/$name")?.asJsonArray?.map { it.asJsonObject }.orEmpty()

        market.json("forum/settings.json")?.asJsonObject?.let { settings ->
            settings.getAsJsonArray("sensitiveWords")?.forEach { sensitiveWords += it.asString }
            settings.getAsJsonArray("pushSettings")?.map { it.asJsonObject }?.forEach { pushSettingNames[it.int("id")] = it.string("name") }
        }
        array("members.json").forEach { json ->
            val id = json.long("id")
            members[id] = Member(
                id = id,
                guid = json.string("guid"),
                nickname = json.string("nickname"),
                image = json.string("image"),
                level = json.int("level"),
                registerTime = json.long("registerTime"),
                cellphone = json.string("cellphone"),
                points = json.int("points"),
                roles = json.getAsJsonArray("roles")?.map { it.asInt }.orEmpty().toMutableSet(),
                following = json.longs("following").toMutableSet(),
                blocking = json.longs("blocking").toMutableSet(),
                pushSettings = pushSettingNames.keys.associateWith { it !in json.getAsJsonArray("pushOff").orEmptyInts() }.toMutableMap()
            )
        }
        array("articles.json").forEach { json ->
            val id = json.long("id")
            val article = Article(
                id = id,
                authorId = json.long("author"),
                isQuestion = json.string("type") == "question",
                content = json.string("content"),
                createTime = json.long("createTime"),
                stockTags = json.strings("stockTags"),
                images = json.strings("images"),
                videoUrl = json.string("video"),
                anonymous = json.get("anonymous")?.asBoolean ?: false,
                askPoints = json.int("askPoints"),
                bestAnswerId = json.long("bestAnswer").takeIf { it != 0L },
                reactions = json.reactions()
            )
            json.longs("collectors").forEach { article.collectors[it] = article.createTime }
            article.interested += json.longs("interested")
            json.getAsJsonArray("comments")?.map { it.asJsonObject }?.forEach { comment ->
                val time = comment.long("createTime")
                article.comments += Comment(
                    id = comment.long("id"),
                    articleId = id,
                    authorId = comment.long("author"),
                    text = comment.string("content"),
                    createTime = time,
                    modifyTime = time,
                    image = comment.string("image"),
                    reactions = comment.reactions()
                )
            }
            articles[id] = article
        }
        array("notifications.json").forEach { json ->
            notifications += Notification(
                id = json.long("id"),
                memberId = json.long("member"),
                type = json.string("type"),
                fromId = json.long("from"),
                articleId = json.long("article"),
                title = json.string("title"),
                content = json.string("content"),
                time = json.long("time"),
                specific = json.get("specific")?.asBoolean ?: true,
                read = json.get("read")?.asBoolean ?: false,
                seen = json.get("read")?.asBoolean ?: false
            )
        }
        array("groups.json").forEach { json ->
            val id = json.long("id")
            val time = json.long("createTime")
            groups[id] = Group(
                id = id,
                name = json.string("name"),
                description = json.string("description"),
                imageUrl = json.string("imageUrl"),
                isPrivate = json.get("isPrivate")?.asBoolean ?: false,
                ownerId = json.long("owner"),
                createTime = time,
                members = LinkedHashMap<Long, List<Int>>().also { map ->
                    json.getAsJsonObject("members")?.entrySet()?.forEach { (member, roles) -> map[member.toLong()] = roles.asJsonArray.map { it.asInt } }
                },
                boards = json.getAsJsonArray("boards")?.map { it.asJsonObject }?.map { board ->
                    Board(board.long("id"), id, board.string("name"), board.getAsJsonArray("readRoles")?.map { it.asInt }.orEmpty(), time)
                }.orEmpty().toMutableList(),
                pending = LinkedHashMap<Long, String>().also { map ->
                    json.getAsJsonArray("pending")?.map { it.asJsonObject }?.forEach { map[it.long("member")] = it.string("reason") }
                },
                push = LinkedHashMap()
            )
        }
        nextId = (articles.values.flatMap { article -> article.comments.map { it.id } + article.id } + groups.values.flatMap { group -> group.boards.map { it.id } + group.id })
            .maxOrNull() ?: 0L
        nextNotificationId = notifications.maxOfOrNull { it.id } ?: 0L
    }

    private fun com.google.gson.JsonArray?.orEmptyInts(): List<Int> = this?.map(JsonElement::getAsInt).orEmpty()

    fun newId(): Long = ++nextId

    fun now(): Long = System.currentTimeMillis()

    fun member(id: Long): Member? = members[id]

    /** The signed-in member, or UnauthorizedException for a request that needs one. */
    fun requireMember(id: Long?): Member =
        id?.let(members::get) ?: throw UnauthorizedException("the request needs a signed-in member")

    /** A readable article, or ServerException 701035 for a missing or deleted one. */
    fun requireArticle(id: Long): Article =
        articles[id]?.takeIf { !it.deleted } ?: throw ServerException(ARTICLE_NOT_FOUND, "文章不存在")

    fun requireGroup(id: Long): Group =
        groups[id]?.takeIf { !it.dismissed } ?: throw ServerException(GROUP_NOT_FOUND, "社團不存在")

    /** ServerException 701026 when [text] holds a sensitive word. */
    fun checkWords(text: String) {
        if (sensitiveWords.any { it.isNotEmpty() && text.contains(it) }) {
            throw ServerException(SENSITIVE_WORDS, "內容含有敏感字詞")
        }
    }

    fun stockName(id: String): String = market.stock(id)?.name.orEmpty()

    /** Articles [viewer] may see: not deleted and not written by a channel the viewer blocks. */
    fun visibleArticles(viewer: Long?): List<Article> {
        val blocking = viewer?.let(members::get)?.blocking.orEmpty()
        return articles.values.filter { !it.deleted && it.authorId !in blocking }
    }

    fun notify(memberId: Long, type: String, fromId: Long, articleId: Long, title: String, content: String) {
        if (memberId == fromId || members[memberId] == null) return
        notifications += Notification(++nextNotificationId, memberId, type, fromId, articleId, title, content, now() / 1000, true)
    }

    fun addComment(article: Article, author: Member, text: String, image: String): Comment {
        checkWords(text)
        val time = now()
        val comment = Comment(newId(), article.id, author.id, text, time, time, image)
        article.comments += comment
        notify(
            article.authorId,
            if (article.isQuestion) "NotifyQuestionAsker" else "ReplyArticleNotify",
            author.id,
            article.id,
            author.nickname,
            text.take(40)
        )
        return comment
    }

    fun createArticle(
        author: Member,
        content: String,
        stockTags: List<String>,
        images: List<String>,
        videoUrl: String,
        question: Boolean,
        askPoints: Int,
        anonymous: Boolean
    ): Article {
        checkWords(content)
        if (question) {
            if (askPoints < 0 || author.points < askPoints) throw ServerException(NOT_ENOUGH_BONUS, "購物金不足")
            author.points -= askPoints
        }
        val article = Article(
            id = newId(),
            authorId = author.id,
            isQuestion = question,
            content = content,
            createTime = now(),
            stockTags = stockTags.distinct(),
            images = images,
            videoUrl = videoUrl,
            anonymous = anonymous,
            askPoints = askPoints
        )
        articles[article.id] = article
        members.values.filter { author.id in it.following }.forEach {
            notify(it.id, if (question) "FollowMemberAskArticle" else "FollowMemberArticle", author.id, article.id, author.nickname, content.take(40))
        }
        return article
    }

    fun react(article: Article, member: Member, type: Int?) {
        if (type == null) {
            article.reactions.remove(member.id)
        } else {
            val before = article.reactions.put(member.id, type)
            if (type == LIKE && before != LIKE) {
                notify(article.authorId, "LikeArticle", member.id, article.id, member.nickname, article.content.take(40))
            }
        }
    }

    fun follow(member: Member, channelId: Long): Boolean {
        if (channelId == member.id || members[channelId] == null) return false
        if (member.following.add(channelId)) notify(channelId, "Follow", member.id, 0L, member.nickname, "")
        return true
    }

    /** Role ids of [memberId] in the group; empty when not a member. */
    fun rolesOf(group: Group, memberId: Long?): List<Int> = memberId?.let(group.members::get).orEmpty()

    companion object {
        const val LIKE = 1
        const val ROLE_PRESIDENT = 1
        const val ROLE_MANAGEMENT = 2
        const val ROLE_NORMAL = 3

        /** The member role id that marks opinion leaders (KOL). */
        const val ROLE_KOL = 1

        const val ARTICLE_NOT_FOUND = 701035
        const val SENSITIVE_WORDS = 701026
        const val NOT_ENOUGH_POINTS = 106
        const val NOT_ENOUGH_BONUS = 2011
        const val GROUP_NOT_FOUND = 404001
        const val NOT_ALLOWED = 403001

        /** The state of the whole process, seeded from [StubData.dir]. */
        val shared: ForumServer by lazy { ForumServer(MarketData.default) }
    }
}
