package de.dralelia.brainstorm.abstracts.fragment

import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import de.dralelia.brainstorm.abstracts.viewmodel.BaseViewModel

/**
 * Dialog counterpart of BaseFragment: the screen of its view model is tracked on every resume.
 */
abstract class BaseDialogFragment : DialogFragment() {

    abstract val viewModel: BaseViewModel?

    @CallSuper
    override fun onResume() {
        super.onResume()
        viewModel?.trackScreen()
    }
}
