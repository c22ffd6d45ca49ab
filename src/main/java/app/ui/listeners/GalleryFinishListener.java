/*
 * Closes the gallery on click by calling finish on the activity the listener was built with.
 */
package app.ui.listeners;

import android.view.View;

import com.welravio.oncallsmsforall.activity.GalleryActivity;

public final class GalleryFinishListener implements View.OnClickListener {
    public final GalleryActivity activity;

    public GalleryFinishListener(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
