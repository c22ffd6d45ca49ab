/*
 * Shows a fake incoming call screen with a banner in its container. The call flash runs only while
 * the activity is visible: it is started in onStart and stopped in onStop. Tapping the photo goes
 * through ChoosePhotoListener, and decline goes through DeclineCallListener. A chosen photo
 * arrives in onActivityResult as a file path under GalleryActivity.EXTRA_PATH when the request
 * code is REQUEST_PHOTO.
 */
package com.welravio.oncallsmsforall.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.flashalerts4.logiconcallsms.R;

import app.ads.AdManager;
import app.flash.alerts.util.FlashBlinker;
import app.ui.listeners.ChoosePhotoListener;
import app.ui.listeners.DeclineCallListener;

/**
 * A fake incoming call: caller name and photo, and the call flash while the screen shows. Tapping
 * the photo opens GalleryActivity to choose another one.
 */
public class FakeCallActivity extends AppCompatActivity {
    public static final int REQUEST_PHOTO = 1;

    public ImageView callerPhoto;
    public FlashBlinker flashBlinker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_call);
        callerPhoto = findViewById(R.id.img_caller_photo);
        callerPhoto.setOnClickListener(new ChoosePhotoListener(this));
        findViewById(R.id.btn_decline).setOnClickListener(new DeclineCallListener(this));
        flashBlinker = new FlashBlinker(this);
        AdManager.getInstance(this).showBanner(0, findViewById(R.id.banner_container), 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        flashBlinker.setActive(true);
    }

    @Override
    protected void onStop() {
        // Stopped before super.onStop, so the flash does not keep running once the screen is
        // hidden.
        flashBlinker.setActive(false);
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick (any result other than RESULT_OK) keeps the current photo.
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A quarter of each side is plenty for the photo's 140 dp.
            options.inSampleSize = 4;
            // Example: a 4000x3000 image decodes to 1000x750, which keeps memory small. decodeFile
            // returns null for an unreadable file, and a null bitmap clears the photo.
            callerPhoto.setImageBitmap(BitmapFactory.decodeFile(data.getStringExtra(GalleryActivity.EXTRA_PATH), options));
        }
    }
}
