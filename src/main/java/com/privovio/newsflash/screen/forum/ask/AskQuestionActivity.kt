/*
 * Lets the user compose a question for the stock id passed in the intent, using free text, preset
 * quick-input snippets and one optional picked image. Clicks and typing go to
 * AskQuestionViewModel. The activity redraws from the view model's state LiveData and carries out
 * one-shot work such as dialogs, image picking and finishing from its event LiveData. Text typed
 * in the field is sent to the view model, and state coming back is written to the field only when
 * it differs, so the two stop after one round. Image picking first checks storage permission,
 * going through a first request, a retry and possibly this app's system settings page before the
 * picker opens.
 */
package com.privovio.newsflash.screen.forum.ask

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ActivityAskQuestionBinding
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.event.EventObserver
import com.privovio.newsflash.module.glide.displayImage
import com.privovio.newsflash.module.newsflash.ProgressDialogFragment
import com.privovio.newsflash.screen.BaseActivity
import com.privovio.newsflash.screen.forum.getPickImageIntent
import com.privovio.newsflash.screen.forum.needWriteStoragePermission
import com.privovio.newsflash.screen.forum.ask.quickinput.QuickInputAdapter
import com.privovio.newsflash.screen.forum.ask.quickinput.createQuickInput
import com.privovio.newsflash.utils.ExternalStorageRequestDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AskQuestionActivity : BaseActivity(R.layout.activity_ask_question) {

    private lateinit var binding: ActivityAskQuestionBinding

    /**
     * Read once on first access. A missing extra becomes an empty string, which is also what the
     * view model receives as its parameter.
     */
    val stockId by lazy {
        intent.getStringExtra(ARG_STOCK_ID) ?: ""
    }

    /**
     * Koin builds the view model with stockId as its parameter, so the intent must already be set
     * when viewModel is first touched in onCreate.
     */
    val viewModel: AskQuestionViewModel by viewModel { parametersOf(stockId) }

    /**
     * Created on the first CreatingQuestion event and reused after that. It stays null until then,
     * so cancelProcessingDialog does nothing before a request starts.
     */
    private var progressDialogFragment: ProgressDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAskQuestionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The cast throws if the layout does not give the list a LinearLayoutManager. Its
        // orientation makes the divider follow the direction of the list.
        val layoutManager = binding.quickQuestionRecyclerView.layoutManager as LinearLayoutManager
        // The divider is added only when the drawable resolves; otherwise the list shows without
        // separators.
        ContextCompat.getDrawable(this, R.drawable.quick_input_divider)
            ?.let { drawable ->
                binding.quickQuestionRecyclerView.addItemDecoration(
                    DividerItemDecoration(
                        this,
                        layoutManager.orientation
                    ).apply {
                        setDrawable(drawable)
                    }
                )
            }

        // A tapped snippet is appended through the view model instead of being written into the
        // field, and the new text then reaches the field through the state observer.
        QuickInputAdapter(object : QuickInputAdapter.OnClickListener {
            override fun onClick(input: String) {
                viewModel.appendInput(input)
            }
        }).apply {
            submitList(createQuickInput())
            binding.quickQuestionRecyclerView.adapter = this
        }

        binding.backImageView.setOnClickListener {
            viewModel.clickBack()
        }
        binding.clearPickImageImageView.setOnClickListener {
            viewModel.clearSelectedImage()
        }
        binding.createQuestionTextView.setOnClickListener {
            viewModel.clickCreateQuestion()
        }
        binding.pickPictureLinearLayout.setOnClickListener {
            viewModel.pickPicture()
        }
        // Only the final text is needed, so the two other callbacks are left empty.
        binding.questionInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable is passed on as an empty string.
                val input = s?.toString() ?: ""
                viewModel.setInput(input)
            }
        })
        binding.askInfoImageView.setOnClickListener {
            showAskInfoDialog()
        }

        // Listen view state.
        viewModel.state.observe(this, Observer {
            // Each emitted state redraws the input field, the create button colour and the image
            // preview.
            onViewStateChange(it)
        })

        // Listen view event.
        viewModel.event.observe(this,
            EventObserver { event ->
                onViewEvent(event)
            }
        )

        // Show ask info dialog if is first enter AskQuestion.
        if (isFirstEnterAskQuestion()) {
            // The first-visit flag is cleared only when this dialog is dismissed, so leaving
            // before dismissing it shows the dialog again on the next visit.
            showAskInfoDialog(onDismiss = {
                NewsFlashPrefs.instance
                    .isFirstEnterAskQuestion = false
            })
        }
    }

    private fun isFirstEnterAskQuestion(): Boolean {
        return NewsFlashPrefs.instance
            .isFirstEnterAskQuestion
    }

    override fun onBackPressed() {
        // System back also goes through the view model, which answers with events such as
        // ShowBackDialog or FinishActivity instead of the activity closing on its own.
        viewModel.clickBack()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick that returns data is handled. A cancelled pick leaves the current
        // selection as it is.
        if (requestCode == REQUEST_CODE_PICK_IMAGE
            && resultCode == Activity.RESULT_OK
            && data != null
        ) {
            val dataString = data.dataString
            // A result with no data string is sent as an empty string.
            viewModel.selectImage(dataString ?: "")

            // Focus to question input.
            binding.questionInputEditText.requestFocus()
        }
    }

    private fun onViewStateChange(viewState: AskQuestionViewState) {
        setInputText(viewState)
        setSelectedImage(viewState.selectedImage)
    }

    /**
     * With onDismiss left null, dismissing does nothing extra, and the positive button only closes
     * the dialog.
     */
    private fun showAskInfoDialog(
        onDismiss: DialogInterface.OnDismissListener? = null
    ) {
        AlertDialog.Builder(this)
            .setView(R.layout.dialog_ask_question_info)
            .setOnDismissListener(onDismiss)
            .setPositiveButton(R.string.i_know, null)
            .show()
    }

    private fun setInputText(viewState: AskQuestionViewState) {
        val lastInput = binding.questionInputEditText.text.toString()
        // Writing only when the texts differ ends the cycle setText, afterTextChanged, setInput,
        // new state, setInputText, because the second pass finds the two equal.
        if (lastInput != viewState.questionInput) {
            binding.questionInputEditText.setText(viewState.questionInput)
            // The cursor moves to the end only when the text grew. For example, "hi" (2) turning
            // into "hi ok" (5) puts it at 5, while shrinking text gets no explicit selection.
            if (viewState.questionInput.length > lastInput.length) {
                binding.questionInputEditText.setSelection(viewState.questionInput.length)
            }
        }

        // Set create question color.
        val isInputEmpty = viewState.questionInput.isEmpty()
        // Grey when the input is empty, the brand colour otherwise. Only the colour changes, and
        // clicks still reach the view model either way.
        setCreateQuestionColor(isInputEmpty)
    }

    private fun setCreateQuestionColor(inputEmpty: Boolean) {
        binding.createQuestionTextView.setTextColor(
            if (inputEmpty) {
                ContextCompat.getColor(this, R.color.color_a3a3a3)
            } else {
                ContextCompat.getColor(this, R.color.news_flash)
            }
        )
    }

    private fun setSelectedImage(selectedImage: SelectedImage?) {
        // A null selection hides the preview container and skips loading the image.
        val showPickedImage = selectedImage != null
        val previewVisibility = if (showPickedImage) View.VISIBLE else View.GONE
        binding.previewPickedImageConstraintLayout.visibility = previewVisibility
        if (showPickedImage) {
            val path = selectedImage?.path ?: ""
            binding.previewPickedImageImageView.displayImage(
                path
            )
        }
    }

    private fun onViewEvent(event: AskQuestionViewEvent) {
        // Failure and success both close the progress dialog before showing the message or
        // finishing.
        when (event) {
            is AskQuestionViewEvent.Toast -> event.show(this)
            AskQuestionViewEvent.ShowBackDialog -> showBackDialog()
            AskQuestionViewEvent.FinishActivity -> finish()
            AskQuestionViewEvent.PickPicture -> pickImage()
            AskQuestionViewEvent.ShowCreateQuestionDialog -> showCreateQuestionDialog()
            AskQuestionViewEvent.CreatingQuestion -> showProcessingDialog()
            is AskQuestionViewEvent.CreateQuestionFailed -> {
                cancelProcessingDialog()
                event.show(this)
            }
            AskQuestionViewEvent.CreateQuestionSuccess -> {
                cancelProcessingDialog()
                // RESULT_OK tells the calling screen that a question was created before this one
                // closes.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun showProcessingDialog() {
        // One fragment instance is reused, so repeated CreatingQuestion events do not build new
        // ones.
        if (progressDialogFragment == null) {
            progressDialogFragment = ProgressDialogFragment.newInstance("\u767c\u554f\u4e2d")
        }
        progressDialogFragment?.show(supportFragmentManager)
    }

    private fun cancelProcessingDialog() {
        progressDialogFragment?.dismiss()
    }

    private fun showCreateQuestionDialog() {
        // Creation starts only after the user confirms. Cancel just closes the dialog.
        AlertDialog.Builder(this)
            .setTitle(R.string.ask_question_title)
            .setMessage(R.string.ask_question_message)
            .setPositiveButton(R.string.confirm) { _, _ ->
                viewModel.createQuestion()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun pickImage() {
        // When permission is still needed the picker does not open. The dialog's action requests
        // permission, and the result callback calls pickImage again.
        if (needWriteStoragePermission(this)) {
            showNeedPermissionDialog(ExternalStorageRequestDialog.Attempt.First)
        } else {
            startActivityForResult(getPickImageIntent(), REQUEST_CODE_PICK_IMAGE)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The codes come from requestPermission. The first attempt and the retry use different
        // codes so each can choose its own next step.
        when (requestCode) {
            // First permission request.
            55688 -> {
                // An empty grant array gives null, which is not DENIED, so it goes to pickImage,
                // and that checks the permission again.
                val result = grantResults.firstOrNull()
                if (result == PackageManager.PERMISSION_DENIED) {
                    showNeedPermissionDialog(ExternalStorageRequestDialog.Attempt.Retry)
                } else {
                    pickImage()
                }
            }
            // Retried permission request.
            55689 -> {
                val result = grantResults.firstOrNull()
                if (result == PackageManager.PERMISSION_DENIED) {
                    // Below M there is no rationale API, so false is used there.
                    val shouldRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    } else {
                        false
                    }
                    // On M and above, a denial with no rationale shown usually means the system
                    // will not prompt again, so the user is sent to this app's details page in
                    // Settings. Otherwise the retry dialog is shown again.
                    if (!shouldRequest && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val uri = Uri.parse("package:" + applicationInfo.packageName)
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
                        startActivity(intent)
                    } else {
                        showNeedPermissionDialog(ExternalStorageRequestDialog.Attempt.Retry)
                    }
                } else {
                    pickImage()
                }
            }
        }
    }

    private fun showNeedPermissionDialog(attempt: ExternalStorageRequestDialog.Attempt) {
        // The dialog's action requests the permission with the request code that matches attempt,
        // which routes the result to the right branch.
        ExternalStorageRequestDialog.Upload.show(
            this,
            attempt,
            { requestPermission(attempt) }
        )
    }

    private fun requestPermission(attempt: ExternalStorageRequestDialog.Attempt) {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            when (attempt) {
                ExternalStorageRequestDialog.Attempt.First -> 55688
                ExternalStorageRequestDialog.Attempt.Retry -> 55689
            }
        )
    }

    private fun showBackDialog() {
        // Confirming closes the screen. Continue editing only closes the dialog.
        AlertDialog.Builder(this)
            .setMessage(R.string.leave_editing_warning)
            .setPositiveButton(R.string.confirm) { _, _ ->
                finish()
            }
            .setNegativeButton(R.string.continue_editing, null)
            .show()
    }

    companion object {
        /**
         * The request code that onActivityResult matches for the image picker.
         */
        private const val REQUEST_CODE_PICK_IMAGE = 8569
        private const val ARG_STOCK_ID: String = "argStockId"
        /**
         * Building the intent here stores the stock id under the same key that stockId reads.
         */
        fun createIntent(context: Context, stockId: String): Intent =
            Intent(context, AskQuestionActivity::class.java).apply {
                putExtra(ARG_STOCK_ID, stockId)
            }
    }
}
