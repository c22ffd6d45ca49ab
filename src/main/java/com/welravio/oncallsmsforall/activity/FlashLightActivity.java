package com.welravio.oncallsmsforall.activity;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.flashalerts4.logiconcallsms.R;

import app.flash.alerts.util.FlashSettings;
import app.ui.listeners.FlashLightToggleListener;
import app.ui.listeners.ScreenColorSwitchListener;

/**
 * The torch of the back camera stored at the first launch, on and off with one button. It is
 * turned off when the screen is left.
 */
public class FlashLightActivity extends AppCompatActivity {

    public boolean torchOn;
    public Button torchButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_light);
        torchButton = findViewById(R.id.btn_torch);
        torchButton.setOnClickListener(new FlashLightToggleListener(this));
        findViewById(R.id.btn_screen_color).setOnClickListener(new ScreenColorSwitchListener(this));
    }

    public void setTorch(boolean on) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            cameraManager.setTorchMode(String.valueOf(FlashSettings.getInt(this, "IdCameraBack", 0)), on);
            torchOn = on;
            torchButton.setText(on ? R.string.flashlight_off : R.string.flashlight_on);
        } catch (Exception e) {
            // A camera without a flash, or one in use, leaves the torch as it was.
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (torchOn) {
            setTorch(false);
        }
    }
}
