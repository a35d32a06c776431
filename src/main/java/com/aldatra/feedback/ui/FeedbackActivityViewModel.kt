/*
 * Holds the state of a feedback screen: currentStep starts at FeedbackStep.General and mappedStep
 * re-emits it. A list of selected items can be shrunk through removeItem, which signals each
 * removal on removeEvent.
 */
package com.aldatra.feedback.ui

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.aldatra.feedback.model.FeedbackStep
import com.aldatra.feedback.model.FeedbackVariant
import com.aldatra.utils.Event

class FeedbackActivityViewModel(
    application: Application,
    val feedbackVariants: List<FeedbackVariant>
) : AndroidViewModel(application) {

    companion object
    val currentStep = MutableLiveData<FeedbackStep>()

    var selectedIndex = 0
    val pendingEvents = MutableLiveData<Any>()
    val selectedItems = ArrayList<Any>()
    val removeEvent = MutableLiveData<Event<Unit>>()
    /**
     * An index outside selectedItems leaves the list unchanged and posts no removeEvent; a valid
     * index removes that item and posts a fresh Event.
     */
    fun removeItem(selectedIndex: Int) {
        try {
            selectedItems.removeAt(selectedIndex)
            removeEvent.value = Event(Unit)
        } catch (e: IndexOutOfBoundsException) {
        }
    }

    val mappedStep: LiveData<Any> = currentStep.map(::createMappedLiveData)

    init {
        currentStep.value = FeedbackStep.General
    }

    protected fun createMappedLiveData(currentStep: FeedbackStep?): Any {
        return currentStep ?: Unit
    }

}
