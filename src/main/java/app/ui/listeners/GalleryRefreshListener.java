/*
 * Reloads the gallery on click by passing the activity's own currentFolder field back into its
 * loadFolder method, so the same folder is read again.
 */
package app.ui.listeners;

import android.view.View;

import com.welravio.oncallsmsforall.activity.GalleryActivity;

public final class GalleryRefreshListener implements View.OnClickListener {
    public final GalleryActivity activity;

    public GalleryRefreshListener(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.loadFolder(activity.currentFolder);
    }
}
