/*
 * Offers a shared reward signal. Sends into the unlimited channel never suspend, and each
 * MathSprintReward reaches only one collector of rewardFlow.
 */
package com.aldatra.mathsprint

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

object MathSprintRewards {

    val rewardChannel: Channel<MathSprintReward> = Channel(Channel.UNLIMITED)
    val rewardFlow: Flow<MathSprintReward> = rewardChannel.receiveAsFlow()
    val callback = object : MathSprintAdsDelegate.RewardedCallback {

    }
}
