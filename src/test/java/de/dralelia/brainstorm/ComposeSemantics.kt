package de.dralelia.brainstorm

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties

/** The Compose root under [view], whose semantics tests read in place of a compose test rule. */
fun composeRoot(view: View): ViewRootForTest? = when (view) {
    is ViewRootForTest -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
    else -> null
}

/** The first node at or under this one that shows [text]. */
fun SemanticsNode.find(text: String): SemanticsNode? {
    val texts = config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text }
    if (text in texts) return this
    return children.firstNotNullOfOrNull { it.find(text) }
}

/** This node or the nearest parent that takes a click. */
fun SemanticsNode.parentClickable(): SemanticsNode? =
    if (SemanticsActions.OnClick in config) this else parent?.parentClickable()
