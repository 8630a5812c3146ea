/*
 * A link in text that opens the agreement of the given type ("privacy_policy" or
 * "user_service_protocol").
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalverio.appstarter.ui.AgreementActivity;

public final class LinkSpan extends ClickableSpan {
    public final Activity activity;
    public final String type;

    public LinkSpan(Activity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View widget) {
        activity.startActivity(new Intent(activity, AgreementActivity.class).putExtra("agreement_type", type));
    }
}
