package com.aldatra.utils

import java.util.Calendar

object DateUtil {
    /**
     * The start (00:00:00.000, device time zone) of the day that timeMillis falls in, in
     * milliseconds; every moment of one day gives the same stamp.
     */
    fun toDayStamp(timeMillis: Long): Long =
        Calendar.getInstance().apply {
            timeInMillis = timeMillis
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
}
