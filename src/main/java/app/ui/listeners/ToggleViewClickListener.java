/*
 * Shows or hides the advanced section of the flash-alert screen, keeping the activity's
 * advancedVisible flag, the section, the banner container, the guide button and the label text in
 * step. Showing the section also posts a ShowFlashDelayRunner to the scroll view.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welravio.oncallsmsforall.activity.FlashAlertActivity;

import app.ads.AdManager;

public final class ToggleViewClickListener implements View.OnClickListener {
    public final FlashAlertActivity activity;
    public final Button guideDelayButton;
    public final LinearLayout advancedLayout;
    public final LinearLayout bannerContainer;
    public final TextView label;
    public final String textShow;
    public final String textHide;

    public ToggleViewClickListener(FlashAlertActivity flashAlertActivity, Button button, LinearLayout advancedLayout, LinearLayout bannerContainer, TextView textView, String textShow, String textHide) {
        this.activity = flashAlertActivity;
        this.guideDelayButton = button;
        this.advancedLayout = advancedLayout;
        this.bannerContainer = bannerContainer;
        this.label = textView;
        this.textShow = textShow;
        this.textHide = textHide;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The flag is flipped first, then the section follows it.
        activity.advancedVisible = !activity.advancedVisible;
        if (activity.advancedVisible) {
            // The guide button appears only when the ad manager's link is anything other than
            // "nothing", compared without regard to case.
            if (!AdManager.getInstance(FlashAlertActivity.appContext).getLinkYoutube().toLowerCase().equalsIgnoreCase("nothing")) {
                guideDelayButton.setVisibility(View.VISIBLE);
            }
            advancedLayout.setVisibility(View.VISIBLE);
            bannerContainer.setVisibility(View.VISIBLE);
            label.setText(textShow);
            // This is posted rather than run directly, so it executes after this click returns and
            // the newly visible views have had a chance to lay out.
            activity.scrollView.post(new ShowFlashDelayRunner(activity));
            return;
        }
        // Hiding always hides the guide button, whatever the link value.
        advancedLayout.setVisibility(View.GONE);
        guideDelayButton.setVisibility(View.GONE);
        bannerContainer.setVisibility(View.GONE);
        label.setText(textHide);
    }
}
