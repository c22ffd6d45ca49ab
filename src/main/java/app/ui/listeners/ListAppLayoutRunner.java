/*
 * Sizes the list view to fit all selected apps plus one extra row, then refreshes the adapter. It
 * works only on ListAppActivity's static fields and ignores the activity passed in.
 */
package app.ui.listeners;

import android.widget.LinearLayout;

import com.welravio.oncallsmsforall.activity.FlashAlertActivity;
import com.welravio.oncallsmsforall.activity.ListAppActivity;

public class ListAppLayoutRunner implements Runnable {

    public ListAppLayoutRunner(ListAppActivity activity) {
    }

    @Override
    public void run() {
        if (ListAppActivity.adapter != null && ListAppActivity.listView != null) {
            // Padding is 10 dp, converted to pixels, on the left, top and right, and 0 at the
            // bottom.
            ListAppActivity.listView.setPadding(FlashAlertActivity.dpToPx(ListAppActivity.appContext, 10), FlashAlertActivity.dpToPx(ListAppActivity.appContext, 10),
                    FlashAlertActivity.dpToPx(ListAppActivity.appContext, 10), 0);
            int rowHeightDp = 65;
            // Height is (apps + 1) rows of 65 dp: 3 selected apps at density 2.0 give 4 * 65 * 2 =
            // 520 px.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, Math
                    .round((FlashAlertActivity.selectedApps.size() + 1)
                            * rowHeightDp
                            * ListAppActivity.appContext.getResources()
                            .getDisplayMetrics().density));
            ListAppActivity.listView.setLayoutParams(layoutParams);
        }
        // The adapter is refreshed even when listView is null.
        if (ListAppActivity.adapter != null)
            ListAppActivity.adapter.notifyDataSetChanged();
    }
}
