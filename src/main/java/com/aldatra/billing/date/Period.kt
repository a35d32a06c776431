package com.aldatra.billing.date

/**
 * An ISO 8601 period such as the store's billing periods ("P1W", "P3D", "P1M", "P1Y"); weeks are
 * counted into days.
 */
class Period private constructor(val years: Int, val months: Int, val days: Int) {

    companion object {
        private val PATTERN = Regex("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?")

        /**
         * Throws IllegalArgumentException for text that is not such a period.
         */
        fun parse(text: String): Period {
            val match = PATTERN.matchEntire(text) ?: throw IllegalArgumentException("Not a period: $text")
            fun part(index: Int) = match.groupValues[index].ifEmpty { "0" }.toInt()
            return Period(part(1), part(2), part(3) * 7 + part(4))
        }
    }
}
