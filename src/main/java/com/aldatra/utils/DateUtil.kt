package com.aldatra.utils

import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateUtil {

    /**
     * The number of the local calendar day the moment falls on, counted from 1970-01-01; it
     * changes at local midnight.
     */
    fun toDayStamp(timeMillis: Long): Long {
        val localMillis = timeMillis + TimeZone.getDefault().getOffset(timeMillis)
        return Math.floorDiv(localMillis, TimeUnit.DAYS.toMillis(1))
    }
}
