package com.aldatra.jscore.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import kotlin.math.sqrt

class SimpleShakeEventListener (
    context: Context,
    private val shakeCallback: () -> Unit
) : SensorEventListener {

    val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    // Пороговое значение перегрузки (в G), при котором считается, что был удар/толчок
    private val shakeThreshold: Float = 2.7f
    // Минимальное время между двумя "переламываниями", чтобы двойное движение считалось одним событием.
    // Значение можно настроить, например, 500 мс (0.5 секунды).
    private val minShakeIntervalMs = 500

    private var lastShakeTime: Long = 0

    override fun onSensorChanged(event: SensorEvent) {
        // Only accelerometer events are handled; other sensor types sent to this listener are
        // ignored.
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            val x = event.values[0] / SensorManager.GRAVITY_EARTH
            val y = event.values[1] / SensorManager.GRAVITY_EARTH
            val z = event.values[2] / SensorManager.GRAVITY_EARTH
            // Dividing each axis by standard gravity gives the magnitude in G; a device at rest
            // reads about 1.
            val gForce = sqrt(x * x + y * y + z * z)

            if (gForce > shakeThreshold) {
                val now = System.currentTimeMillis()
                // Проверяем, что прошло достаточно времени с последнего обнаруженного "переламывания"
                if (lastShakeTime + minShakeIntervalMs < now) {
                    lastShakeTime = now
                    // Вызываем колбэк, если есть резкое движение достаточной интенсивности
                    shakeCallback.invoke()

                   // Unregistering after the callback means each registration reports at most one
                   // shake.
                   sensorManager.unregisterListener(this)


                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // Не используется в данном случае - можно оставить пустым
    }
}
