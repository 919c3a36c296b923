/*
 * start registers the object for accelerometer events and stop unregisters it. Each strong enough
 * reading updates direction, which getDirection returns. Until such a reading arrives, direction
 * stays 0.
 */
package app.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Follows the device's rotation (0-3, in quarter turns) from the accelerometer while started. */
public class Accelerometer implements SensorEventListener {
    private final SensorManager sensorManager;
    private int direction;

    public Accelerometer(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start() {
        // With no sensor service, or no accelerometer, start does nothing and direction stays 0.
        if (sensorManager == null) return;
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stop() {
        if (sensorManager != null) sensorManager.unregisterListener(this);
    }

    public int getDirection() {
        return direction;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1];
        // Readings where neither axis exceeds 3 leave the last direction in place, so a device
        // lying flat keeps its previous value.
        if (Math.abs(x) > 3 || Math.abs(y) > 3) {
            // The stronger axis decides the direction. For example, x=9.8, y=0.5 gives 0, and
            // x=0.2, y=-9 gives 3.
            direction = Math.abs(x) > Math.abs(y) ? (x > 0 ? 0 : 2) : (y > 0 ? 1 : 3);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
