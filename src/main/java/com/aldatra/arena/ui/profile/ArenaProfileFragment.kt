/*
 * Renders the arena profile screen from the view model's profile data and sends button taps back
 * to the view model. On view creation it subscribes to navigation commands, profile data and error
 * events, and sets up the fighting button from the host activity's battle state. It calls loadData
 * last. The host activity must implement BaseArenaActivityInterface, or the casts throw.
 */
package com.aldatra.arena.ui.profile

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.arena.R
import com.aldatra.arena.base.BaseArenaActivityInterface
import com.aldatra.arena.base.observeNavigation
import com.aldatra.arena.databinding.FragmentArenaProfileBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ArenaProfileFragment : Hilt_ArenaProfileFragment() {

	val viewBinding by viewBinding(FragmentArenaProfileBinding::bind)
	override val viewModel by viewModels<ArenaProfileViewModel>()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		observeNavigation(this, viewModel.navigationCommands)

		// Null data is skipped, so the views keep whatever they showed before.
		viewModel.profileData.observe(viewLifecycleOwner, Observer { data -> data ?: return@Observer
			with(viewBinding) {
				tvUserLvlValue.text = data.curLevel.level.toString()
				levelsProgress.progress = data.progressPercent
				val levelText = getString(R.string.levelNumber, data.curLevel.level.toString())
				tvUserCurLevel.text = levelText

				// Experience is shown against the current level's maxXp, e.g. experience 250 and
				// maxXp 400 fill the two placeholders as 250 and 400.
				val progressText = getString(R.string.levelProgress, data.user.experience.toString(), data.curLevel.maxXp.toString())
				tvExpProgress.text = progressText

				// The next-level label is hidden once all levels are completed, but its text is
				// still set from data.nextLevel either way.
				with(nextLevel) {
					if (!data.allLevelsCompleted) {
						isVisible = true
					}else{
						isGone = true
					}
					val text = getString(R.string.levelNumber, data.nextLevel.level.toString())
					setText(text)
				}

				tvGamesQuantity.text = data.user.gamesQuantity.toString()
				tvWinsQuantity.text = data.user.winsQuantity.toString()
				tvDrawsQuantity.text = data.user.drawsQuantity.toString()
				tvLossesQuantity.text = data.user.lossesQuantity.toString()

				// A null avatar leaves the previously set image in place.
				data.user.avatarResId?.let { ivProfileAvatar.setImageResource(it) }
			}
		})

		// Only a non-null result of consume() is passed to the activity's handleError.
		viewModel.errorData.observe(viewLifecycleOwner, Observer { event ->
			event?.consume()?.let {
				(requireActivity() as BaseArenaActivityInterface).handleError(it)
			}
		})


		// Battle state is read once here, so the button's look and clickability do not change if a
		// battle starts or ends while this view is shown.
		if((requireActivity() as BaseArenaActivityInterface).isBattleRunning() ) {
			with(viewBinding) {
				rlFighting.background =
					ContextCompat.getDrawable(requireContext(), R.drawable.btn_back)
				rlFighting.isClickable = true
				rlFighting.isFocusable = true
				ivFighting.isVisible = true
			}
		} else {
			with(viewBinding) {
				rlFighting.background =
					ContextCompat.getDrawable(requireContext(), R.drawable.btn_back_disable)
				rlFighting.isClickable = false
				rlFighting.isFocusable = false
				ivFighting.isGone = true
			}
		}
		viewBinding.rlSettings.setOnClickListener { viewModel.goToSettings() }
		viewBinding.back.setOnClickListener { viewModel.onBackClicked() }
		// Repeats the check above to attach or clear the listener, so the disabled button does
		// nothing when tapped.
		if((requireActivity() as BaseArenaActivityInterface).isBattleRunning()) {
			viewBinding.rlFighting.setOnClickListener { viewModel.goToGame() }
		} else {
			viewBinding.rlFighting.setOnClickListener(null)
		}

		viewModel.loadData()
	}
}
