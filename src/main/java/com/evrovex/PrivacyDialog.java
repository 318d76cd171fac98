/*
 * Shows a consent dialog that cannot be cancelled, over a dimmed activity, with two links in its
 * text that open the user agreement or the privacy policy in a browser. Tapping yes stores isAgree
 * in SPUtils, closes the dialog and notifies the DismissListener; tapping no finishes the owner
 * activity. dismiss restores the window opacity that init lowered.
 */
package com.evrovex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.unity3d.player.R;

public class PrivacyDialog extends Dialog implements View.OnClickListener {

    private Activity mActivity;
    private DismissListener mDismissListener;


    public PrivacyDialog(Activity context) {
        super(context, R.style.TranslucentDialog);
        init(context);
    }

    private void init(final Activity activity) {
        mActivity = activity;
        setOwnerActivity(activity);
        // Dims the activity window to half opacity; dismiss sets it back to 1.0.
        CommonUtils.setBackgroundAlpha(mActivity, 0.5f);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_privacy, null);
        view.findViewById(R.id.no).setOnClickListener(this);
        view.findViewById(R.id.yes).setOnClickListener(this);
        TextView textView = view.findViewById(R.id.content);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        SpannableStringBuilder builder = new SpannableStringBuilder(activity.getString(R.string.content));
        ClickableSpan click1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                openBrowser(activity, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#7593FF"));
                ds.setUnderlineText(true);
            }
        };
        // Character offsets 53 to 59, end exclusive, in R.string.content; if that text changes,
        // these offsets must move with it, and setSpan throws when they pass the text length.
        builder.setSpan(click1, 53, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan click2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                openBrowser(activity, true);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#7593FF"));
                ds.setUnderlineText(true);
            }
        };
        // Second link, offsets 61 to 67, opens the privacy page instead of the user agreement.
        builder.setSpan(click2, 61, 67, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(builder);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        setContentView(view);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        CommonUtils.setBackgroundAlpha(mActivity, 1.0f);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.no) {
            getOwnerActivity().finish();
        } else if (view.getId() == R.id.yes) {
            SPUtils.put("isAgree", true);
            // Dialog.cancel ends in dismiss, so the opacity is restored before the listener runs.
            cancel();
            if (mDismissListener != null) {
                mDismissListener.onDismiss();
            }
        }
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.mDismissListener = dismissListener;
    }

    /**
     * Chooses the page by link and by the R.string.Company name: e.g. a privacy tap with company
     * lemeng opens the studio privacy page on the api host, while loach opens its own privacy page
     * on the partner host. The user agreement and any other company use the default pages.
     */
    private void openBrowser(Context context, boolean isPrivacy) {
        String data = isPrivacy ? "privacy/ghost_privacy.html" : "privacy/ghost_user_agreement.html";
        String company = context.getString(R.string.Company);

        if (isPrivacy){
            if(company.equals(Company.loach.name())){
                data = "privacy/ghost_partner_privacy.html";
            } else if (company.equals(Company.lemeng.name())){
                data = "privacy/ghost_studio_privacy.html";
            }
        }

        Uri uri = Uri.parse("https://api.example/" + data);
        // the loach privacy page is hosted separately
        if (company.equals(Company.loach.name()) && isPrivacy) {
            uri = Uri.parse("http://partner.example/" + data);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    /**
     * Matched against R.string.Company by exact constant name; leku has no special case.
     */
    enum Company{
        loach,lemeng,leku
    }
    public interface DismissListener {

        void onDismiss();
    }
}
