/*
 * Posts a one-shot Event holding value to the given LiveData.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.aldatra.utils.Event

fun <T> postEvent(value: T, liveData: MutableLiveData<Event<T>>) {
    liveData.value = Event(value)
}
