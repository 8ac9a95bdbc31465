package de.jalmetix.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import de.jalmetix.scarpedAPI.TrackManagerAPI;

/**
 * Counts the steps walked while a track is recorded, with the device's step counter sensor, and
 * adds them to the track that is being recorded. Steps made while the recording is paused are not
 * counted. Without a step counter sensor (or without the permission to read it) nothing is counted
 * and isRunning stays false.
 */
public class RMStepCounter implements SensorEventListener {

    private static final String TAG = "RMStepCounter";

    public static final RMStepCounter INSTANCE = new RMStepCounter();

    private boolean running = false;
    private boolean paused = false;
    /** The sensor's total at the last counted event; the sensor counts from the last reboot. */
    private float lastTotal = -1;

    private RMStepCounter() {
    }

    public synchronized boolean isRunning() {
        return running;
    }

    /** Starts counting for the track being recorded, from the next step on. */
    public synchronized void startStepCounter() {
        paused = false;
        lastTotal = -1;
        if (running) {
            return;
        }
        SensorManager sensorManager = getSensorManager();
        Sensor sensor = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) : null;
        if (sensor == null) {
            Log.i(TAG, "no step counter sensor");
            return;
        }
        running = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /** Steps from now on are not counted until resumeStepCounter. */
    public synchronized void pauseStepCounter() {
        paused = true;
    }

    /** Counts again; the steps made during the pause are left out. */
    public synchronized void resumeStepCounter() {
        paused = false;
        lastTotal = -1;
    }

    public synchronized void stopStepCounter() {
        if (running) {
            SensorManager sensorManager = getSensorManager();
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
        }
        running = false;
        paused = false;
        lastTotal = -1;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long steps;
        synchronized (this) {
            if (!running || event.sensor.getType() != Sensor.TYPE_STEP_COUNTER) {
                return;
            }
            float total = event.values[0];
            // The first value after a start or resume is only the base for the next ones. A
            // smaller total means the counter started again from 0 (reboot).
            steps = (paused || lastTotal < 0 || total < lastTotal) ? 0 : (long) (total - lastTotal);
            if (!paused) {
                lastTotal = total;
            }
        }
        if (steps > 0) {
            TrackManagerAPI trackManagerAPI = ScarpedApp.getInstance().getTrackManagerAPI();
            int trackId = trackManagerAPI.getCurrentlyRecordingTrack();
            if (trackId != TrackManagerAPI.getInvalidTrackId()) {
                trackManagerAPI.increaseStepCount(trackId, steps);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private static SensorManager getSensorManager() {
        return (SensorManager) ScarpedApp.getInstance().getSystemService(Context.SENSOR_SERVICE);
    }
}
