/*
 * The clicked position indexes the activity's images list directly, so the adapter's order must
 * match that list. The chosen file's absolute path goes back under EXTRA_PATH with RESULT_OK, and
 * the gallery then closes.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welravio.oncallsmsforall.activity.GalleryActivity;

/**
 * Returns the tapped image's path to the caller and closes the gallery.
 */
public final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    public final GalleryActivity activity;

    public GalleryItemClickListener(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent().putExtra(GalleryActivity.EXTRA_PATH, activity.images.get(position).getAbsolutePath());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
