/*
 * Shows a one-off modal dialog configured by a chained builder and reports the user's choice
 * through an AdCallback. show reads the builder's fields directly, fills the layout's title,
 * content and buttons, and wires both buttons plus the cancel listener to the callback. A forced
 * update hides the cancel button and turns cancelling off.
 */
package bc;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import resources.IdRes;
import resources.LayoutRes;

import wa.AdCallback;

/**
 * A modal notice: confirm calls onComplete, cancel (the button, back or a touch outside when
 * allowed) calls onCancel. A forced update cannot be cancelled and stays up after confirm.
 */
public class NoticeDialog {

    public static void show(final NoticeDialogBuilder builder) {
        final Activity activity = builder.activity;
        // A missing or finishing activity shows nothing, and no callback ever fires.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutRes.sol_alert_dialog);
        dialog.setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);

        TextView title = dialog.findViewById(IdRes.txtTitle);
        // An empty title keeps the layout's own text; the two buttons below follow the same rule.
        // Content is always set, even when null.
        if (!TextUtils.isEmpty(builder.title)) {
            title.setText(builder.title);
        }
        TextView content = dialog.findViewById(IdRes.txtContent);
        content.setText(builder.content);

        Button confirm = dialog.findViewById(IdRes.btnAccept);
        if (!TextUtils.isEmpty(builder.confirmText)) {
            confirm.setText(builder.confirmText);
        }
        Button cancel = dialog.findViewById(IdRes.btnCancel);
        if (!TextUtils.isEmpty(builder.cancelText)) {
            cancel.setText(builder.cancelText);
        }
        if (builder.forceUpdate) {
            cancel.setVisibility(View.GONE);
            // This must come after setCanceledOnTouchOutside, because passing true there turns
            // cancelable back on. With cancelable false, neither back nor a touch outside can
            // cancel the dialog.
            dialog.setCancelable(false);
        }

        // Under forceUpdate the dialog stays open, so each press of confirm calls onComplete
        // again.
        confirm.setOnClickListener(v -> {
            if (!builder.forceUpdate) {
                // dismiss does not fire the cancel listener, so confirming never also reports
                // onCancel.
                dialog.dismiss();
            }
            if (builder.callback != null) {
                builder.callback.onComplete();
            }
        });
        // Routing the button through cancel() means the button, back and a touch outside all reach
        // the single onCancel listener below.
        cancel.setOnClickListener(v -> dialog.cancel());
        dialog.setOnCancelListener(d -> {
            if (builder.callback != null) {
                builder.callback.onCancel();
            }
        });
        dialog.show();
    }

    /**
     * Its fields are package-private and read by show without any checks. Everything is null or
     * false by default except cancelable.
     */
    public static class NoticeDialogBuilder {
        Activity activity;
        String title;
        String content;
        String confirmText;
        String cancelText;
        boolean forceUpdate;
        boolean cancelable = true;
        boolean canceledOnTouchOutside;
        AdCallback callback;

        public NoticeDialogBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public NoticeDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public NoticeDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public NoticeDialogBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public NoticeDialogBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public NoticeDialogBuilder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public NoticeDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public NoticeDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public NoticeDialogBuilder setCallback(AdCallback callback) {
            this.callback = callback;
            return this;
        }
    }
}
