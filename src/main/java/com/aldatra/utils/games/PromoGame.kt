/*
 * Lists promoted games as enum constants, each pairing a short lowercase id with the Android
 * application package name of that game.
 */
package com.aldatra.utils.games

/**
 * Both values are private, so only code inside this enum can read them, and each constant fixes
 * its pair when it is declared.
 */
enum class PromoGame(
    private val id: String,
    private val packageName: String
) {
    QUICK_BRAIN("quick_brain", "de.dralelia.brainstorm"),
    SPLIT_AREA("split_area", "de.dralelia.slices.splitarea"),
    TRAVEL_SURVIVAL("travel_survival", "com.aldatra.brain.booster"),
    JIGSAW_PUZZLE("jigsaw_puzzle", "com.aldatra.jigsaw.magic.puzzle"),
    MERGE_DRAGONS("merge_dragons", "com.aldatra.merge.dragons.magic"),
    FIND_DIFFERENCES("find_differences", "com.aldatra.find.difference"),
    BRAIN_OVER("brain_over", "com.aldatra.brain.over"),
    MULTIPLICATION_TABLE("multiplication_table", "de.dralelia.multiplication.table"),
    PUZZLE_2048("puzzle_2048", "de.dralelia.game2048"),
    BRAINY("brainy", "de.dralelia.quickbrain2"),
    WORD_PUZZLE("world_puzzle", "com.aldatra.word.connect.puzzle"),
    MOTO_BIKE("moto_bike", "com.aldatra.moto.traffic.rider.simulator"),
    CROSSWORD("crossword", "com.aldatra.crossword.puzzle"),
    OFFLINE_GAMES("offline_games", "com.aldatra.apps.offline.mini.games"),
    /**
     * The semicolon ends the constant list; declaration order fixes each ordinal, from 0 for
     * QUICK_BRAIN to 14 for SCREW_PUZZLES.
     */
    SCREW_PUZZLES("screw_puzzles", "com.aldatra.apps.screw.jam.wood.puzzle");
}
