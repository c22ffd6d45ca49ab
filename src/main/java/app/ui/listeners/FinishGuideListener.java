/*
 * Ends the guide activity when its view is clicked, using finish(), so the user returns to the
 * previous screen in the task.
 */
package app.ui.listeners;

import android.view.View;

import com.welravio.oncallsmsforall.activity.GuideOtherActivity;

public final class FinishGuideListener implements View.OnClickListener {
    public final GuideOtherActivity guideActivity;

    public FinishGuideListener(GuideOtherActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    @Override
    public final void onClick(View view) {
        guideActivity.finish();
    }
}
