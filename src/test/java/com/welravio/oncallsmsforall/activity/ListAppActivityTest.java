/*
 * Tests adding and removing apps on the app list screen, using a fake package manager that holds
 * one launchable app labelled "Chat". The list always ends with an extra row that opens a dialog
 * of launchable apps. Picking Chat has to add its package name to both
 * FlashAlertActivity.selectedApps and the list stored through FlashSettings, and removing it has
 * to empty both. The list view's height is set from its row count, and the test checks it after
 * each change. ListAppActivity.listView and adapter are static fields, read directly.
 */
package com.welravio.oncallsmsforall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.ListAdapter;

import com.flashalerts4.logiconcallsms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Collections;

import app.flash.alerts.util.FlashSettings;
import app.flash.core.utils.AppInitializer;

@RunWith(RobolectricTestRunner.class)
public class ListAppActivityTest {

    /**
     * Expected height in pixels is rows × 65 × density, rounded; with density 2.0, two rows give
     * 260 px.
     */
    private int rowsHeight(ListAppActivity activity, int rows) {
        return Math.round(rows * 65 * activity.getResources().getDisplayMetrics().density);
    }

    @Test
    public void addingAndRemovingAnAppUpdatesTheStoredListAndTheListHeight() {
        // the splash starts Firebase, which AdManager needs, before any screen opens
        AppInitializer.init(RuntimeEnvironment.getApplication());
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo chat = new PackageInfo();
        chat.packageName = "com.example.chat";
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = chat.packageName;
        // nonLocalizedLabel is the text the picker shows, matched against "Chat" below.
        chat.applicationInfo.nonLocalizedLabel = "Chat";
        packages.installPackage(chat);
        ComponentName main = new ComponentName(chat.packageName, "com.example.chat.Main");
        // The activity plus the MAIN/LAUNCHER filter below make the package appear in a query for
        // launchable apps.
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);

        ListAppActivity activity = Robolectric.setupActivity(ListAppActivity.class);
        // Runs the tasks posted during creation, such as the height update, before the first
        // check.
        ShadowLooper.idleMainLooper();
        // With nothing selected, the list still has one row: the add row.
        assertEquals(rowsHeight(activity, 1), ListAppActivity.listView.getLayoutParams().height);

        // the last row opens the launchable apps; picking one adds it
        ListAppActivity.adapter.getView(0, null, ListAppActivity.listView).performClick();
        // The latest dialog is the app picker that the tap just opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter items = dialog.getListView().getAdapter();
        // The item is found by its label rather than by an assumed position, since this test does
        // not fix the dialog's order.
        int chatItem = -1;
        for (int i = 0; i < items.getCount(); i++) {
            if ("Chat".equals(items.getItem(i).toString())) {
                chatItem = i;
            }
        }
        shadowOf(dialog).clickOnItem(chatItem);
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("com.example.chat"), FlashAlertActivity.selectedApps);
        assertEquals(Collections.singletonList("com.example.chat"), FlashSettings.getSelectedApps(activity));
        // Two rows: Chat's row plus the add row.
        assertEquals(2, ListAppActivity.adapter.getCount());
        assertEquals(rowsHeight(activity, 2), ListAppActivity.listView.getLayoutParams().height);

        // Row 0 is now Chat's row, and its removeApp child drops it.
        ListAppActivity.adapter.getView(0, null, ListAppActivity.listView)
                .findViewById(R.id.removeApp).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(FlashAlertActivity.selectedApps.isEmpty());
        assertTrue(FlashSettings.getSelectedApps(activity).isEmpty());
        assertEquals(rowsHeight(activity, 1), ListAppActivity.listView.getLayoutParams().height);
    }
}
