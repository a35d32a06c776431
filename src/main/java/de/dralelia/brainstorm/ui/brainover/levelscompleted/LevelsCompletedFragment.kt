/*
 * Shows the screen reached once a game's levels are done, and fits the back button, description
 * and banner image to the game in the navigation arguments. The view model sends navigation
 * through two streams. observeNavigation handles the first. The second is handled here by opening
 * a cross-promotion target chosen by game. The three button clicks go to
 * LevelsCompletedClickListener with codes 1 to 3, and the ad button goes straight back to the
 * levels screen for the same game.
 */
package de.dralelia.brainstorm.ui.brainover.levelscompleted

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.fragment.BaseFragment
import de.dralelia.brainstorm.abstracts.fragment.observeNavigation
import de.dralelia.brainstorm.databinding.FragmentLevelsCompletedBinding
import de.dralelia.brainstorm.helpers.CrossPromoManager
import de.dralelia.brainstorm.ui.brainover.JsGame

class LevelsCompletedFragment : BaseFragment(R.layout.fragment_levels_completed) {

    private val viewBinding by viewBinding(FragmentLevelsCompletedBinding::bind)

    // The factory carries the game from the navigation arguments into the view model.
    internal val viewModel by viewModels<LevelsCompletedViewModel>(factoryProducer = LevelsCompletedFactoryProvider(this))

    /**
     * The Lazy itself is kept internal so code outside the fragment can resolve the same
     * arguments; args reads through it, so the bundle is parsed on first access rather than at
     * construction.
     */
    internal val argsLazy = navArgs<LevelsCompletedFragmentArgs>()
    private val args by argsLazy

    override fun getViewModel(): LevelsCompletedViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeNavigation(viewModel.navigationCommands)

        // A null event, or a null result from consume(), skips the block, so a command only acts
        // when consume() hands it over.
        viewModel.navigationCommands2.observe(viewLifecycleOwner) { event ->
            event?.consume()?.let { command ->
                when (command) {
                    LevelsCompletedViewModel.NavigationViewCommand.OpenBrainOverPage -> {
                        CrossPromoManager.openPromoApp(
                            context = requireActivity(),
                            // Cross-promo target package; none for MATCHES.
                            crossPromoPackage = when (args.jsGame) {
                                JsGame.BRAIN_OVER -> "com.aldatra.brain.over"
                                JsGame.FIND_DIFFERENCES -> "com.aldatra.find.difference"
                                // MATCHES passes a null package to openPromoApp.
                                JsGame.MATCHES -> null
                            }
                        )
                    }
                }
            }
        }

        // isGone uses GONE, so when the view model reports false the button is hidden and takes no
        // layout space.
        viewModel.crossPromoVisible.observe(viewLifecycleOwner) { isVisible ->
            viewBinding.crossPromoButton.isGone = !isVisible
        }

        // Only MATCHES hides this button, which fits MATCHES having no promo package and no
        // description.
        viewBinding.backButton.isVisible = args.jsGame != JsGame.MATCHES

        viewBinding.descriptionTextView.text = when (args.jsGame) {
            JsGame.BRAIN_OVER -> getString(R.string.levels_completed_brain_over_description)
            JsGame.FIND_DIFFERENCES -> getString(R.string.levels_completed_find_differents_description)
            // MATCHES leaves the description empty.
            JsGame.MATCHES -> ""
        }

        viewBinding.crossBanner.setImageResource(
            when (args.jsGame) {
                JsGame.BRAIN_OVER -> R.drawable.internal_improve
                JsGame.FIND_DIFFERENCES -> R.drawable.find_differents
                JsGame.MATCHES -> R.drawable.dot_cake_banner
            }
        )

        // The number tells the shared listener class which of the three views was clicked; each
        // listener also gets this fragment.
        viewBinding.back.setOnClickListener(LevelsCompletedClickListener(this, 1))
        viewBinding.backButton.setOnClickListener(LevelsCompletedClickListener(this, 2))
        viewBinding.crossPromoButton.setOnClickListener(LevelsCompletedClickListener(this, 3))

        // Carries the same game forward, so finishing BRAIN_OVER leads to the levels screen for
        // BRAIN_OVER.
        viewBinding.adButton.setOnClickListener {
            findNavController().navigate(
                LevelsCompletedFragmentDirections.ActionLevelsCompletedFragmentToLevelsFragment(
                    jsGame = args.jsGame
                )
            )
        }
    }
}
