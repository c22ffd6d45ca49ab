package app.ui.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welravio.oncallsmsforall.activity.FlashAlertActivity;

import app.ads.AdManager;

/**
 * Flips the advanced section between shown and hidden on each click.
 */
public final class ToggleViewClickListener implements View.OnClickListener {
    public final FlashAlertActivity activity;
    public final Button buttonDelay;
    public final LinearLayout first_layout;
    public final LinearLayout two_layout;
    public final TextView label;
    public final String textShow;
    public final String textHide;

    public ToggleViewClickListener(FlashAlertActivity flashAlertActivity, Button button, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, String str, String str2) {
        this.activity = flashAlertActivity;
        this.buttonDelay = button;
        this.first_layout = linearLayout;
        this.two_layout = linearLayout2;
        this.label = textView;
        this.textShow = str;
        this.textHide = str2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FlashAlertActivity flashAlertActivity = this.activity;
        Button button = this.buttonDelay;
        LinearLayout linearLayout = this.first_layout;
        LinearLayout linearLayout2 = this.two_layout;
        TextView textView = this.label;
        String str = this.textShow;
        String str2 = this.textHide;
        // The flag is flipped first; z is the new state.
        boolean z = !flashAlertActivity.advancedVisible;
        flashAlertActivity.advancedVisible = z;
        if (z) {
            // The button is shown only when the link is not "nothing" in any case; hiding always
            // hides it.
            if (!AdManager.getInstance(FlashAlertActivity.appContext).getLinkYoutube().toLowerCase().equalsIgnoreCase("nothing")) {
                button.setVisibility(0);
            }
            // 0 is View.VISIBLE and 8 is View.GONE.
            linearLayout.setVisibility(0);
            linearLayout2.setVisibility(0);
            textView.setText(str);
            // Posted, so the scroll runs on a later UI pass after this click returns.
            flashAlertActivity.scrollView.post(new ShowFlashDelayRunner(flashAlertActivity));
            return;
        }
        linearLayout.setVisibility(8);
        button.setVisibility(8);
        linearLayout2.setVisibility(8);
        textView.setText(str2);
    }
}
