package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.welravio.oncallsmsforall.activity.FakeCallActivity;
import com.welravio.oncallsmsforall.activity.GalleryActivity;

/**
 * Opens the gallery to choose the caller's photo; the choice comes back in onActivityResult.
 */
public final class ChoosePhotoListener implements View.OnClickListener {
    public final FakeCallActivity activity;

    public ChoosePhotoListener(FakeCallActivity fakeCallActivity) {
        this.activity = fakeCallActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, GalleryActivity.class), FakeCallActivity.REQUEST_PHOTO);
    }
}
