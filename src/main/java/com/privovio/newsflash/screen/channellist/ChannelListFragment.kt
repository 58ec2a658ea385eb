/*
 * Shows a scrollable list of channels chosen by a ChannelListRequest that arrives in the fragment
 * arguments. The request is read lazily and handed to Koin as the parameter for creating
 * ChannelListViewModel. The view model's state LiveData feeds the adapter, and scrolling near the
 * end asks the view model for more. Item events either open PersonalChannelActivity or forward
 * follow and unfollow to the view model. The binding is valid only between onViewCreated and
 * onDestroyView.
 */
package com.privovio.newsflash.screen.channellist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentChannelListBinding
import com.privovio.newsflash.extension.addLinearDividerItemDecoration
import com.privovio.newsflash.module.recyclerview.EndlessRecyclerViewScrollListener
import com.privovio.newsflash.screen.channel.PersonalChannelActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ChannelListFragment : Fragment(R.layout.fragment_channel_list) {

    companion object {
        private const val ARG_CHANNEL_LIST_REQUEST = "argChannelListRequest"

        fun newInstance(request: ChannelListRequest): ChannelListFragment =
            ChannelListFragment().apply {
                // The init block has already set arguments, so this put succeeds; creating the
                // fragment any other way leaves channelListRequest null.
                arguments?.putParcelable(ARG_CHANNEL_LIST_REQUEST, request)
            }
    }

    init {
        // Runs before the apply block in newInstance, which is why the safe call there never skips
        // the put.
        arguments = Bundle()
    }

    private var _binding: FragmentChannelListBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView.
     */
    private val binding: FragmentChannelListBinding get() = _binding!!

    private val channelListRequest by lazy {
        arguments?.getParcelable(ARG_CHANNEL_LIST_REQUEST) as? ChannelListRequest
    }

    private val viewModel by viewModel<ChannelListViewModel> {
        // Koin evaluates this only when the view model is first created, so the request is read
        // from arguments at that moment.
        parametersOf(channelListRequest)
    }

    private lateinit var channelAdapter: ChannelAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentChannelListBinding.bind(view)
        binding.channelRecyclerView.apply {
            addLinearDividerItemDecoration(R.drawable.channel_divider)
            channelAdapter = ChannelAdapter {
                onItemEvent(it)
            }
            adapter = channelAdapter
            // The cast assumes the layout gives the RecyclerView a LinearLayoutManager; any other
            // manager, or none, throws here.
            addOnScrollListener(object : EndlessRecyclerViewScrollListener(layoutManager as LinearLayoutManager) {
                override fun onLoadMore(
                    page: Int,
                    totalItemsCount: Int,
                    recyclerView: RecyclerView
                ) {
                    viewModel.loadMore()
                }
            })
        }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, when
        // channelAdapter's views are gone.
        viewModel.state.observe(viewLifecycleOwner, this::onViewStateChange)
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no views after they are destroyed.
        _binding = null
        super.onDestroyView()
    }

    private fun onItemEvent(itemEvent: ItemEvent) {
        when (itemEvent) {
            is ItemEvent.Channel.ViewPersonalChannel -> {
                // context is null once the fragment is detached, and then the tap is ignored.
                context?.let {
                    startActivity(PersonalChannelActivity.createIntent(it, itemEvent.channelId))
                }
            }
            is ItemEvent.Channel.Follow -> viewModel.followChannel(itemEvent.channelId)
            is ItemEvent.Channel.Unfollow -> viewModel.unfollowChannel(itemEvent.channelId)
        }
    }

    private fun onViewStateChange(viewState: ChannelListViewState) {
        when (viewState) {
            ChannelListViewState.Loading -> Unit
            ChannelListViewState.Error -> Unit
            is ChannelListViewState.Success -> {
                channelAdapter.submitList(viewState.channels)
            }
        }
    }
}
