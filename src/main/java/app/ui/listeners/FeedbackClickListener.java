/*
 * Sends typed feedback by email. Non-empty text closes the dialog and opens a mail chooser whose
 * body carries the text plus the app version, OS release, brand and model. Empty text leaves the
 * dialog open and shows a toast instead. Both the context and the strings come from the suggestion
 * listener passed in.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import com.welravio.oncallsmsforall.activity.FlashAlertActivity;
import com.flashalerts4.logiconcallsms.R;

import java.net.URLEncoder;

import support.base.utils.AppUtils;

public final class FeedbackClickListener implements View.OnClickListener {
    public final FlashAlertActivity.SuggestionClickListener suggestionListener;
    public final EditText suggestionText;
    public final Dialog dialog;

    public FeedbackClickListener(FlashAlertActivity.SuggestionClickListener suggestionListener, EditText editText, Dialog dialog) {
        this.suggestionListener = suggestionListener;
        this.suggestionText = editText;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only an exactly empty string fails this test, so whitespace alone still counts as
        // feedback and is sent.
        if (!suggestionText.getText().toString().equalsIgnoreCase("")) {
            dialog.dismiss();
            // This stays empty if the package lookup fails, and the bracketed footer then starts
            // with an empty field.
            String versionName = "";
            try {
                versionName = suggestionListener.context.getPackageManager().getPackageInfo(suggestionListener.context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@example.com"});
            intent.putExtra(Intent.EXTRA_SUBJECT, suggestionListener.context.getString(R.string.sugges_title_edittext));
            // The body reads as the text, a blank line, then "[ version | release | brand | model
            // ]", with the release passed through URLEncoder.
            StringBuilder sb = new StringBuilder();
            sb.append(suggestionText.getText().toString());
            sb.append("\n\n[ ");
            sb.append(versionName);
            sb.append(" | ");
            sb.append(URLEncoder.encode(Build.VERSION.RELEASE));
            sb.append(" | ");
            sb.append(Build.BRAND);
            sb.append(" | ");
            sb.append(Build.MODEL);
            sb.append(" ]");
            intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
            // Using a mailto: URI with ACTION_SENDTO limits the chooser to apps that handle email.
            intent.setData(Uri.parse("mailto:"));
            // If no app can take the intent, the exception is swallowed and the click ends without
            // any message to the user.
            try {
                suggestionListener.context.startActivity(Intent.createChooser(intent, "Send mail..."));
                return;
            } catch (ActivityNotFoundException e) {
                return;
            }
        }
        AppUtils.showToast(suggestionListener.context, R.string.content_toast_texttospeechactivity);
    }
}
