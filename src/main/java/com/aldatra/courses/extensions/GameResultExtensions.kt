package com.aldatra.courses.extensions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.aldatra.courses.ui.game.model.GameResultModel

/**
 * Hands the result to the screen below the game, which reads "game_result_tag" from its back stack
 * entry once the game is popped.
 */
fun Fragment.showGameResult(result: GameResultModel) {
    findNavController().previousBackStackEntry?.savedStateHandle?.set("game_result_tag", result)
}
