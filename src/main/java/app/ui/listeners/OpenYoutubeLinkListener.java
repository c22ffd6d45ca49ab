package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ads.AdManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.welravio.oncallsmsforall.activity.GuideOtherActivity;

public final class OpenYoutubeLinkListener implements View.OnClickListener {
    public final GuideOtherActivity guideActivity;

    public OpenYoutubeLinkListener(GuideOtherActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    @Override
    public final void onClick(View view) {
        AdManager adManager = AdManager.getInstance(guideActivity);
        String url;
        try {
            FirebaseRemoteConfig preference = adManager.fetchRemoteConfig();
            // The key is read twice. An empty value, or any exception while fetching the config,
            // falls back to the literal "nothing", which no app can open: then nothing starts.
            url = (!preference.getString("link_youtube_new").isEmpty()) ? preference.getString("link_youtube_new") : "nothing";
        } catch (Exception e) {
            url = "nothing";
        }
        if (url.equalsIgnoreCase("nothing")) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        guideActivity.startActivity(intent);
    }
}
