/*
 * Checks that the gallery screen lists image files from the public Pictures directory and rebuilds
 * its list on refresh. Of a.jpg, b.PNG and notes.txt, only two are counted, so matching accepts an
 * upper-case extension and skips the text file. Adding c.jpeg and tapping refresh raises the count
 * to 3.
 */
package com.welravio.oncallsmsforall.activity;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.flashalerts4.logiconcallsms.R;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.flash.core.utils.AppInitializer;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    @Test
    public void listsThePicturesFolderImagesAndRefreshShowsANewOne() throws IOException {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // Empty files are enough, since the count depends only on file names and extensions.
        new File(pictures, "a.jpg").createNewFile();
        new File(pictures, "b.PNG").createNewFile();
        new File(pictures, "notes.txt").createNewFile();
        AppInitializer.init(RuntimeEnvironment.getApplication());
        GalleryActivity activity = Robolectric.setupActivity(GalleryActivity.class);
        assertEquals(pictures, activity.currentFolder);
        // Two items: a.jpg and b.PNG, with notes.txt left out.
        assertEquals(2, activity.gridView.getAdapter().getCount());

        new File(pictures, "c.jpeg").createNewFile();
        activity.findViewById(R.id.btn_refresh).performClick();
        assertEquals(3, activity.gridView.getAdapter().getCount());
    }
}
