/*
 * Shows one image full screen, opened with a shared-element transition, and lets the user save it
 * to the device or share it. onCreate postpones the enter transition and first loads the image
 * from cache only, then starts the transition whatever that load returns. When the transition
 * ends, it loads the full image over the cached one. The download and share buttons start Rx
 * chains that are collected in one CompositeDisposable, which is disposed in onDestroy. Saving
 * uses MediaStore on Android Q and later, and a storage permission plus a media-scan broadcast on
 * older versions.
 */
package com.privovio.newsflash.screen.image

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.transition.Transition
import android.transition.TransitionSet
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.util.Pair
import androidx.core.view.isVisible

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.privovio.mobilebackend.DownloadService
import com.privovio.mobilebackend.downloadToFolder
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ActivityImageBinding
import com.privovio.newsflash.module.components.TransitionListenerAdapter
import com.privovio.newsflash.module.glide.displayImage
import com.privovio.newsflash.screen.BaseActivity

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import okhttp3.HttpUrl.Companion.toHttpUrl

import org.koin.android.ext.android.inject

import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.util.Calendar
import kotlin.math.abs

/**
 * 大圖頁
 */
internal class ImageActivity : BaseActivity() {

    /**
     * Intent extra keys, the folder name used by both save paths, and the request code that
     * onRequestPermissionsResult matches on.
     */
    companion object {

        /**
         * 圖片網址
         */
        private const val ARG_IMAGE = "argImage"

        /**
         * 是否顯示下方選項
         */
        private const val ARG_SHOW_OPTIONS = "argShowOptions"

        /**
         * 儲存路徑
         */
        private const val DOWNLOAD_FOLDER_NAME = "CMoneyImage"

        /**
         * 儲存權限請求碼
         */
        private const val PERMISSION_REQUEST_CODE: Int = 6542

        /**
         * 取得大圖 intent
         *
         * @param context 呼叫此功能的 context
         * @param image 圖片 url
         * @param showOptions 是否要顯示下方功能選項
         * @return 大圖 intent
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, image: String, showOptions: Boolean = true): Intent {
            // Only the image URL and the options flag are passed; the activity reads them back
            // lazily through the image and showOptions properties.
            return Intent(context, ImageActivity::class.java).apply {
                putExtra(ARG_IMAGE, image)
                putExtra(ARG_SHOW_OPTIONS, showOptions)
            }
        }

        /**
         * 大圖轉場動畫
         *
         * @param activity 被呼出的 Activity
         * @param imageView 看大圖的按鈕
         * @return 轉場 bundle
         */
        @JvmStatic
        fun createTransitionAnimation(activity: Activity, imageView: View): Bundle {
            // The caller's view is paired with the R.string.image_transition name; the framework
            // matches shared elements by that name, so the view here needs the same transition
            // name.
            return ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity,
                Pair(imageView, activity.getString(R.string.image_transition))
            )
                .toBundle()!!
        }
    }

    /**
     * viewBinding
     */
    private lateinit var binding: ActivityImageBinding

    /**
     * 圖片 url
     */
    private val image: String by lazy { intent.getStringExtra(ARG_IMAGE) ?: "" }

    /**
     * 是否要顯示下方功能選項
     */
    private val showOptions: Boolean by lazy {
        // Defaults to true, so an intent without the extra shows the download and share buttons;
        // only those two buttons depend on it.
        intent.getBooleanExtra(ARG_SHOW_OPTIONS, true)
    }

    /**
     * rx 管理
     */
    private val disposables = CompositeDisposable()

    /**
     * 下載圖片功能類
     */
    private val downloadService: DownloadService by inject()

    /**
     * The call order matters: the transition is postponed before super.onCreate, and each outcome
     * of the cache-only load below starts it again, so the screen is never left waiting.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        //淡入時執行轉場
        supportPostponeEnterTransition()
        super.onCreate(savedInstanceState)

        binding = ActivityImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //轉場動畫完成後，才開始讀取檔案緩存為大圖
        window.sharedElementEnterTransition.let {
            // The duration and the end listener are set only when the enter transition is a
            // TransitionSet; otherwise the full-quality load below never runs and only the
            // cache-only image is shown.
            if (it is TransitionSet) {
                it.duration = 200L
                it.addListener(object : TransitionListenerAdapter(),
                    Transition.TransitionListener {
                    override fun onTransitionEnd(transition: Transition) {
                        // The 100 ms post lets the transition finish settling before Glide
                        // replaces the drawable. The current drawable is the placeholder, so the
                        // cached image stays visible while the full one loads.
                        binding.contentPhotoView.postDelayed({
                            binding.contentPhotoView.displayImage(
                                url = image,
                                options = RequestOptions.placeholderOf(
                                    binding.contentPhotoView.drawable
                                ),
                                listener = object : RequestListener<Drawable> {
                                    // A failed full load shows a toast; returning false still lets
                                    // Glide handle the failure on the target as usual.
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>?,
                                        isFirstResource: Boolean,
                                    ): Boolean {
                                        showLoadImageFailed()
                                        return false
                                    }

                                    override fun onResourceReady(
                                        resource: Drawable?,
                                        model: Any?,
                                        target: Target<Drawable>?,
                                        dataSource: DataSource?,
                                        isFirstResource: Boolean,
                                    ): Boolean {
                                        // Returning false leaves setting the drawable to Glide.
                                        return false
                                    }
                                }
                            )
                        }, 100L)
                    }
                })
            }
        }

        //點擊圖片，顯示/隱藏圖片選項介面
        binding.contentPhotoView.setOnViewTapListener { _, _, _ ->
            val isShow = (binding.imageOverlayConstraintLayout.visibility == View.VISIBLE)
            // Tapping the photo toggles the whole overlay, including the close, download and share
            // controls.
            binding.imageOverlayConstraintLayout.visibility = if (isShow.not()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        binding.closeTextView.setOnClickListener {
            finishAfterTransition()
        }

        binding.downloadImageView.setOnClickListener {
            downloadImage(image)
        }

        binding.shareImageView.setOnClickListener {
            shareImage(image)
        }

        // Only download and share are hidden when options are off; close stays available.
        binding.downloadImageView.isVisible = showOptions
        binding.shareImageView.isVisible = showOptions

        //監聽滑動關閉
        binding.swipeDismissFrameLayout.onDismiss = {
            finishAfterTransition()
        }
        //滑動中移動關閉UI
        binding.swipeDismissFrameLayout.onSwipeViewMove = { translationY, translationLimit ->
            val alpha = calculateTranslationAlpha(
                translationY = translationY,
                translationLimit = translationLimit
            )
            binding.imageOverlayConstraintLayout.alpha = alpha
            binding.imageBackgroundView.alpha = alpha
        }

        //只從緩存讀取圖片詳圖
        binding.contentPhotoView.displayImage(
            url = image,
            options = RequestOptions()
                .onlyRetrieveFromCache(true),
            listener = object : RequestListener<Drawable> {
                // A cache miss is expected when the image was never shown at this size before, so
                // failure still starts the postponed transition.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean,
                ): Boolean {
                    supportStartPostponedEnterTransition()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean,
                ): Boolean {
                    // Starting the transition here, after the cached drawable is set, lets the
                    // shared element animate with the image already in place.
                    supportStartPostponedEnterTransition()
                    return false
                }
            }
        )
    }

    /**
     * 計算滑動半透明比例
     *
     * @param translationY 滑動距離
     * @param translationLimit 滑動界線
     * @return 半透明比例
     */
    private fun calculateTranslationAlpha(translationY: Float, translationLimit: Float): Float {
        // The alpha falls off linearly with drag distance in either direction. For example,
        // translationY -150 with limit 300 gives 0.5. A drag of 600 gives 2, then 1 - 2 = -1,
        // which is clamped to 0. A 0/0 gives NaN and maps to fully opaque. A nonzero drag over a
        // limit of 0 gives infinity and clamps to 0.
        val translationPercent = abs(translationY) / translationLimit
        return when(translationPercent.isNaN()) {
            true -> 1f
            else -> (1f - translationPercent).coerceIn(0f, 1f)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // An empty grantResults makes firstOrNull return null, so a cancelled request takes
            // the denial branch and shows the dialog. The dialog's positive button asks for the
            // permission again.
            PERMISSION_REQUEST_CODE -> {
                when (grantResults.firstOrNull()) {
                    PackageManager.PERMISSION_GRANTED -> {
                        // A granted permission retries the save with the activity's own image URL,
                        // not a URL kept from the first tap.
                        downloadImage(image)
                    }
                    else -> {
                        AlertDialog.Builder(this@ImageActivity)
                            .setMessage("儲存圖片需要權限\n如欲儲存圖片 請開啟權限")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("重新設定權限") { _, _ ->
                                requestPermission()
                            }
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Back uses finishAfterTransition so the shared element animates back, the same as the close
     * button and the swipe dismiss.
     */
    override fun onBackPressed() {
        finishAfterTransition()
    }

    override fun onDestroy() {
        // Disposing cancels any pending download, so no toast, broadcast or share chooser fires
        // after the activity is gone.
        disposables.dispose()
        super.onDestroy()
    }


    /**
     * 顯示圖片載入失敗
     */
    private fun showLoadImageFailed() {
        toast("載入圖片錯誤")
    }

    private fun downloadImage(url: String) {
        // The permission check is needed only before Q. On Q and later, inserting into MediaStore
        // under RELATIVE_PATH needs no storage permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && needPermission()) {
            requestPermission()
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val downloadSingle = downloadService.download(url = url)
                .map { responseBody ->
                    //取得檔名
                    val fileName = url.toHttpUrl().pathSegments.lastOrNull()?.takeIf { it.isNotEmpty() } ?: generateFileName()
                    //取得檔案資料夾副檔名
                    val mimeType = MimeTypeMap
                        .getSingleton()
                        .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileName))
                        ?: "image/*"

                    //相對路徑
                    val path = "${Environment.DIRECTORY_PICTURES}${File.separator}${DOWNLOAD_FOLDER_NAME}"

                    // Display name, MIME type and a relative path under Pictures/CMoneyImage
                    // describe the new MediaStore row; the system places the file from these
                    // values.
                    val contentValues = ContentValues().apply {
                        put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName)
                        put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType)
                        put(MediaStore.Images.ImageColumns.RELATIVE_PATH, path)
                    }

                    //建立檔案
                    val file = contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                    )
                    //寫入檔案
                    return@map file?.let { uri ->
                        val fileOutputStream = contentResolver.openOutputStream(uri)
                        // The chain emits true only after the bytes are copied. A null Uri from
                        // insert or a null output stream gives false, which onSuccess reports as a
                        // failed save.
                        fileOutputStream?.let {
                            it.use { outputStream ->
                                copy(responseBody.byteStream(), outputStream)
                            }
                            return@map true
                        }
                    } ?: false
                }
                .observeOn(AndroidSchedulers.mainThread())

            // observeOn above moves both callbacks to the main thread, which the toasts need.
            downloadSingle.subscribeBy(
                onError = {
                    showSaveFailed()
                },
                onSuccess = { isSuccess ->
                    when (isSuccess) {
                        true -> toast("已儲存")
                        else -> showSaveFailed()
                    }
                }
            ).addTo(disposables)
        } else {
            //如果儲存路徑不存在，則建立
            val singleFolder = Single.fromCallable {
                // Pre-Q files go into the app-specific external Pictures directory. fromCallable
                // defers creating the folder until subscription; mkdirs is skipped if the folder
                // already exists.
                val folder =
                    File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), DOWNLOAD_FOLDER_NAME)
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                return@fromCallable folder
            }

            val single = singleFolder.flatMap {
                // flatMap waits for the folder before starting the download into it.
                downloadService.downloadToFolder(folder = it, fileUrl = url)
            }
                .observeOn(AndroidSchedulers.mainThread())
            // Files in that app directory are not picked up by the gallery automatically, so the
            // media-scan broadcast registers the saved file.
            single.subscribeBy(
                onError = {
                    showSaveFailed()
                },
                onSuccess = { file ->
                    toast("已儲存")

                    //儲存圖片至系統相簿
                    val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    val contentUri = Uri.fromFile(file)
                    mediaScanIntent.data = contentUri
                    sendBroadcast(mediaScanIntent)
                }
            ).addTo(disposables)
        }
    }

    /**
     * 儲存檔案
     *
     * @param source 來源檔案 inputStream
     * @param destination 目地檔案 outputStream
     */
    private fun copy(source: InputStream, destination: OutputStream) {
        // Closes both streams when it returns or throws, including the output stream the caller
        // also wraps in use.
        source.use { input ->
            destination.use { output ->
                val buf = ByteArray(1024)
                while (true) {
                    // read returns -1 at end of stream, which ends the loop; each pass writes only
                    // the len bytes that were actually read.
                    val len: Int = input.read(buf)
                    if (len <= 0) {
                        break
                    }
                    output.write(buf, 0, len)
                }
            }
        }
    }

    /**
     * 提示圖片找不到，無法儲存
     */
    private fun showSaveFailed() {
        toast("圖片不存在，無法儲存")
    }

    /**
     * toast 快捷
     *
     * @param text 訊息標題
     */
    private fun toast(text: String) {
        Toast.makeText(this@ImageActivity, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * The file is downloaded into the folder from getCachedImagePath, then exposed through
     * FileProvider. A direct file Uri is not used, since the receiving app must be granted access
     * through a content Uri.
     */
    private fun shareImage(url: String) {
        val single = downloadService.downloadToFolder(
            folder = getCachedImagePath(this),
            fileUrl = url
        ).observeOn(AndroidSchedulers.mainThread())

        single.subscribeBy(
            onError = { showShareFailed() },
            onSuccess = { file ->
                val contentUri = FileProvider.getUriForFile(
                    this@ImageActivity,
                    "com.privovio.newsflash.fileprovider",
                    file
                )
                if (contentUri != null) {
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        // The MIME type is asked from the provider, which derives it from the
                        // file's extension.
                        type = contentResolver.getType(contentUri)
                        putExtra(Intent.EXTRA_STREAM, contentUri)
                    }
                    startActivity(Intent.createChooser(shareIntent, "將圖片分享至"))
                } else {
                    showShareFailed()
                }
            },
        ).addTo(disposables)
    }

    /**
     * 提示圖片找不到，無法分享
     */
    private fun showShareFailed() {
        toast("圖片不存在，無法分享")
    }

    /**
     * 確認有無儲存權限
     *
     * @return true 需要權限 false 不需要權限
     */
    private fun needPermission(): Boolean {
        // Returns true when the permission is denied, so callers read true as "must ask first".
        return ContextCompat.checkSelfPermission(
            this@ImageActivity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_DENIED
    }

    /**
     * 詢問儲存權限
     */
    private fun requestPermission() {
        // The result comes back in onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            PERMISSION_REQUEST_CODE
        )
    }

    /**
     * 自動生成檔名
     *
     * @return 檔名
     */
    private fun generateFileName(): String {
        // The name is the current epoch milliseconds as a digit string, with no extension, so
        // names from separate saves differ unless two saves happen in the same millisecond.
        return Calendar.getInstance()
            .timeInMillis
            .toString()
    }
}
