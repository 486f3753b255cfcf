package com.sellevo.dr.api;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 读取一次加速度传感器数据后注销
 */
final class OneShotSensorListener implements SensorEventListener {
    private final SensorManager sensorManager;

    OneShotSensorListener(SensorManager sensorManager) {
        this.sensorManager = sensorManager;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            DeviceInfo.axis = event.values[0] + "," + event.values[1] + "," + event.values[2];
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
