/*
 * Marks whoever receives Math Sprint rewarded-ad results.
 */
package com.aldatra.mathsprint

interface MathSprintRewardsCallback
