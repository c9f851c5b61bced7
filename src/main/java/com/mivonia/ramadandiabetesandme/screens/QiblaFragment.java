/*
 * Shows a compass dial and a qibla needle that turn as the device turns. onCreateView reads the
 * display rotation, finds the accelerometer and magnetometer, and registers a local receiver for
 * location changes. It then starts LocationLoadTask, which loads the city and sets the qibla
 * bearing. While the page is visible, CompassSensorListener writes raw readings into the
 * package-visible fields and calls rotateCompass and rotateNeedle with a display-aligned azimuth.
 * Both angles add the local magnetic declination, and the needle also adds the bearing from the
 * city.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.content.Context;
import android.content.IntentFilter;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivonia.ramadandiabetesandme.helpers.Coordinate;
import com.mivonia.ramadandiabetesandme.helpers.Hemisphere;
import com.mivonia.ramadandiabetesandme3.R;

import java.util.Date;

public class QiblaFragment extends NavigationFragment {
    public static String TAG = QiblaFragment.class.getName();

    /**
     * Starts empty and is filled by LocationLoadTask; the bearing and both rotate methods do
     * nothing until it holds a city.
     */
    LocationResult location;
    float[] accelerometerValues;
    float[] magnetometerValues;
    private Sensor magnetometer;
    private Sensor accelerometer;
    private CompassSensorListener sensorListener;
    private ImageView compassView;
    private ImageView needleView;
    /**
     * needleRotation and compassRotation are the last angles drawn, in degrees. Each new animation
     * starts from them so a dial turns on from where it was shown.
     */
    private float needleRotation = 0.0f;
    private float compassRotation = 0.0f;
    /**
     * Set by updateQiblaBearing and added to the needle angle; it stays 0 until a city has been
     * loaded.
     */
    private float qiblaBearing;
    /**
     * One of the Surface rotation constants, read in onCreateView and consumed by remapForDisplay.
     */
    private int displayRotation;
    float[] rotationMatrix = new float[9];
    float[] remappedMatrix = new float[9];
    float[] orientation = new float[3];
    TextView locationText;
    private SensorManager sensorManager;
    private LocationChangeReceiver locationReceiver;
    float lastAzimuth = 0;
    /**
     * Fixed latitude and longitude, in degrees, of the point that qiblaDirection measures toward.
     */
    private static final double kaabaLatitude = 21.423333;
    private static final double kaabaLongitude = 39.823333;


    public QiblaFragment() {
        super();
        location = new LocationResult(this);
        accelerometerValues = new float[3];
        magnetometerValues = new float[3];
    }


    /**
     * Rebuilds the bearing from the loaded city's latitude and longitude; with no city it returns
     * the previous value unchanged. The country name only serves as the Location's provider name
     * and plays no part in the calculation.
     */
    final float updateQiblaBearing() {

        if (location != null && location.location != null) {
            Location us = new Location(location.location.getCountryName());
            us.setLatitude(location.location.getLatitude());
            us.setLongitude(location.location.getLongitude());
            qiblaBearing = (float) qiblaDirection(us)
                    .toDecimal(Hemisphere.SOUTH);
        }

        return qiblaBearing;
    }

    /**
     * Convert degrees to radians.
     */
    public static double toRadians(double angleDeg) {
        // Multiplies by about pi over 180, so 90 degrees gives about 1.5708.
        return 0.017453293005625408 * angleDeg;
    }

    /**
     * Conversion used to calculate the Qibla Direction.
     *
     * @return coordinate in degrees
     */
    public static double toDegrees(double toDegrees) {
        // Divides by the same factor toRadians multiplies by, so a round trip returns the input.
        return toDegrees / 0.017453293005625408;
    }

    /**
     * Calculate Qibla Direction, using the Great circle bearing formula.
     *
     * @return bearing in degrees
     */
    public static Coordinate qiblaDirection(Location location) {

        // The difference in longitude between the given place and the Kaaba, in radians.
        double longRad = toRadians(location.getLongitude())
                - toRadians(QiblaFragment.kaabaLongitude);
        double east = Math.sin(longRad);
        // The formula is divided through by the cosine of the Kaaba's latitude, which scales east
        // and north equally and so leaves atan2 unchanged. For a point on the equator at the
        // Kaaba's longitude, east is 0 and north is tan of 21.42 degrees, which is positive, so
        // the angle is 0.
        double north = Math.cos(toRadians(location.getLatitude()))
                * Math.tan(toRadians(QiblaFragment.kaabaLatitude))
                - Math.sin(toRadians(location.getLatitude())) * Math.cos(longRad);

        return new Coordinate(toDegrees(Math.atan2(east, north)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // determine the initial orientation
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        if (android.os.Build.VERSION.SDK_INT >= 8) {
            displayRotation = display.getRotation(); // for API level 8 and up
        } else {
            displayRotation = display.getOrientation(); // for API level < 8
        }

        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorListener = new CompassSensorListener(this);
        locationReceiver = new LocationChangeReceiver(this);
        // Registered with the local broadcast manager, so only broadcasts sent inside the app
        // arrive; onDestroyView undoes the registration.
        IntentFilter filter = new IntentFilter("com.mivonia.ramadanapps.LOCATION_CHANGED");
        filter.addCategory("com.mivonia.ramadanapps.categoty.APP_SETTINGS");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(locationReceiver, filter);
        View result = inflater.inflate(R.layout.ramadan_qibla_screen, container, false);
        compassView = (ImageView) result.findViewById(R.id.qibla_compass);
        needleView = (ImageView) result.findViewById(R.id.qibla_needle);
        locationText = (TextView) result.findViewById(R.id.tv_qibla_location);
        // The task starts after the views are found because its onPostExecute writes to
        // locationText and rotates both image views.
        new LocationLoadTask(this).execute();
        return result;
    }

    /**
     * Points the needle along qiblaBearing relative to where the device is heading, correcting
     * magnetic north to true north.
     */
    public void rotateNeedle(float azimuth) {

        if (location != null && location.location != null) {

            Date date = new Date();

            long millis = date.getTime();

            // The declination is taken for the city's position at sea level and at the current
            // time.
            GeomagneticField geoField = new GeomagneticField(
                    (float) (double) location.location.getLatitude(),
                    (float) (double) location.location.getLongitude(), 0, date.getTime());
            float declination = geoField.getDeclination();


            // The azimuth is converted from radians to degrees and negated so the image turns
            // against the device. Adding the declination corrects magnetic north to true north.
            // For example, an azimuth of 1.5708 (facing east) with a declination of 2 gives -90 +
            // 2 = -88, and a qiblaBearing of 130 turns that into 42.
            float rotate = -azimuth * 360 / (2 * 3.14159f) + declination;


            rotate += this.qiblaBearing;


            // The animation runs from the last drawn angle to the new one around the view's
            // centre. setFillAfter keeps the image at the end angle once the 10 ms animation is
            // over.
            RotateAnimation ra = new RotateAnimation(
                    needleRotation,
                    rotate,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f);

            ra.setDuration(10);

            ra.setFillAfter(true);

            this.needleView.startAnimation(ra);

            // Stored so the next animation starts from this angle rather than from 0.
            needleRotation = rotate;
        }

    }

    // Remaps the rotation matrix to match the current display rotation.
    public float[] remapForDisplay(float[] target) {
        // The copy means target is never modified, and for ROTATION_0 the matrix is returned
        // unchanged.
        float[] remappedValues = target.clone();

        // ROTATION_0 and any unlisted value keep the plain copy. The other three cases swap and
        // negate the X and Y axes, so the azimuth is measured along the screen's up direction.
        switch (displayRotation) {
            case Surface.ROTATION_0:
                break;
            case Surface.ROTATION_90:
                SensorManager.remapCoordinateSystem(target, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, remappedValues);
                break;
            case Surface.ROTATION_180:
                SensorManager.remapCoordinateSystem(target, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, remappedValues);
                break;
            case Surface.ROTATION_270:
                SensorManager.remapCoordinateSystem(target, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, remappedValues);
                break;
        }
        return remappedValues;
    }

    /**
     * Uses the same angle as the needle but without qiblaBearing, so the dial's north follows true
     * north while the needle stays offset by the bearing.
     */
    public void rotateCompass(float azimuth) {

        if (location != null && location.location != null) {
            Date date = new Date();

            long millis = date.getTime();

            GeomagneticField geoField = new GeomagneticField(
                    (float) (double) location.location.getLatitude(),
                    (float) (double) location.location.getLongitude(), 0, date.getTime());
            float declination = geoField.getDeclination();

            float rotate = -azimuth * 360 / (2 * (float) Math.PI) + declination;
            RotateAnimation ra = new RotateAnimation(
                    compassRotation,
                    rotate,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f);

            ra.setDuration(10);

            ra.setFillAfter(true);

            // The dial image keeps its own animation separate from the needle, so each is drawn
            // from its own last angle.
            this.compassView.startAnimation(ra);

            compassRotation = rotate;
        }

    }

    /**
     * We need to Stop listening to the Sensors, if the fragment is not visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Sensors are registered only when the view is visible and the hint is true, and released
        // whenever the hint is false.
        if (isVisible() && isVisibleToUser) {
            // Both sensors feed the one listener, which tells their readings apart by sensor type.
            sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
            sensorManager.registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_GAME);
        } else if (!isVisibleToUser) {
            if (sensorListener != null) {
                // Called without a sensor, unregisterListener removes this listener from both
                // sensors at once.
                sensorManager.unregisterListener(sensorListener);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the registrations made in onCreateView and setUserVisibleHint, so neither keeps
        // calling into a fragment whose views are gone.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(locationReceiver);
        sensorManager.unregisterListener(sensorListener);
        super.onDestroyView();
    }
}
