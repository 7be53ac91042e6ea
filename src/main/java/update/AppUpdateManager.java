/*
 * Runs Play's in-app update flows. Both public starters go through startUpdate, which asks Play
 * for update info asynchronously and launches the flow only when an update is available and Play
 * allows the requested type. The result of the flow comes back only if the host activity passes
 * its onActivityResult calls on. Results other than OK for this request code are logged as
 * warnings.
 */
package update;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.peldebex.util.debug.SOLDebug;

/**
 * In-app update through Play: checkUpdate starts an immediate update, updateFlexible a flexible
 * one, each only when Play has an update of that type; the flow's result comes back as 99007.
 */
public class AppUpdateManager {
    /**
     * Given to startUpdateFlowForResult, and onActivityResult uses it to tell the update flow's
     * result apart from other requests.
     */
    public static final int REQUEST_CODE = 99007;

    public void checkUpdate(Activity activity) {
        startUpdate(activity, AppUpdateType.IMMEDIATE);
    }

    public void updateFlexible(Activity activity) {
        startUpdate(activity, AppUpdateType.FLEXIBLE);
    }

    private void startUpdate(Activity activity, int updateType) {
        // A new Play manager is created on every call, and no state is kept between calls.
        com.google.android.play.core.appupdate.AppUpdateManager manager = AppUpdateManagerFactory.create(activity);
        manager.getAppUpdateInfo().addOnCompleteListener(task -> {
            // A failed info lookup is logged, and nothing retries it; no flow starts.
            if (!task.isSuccessful()) {
                SOLDebug.LogE("sol_google_play_core", task.getException());
                return;
            }
            AppUpdateInfo info = task.getResult();
            // If an update is available but Play allows only the flexible type, checkUpdate does
            // nothing while updateFlexible starts the flow.
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(updateType)) {
                manager.startUpdateFlowForResult(info, updateType, activity, REQUEST_CODE);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK passes silently; a cancelled flow (RESULT_CANCELED, 0) logs "resultCode=0".
        if (requestCode == REQUEST_CODE && resultCode != Activity.RESULT_OK) {
            SOLDebug.LogW("sol_google_play_core", "update flow ended without updating, resultCode=" + resultCode);
        }
    }
}
