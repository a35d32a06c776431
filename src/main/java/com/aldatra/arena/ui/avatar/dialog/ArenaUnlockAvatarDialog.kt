/*
 * Shows a dialog offering to unlock the avatar named by its navigation arguments. The unlock
 * button asks the view model to unlock it. The dialog then waits on two LiveData streams. An
 * unlock message stores the avatar id in the previous back-stack entry's saved state and closes
 * the dialog. An unlock status only closes it.
 */
package com.aldatra.arena.ui.avatar.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.arena.BR
import com.aldatra.arena.R
import com.aldatra.arena.databinding.DialogUnlockAvatarBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class ArenaUnlockAvatarDialog : Hilt_ArenaUnlockAvatarDialog() {

    override val viewModel by viewModels<ArenaUnlockAvatarViewModel>()

    private val navArgs by navArgs<ArenaUnlockAvatarDialogArgs>()
    private val viewBinding by viewBinding(DialogUnlockAvatarBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bound buttons call the view model, so the binding needs it before its first pass.
        viewBinding.setVariable(BR.viewModel, viewModel)
        with(viewModel) {
            unlockMessage.observe(viewLifecycleOwner) {
                // The dialog acts only when consume() yields a value.
                it?.consume()?.let {
                    // If there is no previous entry, nothing is stored, but the dialog still
                    // dismisses.
                    val previousBackStack = findNavController().previousBackStackEntry
                    previousBackStack?.savedStateHandle?.apply {
                        set(KEY_UNLOCKED_AVATAR_INDEX, navArgs.avatarId)
                    }
                    dismiss()
                }
            }

            // This path closes the dialog without storing any id for the previous screen.
            unlockStatus.observe(viewLifecycleOwner) {
                it?.consume()?.let {
                    dismiss()
                }
            }
        }
        viewBinding.icon.setImageResource(navArgs.avatarResId)

        viewBinding.btnUnlock.setOnClickListener {
            viewModel.unlockAvatar()
        }

        viewBinding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        const val KEY_UNLOCKED_AVATAR_INDEX = "arena_unlock_avatar_id"
    }
}
