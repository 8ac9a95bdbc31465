/*
 * Turns sensor and location callbacks into yaw, pitch and roll angles in degrees and hands them to
 * one registered ChangeEventListener. Each sensor event is copied into a per-sensor array. A
 * rotation matrix is then built, either from the rotation vector or from accelerometer plus
 * magnetic field. From that matrix the three angles are derived, passed through WindowMeanAngle
 * and stored in mDegrees. Both sensor and location callbacks then run updateYawPitchRow, which
 * turns yaw toward true north when a location is known, moves a second set of angles (mLastValues)
 * toward the raw ones and dispatches both.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

public class YawPitchRollProvider implements SensorEventListener, LocationListener {

    public static final String TAG = YawPitchRollProvider.class.getName();

    /**
     * Gain applied to the remaining angle gap when the per-axis speed is updated in
     * updateYawPitchRow.
     */
    private static final double accelerationFactor = 1;
    /**
     * Fraction of the previous speed removed on each update, so a speed settles where the gap
     * times accelerationFactor equals half the speed.
     */
    private static final double decelerationFactor = 0.5;

    private ChangeEventListener mChangeEventListener;

    private WindowMeanAngle mAzimuthRadians;
    private WindowMeanAngle mPitchRadians;
    private WindowMeanAngle mRollRadians;
    private float[] mRotationQuaternion;
    private float[] mValuesAccelerometer;
    private float[] mValuesMagneticField;

    private int mOrientation = 1;

    /**
     * Displayed angles that trail mDegrees; NaN until the first update copies the raw angles in,
     * which also marks that no time step exists yet.
     */
    private double[] mLastValues = {Double.NaN, Double.NaN, Double.NaN};
    private double[] mSpeeds = {0, 0, 0};

    private Location mLocation;
    /**
     * The initial -1 is never used in a step, because the first dispatch only seeds mLastValues
     * and then sets this timestamp.
     */
    private long mLastChangeDispatchedAt = -1;

    /**
     * Index 0 is yaw, 1 pitch and 2 roll; the constructor replaces this empty array with the three
     * fields above.
     */
    private WindowMeanAngle[] mRadians = new WindowMeanAngle[3];
    private double[] mDegrees = {Double.NaN, Double.NaN, Double.NaN};
    /**
     * Yaw before declination is added; keeping it apart lets repeated updates recompute the true
     * bearing without adding declination twice.
     */
    private double mMagneticHeading = Double.NaN;

    private float[] mMatrixR = new float[9];
    private float[] mMatrixI = new float[9];


    public YawPitchRollProvider(Context ctx) {
        // Defaults to a sensorDelay of 20, which only sizes the three WindowMeanAngle instances.
        this(ctx, 20, 0.5, 50);
    }


    public YawPitchRollProvider(Context ctx, int sensorDelay, double maxSpeed, int updateDelayInMs) {
        mAzimuthRadians = new WindowMeanAngle(sensorDelay);
        mPitchRadians = new WindowMeanAngle(sensorDelay);
        mRollRadians = new WindowMeanAngle(sensorDelay);
        mRadians = new WindowMeanAngle[]{
                mAzimuthRadians, mPitchRadians, mRollRadians
        };
    }

    private static float easeInOut(float time, float start, float end, float duration) {

        time /= duration / 2f;

        if (time < 1f) {
            end /= 2f;
            return end * time * time * time + start;
        }
        time -= 2f;
        end /= 2f;
        return end * (time * time * time + 2f) + start;
    }

    private double getBearingForLocation(Location location) {
        GeomagneticField geomField = getGeomagneticField(location);
        // True bearing is the magnetic heading plus local declination in degrees (east positive),
        // taken at the location and the current time.
        return (mMagneticHeading + geomField.getDeclination());
    }

    private GeomagneticField getGeomagneticField(Location location) {
        return new GeomagneticField((float) location.getLatitude(),
                (float) location.getLongitude(),
                (float) location.getAltitude(),
                System.currentTimeMillis());
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onLocationChanged(Location location) {
        // Storing the fix and re-running the update re-dispatches the last angles, now corrected
        // to true north.
        this.mLocation = location;
        updateYawPitchRow();
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                // Each buffer is allocated once, sized by the first event of that sensor, and
                // overwritten in place afterwards.
                if (mValuesAccelerometer == null) {
                    mValuesAccelerometer = new float[event.values.length];
                }
                System.arraycopy(event.values, 0, mValuesAccelerometer, 0, event.values.length);
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                if (mValuesMagneticField == null) {
                    mValuesMagneticField = new float[event.values.length];
                }
                System.arraycopy(event.values, 0, mValuesMagneticField, 0, event.values.length);
                break;
            case Sensor.TYPE_ROTATION_VECTOR:
                if (mRotationQuaternion == null) {
                    mRotationQuaternion = new float[event.values.length];
                }

                System.arraycopy(event.values, 0, mRotationQuaternion, 0, event.values.length);
                break;
        }

        boolean accelOrMagnetOrQuaternion = false;
        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {

            SensorManager.getRotationMatrixFromVector(mMatrixR, mRotationQuaternion);

            accelOrMagnetOrQuaternion = true;

        } else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Only accelerometer events rebuild the matrix, and only once both buffers exist, so
            // magnetic events just refresh their buffer. getRotationMatrix returns false, leaving
            // no new angles, when the readings can't give a matrix, for example in free fall.
            if (mValuesAccelerometer != null && mValuesMagneticField != null) {

                accelOrMagnetOrQuaternion = SensorManager.getRotationMatrix(mMatrixR, mMatrixI,
                        mValuesAccelerometer,
                        mValuesMagneticField);
            }

        }

        if (accelOrMagnetOrQuaternion) {

            // The display rotation picks which matrix elements act as the heading axes, so yaw
            // follows the screen rather than the device's natural orientation.
            int mTmpOrientation = ((WindowManager) ScarpedApp.getInstance()
                    .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();

            // Heading components taken from the rotation matrix according to the display rotation
            double x = 0;
            double y = 0;

            switch (mTmpOrientation) {
                case Surface.ROTATION_0:
                    x = -mMatrixR[3];
                    y = mMatrixR[0];
                    break;
                case Surface.ROTATION_90:
                    x = mMatrixR[4];
                    y = -mMatrixR[1];
                    break;
                case Surface.ROTATION_180:
                    x = mMatrixR[3];
                    y = -mMatrixR[0];
                    break;
                case Surface.ROTATION_270:
                    x = -mMatrixR[4];
                    y = mMatrixR[1];
                    break;
            }

            // acos gives 0..π and the sign of x gives the half, so the angle lies in (-π, π]; for
            // example x=1, y=0 gives π/2, that is 90°.
            mDegrees[0] = (double) Math.acos(y / Math.sqrt(x * x + y * y));
            if (x < 0) {
                mDegrees[0] = -mDegrees[0];
            }

            mDegrees[0] = Math.toDegrees(mRadians[0].putValue(mDegrees[0]));

            // Brings the smoothed heading into (0, 360], so -90° becomes 270° and 0 becomes 360.
            if (mDegrees[0] <= 0) {
                mDegrees[0] += 360;
            }
            mMagneticHeading = mDegrees[0];

            // The normalised third matrix column gives the tilt of the device z axis: R[8]=1 gives
            // π - π = 0 and R[8]=0 gives π/2, so pitch lies in 0..180 degrees.
            mDegrees[1] = Math.PI - Math.acos(-mMatrixR[8] / Math.sqrt(
                    mMatrixR[8] * mMatrixR[8] + mMatrixR[5] * mMatrixR[5] + mMatrixR[2] * mMatrixR[2]));

            mDegrees[1] = Math.toDegrees(mRadians[1].putValue(mDegrees[1]));

            // Roll from the third matrix row, in (-π, π] before smoothing.
            mDegrees[2] = -Math.atan2(mMatrixR[6], mMatrixR[7]);

            mDegrees[2] = Math.toDegrees(mRadians[2].putValue(mDegrees[2]));
        }

        // Runs on every event, even ones that built no matrix, so the displayed angles keep moving
        // toward the last raw values.
        updateYawPitchRow();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    private void setInterfaceOrientation(int mOldOrientation) {
        if (mOrientation != mOldOrientation) {
            this.mOrientation = mOldOrientation;
        }
    }

    private void updateYawPitchRow() {

        // Nothing is dispatched until a matrix has produced a first heading.
        if (!Double.isNaN(mDegrees[0])) {
            if (mLocation == null) {
                Log.w(TAG, "Location is NULL bearing is not true north!");
            } else {
                mDegrees[0] = getBearingForLocation(mLocation);
            }

            if (!Double.isNaN(mLastValues[0])) {

                for (int i = 0; i < 3; i++) {
                    // Both angles are shifted into 0..360 before subtracting; for example raw 10
                    // and last 350 give -340, which the next steps turn into +20.
                    double mLastDiff = (mDegrees[i] + 360) % 360 - (mLastValues[i] + 360) % 360;

                    double mSignum = mLastDiff < 0 ? -1 : 1;
                    mLastDiff = Math.abs(mLastDiff);

                    // Take the shorter way around the circle
                    if (mLastDiff > 180) {
                        mLastDiff = 360 - mLastDiff;
                        mSignum *= -1;
                    }

                    // Speed gains the gap and loses half of itself: from speed 0 with a gap of 20
                    // it becomes 20, and the next call with the same gap makes it 30.
                    final double newSpeed =
                            mSpeeds[i] + (mLastDiff * accelerationFactor - mSpeeds[i] * decelerationFactor);

                    mSpeeds[i] = newSpeed;

                    // Moves by speed times the elapsed seconds since the last dispatch; a speed of
                    // 20 over 50 ms adds 1 degree in the direction of mSignum.
                    mLastValues[i] += (newSpeed * mSignum * (System.currentTimeMillis() -
                            mLastChangeDispatchedAt)) / 1000.0;
                }
                // Wraps the trailing values into yaw 0..360, pitch 0..180 and roll -180..180; the
                // modulo forms assume values no lower than one negative turn.
                mLastValues[0] = (mLastValues[0] + 360) % 360;
                mLastValues[1] = (mLastValues[1] + 180) % 180;

                while (mLastValues[2] < -180) {
                    mLastValues[2] += 360;
                }
                while (mLastValues[2] > 180) {
                    mLastValues[2] -= 360;
                }

                // The raw values get the same wrapping so the listener sees both sets in matching
                // ranges.
                mDegrees[0] = (mDegrees[0] + 360) % 360;
                mDegrees[1] = (mDegrees[1] + 180) % 180;

                while (mDegrees[2] < -180) {
                    mDegrees[2] += 360;
                }
                while (mDegrees[2] > 180) {
                    mDegrees[2] -= 360;
                }
            } else {
                // The first dispatch starts the trailing values at the raw angles, so nothing
                // sweeps in from zero.
                for (int i = 0; i < 3; i++) {
                    mLastValues[i] = mDegrees[i];
                }
            }


            if (mChangeEventListener != null) {
                if (Config.ENABLED_SHOW_BEARING) {
                    mChangeEventListener.onBearingChanged(mLastValues[0]);
                }

                // The first three arguments are the trailing values and the last three the raw
                // ones.
                mChangeEventListener.onYawPitchRollChanged(mLastValues[0], mLastValues[1], mLastValues[2],
                        mDegrees[0], mDegrees[1], mDegrees[2]);
            }

            // The timestamp is set only after a dispatch, so the next time step measures from this
            // moment.
            mLastChangeDispatchedAt = System.currentTimeMillis();
        }
    }

    public ChangeEventListener getChangeEventListener() {
        return mChangeEventListener;
    }

    public void setChangeEventListener(ChangeEventListener mChangeEventListener) {
        this.mChangeEventListener = mChangeEventListener;
    }

    /**
     * Called from inside the sensor and location callbacks, once per update that has a heading.
     */
    public static interface ChangeEventListener {
        public void onBearingChanged(double bearing);

        public void onYawPitchRollChanged(double yaw, double pitch, double roll, double rawYaw, double rawPitch,
                                          double rawRoll);
    }
}
