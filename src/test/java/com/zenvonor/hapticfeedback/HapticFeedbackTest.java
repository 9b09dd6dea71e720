/*
 * Exercises the static HapticFeedback API under Robolectric by reading the last duration recorded
 * by the shadow Vibrator. Tests check the log before Init, level clamping, a custom duration table
 * and a direct vibrate floor.
 */
package com.zenvonor.hapticfeedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

// Static state carries over: the test before Init runs first.
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HapticFeedbackTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Polls up to 500 times at 10 ms (about 5 s) until the shadow reports the expected duration,
     * so a vibration recorded after the call returns still passes.
     */
    private void assertVibrated(long ms) throws InterruptedException {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        for (int i = 0; i < 500 && shadowOf(vibrator).getMilliseconds() != ms; i++) Thread.sleep(10);
        assertEquals(ms, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void a_hapticImpactLogsBeforeInitThenClamps() throws Exception {
        HapticFeedback.HapticImpact(1);
        // The first entry logged under this tag must be the warning from the call made before
        // Init.
        assertEquals("Initialize with context first!", ShadowLog.getLogsForTag("HapticFeedback").get(0).msg);
        HapticFeedback.Init(context);
        HapticFeedback.HapticImpact(1);
        assertVibrated(100);
        // Out-of-range levels clamp: 7 gives the 200 ms top value and -4 gives the 50 ms bottom
        // value.
        HapticFeedback.HapticImpact(7);
        assertVibrated(200);
        HapticFeedback.HapticImpact(-4);
        assertVibrated(50);
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void b_setVibrationDurationFor() throws Exception {
        // With a two-entry table, index 2 is out of range, so the final call throws the expected
        // exception after the 70 ms check passes.
        HapticFeedback.Init(context, new int[] {30, 40});
        HapticFeedback.SetVibrationDurationFor(1, 70);
        HapticFeedback.HapticImpact(1);
        assertVibrated(70);
        HapticFeedback.SetVibrationDurationFor(2, 80);
    }

    @Test
    public void c_vibrateHasOneMsFloor() throws Exception {
        HapticFeedback.Vibrate(25);
        assertVibrated(25);
        // A zero request is recorded as 1 ms, which also differs from the previous 25, so polling
        // waits for the new value.
        HapticFeedback.Vibrate(0);
        assertVibrated(1);
    }
}
