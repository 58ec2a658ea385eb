/*
 * Binds forum article data onto views, prepares picked images for upload, shows the forum's
 * dialogs and builds share intents, all as stateless top-level functions. Each view binder writes
 * only into the views it is given. Count texts go through getCountText, so counts of zero or below
 * show as empty text. A picked image path goes through getImage, is checked with
 * isImageTransportable, is replaced by getTransportableImage when the check fails, and can be
 * deleted with cleanupTemporaryImage. A server failure becomes a code through getForumErrorCode,
 * then a title and message, then one of the dialog functions.
 */
package com.privovio.newsflash.screen.forum

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import com.bumptech.glide.request.RequestOptions
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.DialogGuestRegistrationBinding
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.glide.displayAnonymousAvatarImage
import com.privovio.newsflash.module.glide.displayAvatarImage
import com.privovio.newsflash.module.glide.displayImage
import com.privovio.newsflash.module.link.setWhiteListLinkSpan
import com.privovio.newsflash.module.newsflash.CommonMethod
import com.privovio.newsflash.screen.guest.GuestRegistrationActivity
import com.privovio.newsflash.screen.stockbargainingchip.StockBargainingChipActivity
import com.privovio.newsflash.screen.stockbargainingchip.SubPageTab
import com.privovio.newsflash.screen.webview.WebViewActivity
import com.privovio.newsflash.utils.deleteIfExist
import com.privovio.newsflash.utils.getFilePath
import com.privovio.newsflash.utils.getYoutubeVideoPreviewImageUrl
import com.privovio.newsflash.utils.isOrientationNormal
import com.privovio.newsflash.utils.isSizeLessThan
import com.privovio.newsflash.utils.resizeCompressRotateImage
import com.privovio.publicfeature.dialog.PublicStyleDialog
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase
import io.reactivex.Single
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Preview image for share links when thumbnailUrl is null.
 */
private const val DEFAULT_SHARE_THUMBNAIL =
    "https://static.newsapp.example/notes/capture/share_thumbnail.png"

/**
 * Max image size in bytes.
 * 512 * 1024 = 512 KB
 */
private const val MAX_TRANSPORTABLE_IMAGE_SIZE = 512 * 1024L

/**
 * Max image width in pixel.
 */
private const val MAX_TRANSPORTABLE_IMAGE_WIDTH = 2048

/**
 * Max image height in pixel.
 */
private const val MAX_TRANSPORTABLE_IMAGE_HEIGHT = 2048

/**
 * Used only by getAbsoluteSizeLevelSpan as the size of the level label.
 */
private const val LEVEL_TEXT_SIZE = 12

/**
 * These labels are passed as forumType and inserted unchanged into the bind-cellphone titles and
 * messages.
 */
const val FORUM_TYPE_CREATE_ARTICLE = "發文"
const val FORUM_TYPE_REPLY = "回覆"
const val FORUM_TYPE_ASK = "提問"

/**
 * For example, 3 gives "Lv.3". There is no range check, so 0 gives "Lv.0" and -1 gives "Lv.-1".
 */
fun getLevelText(level: Int): String {
    return "Lv.$level"
}

/**
 * 將等級大小調小
 */
fun getAbsoluteSizeLevelSpan(level: Int): SpannableStringBuilder {
    // The whole "Lv.N" string is spanned, so setLevel shows all of it at LEVEL_TEXT_SIZE.
    return CommonMethod.getAbsoluteSizeSpan(
        text = getLevelText(level),
        size = LEVEL_TEXT_SIZE,
        true
    )
}

/**
 * 取代 count、bookmarkCount、likeCount，當 > 0 才顯示
 */
fun getCountText(count: Int): String {
    // For example, 0 or -1 give "" and 12 gives "12", so the icon next to an empty count stands
    // alone.
    return if (count > 0) {
        count.toString()
    } else {
        ""
    }
}

/**
 * Set avatar.
 */
fun displayAvatar(imageView: ImageView, source: String) {
    // The source string is passed as the URL unchanged.
    displayAvatarImage(
        imageView = imageView,
        url = source
    )
}

/**
 * Set anonymous avatar.
 */
fun displayAnonymousAvatar(imageView: ImageView) {
    displayAnonymousAvatarImage(imageView = imageView)
}

/**
 * Set author name.
 */
fun setAuthorName(textView: TextView, name: String?) {
    // A null name clears the text.
    textView.text = name
}

/**
 * Set author level.
 */
fun setLevel(textView: TextView, level: Int) {
    textView.text = getAbsoluteSizeLevelSpan(level)
}

/**
 * Set article post time.
 */
fun setPostTime(textView: TextView, postTime: Long, timeUnit: TimeUnit) {
    // Formatting is left to CommonMethod.getTimeText, and timeUnit tells it how postTime is
    // measured.
    textView.text = CommonMethod.getTimeText(
        time = postTime,
        timeUnit = timeUnit
    )
}

/**
 * Set article text content.
 */
fun setContent(textView: TextView, content: String) {
    // A spacing multiplier of 1.1 is applied with no extra spacing added.
    textView.setLineSpacing(0f, 1.1f)
    // This function never assigns textView.text itself; setWhiteListLinkSpan receives the content.
    textView.setWhiteListLinkSpan(
        content = content
    )
}

/**
 * Set article image content.
 */
fun setContentImage(
    imageView1: ImageView,
    imageView2: ImageView,
    imageView3: ImageView,
    container: View,
    images: List<String>
) {
    //判斷有無圖片網址，若無則不顯示圖片
    val hasPic = images.isNotEmpty()
    // For an empty list only the container is hidden, and the three image views keep their
    // previous visibility and images.
    container.visibility = if (hasPic) View.VISIBLE else View.GONE

    if (hasPic) {
        imageView1.visibility = View.VISIBLE
        // With 2 URLs the first two views are shown and the third is gone; with 5 URLs all three
        // are shown.
        imageView2.visibility = if (images.size >= 2) View.VISIBLE else View.GONE
        imageView3.visibility = if (images.size >= 3) View.VISIBLE else View.GONE

        // A single image is shown whole in the first view; with two or more, the first view crops
        // to fill.
        if (images.size == 1) {
            imageView1.scaleType = ImageView.ScaleType.FIT_CENTER
        } else {
            imageView1.scaleType = ImageView.ScaleType.CENTER_CROP
        }

        // Only the first three URLs are loaded; index 3 and above maps to null and is skipped.
        images.forEachIndexed { index, imageUrl ->
            val imageView = when (index) {
                0 -> imageView1
                1 -> imageView2
                2 -> imageView3
                else -> null
            }
            imageView?.let {
                var placeHolderId = R.drawable.image_placeholder_large
                // The first view always gets the large placeholder. With 2 images the second also
                // gets the large one, because the size is not above 2. With 3 or more images the
                // second and third get the small one.
                if (index == 1 && images.size > 2) {
                    placeHolderId = R.drawable.image_placeholder_small
                } else if (index == 2) {
                    placeHolderId = R.drawable.image_placeholder_small
                }
                // The same drawable is used for loading and for errors, so a failed load looks
                // like the loading state.
                val placeHolder = ContextCompat.getDrawable(it.context, placeHolderId)
                val requestOption = RequestOptions.placeholderOf(placeHolder)
                    .error(placeHolder)
                it.displayImage(imageUrl, requestOption)
            }
        }
    }
}

/**
 * Set youtube video preview image.
 */
fun setContentYoutubeVideoPreviewImage(
    videoUrl: String,
    container: View,
    videoImageView: ImageView
) {
    // An empty result means there is no preview. The image is loaded only when one exists, so a
    // hidden container keeps its old image.
    val videoImageUrl = getYoutubeVideoPreviewImageUrl(videoUrl)
    container.visibility = if (videoImageUrl.isNotEmpty()) {
        View.VISIBLE
    } else {
        View.GONE
    }
    if (videoImageUrl.isNotEmpty()) {
        videoImageView.displayImage(videoImageUrl)
    }
}

/**
 * Set bookmark image.
 */
fun setBookmarkImage(imageView: ImageView, isCollect: Boolean) {
    if (isCollect) {
        imageView.setImageResource(R.drawable.article_collected)
    } else {
        imageView.setImageResource(R.drawable.article_collect)
    }
}

/**
 * Set bookmark count.
 */
fun setBookmarkCount(textView: TextView, bookmarkCount: Int, isBookmark: Boolean) {
    // Text and colour are chosen separately. A count of 5 that is not bookmarked shows "5" in
    // grey; a count of 0 that is bookmarked shows empty text in yellow.
    setCountText(textView, bookmarkCount)
    textView.setTextColor(
        ContextCompat.getColor(
            textView.context,
            if (isBookmark) R.color.butter_yellow else R.color.color_bdbdbd
        )
    )
}

/**
 * Set reply image.
 */
fun setReplyImage(imageView: ImageView, replyCount: Int) {
    // The reply icon depends on the count alone, while the bookmark and like icons depend on the
    // user's flag.
    if (replyCount > 0) {
        imageView.setImageResource(R.drawable.ic_chat_yellow)
    } else {
        imageView.setImageResource(R.drawable.ic_chat)
    }
}

/**
 * Set reply count.
 */
fun setReplyCount(textView: TextView, replyCount: Int) {
    // Uses the same count > 0 test as setReplyImage, so the icon and the text colour agree.
    setCountText(textView, replyCount)
    textView.setTextColor(
        ContextCompat.getColor(
            textView.context,
            if (replyCount > 0) R.color.butter_yellow else R.color.color_bdbdbd
        )
    )
}

/**
 * Set like count.
 */
fun setLikeCount(textView: TextView, likeCount: Int, isLiked: Boolean) {
    setCountText(textView, likeCount)
    textView.setTextColor(
        ContextCompat.getColor(
            textView.context,
            if (isLiked) R.color.butter_yellow else R.color.color_bdbdbd
        )
    )
}

/**
 * Shared by the bookmark, reply and like setters, so all three hide counts of zero or below.
 */
fun setCountText(textView: TextView, count: Int) {
    textView.text = getCountText(count)
}

/**
 * Set liked image.
 */
fun setLikeImage(imageView: ImageView, isLiked: Boolean) {
    if (isLiked) {
        imageView.setImageResource(R.drawable.ic_liked)
    } else {
        imageView.setImageResource(R.drawable.ic_like)
    }
}

/**
 * Set interested count.
 */
fun setInterestedCount(textView: TextView, interestedCount: Int) {
    // Unlike the count setters, every value is shown, including 0, through the string resource.
    textView.text = textView.context.getString(R.string.interested_count, interestedCount)
}

fun setQuestionCoin(imageView: ImageView, isSolved: Boolean) {
    if (isSolved) {
        imageView.setImageResource(R.drawable.ic_coin_gray)
    } else {
        imageView.setImageResource(R.drawable.ic_coin)
    }
}

/**
 * A solved question shows no points; an unsolved one shows totalPoint through question_worth.
 */
fun setQuestionState(textView: TextView, isSolved: Boolean, totalPoint: Int) {
    if (isSolved) {
        textView.text = textView.context.getString(R.string.question_solved)
    } else {
        textView.text = textView.context.getString(R.string.question_worth, totalPoint)
    }
}

fun setQuestionValue(textView: TextView, totalPoint: Int) {
    textView.text = textView.context.getString(R.string.question_value, totalPoint)
}

fun setAnswerImage(imageView: ImageView, count: Int) {
    if (count > 0) {
        imageView.setImageResource(R.drawable.ic_chat_yellow)
    } else {
        imageView.setImageResource(R.drawable.ic_chat)
    }
}

fun setAnswerCount(textView: TextView, count: Int) {
    // The answer count is always shown, even at 0, because it does not go through getCountText.
    textView.text = textView.context.getString(R.string.answer_count, count)
    textView.setTextColor(
        ContextCompat.getColor(
            textView.context,
            if (count > 0) R.color.butter_yellow else R.color.color_bdbdbd
        )
    )
}

/**
 * The button is hidden for anonymous authors and when isFromUser is true.
 */
fun setFollowing(textView: TextView, isFollowing: Boolean, isFromUser: Boolean, isAnonymous: Boolean) {
    textView.visibility = if (isAnonymous || isFromUser) {
        View.GONE
    } else {
        View.VISIBLE
    }

    // Styling runs only when the button is visible, so a hidden view keeps its last style.
    if (textView.visibility == View.VISIBLE) {
        val textColor: Int
        val backgroundResId: Int
        val drawableId: Int
        val text: String
        if (isFollowing) {
            textColor = ContextCompat.getColor(textView.context, R.color.color_aaaaaa)
            backgroundResId = R.drawable.forum_followed_button_background
            drawableId = R.drawable.icon_follow_checked
            text = "已追蹤"
        } else {
            textColor = ContextCompat.getColor(textView.context, R.color.news_flash)
            backgroundResId = R.drawable.forum_not_follow_button_background
            // An id of 0 removes the check icon left over from an earlier followed state.
            drawableId = 0
            text = "＋追蹤"
        }
        textView.setTextColor(textColor)
        textView.setBackgroundResource(backgroundResId)
        textView.text = text
        // The icon is placed at the start side, so it moves to the right in right-to-left layouts.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableId, 0, 0, 0)
    }
}

fun setIsKol(imageView: ImageView, isKol: Boolean) {
    imageView.visibility = if (isKol) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

/**
 * Content URIs are copied into the cache, file URIs are resolved with getFilePath, and any other
 * string is treated as a plain path. The result is null for empty input, an unresolved document, a
 * null stream or a file that does not exist.
 */
fun getImage(context: Context, imagePath: String): File? {
    if (imagePath.isEmpty()) {
        return null
    }
    val uri = Uri.parse(imagePath)
    return when (uri.scheme) {
        "content" -> {
            val documentFile =
                DocumentFile.fromSingleUri(context, Uri.parse(imagePath)) ?: return null

            // If the provider cannot open the URI, openInputStream throws and the exception
            // reaches the caller.
            val stream = context.contentResolver.openInputStream(documentFile.uri) ?: return null
            // Copy the content into the cache directory so it can be used as a File
            val file = getCacheImageFile(context, documentFile.name)
            // use closes both streams even if the copy throws.
            stream.use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(1024) // buffer size
                    // Each pass reads up to 1024 bytes and writes exactly the number read. A read
                    // of -1 at the end stops the loop. Two picks with the same display name
                    // overwrite the same cache file.
                    while (true) {
                        val byteCount = input.read(buffer)
                        if (byteCount <= 0) break
                        output.write(buffer, 0, byteCount)
                    }
                }
            }
            file
        }
        "file" -> {
            val filePath = getFilePath(context, uri)
            if (filePath != null) {
                File(filePath).takeIf { it.exists() }
            } else {
                null
            }
        }
        else -> {
            // A path such as "/sdcard/a.jpg" has no scheme and lands here. Other schemes also land
            // here and give null unless such a path exists on disk.
            File(imagePath).takeIf { it.exists() }
        }
    }
}

private fun getCacheImageFile(context: Context, displayName: String?): File {
    val cacheDir = context.cacheDir
    // Only the last name segment is kept, so "../../x.jpg" becomes "x.jpg"; a null or empty name
    // becomes "cachedImage".
    val fileName = File(displayName ?: "").name.ifEmpty { "cachedImage" }
    val file = File(cacheDir, fileName)
    // A bare ".." passes the name step, but File(cacheDir, "..") resolves to the parent of
    // cacheDir, so it fails this comparison and falls back to "cachedImage".
    return if (file.canonicalFile.parentFile == cacheDir.canonicalFile) {
        file
    } else {
        File(cacheDir, "cachedImage")
    }
}

fun isImageTransportable(image: File): Boolean {
    // Both checks must pass. The && skips the orientation check for files over 524,288 bytes.
    return isSizeLessThan(image, MAX_TRANSPORTABLE_IMAGE_SIZE) &&
            isOrientationNormal(image)
}

fun getTransportableImage(context: Context, image: File): File? {
    // Uses the same byte limit with 2048×2048 bounds. It returns whatever the helper gives,
    // including null.
    return resizeCompressRotateImage(
            file = image,
            context = context,
            sizeLimit = MAX_TRANSPORTABLE_IMAGE_SIZE,
            maxWidth = MAX_TRANSPORTABLE_IMAGE_WIDTH,
            maxHeight = MAX_TRANSPORTABLE_IMAGE_HEIGHT
    )
}

fun cleanupTemporaryImage(image: File) {
    // Deletes whatever file it is given; nothing here limits it to cache copies.
    image.deleteIfExist()
}

/**
 * Menu item ids exposed as constants so menu click handlers can compare against them.
 */
const val MENU_BOOKMARK_ARTICLE_ID = R.id.bookmark_article

const val MENU_CANCEL_BOOKMARK_ARTICLE_ID = R.id.cancel_bookmark_article

const val MENU_SHARE_ARTICLE_ID = R.id.share_article

const val MENU_DELETE_ARTICLE_ID = R.id.delete_article

const val MENU_BLOCK_USER_ID = R.id.block_user

const val MENU_REPORT_ARTICLE_ID = R.id.report_article

fun needWriteStoragePermission(context: Context): Boolean {
    // True only below Android Q when the permission is denied, so the dialog should be shown
    // exactly when this returns true; from Q on the picker needs no storage permission.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    ) == PackageManager.PERMISSION_DENIED
}

/**
 * The positive button requests the permission only when the context is an Activity; for any other
 * Context the dialog just closes. The result arrives in that Activity with requestCode.
 */
fun showNeedPermissionDialog(context: Context, requestCode: Int) {
    AlertDialog.Builder(context)
        .setMessage(context.getString(R.string.noPermissionMessage))
        .setPositiveButton(R.string.i_know) { _, _ ->
            when (context) {
                is Activity -> {
                    ActivityCompat.requestPermissions(
                        context,
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        requestCode
                    )
                }
            }
        }
        .show()
}

fun getPickImageIntent(): Intent {
    // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE returns content URIs that can be opened as
    // streams, which is what the content branch of getImage copies.
    return Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
        addCategory(Intent.CATEGORY_OPENABLE)
        type = "image/*"
    }
}

/**
 * 顯示確定要刪除此篇文章嗎的提示視窗
 */
fun showDeleteDialog(context: Context, onDeleteArticle: () -> Unit) {
    // The callback runs only on confirm; cancel does nothing.
    AlertDialog.Builder(context)
        .setTitle(R.string.alert_delete_article_title)
        .setMessage(R.string.alert_delete_article_message)
        .setPositiveButton(R.string.confirm) { _, _ ->
            onDeleteArticle()
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
}

/**
 * 顯示檢舉選擇原因視窗
 */
fun showReportDialog(context: Context, onReportArticle: (String) -> Unit) {
    // The callback receives the reason text itself, not its index.
    val reportReasons = arrayOf(
        "垃圾廣告",
        "人身攻擊",
        "根本詐騙集團",
        "與投資無關"
    )
    AlertDialog.Builder(context)
        .setTitle("請選擇檢舉原因")
        .setItems(reportReasons) { _, which ->
            onReportArticle(reportReasons[which])
            // The result dialog opens as soon as the callback returns, whatever happens to the
            // report later.
            showReportResultDialog(context)
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
}

/**
 * 顯示檢舉原因結果視窗
 */
fun showReportResultDialog(context: Context) {
    AlertDialog.Builder(context)
        .setTitle("檢舉已送出")
        .setMessage("系統管理員將會根據\n檢舉內容送適當處理")
        .setPositiveButton("確定", null)
        .show()
}

/**
 * 顯示確定要封鎖此用戶嗎的提示視窗
 */
fun showBlockDialog(context: Context, onBlock: () -> Unit) {
    // onBlock runs only on the positive button.
    AlertDialog.Builder(context)
        .setTitle("確定封鎖此用戶")
        .setMessage("封鎖後將看不到互相的任何發言，您可以至個人頁右上角查看封鎖名單取消封鎖")
        .setPositiveButton(R.string.confirm) { _, _ ->
            onBlock()
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
}

/**
 * 依據股票代號找到前往該股票主頁的 Intent
 */
fun redirectStockTag(context: Context, stockId: String, stockName: String) {
    // Always opens the Forum sub-tab with "forum" as the origin. Starting it from a non-Activity
    // context needs FLAG_ACTIVITY_NEW_TASK, which this code does not add.
    val intent = StockBargainingChipActivity.createIntent(
        context = context,
        stockId = stockId,
        stockName = stockName,
        from = "forum",
        subPage = SubPageTab.Forum
    )
    context.startActivity(intent)
}

/**
 * 依據文章 ID、股票代號、內容與圖片 URL 取得分享用的 intent
 */
fun getShareArticleIntent(
    articleId: Long,
    stockId: String,
    content: String,
    thumbnailUrl: String?
): Single<Intent> {
    // fromCallable delays the link request until subscription. Tasks.await blocks the subscribing
    // thread and throws on the main thread, so the Single must be subscribed off the main thread.
    // A failed task becomes an error of the Single.
    return Single.fromCallable {
        Tasks.await(
            Firebase.dynamicLinks.shortLinkAsync(ShortDynamicLink.Suffix.SHORT) {
                // The article id is placed in the deep link's query string.
                link =
                    Uri.parse("https://www.newsapp.example/landing/newsflash?page=discussion&articleid=$articleId")
                domainUriPrefix = "https://links.newsapp.example"
                androidParameters {
                    // A minimum version of 0 lets any installed Android version accept the link.
                    minimumVersion = 0
                }
                iosParameters("YOUR_IOS_BUNDLE_ID") {
                    appStoreId = "YOUR_APP_STORE_ID"
                }
                socialMetaTagParameters {
                    title = "${stockId}討論區 | 營收飆漲追蹤器"
                    // The preview description is the first 50 characters of the content.
                    description = content.take(50)
                    imageUrl = thumbnailUrl?.let { Uri.parse(it) }
                        ?: Uri.parse(DEFAULT_SHARE_THUMBNAIL)
                }
            }
        )
    }.map {
        // A missing shortLink throws, which the Single reports as an error. The share text takes
        // the first 14 characters and always adds "...", so "Hi" becomes "Hi...". The send intent
        // is then wrapped in a chooser.
        it.shortLink?.let { shortLink ->
            Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(
                    Intent.EXTRA_TEXT,
                    "快來看!$stockId 有人發表了評論:「${content.take(14)}...」 $shortLink"
                )
            }.let { intent ->
                Intent.createChooser(intent, "分享文章")
            }
        } ?: throw NullPointerException("shortLink is null")
    }
}

/**
 * This code is checked by both the title and the message functions.
 */
const val NOT_REACH_LV3_ERROR_CODE = 267992

fun getForumErrorDialogTitle(errorCode: Int, forumType: String = ""): String {
    // Only this code gets a title that includes forumType. With the default forumType of "", that
    // slot stays empty, and every other code gets one fixed failure title.
    return if (errorCode == NOT_REACH_LV3_ERROR_CODE) {
        "立即綁定手機號碼，即可開通${forumType}功能"
    } else {
        "傳送失敗"
    }
}

/**
 * Gives the same text as the special title in getForumErrorDialogTitle, but without needing an
 * error code.
 */
fun getBindCellphoneDialogTitle(forumType: String): String {
    return "立即綁定手機號碼，即可開通${forumType}功能"
}

fun getBindCellphoneDialogMessage(forumType: String): String {
    return "為維護討論區品質，您在綁定手機後即可${forumType}。"
}

fun getForumErrorCode(throwable: Throwable): Int {
    // Any throwable that is not a ServerException gives 0, which getForumErrorDialogMessage sends
    // to its else branch with "(0)".
    return (throwable as? ServerException)?.code ?: 0
}

fun getForumErrorDialogMessage(errorCode: Int): String {
    return when (errorCode) {
        // Codes 201, 202, 203, 207 and 204, 206 add " (code)" to their text. The other listed
        // codes have fixed text. Unknown codes get the generic text with the code, so 999 ends in
        // "(999)".
        201, 202, 203, 207 -> "圖片格式錯誤，請更換或移除圖片再重新送出發言!" + " ($errorCode)"
        204, 206 -> "圖片上傳失敗，請更換或移除圖片再重新送出發言!" + " ($errorCode)"
        205 -> "您送出的圖片中含有敏感字眼，請您修改後再重新送出發言！"
        2011 -> "您目前的購物金不足5Ｐ，趕快幫大家解答賺取購物金吧！"
        267988 -> "因您的發文被多次檢舉，系統自動禁言24小時，若有疑問請聯繫客服。"
        // This matches getBindCellphoneDialogMessage(FORUM_TYPE_CREATE_ARTICLE) character for
        // character.
        NOT_REACH_LV3_ERROR_CODE -> "為維護討論區品質，您在綁定手機後即可發文。"
        267998 -> "發言功能已被停止，若有疑問請聯繫客服。"
        701026 -> "您送出的訊息內含有敏感字眼，請您修改後再重新送出發言！"
        701027 -> "請勿30秒內快速重複發言！"
        else -> "寄送訊息失敗($errorCode)"
    }
}

fun showBaseForumErrorDialog(context: Context, errorTitle: String, errorMessage: String) {
    // One dismiss button and no callback.
    AlertDialog.Builder(context)
        .setTitle(errorTitle)
        .setMessage(errorMessage)
        .setPositiveButton(R.string.i_know, null)
        .show()
}

fun showLuxuriousForumErrorDialog(
    context: Context,
    @DrawableRes icon: Int = R.drawable.visitors_alert_chat,
    errorTitle: String,
    errorMessage: String,
    registrationText: String = "前往綁定"
) {
    // The window exists after create(). Its transparent background lets the inflated layout's own
    // background show.
    val dialog = AlertDialog.Builder(context).create()
    dialog.window?.setBackgroundDrawable(ColorDrawable((Color.TRANSPARENT)))

    val layoutInflater = LayoutInflater.from(context)
    // Inflating with a null parent ignores the root's layout parameters from the XML.
    val binding = DialogGuestRegistrationBinding.bind(
        layoutInflater.inflate(
            R.layout.dialog_guest_registration,
            null
        )
    )

    binding.iconImageView.setImageResource(icon)
    binding.titleTextView.text = errorTitle
    binding.messageTextView.text = errorMessage
    // Cancel only dismisses the dialog.
    binding.cancelTextView.setOnClickListener {
        dialog.dismiss()
    }
    binding.registrationTextView.text = registrationText
    binding.registrationTextView.setOnClickListener {
        dialog.dismiss()
        // The guest flag is read when the button is clicked, not when the dialog is built. Guests
        // go to registration, and others go to the bind-mobile web page with login required.
        if (NewsFlashPrefs.instance.isLoginAsGuest) {
            val intent = GuestRegistrationActivity.createIntent(context)
            context.startActivity(intent)
        } else {
            val url = context.getString(R.string.bind_mobile_url)
            context.startActivity(
                WebViewActivity.createIntent(context, url, needLogin = true)
            )
        }
    }
    // The view is set before show().
    dialog.setView(binding.root)
    dialog.show()
}

fun showKolDialog(context: Context) {
    // Fixed text and image; the positive button has no action here.
    PublicStyleDialog.Builder(context = context)
        .setTitle(title = "藍勾勾認證標章")
        .setMessage(message = "藍勾勾標章代表此用戶經官方綜合評估為高人氣作者。\n請大家認明此標章，避免被其它冒用身分的不肖人士混淆視聽。")
        .setImagePosition(position = PublicStyleDialog.ImagePosition.Top(resource = R.drawable.ic_official_certification))
        .setPositiveButton(text = "我知道了")
        .create()
        .show()
}

/**
 * 顯示自訂 Dialog
 * @param context context
 * @param icon Dialog icon
 * @param errorTitle 標題
 * @param errorMessage 訊息
 */
fun showLuxuriousForumErrorDialog(
    context: Context,
    @DrawableRes icon: Int,
    errorTitle: String,
    errorMessage: String,
) {
    // A call with four positional arguments resolves here, because Kotlin prefers the candidate
    // that uses no default values. It passes the same button text as the default.
    showLuxuriousForumErrorDialog(
        context,
        icon,
        errorTitle,
        errorMessage,
        "前往綁定"
    )
}

/**
 * 顯示自訂 Dialog，有預設 訪客註冊 icon
 * @param context context
 * @param errorTitle 標題
 * @param errorMessage 訊息
 */
fun showLuxuriousForumErrorDialog(
    context: Context,
    errorTitle: String,
    errorMessage: String,
) {
    // A call with only a context, a title and a message resolves here and uses the guest-alert
    // icon and the default button text.
    showLuxuriousForumErrorDialog(
        context,
        R.drawable.visitors_alert_chat,
        errorTitle,
        errorMessage,
        "前往綁定"
    )
}
