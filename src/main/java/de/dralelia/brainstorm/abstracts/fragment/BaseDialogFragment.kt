package de.dralelia.brainstorm.abstracts.fragment

import androidx.appcompat.app.AppCompatDialogFragment
import de.dralelia.brainstorm.abstracts.viewmodel.BaseViewModel

/**
 * Base for dialogs backed by a view model; the subclass supplies it.
 */
abstract class BaseDialogFragment : AppCompatDialogFragment() {

    abstract val viewModel: BaseViewModel?
}
