package com.aldatra.core.dailyreward.manager

class DailyRewardManager {
    /**
     * Empty companion object, so DailyRewardManager.Companion exists but has no members.
     */
    companion object
}
