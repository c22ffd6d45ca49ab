/*
 * Edits the list of package names whose notifications flash, which is held in the static
 * FlashAlertActivity.selectedApps. onCreate reloads that list from FlashSettings, and AppAdapter
 * then renders one row per entry plus a final add row. Both kinds of edit, a pick in
 * showAddAppDialog and a row's remove button, change the shared list in place. Each then calls
 * saveSelectedApps, which writes the list back to FlashSettings and posts ListAppLayoutRunner to
 * the list view.
 */
package com.welravio.oncallsmsforall.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.flashalerts4.logiconcallsms.R;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdManager;
import app.flash.alerts.util.FlashSettings;
import app.ui.listeners.ListAppLayoutRunner;

/**
 * The apps whose notifications flash: one row per selected app (icon, name, remove) and a last
 * row that adds one of the installed launchable apps.
 */
public class ListAppActivity extends AppCompatActivity {
    /**
     * Static, so they hold the application context, list view and adapter of the most recently
     * created screen until the next onCreate replaces them.
     */
    public static Context appContext;
    public static ListView listView;
    public static BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_app);
        appContext = getApplicationContext();
        // The stored list is the one every screen and NotificationService read.
        FlashAlertActivity.selectedApps = FlashSettings.getSelectedApps(this);
        listView = findViewById(R.id.listApp);
        adapter = new AppAdapter();
        listView.setAdapter(adapter);
        // post queues the runner on the list view, so it runs after the view is attached rather
        // than inside onCreate.
        listView.post(new ListAppLayoutRunner(this));
        findViewById(R.id.customFlashApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ListAppActivity.this, CustomFlashAppActivity.class));
            }
        });
        AdManager.getInstance(this).showBanner(5, findViewById(R.id.bannerListApp), 0);
    }

    /** Stores the changed list and lays the list out again. */
    public void saveSelectedApps() {
        FlashSettings.putSelectedApps(this, FlashAlertActivity.selectedApps);
        listView.post(new ListAppLayoutRunner(this));
    }

    /** A dialog listing the installed launchable apps not yet selected; a pick adds it. */
    public void showAddAppDialog() {
        final PackageManager pm = getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        final List<String> packages = new ArrayList<>();
        List<CharSequence> labels = new ArrayList<>();
        // The query yields one ResolveInfo per launcher activity, so the packages check adds an
        // app with two launcher icons only once. Apps already selected are left out. packages and
        // labels grow together, so the dialog's item index points to the same position in
        // packages.
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            String pkg = info.activityInfo.packageName;
            if (!packages.contains(pkg) && !FlashAlertActivity.selectedApps.contains(pkg)) {
                packages.add(pkg);
                labels.add(info.loadLabel(pm));
            }
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.list_app_add)
                .setItems(labels.toArray(new CharSequence[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FlashAlertActivity.selectedApps.add(packages.get(which));
                        saveSelectedApps();
                    }
                })
                .show();
    }

    public class AppAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The extra row is the add row, so an empty selection still shows one row: the count
            // is 1 and position 0 is the add row.
            return FlashAlertActivity.selectedApps.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // The add row has no item and yields null.
            return position < FlashAlertActivity.selectedApps.size()
                    ? FlashAlertActivity.selectedApps.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(ListAppActivity.this).inflate(R.layout.item_list_app, parent, false);
            ImageView icon = row.findViewById(R.id.appIcon);
            TextView name = row.findViewById(R.id.appName);
            View remove = row.findViewById(R.id.removeApp);
            // Rows are recycled between the add row and app rows, so each branch sets the remove
            // button's visibility and the row's click listener itself. Without that, the app-row
            // branch would keep the row listener of a former add row, and tapping an app row would
            // open the dialog.
            if (position == FlashAlertActivity.selectedApps.size()) {
                icon.setImageResource(android.R.drawable.ic_input_add);
                name.setText(R.string.list_app_add);
                remove.setVisibility(View.GONE);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAddAppDialog();
                    }
                });
                return row;
            }
            String pkg = FlashAlertActivity.selectedApps.get(position);
            PackageManager pm = getPackageManager();
            try {
                // Flags 0 asks for the basic ApplicationInfo, which is enough for the icon and the
                // label.
                ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
                icon.setImageDrawable(pm.getApplicationIcon(info));
                name.setText(pm.getApplicationLabel(info));
            } catch (PackageManager.NameNotFoundException e) {
                // an app removed from the phone still shows, by its package name
                icon.setImageDrawable(pm.getDefaultActivityIcon());
                name.setText(pkg);
            }
            remove.setVisibility(View.VISIBLE);
            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove(int) drops the entry at the position captured when this row was
                    // bound. For example, with [a, b, c] the button on row 1 removes b, leaving
                    // [a, c] with the add row at position 2.
                    FlashAlertActivity.selectedApps.remove(position);
                    saveSelectedApps();
                }
            });
            row.setOnClickListener(null);
            return row;
        }
    }
}
