/*
 * Shows a bottom sheet of channel actions for one follow state and reports the tapped action to
 * the hosting activity. A caller builds it with newInstance, which stores the FollowState in the
 * arguments bundle, and followState reads it back lazily. onAttach takes the host context as the
 * ActionEventListener, onCreateView inflates the binding, onViewCreated wires the clicks and sets
 * which entries are visible, and onDestroyView and onDetach clear the binding and the listener.
 * The block and view-block-list taps send their event and then dismiss, while cancel only
 * dismisses.
 */
package com.privovio.newsflash.screen.channel.action

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.privovio.newsflash.databinding.DialogPersonalChannelActionBinding
import com.privovio.newsflash.screen.channel.FollowState
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PersonalChannelActionBottomDialogFragment : BottomSheetDialogFragment() {
    /**
     * Set in onAttach and cleared in onDetach, so a detached dialog keeps no reference to its
     * host.
     */
    private var actionEventListener: ActionEventListener? = null
    private var _binding: DialogPersonalChannelActionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding: DialogPersonalChannelActionBinding
        get() = _binding!!

    private val followState: FollowState by lazy {
        arguments?.getSerializable(ARG_FOLLOW_STATE) as FollowState
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogPersonalChannelActionBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.blockTextView.setOnClickListener {
            actionEventListener?.onActionEvent(ActionEvent.BlockUser)
            dismiss()
        }
        binding.viewBlacklistTextView.setOnClickListener {
            actionEventListener?.onActionEvent(ActionEvent.ViewBlockList)
            dismiss()
        }
        binding.cancelTextView.setOnClickListener { dismiss() }
        // Blocking is offered for NOT_FOLLOW and FOLLOWED; any other state, such as MY_CHANNEL,
        // hides it.
        binding.blockTextView.isVisible =
            when (followState) {
                FollowState.NOT_FOLLOW -> true
                FollowState.FOLLOWED -> true
                else -> false
            }
        // The block list entry shows only for MY_CHANNEL, so it and the block entry are never
        // visible together.
        binding.viewBlacklistTextView.isVisible =
            when (followState) {
                FollowState.MY_CHANNEL -> true
                else -> false
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        actionEventListener = when {
            // Only the host context is checked, not a parent fragment; any other host throws, so
            // the dialog cannot attach without a receiver for its events.
            context is ActionEventListener -> context
            else -> {
                throw RuntimeException("$context must implement ItemClickListener")
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        actionEventListener = null
    }

    fun show(fragmentManager: FragmentManager) {
        // The tag is the class simple name followed by the state's string form, so dialogs for
        // different states get different tags.
        show(fragmentManager, getTag(followState))
    }

    private fun getTag(state: FollowState): String {
        return TAG + state
    }

    companion object {
        private const val ARG_FOLLOW_STATE = "argFollowState"
        private val TAG: String by lazy {
            PersonalChannelActionBottomDialogFragment::class.java.simpleName
        }

        /**
         * A new instance of fragment PersonalChannelActionBottomDialogFragment.
         */
        @JvmStatic
        fun newInstance(followState: FollowState): PersonalChannelActionBottomDialogFragment {
            return PersonalChannelActionBottomDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_FOLLOW_STATE, followState)
                }
            }
        }
    }
}
