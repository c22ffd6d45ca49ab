/*
 * Lists the jpg, jpeg and png files of the public Pictures folder as a grid of cropped thumbnails,
 * and hands the refresh, close and item-click actions to listener classes built with this
 * activity. onCreate loads the folder before it asks for storage read permission, so on a first
 * run the grid may start empty. onRequestPermissionsResult then loads currentFolder again. Each
 * call to loadFolder refills the shared images list and sets a new adapter over it, and every cell
 * decodes its bitmap on the UI thread when it is drawn.
 */
package com.welravio.oncallsmsforall.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.flashalerts4.logiconcallsms.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import app.ads.AdManager;
import app.ui.listeners.GalleryFinishListener;
import app.ui.listeners.GalleryItemClickListener;
import app.ui.listeners.GalleryRefreshListener;

/**
 * The images (jpg, jpeg, png) of currentFolder in a grid; a tapped one goes back to the caller as
 * the path extra.
 */
public class GalleryActivity extends AppCompatActivity {
    public static final String EXTRA_PATH = "path";

    /**
     * images is never replaced, only cleared and refilled by loadFolder, and it is the list the
     * current adapter shows.
     */
    public File currentFolder;
    public GridView gridView;
    public final ArrayList<File> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        gridView = findViewById(R.id.grid_images);
        gridView.setOnItemClickListener(new GalleryItemClickListener(this));
        findViewById(R.id.btn_refresh).setOnClickListener(new GalleryRefreshListener(this));
        findViewById(R.id.btn_close).setOnClickListener(new GalleryFinishListener(this));
        AdManager.getInstance(this).showBanner(3, findViewById(R.id.banner_container), 0);
        currentFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        loadFolder(currentFolder);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reloads whatever the request's outcome. When read access was granted the images now
        // appear; when it was denied, listFiles still yields nothing and the grid stays empty.
        loadFolder(currentFolder);
    }

    /** Shows the image files of folder; a folder that cannot be read shows none. */
    public void loadFolder(File folder) {
        currentFolder = folder;
        images.clear();
        // listFiles gives null when the folder is not a directory or cannot be read, which leaves
        // images empty.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                // Lower-casing with Locale.ROOT makes "IMG.JPG" match ".jpg" whatever the device
                // language is.
                String name = file.getName().toLowerCase(Locale.ROOT);
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                    images.add(file);
                }
            }
        }
        gridView.setAdapter(new ArrayAdapter<File>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Every view this adapter makes is an ImageView, so a recycled convertView can be
                // cast. getView is overridden, so the layout resource id 0 passed to the adapter
                // is not inflated here.
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(GalleryActivity.this);
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        FlashAlertActivity.dpToPx(GalleryActivity.this, 110)));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Thumbnails: an eighth of each side.
                options.inSampleSize = 8;
                // decodeFile returns null for a file that cannot be decoded as an image, and the
                // cell then stays blank.
                view.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath(), options));
                return view;
            }
        });
    }
}
