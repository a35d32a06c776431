/*
 * Lists three games and gives each a short path suffix. The companion holds preference key names
 * and question page URL templates. Asset templates take an integer question via %d, and
 * internal-storage templates take a string via %s.
 */
package de.dralelia.brainstorm.ui.brainover

enum class JsGame {
    BRAIN_OVER,
    FIND_DIFFERENCES,
    MATCHES;

    /**
     * The getter is evaluated on each access, and the exhaustive when means a new constant cannot
     * compile without a branch here.
     */
    val pathSuffix: String
        get() = when (this) {
            BRAIN_OVER -> ""
            FIND_DIFFERENCES -> "fd"
            MATCHES -> "ms"
        }

    companion object {
        private const val CURRENT_LEVEL_PREFS_TAG = "current_level"

        private const val QUESTION_USED_HINTS_PREFS_TAG = "questions_used_hints"
        private const val QUESTION_VERSION_PREFS_TAG = "questions_version"
        private const val DOWNLOADED_QUESTIONS_TAG = "downloaded_questions"
        private const val LEVELS_CONFIG = "levels_config"
        private const val HINT_ANIMATION_SHOWN = "hint_animation_shown"

        private const val PATH_BRAIN_OVER_ASSETS = "file:///android_asset/questions/questions_brainover/index.html?q=%d"
        private const val PATH_FIND_DIFFERENCES_ASSETS = "file:///android_asset/questions/questions_finddiff/index.html?q=%d"

        private const val PATH_BRAIN_OVER_INTERNAL_STORAGE = "questions/questions_brainover/index.html?q=%s"
        private const val PATH_FIND_DIFFERENCES_INTERNAL_STORAGE = "questions/questions_finddiff/index.html?q=%s"
        /**
         * These fragments start with "&" so they can be appended after the q parameter, e.g.
         * formatting 5 into the brain-over asset template and appending this gives
         * "...index.html?q=5&titleOff=on".
         */
        private const val PARAM_TITLE_OFF = "&titleOff=on"
        private const val PARAM_ZOOM_BUTTONS_DISABLED = "&zoomBtnOff=false"
        private const val PARAM_ZOOM_DISABLED = "&zoomOff=false"
    }
}
