/*
 * Lets the user crop a picture into a square and upload it as their profile avatar, returning the
 * upload result to the caller. The caller passes a picture path through createIntent, and onCreate
 * hosts a uCrop fragment that writes a PNG into the app cache. Tapping confirm starts the crop,
 * and uCrop reports back through onCropFinish because this activity implements
 * UCropFragmentCallback. On success the file is resized, compressed or rotated on an IO thread
 * when needed, then uploaded through userProfileUseCase. The isProcessing flag and the progress
 * dialog are set on confirm and reset on each crop or upload outcome, and disposables are cleared
 * in onDestroy.
 */
package com.privovio.newsflash.screen.channel

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ActivityChangeProfilePictureBinding
import com.privovio.newsflash.extension.getCompatColor
import com.privovio.newsflash.module.newsflash.ProgressDialogFragment
import com.privovio.newsflash.module.usecase.userprofile.UserProfileUseCase
import com.privovio.newsflash.screen.BaseActivity
import com.privovio.newsflash.utils.deleteIfExist
import com.privovio.newsflash.utils.isOrientationNormal
import com.privovio.newsflash.utils.isSizeLessThan
import com.privovio.newsflash.utils.resizeCompressRotateImage
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.koin.android.ext.android.get

class ChangeProfilePictureActivity : BaseActivity(), UCropFragmentCallback {
  companion object {
    private const val TAG = "ChangeProfilePictureActivity"
    private const val ARG_PENDING_PROFILE_PICTURE_PATH = "argPendingProfilePicturePath"
    private const val EXTRA_NEW_IMAGE_PATH = "argNewImagePath"
    /**
     * 4 * 1024 * 1024 = 4,194,304 bytes, which is both the size checked before upload and the
     * target passed to resizeCompressRotateImage.
     */
    private const val PROFILE_PICTURE_SIZE_LIMIT_BYTE = 1024 * 1024 * 4L

    /**
     * Reads the string that onSuccess puts into the result intent, so it is null if the activity
     * finished without a successful upload.
     */
    fun getNewImagePath(intent: Intent): String? = intent.getStringExtra(EXTRA_NEW_IMAGE_PATH)
    /**
     * A null picturePath is allowed here, but the activity then finishes at once in onCreate.
     */
    fun createIntent(context: Context, picturePath: String?): Intent {
      return Intent(context, ChangeProfilePictureActivity::class.java)
        .apply {
          putExtra(ARG_PENDING_PROFILE_PICTURE_PATH, picturePath)
        }
    }
  }

  /**
   * Falls back to an empty string so that the isBlank check in onCreate also catches a missing
   * extra.
   */
  private val picturePath: String by lazy {
    intent.getStringExtra(ARG_PENDING_PROFILE_PICTURE_PATH) ?: ""
  }
  private lateinit var binding: ActivityChangeProfilePictureBinding
  private lateinit var progressDialogFragment: ProgressDialogFragment
  private val disposables: CompositeDisposable by lazy {
    CompositeDisposable()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Returns before binding and progressDialogFragment are initialized, so nothing that uses them
    // may run on this path.
    if (picturePath.isBlank()) {
      finish()
      return
    }
    progressDialogFragment = ProgressDialogFragment.newInstance("上傳中")
    binding = ActivityChangeProfilePictureBinding.inflate(layoutInflater).also {
      setContentView(it.root)
    }

    val uCropOptions = UCrop.Options()
    val designColor_333 = getCompatColor(R.color.color_333333)
    val uCropDimmedLayerColor = getCompatColor(R.color.color_cc000000)
    uCropOptions.setCircleDimmedLayer(true)
    uCropOptions.setHideBottomControls(true)
    uCropOptions.setShowCropGrid(false)
    uCropOptions.setShowCropFrame(false)
    uCropOptions.setRootViewBackgroundColor(designColor_333)
    uCropOptions.setLogoColor(designColor_333)
    uCropOptions.setDimmedLayerColor(uCropDimmedLayerColor)
    uCropOptions.setAllowedGestures(
      UCropActivity.SCALE,
      UCropActivity.SCALE,
      UCropActivity.SCALE
    )
    uCropOptions.setCompressionFormat(Bitmap.CompressFormat.PNG)

    // The crop output always goes to the same cache file name, so each crop overwrites the
    // previous one.
    val destinationFile = getCacheImageFile()
    val uCrop = UCrop.of(Uri.parse(picturePath), Uri.fromFile(destinationFile))
      .withAspectRatio(1f, 1f)
      .withOptions(uCropOptions)
    val fragment = uCrop.getFragment()

    supportFragmentManager.beginTransaction()
      .replace(binding.ucropContainerFrameLayout.id, fragment)
      .commit()

    binding.backChangeProfileImageView.setOnClickListener {
      finish()
    }

    binding.comfirmChangeProfileTextView.setOnClickListener {
      // Ignores repeated taps until onCropFinish or the upload pipeline clears the flag, so only
      // one crop and upload runs at a time.
      if (isProcessing == false) {
        isProcessing = true
        progressDialogFragment.show(supportFragmentManager, ProgressDialogFragment.TAG)
        // The result of this call is not returned here; it arrives in onCropFinish.
        fragment.cropAndSaveImage()
      }
    }
  }

  override fun onDestroy() {
    disposables.dispose()
    super.onDestroy()
  }

  private fun showFiledToast() {
    Toast.makeText(this, "上傳失敗", Toast.LENGTH_SHORT).show()
  }

  /**
   * Creates the cache directory if it is missing and returns a file with a fixed name inside it.
   */
  private fun getCacheImageFile(): File {
    val cacheDir = applicationContext.cacheDir
    if (cacheDir.exists() == false) {
      cacheDir.mkdirs()
    }

    return File(cacheDir, "cachedProfile.png").apply {
      if (isFile == false) {
        delete()
      }
    }
  }

  private var isProcessing = false

  override fun onCropFinish(result: UCropFragment.UCropResult) {
    when (result.mResultCode) {
      RESULT_OK -> {
        // uCrop places the cropped file's Uri under EXTRA_OUTPUT_URI; a missing Uri or path is
        // treated like a failed crop.
        val outputUri = result.mResultData.getParcelableExtra<Uri?>(UCrop.EXTRA_OUTPUT_URI)
        val outputUriPath = outputUri?.path

        if (outputUri == null || outputUriPath == null) {
          isProcessing = false
          progressDialogFragment.dismiss()
          showFiledToast()
          return
        }

        val originalFile = File(outputUriPath)
        // Kept outside the callable so that doFinally can delete the resized copy after the
        // upload.
        var newFile: File? = null

        // Picks the file to upload. For example, a 6 MB crop goes through
        // resizeCompressRotateImage (at most 1080 by 1080), while a 2 MB crop with normal
        // orientation is uploaded as is, because newFile stays null.
        Single.fromCallable {
          newFile =
            if (
              !isSizeLessThan(originalFile, PROFILE_PICTURE_SIZE_LIMIT_BYTE) ||
              !isOrientationNormal(originalFile)
            ) {
              resizeCompressRotateImage(
                originalFile,
                context = this,
                PROFILE_PICTURE_SIZE_LIMIT_BYTE,
                maxWidth = 1080,
                maxHeight = 1080
              )
            } else {
              null
            }
          newFile ?: originalFile
        }
          .subscribeOn(Schedulers.io())
          .flatMap { uploadFile ->
            userProfileUseCase
              .changeAvatarImage(uploadFile)
              .subscribeOn(Schedulers.io())
          }
          .observeOn(AndroidSchedulers.mainThread())
          .doFinally {
            // Runs after both success and error, deleting the cropped file and any resized copy so
            // no temporary image stays in the cache.
            isProcessing = false
            progressDialogFragment.dismiss()
            originalFile.deleteIfExist()
            newFile?.deleteIfExist()
          }
          .subscribeBy(
            onError = {
              Log.e(TAG, "onError: ", it)
              showFiledToast()
            },
            onSuccess = {
              val intent = Intent()
              intent.putExtra(EXTRA_NEW_IMAGE_PATH, it)
              setResult(RESULT_OK, intent)
              finish()
            }
          )
          .addTo(disposables)
      }
      else -> {
        // Covers every result code other than RESULT_OK and resets the same state as the success
        // path, so the user can try again.
        isProcessing = false
        progressDialogFragment.dismiss()
        showFiledToast()
        // uCrop stores the crop error under EXTRA_ERROR, and the cast allows it to be absent.
        Log.e(TAG, "Crop Failed: ", result.mResultData.getSerializableExtra(UCrop.EXTRA_ERROR) as Throwable?)
      }
    }
  }

  /**
   * Resolved from Koin on first use, which happens in the upload pipeline.
   */
  private val userProfileUseCase: UserProfileUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    get()
  }


  override fun loadingProgress(showLoader: Boolean) {
  }
}
