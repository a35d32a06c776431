/*
 * Holds observable state for the arena host screen: a loading flag that starts at false, and an
 * untyped event value that starts empty.
 */
package com.aldatra.arena

import android.app.Application
import androidx.lifecycle.MutableLiveData

import de.dralelia.brainstorm.abstracts.viewmodel.BaseViewModel

class ArenaHostActivityViewModel(application: Application) : BaseViewModel(application) {
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    val events = MutableLiveData<Any>()
}
