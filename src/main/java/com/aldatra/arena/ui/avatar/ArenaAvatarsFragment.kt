/*
 * Shows a list of avatars from the view model in a RecyclerView, forwards back and play clicks to
 * that view model, and enables the play button from the view model's avatar click events. The host
 * activity must implement BaseArenaActivityInterface: it receives the view model as its rewarded
 * status callback, and its onBattleStart is called when the view is torn down. A string result
 * stored under the unlock key in the current back stack entry's saved state is passed to
 * AvatarsCallback. Observers and listeners are attached before the data load is requested.
 */
package com.aldatra.arena.ui.avatar

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.arena.BR
import com.aldatra.arena.base.BaseArenaActivityInterface
import com.aldatra.arena.base.observeNavigation
import com.aldatra.arena.databinding.FragmentArenaAvatarsBinding
import com.aldatra.arena.ui.avatar.adapter.ArenaAvatarAdapter
import com.aldatra.core.adapter.submitAdapterItems
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ArenaAvatarsFragment : Hilt_ArenaAvatarsFragment() {

    private val viewBinding: FragmentArenaAvatarsBinding by viewBinding(FragmentArenaAvatarsBinding::bind)
    override val viewModel: ArenaAvatarsViewModel by viewModels()
    private val adapter: ArenaAvatarAdapter by lazy(AvatarAdapterProvider(this))

    /**
     * Calls the host's onBattleStart each time this view is destroyed; the cast throws
     * ClassCastException if the host does not implement BaseArenaActivityInterface.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (requireActivity() as BaseArenaActivityInterface).onBattleStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bound list follows the view model's avatars while the view lives.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        viewBinding.setVariable(BR.viewModel, viewModel)
        (requireActivity() as BaseArenaActivityInterface).setRewardedStatusCallback(viewModel)
        observeNavigation(this@ArenaAvatarsFragment, viewModel.navigationCommands)

        viewModel.avatars.observe(viewLifecycleOwner) { list ->
            viewBinding.rvAvatars.submitAdapterItems(list)
        }

        viewModel.avatarClickEvent.observe(viewLifecycleOwner) { event ->
            event?.consume()?.let {
                viewBinding.btnPlay.isEnabled = it
            }
        }

        // If no back stack entry is current, the safe calls skip registering this observer.
        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<String?>(KEY_UNLOCK_AVATAR_ID)
            ?.observe(viewLifecycleOwner) {
                AvatarsCallback(this, 0).invoke(it)
            }

        // With no item animator, a resubmitted list updates the rows without change animations.
        viewBinding.rvAvatars.itemAnimator = null
        viewBinding.rvAvatars.adapter = adapter
        viewBinding.back.setOnClickListener {
            viewModel.onBackClicked()
        }
        viewBinding.btnPlay.setOnClickListener {
            viewModel.onPlayClicked()
        }
        // Requested only after every observer above is registered, so the first results reach the
        // list and the button.
        viewModel.loadData()
    }

    companion object {
        private const val KEY_UNLOCK_AVATAR_ID = "arena_unlock_avatar_id"
    }
}
