/*
 * Hosts a post-composing screen that sends user input from the text fields, tag chips, image picks
 * and clipboard checks to PostViewModel, then observes the view model's state field by field to
 * redraw previews, chips, the suggestion popup and button states. The PostParameter is held in
 * both places. The activity reads it from the saved state or the launch intent before the view
 * model is first touched, keeps its copy in sync through an observer, and writes it back in
 * onSaveInstanceState. Lock overlays keep images and a video mutually exclusive, and image picking
 * goes through a storage-permission flow with two request codes.
 */
package com.privovio.newsflash.screen.forum.post

import android.Manifest
import android.app.Activity
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.app.ActivityCompat
import androidx.core.view.children
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.privovio.newsflash.R
import com.privovio.newsflash.module.event.EventObserver
import com.privovio.newsflash.module.glide.displayImage
import com.privovio.newsflash.module.newsflash.ProgressDialogFragment
import com.privovio.newsflash.screen.BaseActivity
import com.privovio.newsflash.screen.forum.article.ArticleActivity
import com.privovio.newsflash.screen.forum.getForumErrorDialogMessage
import com.privovio.newsflash.screen.forum.getForumErrorDialogTitle
import com.privovio.newsflash.screen.forum.getPickImageIntent
import com.privovio.newsflash.screen.forum.needWriteStoragePermission
import com.privovio.newsflash.screen.forum.showBaseForumErrorDialog
import com.privovio.newsflash.screen.forum.showLuxuriousForumErrorDialog
import com.privovio.newsflash.screen.image.ImageActivity
import com.privovio.newsflash.screen.webview.WebViewActivity
import com.privovio.newsflash.databinding.ActivityPostBinding
import com.privovio.newsflash.utils.ExternalStorageRequestDialog
import com.privovio.newsflash.utils.getYoutubeVideoId
import com.privovio.newsflash.utils.getYoutubeVideoPreviewImageUrl
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PostActivity : BaseActivity() {

    /**
     * Created lazily on first access, so parameter must be assigned in onCreate before any
     * viewModel call; the lambda hands it to the view model as its construction parameter.
     */
    private val viewModel: PostViewModel by viewModel { parametersOf(parameter) }
    /**
     * Kept equal to the view model's parameter by an observer, so onSaveInstanceState persists the
     * latest edits rather than the launch value.
     */
    private lateinit var parameter: PostParameter
    private lateinit var tagAdapter: StockTagAdapter
    lateinit var binding: ActivityPostBinding

    private lateinit var queryAdapter: QueryAdapter
    /**
     * Assigned inside the apply block in onCreate; the query-result observer reads it, so it must
     * exist before observeViewState registers observers.
     */
    lateinit var listPopupWindow: ListPopupWindow

    /**
     * Created once on the first Loading event and reused for every later posting attempt.
     */
    private var progressDialogFragment: ProgressDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Saved state wins over the intent so edits made before a recreation survive; with neither
        // present, onCreate throws instead of continuing without a parameter.
        parameter = when {
            savedInstanceState != null -> savedInstanceState.getParcelable(ARG_POST_PARAMETER)
            else -> intent.getParcelableExtra(ARG_POST_PARAMETER)
        } ?: error("post parameter should not be null")

        binding.backImageView.setOnClickListener { finish() }

        binding.contentEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Every edit is pushed to the view model; the editingText observer skips setText when
            // the field already matches, which keeps the two from feeding each other.
            override fun afterTextChanged(s: Editable?) {
                viewModel.setEditingText(s.toString())
            }
        })

        binding.postTextView.setOnClickListener {
            viewModel.postArticle()
        }

        binding.lockAddImageView.setOnClickListener {
            showUploadOptionsDialog(it.context, false)
        }

        binding.lockAddVideoView.setOnClickListener {
            showUploadOptionsDialog(it.context, true)
        }

        binding.addVideoConstraintLayout.setOnClickListener {
            viewModel.toggleVideoInput()
        }

        binding.videoInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Null or empty text disables the finish button and hides the clear icon; any
                // character enables both.
                val enabled = s?.isNotEmpty() == true
                with(binding) {
                    videoInputFinishTextView.isEnabled = enabled
                    clearVideoInputImageView.visibility = if (enabled) View.VISIBLE else View.GONE
                }
            }
        })

        binding.clearVideoInputImageView.setOnClickListener {
            binding.videoInputEditText.text = null
        }

        binding.videoInputFinishTextView.setOnClickListener {
            val inputUrl = binding.videoInputEditText.text.toString()
            // Only input yielding a non-empty video id is accepted; anything else shows the
            // invalid-URL dialog and leaves the view model unchanged.
            if (inputUrl.getYoutubeVideoId().isNotEmpty()) {
                viewModel.setVideo(inputUrl)
            } else {
                showNotValidUrlDialog(it.context)
            }
        }

        binding.pasteCopiedTextTextView.setOnClickListener {
            // This text was already checked for a video id in considerShowPasteCopiedVideoLayout
            // before the layout was made visible, so it is passed on without another check.
            val copiedText = binding.copiedTextTextView.text.toString()
            viewModel.setVideo(copiedText)
        }

        binding.removeVideoImageView.setOnClickListener {
            viewModel.removeVideo()
        }

        with(
            arrayOf(
                binding.removePreview1ImageView,
                binding.removePreview2ImageView,
                binding.removePreview3ImageView
            )
        ) {
            // Position i in this array maps to removeImageAt(i), matching the order in which the
            // images observer binds previews 1 to 3.
            forEachIndexed { index, imageView ->
                imageView.setOnClickListener { viewModel.removeImageAt(index) }
            }
        }

        // Row direction with wrapping lets tag chips flow onto new lines as they fill the width.
        val flexboxLayoutManager = FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
            alignItems = AlignItems.CENTER
        }

        // Clicking an existing tag removes it, clicking the add item swaps it for the query input,
        // typing forwards the query, and losing focus swaps the query input back.
        tagAdapter = StockTagAdapter { item, event ->
            when (event) {
                StockTagItemViewHolder.ItemEvent.Click -> {
                    when (item) {
                        is StockTagItem.StockTag -> viewModel.removeTag(item)
                        StockTagItem.AddTag -> {
                            switchTagQuerying()
                        }
                        else -> Unit
                    }
                }
                is StockTagItemViewHolder.ItemEvent.Query -> viewModel.setQuery(event.query)
                StockTagItemViewHolder.ItemEvent.LostQueryFocus -> switchAddQuery()
                StockTagItemViewHolder.ItemEvent.RemoveLastTag -> {
                    // Only the view model's tag list changes here; the stockTags observer then
                    // rebuilds the adapter list.
                    viewModel.removeLastTag()
                }
            }
        }
        binding.tagRecyclerView.run {
            layoutManager = flexboxLayoutManager
            adapter = tagAdapter
        }

        // Defaults to true when the extra is absent; false hides the tag list and view51, though
        // the adapter and popup are still set up.
        val enabledTagEditing = intent.getBooleanExtra(ARG_ENABLED_TAG_EDITING, true)
        arrayOf<View>(
            binding.tagRecyclerView,
            binding.view51
        ).forEach {
            it.visibility = if (enabledTagEditing) View.VISIBLE else View.GONE
        }

        queryAdapter = QueryAdapter()
        // The popup lists tag suggestions below view51 at full width; its height is set later from
        // the space left under the anchor.
        ListPopupWindow(
            ContextThemeWrapper(this, R.style.Divider424242Theme)
        ).apply {
            setAdapter(this@PostActivity.queryAdapter)
            setBackgroundDrawable(null)
            anchorView = binding.view51
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            setOnItemClickListener { _, _, position, _ ->
                val item = queryAdapter.items[position] as StockTagItem.StockTag
                viewModel.addTag(item)
                // Clear the query input once a suggestion has been picked
                for (child in binding.tagRecyclerView.children) {
                    // Scans the visible children for the TagQueryViewHolder and clears only the
                    // first one found.
                    val vh = binding.tagRecyclerView.getChildViewHolder(child)
                    if (vh is TagQueryViewHolder) {
                        val editText = vh.itemView as EditText
                        editText.text = null
                        break
                    }
                }
                dismiss()
            }
            listPopupWindow = this
        }

        // Open actions run only on a fresh launch, so a recreation does not reopen the picker or
        // toggle the video input again.
        if (savedInstanceState == null) {
            // A missing extra or one that is not an OpenAction falls back to NONE.
            val pickImageType = when (val type = intent.getSerializableExtra(ARG_OPEN_ACTION)) {
                is OpenAction -> type
                else -> null
            } ?: OpenAction.NONE

            when (pickImageType) {
                OpenAction.PICK_PICTURE -> pickImage()
                OpenAction.PICK_VIDEO -> viewModel.toggleVideoInput()
                else -> Unit
            }
        }

        // Registered last, after the adapters and popup that the observers update have been
        // created.
        observeViewState()
    }

    override fun onResume() {
        super.onResume()
        // The clipboard may have changed while the screen was in the background, so the paste
        // suggestion is re-evaluated whenever the video input is open.
        if (binding.addVideoInputConstraintLayout.isVisible) {
            considerShowPasteCopiedVideoLayout()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the copy kept in sync by the parameter observer, so onCreate restores the latest
        // edits.
        outState.putParcelable(ARG_POST_PARAMETER, parameter)
        super.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // 55688 answers the first request and 55689 the retry, following the mapping in
        // requestPermission.
        when (requestCode) {
            55688 -> {
                // An empty result array, as for a cancelled request, gives null and goes straight
                // to pickImage, which checks the permission again itself.
                val granular = grantResults.firstOrNull()
                when {
                    // Any result other than PERMISSION_DENIED is handled as a grant.
                    granular == null || granular != PackageManager.PERMISSION_DENIED -> pickImage()
                    else -> showNeedPermissionDialog(ExternalStorageRequestDialog.Attempt.Retry)
                }
            }
            55689 -> {
                val granular = grantResults.firstOrNull()
                when {
                    granular == null || granular != PackageManager.PERMISSION_DENIED -> pickImage()
                    // On API 23 and above, no rationale after a denial on the retry means the
                    // system will not ask again, so the app details settings are opened instead of
                    // another dialog.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        !shouldShowRequestPermissionRationale(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) -> {
                        // Permission permanently denied: send the user to the app settings
                        val uri = Uri.parse("package:${applicationInfo.packageName}")
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
                        startActivity(intent)
                    }
                    else -> showNeedPermissionDialog(ExternalStorageRequestDialog.Attempt.Retry)
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for the picker's request code with data is handled; a null
        // dataString is ignored, otherwise the URI string is added as an image.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            data.dataString?.let(viewModel::addImage)
        }
    }

    private fun switchTagQuerying() {
        // Swaps AddTag for TagQuery; the stockTags observer later reads this marker from
        // currentList to keep the query input open when tags change.
        val newItems = tagAdapter.currentList.map {
            if (it == StockTagItem.AddTag) {
                StockTagItem.TagQuery
            } else it
        }
        tagAdapter.submitList(newItems)
    }

    private fun switchAddQuery() {
        // Reverse of switchTagQuerying, run when the query input loses focus.
        val newItems = tagAdapter.currentList.map {
            if (it == StockTagItem.TagQuery) {
                StockTagItem.AddTag
            } else it
        }
        tagAdapter.submitList(newItems)
    }

    /**
     * Returns the shown dialog's window; the caller here ignores the result.
     */
    private fun showNotValidUrlDialog(context: Context) = AlertDialog.Builder(context)
        .setTitle("影片格式不符合")
        .setMessage("目前只支援Youtube來源影片網址，請輸入正確的格式")
        .setPositiveButton(R.string.confirm, null)
        .show()
        .window

    /**
     * fromVideo is true for taps on the video lock, which is visible while images exist, and it
     * picks which removal message is shown.
     */
    private fun showUploadOptionsDialog(context: Context, fromVideo: Boolean) =
        AlertDialog.Builder(context)
            .setTitle("圖片與影片只能擇一喔！")
            .setMessage(if (fromVideo) "如需改上傳影片，請先將圖片移除" else "如需改上傳圖片，請先將影片移除")
            .setPositiveButton(R.string.i_know, null)
            .show()

    /**
     * Reached only through the listener the images observer installs once three images are
     * attached.
     */
    private fun showImageLimitDialog(context: Context) = AlertDialog.Builder(context)
        .setMessage("限上傳 3 張圖片喔！")
        .setPositiveButton(R.string.i_know, null)
        .show()

    /**
     * The same fragment instance is shown again on each Loading event.
     */
    private fun showProcessingDialog() {
        if (progressDialogFragment == null) {
            progressDialogFragment = ProgressDialogFragment.newInstance("發文中")
        }
        progressDialogFragment?.let {
            val fm = supportFragmentManager
            it.show(fm)
        }
    }

    private fun cancelProcessingDialog() {
        // Does nothing when no dialog was ever created.
        progressDialogFragment?.dismiss()
    }

    private fun showPostFailedDialog(errorCode: Int) {
        // One specific error code gets the luxurious dialog, with an extra title argument; every
        // other code uses the base dialog.
        when (errorCode) {
            267992 -> {
                showLuxuriousForumErrorDialog(
                    context = this,
                    errorTitle = getForumErrorDialogTitle(errorCode, "發文"),
                    errorMessage = getForumErrorDialogMessage(errorCode)
                )
            }
            else -> {
                showBaseForumErrorDialog(
                    context = this,
                    errorTitle = getForumErrorDialogTitle(errorCode),
                    errorMessage = getForumErrorDialogMessage(errorCode)
                )
            }
        }
    }

    /**
     * Opens the new article, reports RESULT_OK to the caller and closes this screen, so the
     * article replaces the composer in the back stack.
     */
    private fun handlePostSuccess(newArticleId: Long) {
        val intent = ArticleActivity.createIntent(
            this,
            newArticleId,
            "postArticle"
        )
        startActivity(intent)
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Each state observer maps one field through distinctUntilChanged, so a view is rebound only
     * when its own field changes, not on every state emission.
     */
    private fun observeViewState() {
        viewModel.event.observe(this, EventObserver {
            when (it) {
                // Loading shows the progress dialog; Success and Failed both dismiss it before
                // navigating or showing the error.
                PostEvent.PostArticle.Loading -> {
                    showProcessingDialog()
                }
                is PostEvent.PostArticle.Success -> {
                    cancelProcessingDialog()
                    handlePostSuccess(it.newArticleId)
                }
                is PostEvent.PostArticle.Failed -> {
                    cancelProcessingDialog()
                    showPostFailedDialog(it.errorCode)
                }
            }
        })

        viewModel.state.map { it.parameter }.distinctUntilChanged().observe(this) {
            parameter = it
        }

        viewModel.state.map { it.parameter.stockTags }.distinctUntilChanged().observe(this) {
            // With five tags no add/query item is appended
            val list = if (it.size >= 5) {
                binding.contentEditText.requestFocus()
                it
            } else {
                // The trailing item follows the current list, so an open query input survives a
                // tag being added or removed.
                val needQuery = tagAdapter.currentList.any { item -> item == StockTagItem.TagQuery }
                it.toMutableList<StockTagItem>()
                    .apply {
                        if (needQuery) {
                            add(StockTagItem.TagQuery)
                        } else {
                            add(StockTagItem.AddTag)
                        }
                    }
                    .toList()
            }
            tagAdapter.submitList(list)
        }

        viewModel.state.map { it.parameter.editingText }.distinctUntilChanged().observe(this) {
            binding.postTextView.isEnabled = it.isNotEmpty()
            // Writes back only when the texts differ, such as after restoration; the cursor is
            // then moved to the end of the restored text.
            if (binding.contentEditText.text.toString() != it) {
                binding.contentEditText.setText(it, TextView.BufferType.EDITABLE)
                binding.contentEditText.setSelection(it.length)
            }
        }

        viewModel.state.map { it.parameter.images }.distinctUntilChanged().observe(this) {
            val isNotEmpty = it.isNotEmpty()
            binding.imagePreviewConstraintLayout.visibility = if (isNotEmpty) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // With fewer than three images the add area opens the picker; at three or more it
            // shows the limit dialog.
            if (it.size < 3) {
                binding.addImageConstraintLayout.setOnClickListener { pickImage() }
            } else {
                binding.addImageConstraintLayout.setOnClickListener { showImageLimitDialog(it.context) }
            }

            if (isNotEmpty) {
                // For example, two images show groups 2 and hide group 3; preview 1 relies on the
                // container's visibility alone.
                binding.preview2Group.visibility = if (it.size >= 2) View.VISIBLE else View.GONE
                binding.preview3Group.visibility = if (it.size >= 3) View.VISIBLE else View.GONE

                // Indexes past 2 map to null and are skipped, so at most three previews are bound.
                it.forEachIndexed<String> { index, imageUrl ->
                    when (index) {
                        0 -> binding.preview1ImageView
                        1 -> binding.preview2ImageView
                        2 -> binding.preview3ImageView
                        else -> null
                    }?.also { imageView ->
                        imageView.displayImage(imageUrl)
                        imageView.setOnClickListener {
                            val options = ImageActivity.createTransitionAnimation(this, imageView)
                            val intent = ImageActivity.createIntent(this, imageUrl, false)
                            startActivity(intent, options)
                        }
                    }
                }
            }

            // While any image is attached, the video button is covered by a lock that explains the
            // images-or-video rule.
            binding.lockAddVideoView.visibility = if (isNotEmpty) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        viewModel.state.map { it.parameter.video }.distinctUntilChanged().observe(this) {
            val hasVideo = it.isNotEmpty()
            binding.videoPreviewConstraintLayout.visibility = if (hasVideo) {
                View.VISIBLE
            } else {
                View.GONE
            }

            if (hasVideo) {
                // Filling the input with the stored URL lets considerShowPasteCopiedVideoLayout
                // hide the paste suggestion when the clipboard holds the same URL.
                binding.videoInputEditText.setText(it, TextView.BufferType.EDITABLE)
                binding.videoPreviewImageView.displayImage(it.getYoutubeVideoPreviewImageUrl())
                // The listener captures this emission's URL and opens it in the web view.
                binding.videoPreviewImageView.setOnClickListener { view ->
                    val intent = WebViewActivity.createIntent(view.context, it, false)
                    startActivity(intent)
                }
            }

            // While a video is set, the image button is covered by its lock in the same way.
            binding.lockAddImageView.visibility = if (hasVideo) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        viewModel.state.map { it.showVideoInput }.distinctUntilChanged().observe(this) {
            // Showing the input re-checks the clipboard and focuses the URL field; hiding it also
            // hides the paste suggestion.
            binding.addVideoInputConstraintLayout.visibility = if (it) View.VISIBLE else View.GONE
            when {
                it -> {
                    considerShowPasteCopiedVideoLayout()
                    binding.videoInputEditText.requestFocus()
                }
                else -> binding.pasteCopiedTextConstraintLayout.visibility = View.GONE
            }
        }

        viewModel.state.map { it.queryResult }.distinctUntilChanged().observe(this) { items ->
            queryAdapter.items = items
            // Runs on the tag list's next pre-draw, after layout, so view51's position is measured
            // before the popup height is computed.
            binding.tagRecyclerView.doOnPreDraw {
                when {
                    items.isEmpty() -> {
                        if (listPopupWindow.isShowing) {
                            listPopupWindow.dismiss()
                        }
                    }
                    else -> {
                        // For example, a parent 1920 px tall with view51's bottom at 600 gives a
                        // popup 1320 px tall.
                        listPopupWindow.height = binding.view51.getDistanceToParentBottom()
                        listPopupWindow.show()
                    }
                }
            }
        }
    }

    /**
     * Assumes the parent is a View; the result is in pixels and is zero or negative when this view
     * reaches or passes the parent's bottom edge.
     */
    fun View.getDistanceToParentBottom(): Int {
        val containerHeight = (parent as View).height
        return containerHeight - bottom
    }

    /**
     * Used for every image pick; when the storage permission is needed, the explanation dialog
     * comes first and its callback requests the permission.
     */
    private fun pickImage() {
        when {
            needWriteStoragePermission(this) -> {
                showNeedPermissionDialog(ExternalStorageRequestDialog.Attempt.First)
            }
            else -> startActivityForResult(getPickImageIntent(), REQUEST_CODE_PICK_IMAGE)
        }
    }

    private fun showNeedPermissionDialog(attempt: ExternalStorageRequestDialog.Attempt) {
        // The lambda requests the permission with the request code for this attempt, which
        // onRequestPermissionsResult then tells apart.
        ExternalStorageRequestDialog.Upload.show(this, attempt, {
            requestPermission(attempt)
        })
    }

    private fun requestPermission(attempt: ExternalStorageRequestDialog.Attempt) {
        val requestCode = when (attempt) {
            ExternalStorageRequestDialog.Attempt.First -> 55688
            ExternalStorageRequestDialog.Attempt.Retry -> 55689
        }
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            requestCode
        )
    }

    /**
     * Shows the paste suggestion only when the clipboard text yields a video id and differs from
     * the current input; a clipboard equal to the field's URL keeps it hidden.
     */
    private fun considerShowPasteCopiedVideoLayout() {
        val copiedText = getCopiedText()
        val isVideoUrl = copiedText.getYoutubeVideoId().isNotEmpty()

        when {
            !isVideoUrl -> {
                binding.pasteCopiedTextConstraintLayout.visibility = View.GONE
            }
            binding.videoInputEditText.text.toString() == copiedText -> {
                binding.pasteCopiedTextConstraintLayout.visibility = View.GONE
            }
            else -> {
                binding.pasteCopiedTextConstraintLayout.visibility = View.VISIBLE
                binding.copiedTextTextView.text = copiedText
            }
        }
    }

    /**
     * Returns an empty string when there is no clipboard service, no clip, or the clip is not
     * plain text; only the first item of the clip is read.
     */
    private fun getCopiedText(): String {
        var text = ""
        (getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager)?.run {
            if (hasPrimaryClip() && primaryClipDescription?.hasMimeType(
                    ClipDescription.MIMETYPE_TEXT_PLAIN
                ) == true
            ) {
                text = primaryClip?.getItemAt(0)?.text?.toString() ?: ""
            }
        }
        return text
    }

    companion object {
        /**
         * Used both as the intent extra key and as the saved-state key.
         */
        private const val ARG_POST_PARAMETER = "argPostParameter"
        private const val ARG_OPEN_ACTION = "argOpenAction"
        private const val ARG_ENABLED_TAG_EDITING = "argEnabledTagEditing"
        private const val ARG_POST_FROM = "argPostFrom"

        /**
         * Matched in onActivityResult to pick out the image picker's result.
         */
        private const val REQUEST_CODE_PICK_IMAGE = 5613

        /**
         * By default this starts with an empty parameter and no open action, with tag editing
         * enabled.
         */
        fun createIntent(
            context: Context,
            postFrom: PostFrom,
            parameter: PostParameter = PostParameter.EMPTY,
            openAction: OpenAction = OpenAction.NONE,
            enabledTagEditing: Boolean = true
        ) = Intent(context, PostActivity::class.java)
            .apply {
                putExtra(ARG_POST_PARAMETER, parameter)
                putExtra(ARG_OPEN_ACTION, openAction)
                putExtra(ARG_ENABLED_TAG_EDITING, enabledTagEditing)
                putExtra(ARG_POST_FROM, postFrom)
            }
    }
}
