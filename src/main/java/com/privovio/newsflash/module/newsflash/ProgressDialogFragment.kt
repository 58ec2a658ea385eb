/*
 * Shows a non-cancelable dialog with a single message in the progress layout. newInstance puts the
 * message in the arguments, onCreate reads it back from there or from saved state,
 * onSaveInstanceState keeps it across recreation, and onCreateDialog writes it into the text view.
 */
package com.privovio.newsflash.module.newsflash

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.privovio.newsflash.databinding.DialogProgressBinding

class ProgressDialogFragment: DialogFragment(){

    private var message: String = ""

    companion object{

        private const val ARG_MESSAGE = "argMessage"

        val TAG: String = ProgressDialogFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(message: String) = ProgressDialogFragment().apply {

            // Back press and outside touches don't dismiss it, so the caller has to dismiss it.
            isCancelable = false
            arguments = Bundle().apply {
                putString("argMessage", message)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are read only on first creation; after recreation the saved message is used,
        // and a missing one becomes an empty string.
        if (savedInstanceState == null) {
            arguments?.let {
                message = it.getString(ARG_MESSAGE) ?: ""
            }
        } else {
            message = savedInstanceState.getString(ARG_MESSAGE) ?: ""
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ARG_MESSAGE, message)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val binding = DialogProgressBinding.inflate(LayoutInflater.from(requireContext()))

        binding.messageTextView.text = message

        return AlertDialog.Builder(requireContext())
                .setView(binding.root)
                .create()
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }
}
