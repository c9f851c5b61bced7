/*
 * Reads accelerometer and magnetic-field readings and turns them into a device heading for the
 * owning QiblaFragment. Each event stores a copy of its reading in the fragment. Once both kinds
 * of reading are present, every later event rebuilds the rotation and remaps it for the screen. It
 * then passes the azimuth to rotateCompass and rotateNeedle.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

class CompassSensorListener implements SensorEventListener {

    final QiblaFragment owner;

    CompassSensorListener(QiblaFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The reading is copied so the stored value stays fixed even if the event's array is
            // reused for later events.
            owner.accelerometerValues = event.values.clone();
        }
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            owner.magnetometerValues = event.values.clone();
        }

        if (owner.accelerometerValues != null && owner.magnetometerValues != null) {

            float[] rotation = new float[9];
            float[] inclination = new float[9];


            // getRotationMatrix returns false when the readings give no usable matrix, for example
            // in free fall. The event is then dropped and both dials keep their last angle.
            if (SensorManager.getRotationMatrix(rotation, inclination, owner.accelerometerValues, owner.magnetometerValues)) {
                float[] orientation = new float[3];

                orientation = SensorManager.getOrientation(owner.remapForDisplay(rotation), orientation);


                // The azimuth is in radians; both rotate methods convert it to degrees.
                float azimuth = orientation[0]; // orientation contains: azimuth,
                // pitch and roll
                owner.rotateCompass(azimuth);
                owner.rotateNeedle(azimuth);
            }
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

}
