/*
 * Works out the hint's title and image id once, at construction, by looking up resources by the
 * level's names. It exposes both as live data for the dialog to observe. The nested factory exists
 * so the level can reach the constructor.
 */
package de.dralelia.brainstorm.ui.brainover.hint

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.aldatra.utils.extensions.getDrawableId
import com.aldatra.utils.extensions.getStringByName
import de.dralelia.brainstorm.abstracts.viewmodel.BaseNavigationViewModel
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.ui.brainover.data.levels.GameLevel

class HintViewModel(
    application: Application,
    gameLevel: GameLevel
) : BaseNavigationViewModel(application) {

    val title: MutableLiveData<String>
    val imageResource: MutableLiveData<Int?>

    init {
        val titleText = application.getStringByName(gameLevel.hintLevelResName)
        title = MutableLiveData(titleText)

        // If the config disables hint images, the value stays null and the fragment skips image
        // binding.
        val imageId: Int? = if (ConfigRepository.isHintsImagesEnabled()) {
            application.getDrawableId(gameLevel.hintLevelImageResName)
        } else {
            null
        }

        imageResource = MutableLiveData(imageId)
    }

    class HintViewModelFactory(private val application: Application, private val gameLevel: GameLevel) :
        ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The requested class is ignored, so this factory always returns a HintViewModel.
            return HintViewModel(application, gameLevel) as T
        }
    }
}
