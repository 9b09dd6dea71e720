package com.zenvonor.hapticfeedback;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

public class HapticFeedback {

    private static int[] vibrationDurations = {50, 100, 200};
    private static Vibrator vibrator;

    /**
     * Initialize vibration durations array and vibrator service
     */
    public static void Init(Context context, int[] durations) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The caller's array is kept, not copied, so later changes to it change the durations. It
        // must be non-empty for HapticImpact.
        vibrationDurations = durations;
    }

    /**
     * Initialize vibrator service
     */
    public static void Init(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Sets value in milliseconds for array index
     *
     * @param index index of hapticImpact
     * @param ms    value in milliseconds
     */
    public static void SetVibrationDurationFor(int index, int ms) {
        // The index is not clamped here, so an out-of-range index throws
        // ArrayIndexOutOfBoundsException.
        vibrationDurations[index] = ms;
    }

    /**
     * Performs haptic feedback based on input integer
     *
     * @param impact index into the vibration durations, clamped to the array bounds
     */
    public static void HapticImpact(int impact) {
        if (vibrator == null) {
            Log.e("HapticFeedback", "Initialize with context first!");
            return;
        }

        // Out-of-range impacts are clamped. With the default three entries, 7 becomes index 2 (200
        // ms) and -4 becomes index 0.
        if (impact >= vibrationDurations.length) {
            impact = vibrationDurations.length - 1;
        } else if (impact < 0) {
            impact = 0;
        }

        Vibrate(vibrationDurations[impact]);
    }

    /**
     * Performs vibration for values in milliseconds
     *
     * @param ms duration in milliseconds
     */
    public static void Vibrate(int ms) {
        // A zero or negative duration becomes 1 ms.
        if (ms <= 0) ms = 1;
        final int duration = ms;
        new Thread() {
            public void run() {
                vibrator.vibrate(duration);
            }
        }.start();
    }
}
