/*
 * Three battle outcomes, each carrying the drawable resource shown for it.
 */
package com.aldatra.arena.model.domain

import com.aldatra.arena.R

enum class ArenaBattleResult(
    val imageResId: Int
) {
    WIN(R.drawable.ic_arena_win),
    DRAW(R.drawable.ic_arena_draw),
    LOSS(R.drawable.ic_arena_loss)
}
