package app.flash.alerts.util;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

/**
 * The flash engine: one run of the stored pattern on the torch of the camera(s) saved in
 * "FlashManager" (2 = back and front). "TypeBlinkFlash" 0 is continuity (CountBlinkFlashContinuity
 * on/off cycles of TimeOffFlashContinuity ms), 1 is stop-break (BURSTS bursts of
 * CountBlinkFlashStopBreak blinks of BLINK_MS, each burst followed by a TimeDelayFlashStopBreak ms
 * pause). The run ends by itself with the torch off.
 */
public class FlashBlinker {
    public static final int BLINK_MS = 100;
    public static final int BURSTS = 3;

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean active;
    /** Phase lengths in ms: even phases torch on, odd phases torch off. */
    public int[] phases = new int[0];
    public int phase;
    public String[] cameraIds = new String[0];

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (phase >= phases.length) {
                active = false;
                setTorch(false);
                return;
            }
            setTorch(phase % 2 == 0);
            handler.postDelayed(this, phases[phase++]);
        }
    };

    public FlashBlinker(Context context) {
        this.context = context;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean on) {
        handler.removeCallbacks(tick);
        if (!on) {
            active = false;
            setTorch(false);
            return;
        }
        int option = FlashSettings.getDefaultCameraOption(context);
        cameraIds = option == 2
                ? new String[]{"" + FlashSettings.getInt(context, "IdCameraBack", 0),
                "" + FlashSettings.getFrontCameraId(context)}
                : new String[]{"" + option};
        if (FlashSettings.getInt(context, "TypeBlinkFlash", 0) == 1) {
            int count = FlashSettings.getBreakInterval(context);
            phases = new int[BURSTS * count * 2];
            for (int i = 0; i < phases.length; i++) {
                phases[i] = i % (count * 2) == count * 2 - 1
                        ? FlashSettings.getTimeDelayFlashStopBreak(context) : BLINK_MS;
            }
        } else {
            phases = new int[FlashSettings.getContinuityInterval(context) * 2];
            java.util.Arrays.fill(phases, FlashSettings.getTimeOffFlashContinuity(context));
        }
        phase = 0;
        active = true;
        handler.post(tick);
    }

    public void setTorch(boolean on) {
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        for (String id : cameraIds) {
            try {
                cameraManager.setTorchMode(id, on);
            } catch (CameraAccessException | IllegalArgumentException e) {
                // a camera without a flash, or one in use, is skipped
            }
        }
    }
}
