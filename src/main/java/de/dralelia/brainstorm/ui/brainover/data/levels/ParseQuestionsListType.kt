/*
 * Captures the generic type Set<Int> at runtime so Gson can deserialize level id lists.
 */
package de.dralelia.brainstorm.ui.brainover.data.levels

import com.google.gson.reflect.TypeToken

class ParseQuestionsListType : TypeToken<Set<Int>>()
