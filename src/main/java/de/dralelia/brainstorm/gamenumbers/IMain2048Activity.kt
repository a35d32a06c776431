/*
 * Declares what a 2048 game screen exposes: restart, continue, biggest-tile reporting, state
 * LiveData, reward videos and loading state.
 */
package de.dralelia.brainstorm.gamenumbers

import androidx.lifecycle.MutableLiveData

interface IMain2048Activity {

    fun restartGame()

    fun onContinueGame()

    fun setBiggestTile(biggestTile: Int)

    fun getStateLiveData(): MutableLiveData<Boolean>

    fun isRewardVideoAvailable(): Boolean

    fun showRewardVideo(type: RewardVideoType)

    fun setLoading(isLoading: Boolean)
}
