/*
 * Counts down from 15 to 0 at one tick per second, then posts a finish event. The job handle is
 * kept here, but the activity starts and cancels it.
 */
package de.dralelia.brainstorm.ui.adsdisabling.promo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldatra.utils.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class DisableAdsPromoViewModel : ViewModel() {

    private val _countDownTicks = MutableLiveData<Int>()
    val countDownTicks: LiveData<Int>
        get() = _countDownTicks

    private val _finishEvent = MutableLiveData<Event<Unit>>()
    val finishEvent: LiveData<Event<Unit>>
        get() = _finishEvent

    /**
     * If the job is cancelled during a delay, the loop stops and no finish event is posted.
     */
    var countDownJob: Job? = null

    suspend fun startCountDown() {
        for (i in 15 downTo 1) {
            _countDownTicks.postValue(i)
            delay(1000)
        }
        _countDownTicks.postValue(0)
        // The 0 tick stays on screen for 150 ms before the finish event.
        delay(150)
        // Set directly instead of posted, which needs the main thread.
        _finishEvent.value = Event(Unit)
    }

    companion object
}
