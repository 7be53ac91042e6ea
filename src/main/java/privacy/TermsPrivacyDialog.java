/*
 * Shows a dimmed terms-and-privacy overlay on the current activity. Its two links open configured
 * URLs through ACTION_VIEW, and its accept button records acceptance and closes the overlay.
 * Acceptance is stored as true under SOLTermsPrivacyDialog, then the overlay is removed and the
 * listener is called with a null argument.
 */
package privacy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peldebex.util.debug.SOLDebug;

import wa.AdStateListener;

import resources.IdRes;
import resources.LayoutRes;

import app.util.PreferenceStore;

import core.AdManager;

public class TermsPrivacyDialog
{
    /**
     * Points at the overlay from the latest show. Each show inflates and attaches a new one, and
     * onAccept removes the one referenced here.
     */
    FrameLayout container;

    /**
     * The URL comes from config and is opened by whichever app handles ACTION_VIEW; a missing URL
     * or no such app is only logged.
     */
    private static void openSubscribeUrl(Activity activity, View v)
    {
        try
        {
            String url = AdManager.config().getOtherString("lib_subscribe_url");
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(it);
        }
        catch (Exception e)
        {
            SOLDebug.LogE("sol_common", e);
        }
    }

    /**
     * Works like openSubscribeUrl, but takes the URL from config key lib_privacy_policy.
     */
    private static void openPrivacyUrl(Activity activity, View v)
    {
        try
        {
            String url = AdManager.config().getOtherString("lib_privacy_policy");
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(it);
        }
        catch (Exception e)
        {
            SOLDebug.LogE("sol_common", e);
        }
    }

    /**
     * The acceptance flag is written first, so it is saved even if removing the overlay then
     * throws. The listener is called only after a successful removal and receives null.
     */
    private void onAccept(AdStateListener listener, View v)
    {
        try
        {
            PreferenceStore.putBoolean("SOLTermsPrivacyDialog", true);
            ((ViewGroup) container.getParent()).removeView(container);
            if (listener != null)
            {
                listener.onAdStateChanged(null);
            }
        }
        catch (Exception e)
        {
            SOLDebug.LogE("sol_common", e);
        }
    }

    /**
     * Takes the activity from AdManager's provider. Any exception is caught and logged, so callers
     * get no error signal.
     */
    public void show(AdStateListener listener)
    {
        try
        {
            Activity activity = AdManager.activityProvider().getActivity();
            LayoutInflater inflater = LayoutInflater.from(activity);
            container = (FrameLayout) inflater.inflate(LayoutRes.sol_terms_privacy, null);
            container.setBackground(new ColorDrawable(Color.argb(140, 0x00, 0x00, 0x00)));
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            p.gravity = Gravity.CENTER_HORIZONTAL;
            // The overlay is added on top of the activity's existing content and fills it.
            activity.addContentView(container, p);

            TextView tvSubscribe = container.findViewById(IdRes.sol_terms_of_service);
            tvSubscribe.setOnClickListener(v -> {
                openSubscribeUrl(activity, v);
            });

            TextView tvPrivacy = container.findViewById(IdRes.sol_privacy_policy);
            tvPrivacy.setOnClickListener(v -> {
                openPrivacyUrl(activity, v);
            });

            Button btnAccept = container.findViewById(IdRes.btnAccept);
            btnAccept.setOnClickListener(v -> {
                onAccept(listener, v);
            });
        }
        catch (Exception e)
        {
            SOLDebug.LogE("sol_common", e);
        }
    }
}
