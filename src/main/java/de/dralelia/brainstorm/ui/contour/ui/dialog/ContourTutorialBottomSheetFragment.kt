/*
 * Bottom sheet that explains the contour game's rules; OK closes it.
 */
package de.dralelia.brainstorm.ui.contour.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.databinding.FragmentContourTutorialBinding

class ContourTutorialBottomSheetFragment : BottomSheetDialogFragment() {

    private val binding by viewBinding(FragmentContourTutorialBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_contour_tutorial, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonOk.setOnClickListener { dismiss() }
    }
}
