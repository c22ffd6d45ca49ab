/*
 * Opens the guide video link from AdManager.getLinkYoutube in whichever app handles ACTION_VIEW
 * for that URI. When the link is the literal "nothing", in any letter case, the click does
 * nothing.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ads.AdManager;
import com.welravio.oncallsmsforall.activity.GuideOtherActivity;

public final class OpenGuideLinkListener implements View.OnClickListener {
    public final GuideOtherActivity guideActivity;

    public OpenGuideLinkListener(GuideOtherActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    @Override
    public final void onClick(View view) {
        AdManager adManager = AdManager.getInstance(guideActivity);
        String url = adManager.getLinkYoutube();
        // "nothing" stands for no link, which no app can open.
        if (url.equalsIgnoreCase("nothing")) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        guideActivity.startActivity(intent);
    }
}
