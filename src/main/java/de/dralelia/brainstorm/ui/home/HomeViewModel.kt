/*
 * Home-screen view model that exposes billing product details as LiveData, keeps the player record
 * in sync with the remote API and reprocesses purchases. updateUser chooses between fetching the
 * user by device id and pushing the locally stored progress, based on whether a player id is
 * stored; exceptions in either network path are caught and only logged, so callers never see them.
 */
package de.dralelia.brainstorm.ui.home

import android.app.Application
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.aldatra.utils.Event
import de.dralelia.brainstorm.abstracts.viewmodel.BaseBillingViewModel
import de.dralelia.brainstorm.api.QuickBrainApi
import de.dralelia.brainstorm.api.UserRepository
import de.dralelia.brainstorm.billing.Products
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.models.user.User
import kotlinx.coroutines.launch
import timber.log.Timber

class HomeViewModel(application: Application) : BaseBillingViewModel(application) {

    private val repository = UserRepository

    /**
     * asLiveData collects the flow only while the LiveData has an active observer.
     */
    val disableAdState = billingRepository
        .getProductDetailsFlow("disable_ad")
        .asLiveData()

    val saleDisableAdState = billingRepository
        .getProductDetailsFlow("sale_disable_ad")
        .asLiveData()

    val purchaseUpdateEvent = MutableLiveData<Event<Unit>>()

    suspend fun getUser() {
        try {
            // Uses ANDROID_ID as the lookup key; storeUser runs only when the fetch succeeds.
            val id = Settings.Secure.getString(getApplication<Application>().contentResolver, Settings.Secure.ANDROID_ID)
            val user = QuickBrainApi.getInstance().getUser(id)
            repository.storeUser(user)
            Timber.d("onResponse user $user")
        } catch (t: Exception) {
            Timber.d("onFailure user")
        }
    }

    suspend fun updateUser(user: User) {
        try {
            QuickBrainApi.getInstance().updateUser(user)
            Timber.d("onResponse user updated")
        } catch (t: Exception) {
            Timber.d("onFailure user updating")
        }
    }

    fun updateUser() {
        viewModelScope.launch {
            // A stored player id of 0 means the user has not been fetched yet
            val id = PrefsHelper.getInt("de.dralelia.brainstorm.player_id", 0)
            if (id == 0) {
                getUser()
            } else {
                // Rereads the same key, so a stored id of 42 yields User(42, experience, box)
                // built from the current preferences.
                val user = User(
                    PrefsHelper.getInt("de.dralelia.brainstorm.player_id", 0),
                    PrefsHelper.getQuickBrainBigExperience(),
                    PrefsHelper.getQuickBrainBigBox()
                )
                updateUser(user)
            }
        }
    }

    fun updateUserPurchases(purchasedProductIds: List<String>) {
        viewModelScope.launch {
            if (isBillingConnected()) {
                Products.handlePurchases("HomeBillings", purchasedProductIds)
            }
            // Set even when billing is disconnected and handlePurchases is skipped, so observers
            // refresh after every call.
            purchaseUpdateEvent.value = Event(Unit)
        }
    }
}
