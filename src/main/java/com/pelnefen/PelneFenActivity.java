/*
 * Shows a consent screen with agreement and privacy links, optional age-rating tips and an
 * optional age-rating badge, then reports the user's choice to PelneFenManager. onCreate reads its
 * settings from AppRuntimeHolder and its mode from AdCardView's agreement state. The button clicks
 * go through onClick, which tells the buttons apart by their integer tags and, depending on that
 * state, either finishes at once or first shows a second confirm dialog built by showCancelDialog.
 * Accepting calls markPelneFenDone and listener.active(), while declining calls resetPelneFen and
 * listener.inactive(); both then finish the activity.
 */
package com.pelnefen;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.ss.hdxxx.mi.R;

import sdk.base.base.core.core.SecondaryTextDecoder;
import sdk.base.base.core.core.TextDecoder;
import sdk.common.base.base.agreement.AdCardView;
import sdk.common.base.base.runtime.AppRuntimeHolder;
import sdk.common.base.core.util.AdOpenRecord;
import app.pelnefen.PelneFenManager;
import app.pelnefen.dialog.CenteredDialog;
import sdk.game.bridge.FeedAdLoader;
import sdk.game.core.common.util.Logger2;

public class PelneFenActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Main content view, made INVISIBLE while the confirm dialog is up and VISIBLE again when that
     * dialog is dismissed without finishing.
     */
    private View rootView = null;
    private Button closeBtn;
    private ImageView ageAppropriateTips;
    /**
     * Held in a field because the listeners that showCancelDialog passes to createMyDialog must
     * cancel the same dialog they belong to.
     */
    private Dialog cancelDialog;
    private Button nagativeBtn;
    private Button positiveBtn;
    /**
     * Age-rating code copied from AppRuntimeHolder in onCreate; it picks the badge image and is
     * passed to getTipUrl when the badge is tapped.
     */
    public int flag = 0;
    /**
     * Read from the launching intent (default 0) and passed to every openUserAgreement,
     * openPrivacyPolicy and openChildPolicy call.
     */
    public int companyIndex = 0;
    private final String TAG = TextDecoder.decode(new byte[]{}, 254);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Skips setRequestedOrientation only when the app targets API 28 or later and the device
        // runs API 26 or 27, and just logs in that case; every other combination applies the
        // orientation from AppRuntimeHolder.
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.P
                && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Logger2.debug(TextDecoder.decode(new byte[]{}, 33), TextDecoder.decode(new byte[]{}, 180));
        } else {
            this.setRequestedOrientation(AppRuntimeHolder.getInstance().getOrientation());
        }

        // Runs before super.onCreate, so AppRuntimeHolder already holds this activity while the
        // framework sets it up.
        AppRuntimeHolder.getInstance().attach(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i6_);
        rootView = findViewById(R.id.nu);
        // Makes the window full width and only as tall as its content, centred, so the activity
        // looks like a dialog.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        TextView firstTipView = findViewById(R.id.x1w);
        TextView secondTipView = findViewById(R.id.gq_);
        TextView thirdTipView = findViewById(R.id.i8f);
        // All three tip views start hidden, and each one is shown only if some tip contains its
        // marker. A single tip can turn on more than one view, and duplicate tips just set the
        // same text again.
        firstTipView.setVisibility(View.GONE);
        secondTipView.setVisibility(View.GONE);
        thirdTipView.setVisibility(View.GONE);
        String[] tips = AppRuntimeHolder.getInstance().getTips();
        if (tips != null && tips.length > 0) {
            for (int i = 0; i < AppRuntimeHolder.getInstance().getTips().length; i++) {
                String tip = AppRuntimeHolder.getInstance().getTips()[i];
                if (tip.contains(TextDecoder.decode(new byte[]{}, 246))) {
                    secondTipView.setVisibility(View.VISIBLE);
                    secondTipView.setText(getResources().getString(R.string.vnb) + getResources().getString(R.string.a2r));
                }
                if (tip.contains(SecondaryTextDecoder.decode(new byte[]{}, 89))) {
                    firstTipView.setVisibility(View.VISIBLE);
                    firstTipView.setText(getResources().getString(R.string.fac) + getResources().getString(R.string.k1i));
                }
                if (tip.contains(TextDecoder.decode(new byte[]{}, 176))) {
                    thirdTipView.setVisibility(View.VISIBLE);
                    thirdTipView.setText(getResources().getString(R.string.zw4) + getResources().getString(R.string.ner));
                }
            }
        } else {
            secondTipView.setVisibility(View.VISIBLE);
            secondTipView.setText(getResources().getString(R.string.vnb) + getResources().getString(R.string.a2r));
        }

        companyIndex = getIntent().getIntExtra(SecondaryTextDecoder.decode(new byte[]{}, 173), 0);

        TextView tv = findViewById(R.id.p65);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // Type 0 picks the main-screen wording and span offsets; the confirm dialog uses type 1.
        SpannableStringBuilder spannableString = createSpannableString(0);
        tv.setText(spannableString, TextView.BufferType.SPANNABLE);

        closeBtn = findViewById(R.id.y5b);
        // These tags (1 close, 2 positive, 3 negative) are the keys onClick switches on.
        // ageAppropriateTips has no tag, so its clicks reach the id check in onClick's else
        // branch.
        closeBtn.setTag(1);
        nagativeBtn = findViewById(R.id.m6f);
        nagativeBtn.setTag(3);
        positiveBtn = findViewById(R.id.i__);
        positiveBtn.setTag(2);
        ageAppropriateTips = findViewById(R.id.zf6);
        Logger2.debug(SecondaryTextDecoder.decode(new byte[]{}, 64),
                TextDecoder.decode(new byte[]{}, 57) + AppRuntimeHolder.getInstance().getFlag());
        flag = AppRuntimeHolder.getInstance().getFlag();
        // Flags 1 to 3 each pick a badge image; any other value, including the default 0, hides
        // the badge.
        switch (flag) {
            case 1:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.mlz));
                break;
            case 2:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.zlf));
                break;
            case 3:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.ho2));
                break;
            default:
                ageAppropriateTips.setVisibility(View.GONE);
                break;
        }

        closeBtn.setOnClickListener(this);
        nagativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
        ageAppropriateTips.setOnClickListener(this);

        int tFlag = getAgreementFlag();
        // The negative button appears only for agreement states 4, 5 and 6. An unset state (-1)
        // counts as 6 here, so the button shows.
        if(tFlag == 6 || tFlag == 5 || tFlag == 4){
            nagativeBtn.setVisibility(View.VISIBLE);
        }else {
            nagativeBtn.setVisibility(View.GONE);
        }
        AdOpenRecord.record(this);
        FeedAdLoader.trackEvent(TextDecoder.decode(new byte[]{}, 171));
    }

    /**
     * Returns AdCardView's agreement state, with -1 mapped to 6 so that an unset state behaves
     * like state 6 in every check in this class.
     */
    private int getAgreementFlag() {
        int state = AdCardView.getInstance().getAgreementState();
        if (state == -1) {
            state = 6;
        }
        return state;
    }

    /**
     * Builds the confirm dialog but does not show it. The title argument is not read. Any listener
     * passed as null leaves its view with no click handler.
     */
    private Dialog createMyDialog(Context context, String title, String positiveBtnMsg, String negativeBtnMsg, View.OnClickListener listener, View.OnClickListener nagativeListener,View.OnClickListener private_policy_canister_listener) {
        final Dialog gateDialog = new CenteredDialog(context, 330.0F, -2.0F, R.layout.hu7,
                R.style.zp6);
        gateDialog.setContentView(R.layout.hu7);
        TextView tv_message = gateDialog.findViewById(R.id.ddt);
        Button confirmButton = gateDialog.findViewById(R.id.btn_positive);
        Button cancelButton = gateDialog.findViewById(R.id.btn_negative);
        AppCompatImageView ic_private_policy_canister = gateDialog.findViewById(R.id.rly);
        tv_message.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder spannableString = createSpannableString(1);
        tv_message.setText(spannableString, TextView.BufferType.SPANNABLE);
        confirmButton.setText(positiveBtnMsg);
        cancelButton.setText(negativeBtnMsg);
        if (listener != null) {
            confirmButton.setOnClickListener(listener);
        }
        if (nagativeListener != null) {
            cancelButton.setOnClickListener(nagativeListener);
        }
        if (private_policy_canister_listener != null) {
            ic_private_policy_canister.setOnClickListener(private_policy_canister_listener);
        }
        return gateDialog;
    }

    /**
     * Builds the link text with hard-coded character offsets, which must match where the link
     * words sit in the chosen string resource. If the text were shorter than an end offset,
     * setSpan would throw IndexOutOfBoundsException. For type 0 the ranges are [7,13) and [14,20),
     * plus [21,29) when age text exists. For type 1 they are [2,6) and [7,11), plus [12,18).
     */
    private SpannableStringBuilder createSpannableString(int type) {
        String ageAppropriateDesc = AppRuntimeHolder.getInstance().getAgeText();
        String title = TextUtils.isEmpty(ageAppropriateDesc) ? getResources().getString(R.string.vno)
                : getResources().getString(R.string.guh);
        // Both the first and second ranges use lengthOfUnderlineText1 as their length.
        // lengthOfUnderlineText2 sizes only the third range.
        int startOfUnderlineText1 = 14;
        int startOfUnderlineText2 = 21;
        int lengthOfUnderlineText1 = 6;
        int lengthOfUnderlineText2 = 8;
        int startOfUnderlineText0 = 7;

        if (type == 1) {
            title = TextUtils.isEmpty(ageAppropriateDesc) ? getResources().getString(R.string.l1c)
                    : getResources().getString(R.string.z9s);
            startOfUnderlineText2 = 12;
            startOfUnderlineText1 = 7;
            lengthOfUnderlineText2 = 6;
            lengthOfUnderlineText1 = 4;
            startOfUnderlineText0 = 2;
        }

        SpannableStringBuilder spStr = new SpannableStringBuilder();
        spStr.append(title);

        // Empty age text selects the shorter string resources and colours only two ranges.
        // Non-empty age text adds the third, child-policy range.
        if (TextUtils.isEmpty(ageAppropriateDesc)) {
            spStr.setSpan(new ForegroundColorSpan(Color.parseColor(TextDecoder.decode(new byte[]{}, 212))), startOfUnderlineText0, startOfUnderlineText0 + lengthOfUnderlineText1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spStr.setSpan(new ForegroundColorSpan(Color.parseColor(SecondaryTextDecoder.decode(new byte[]{}, 228))), startOfUnderlineText1, startOfUnderlineText1 + lengthOfUnderlineText1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            spStr.setSpan(new ForegroundColorSpan(Color.parseColor(TextDecoder.decode(new byte[]{}, 124))), startOfUnderlineText0, startOfUnderlineText0 + lengthOfUnderlineText1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spStr.setSpan(new ForegroundColorSpan(Color.parseColor(SecondaryTextDecoder.decode(new byte[]{}, 90))), startOfUnderlineText1, startOfUnderlineText1 + lengthOfUnderlineText1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spStr.setSpan(new ForegroundColorSpan(Color.parseColor(SecondaryTextDecoder.decode(new byte[]{}, 219))), startOfUnderlineText2, startOfUnderlineText2 + lengthOfUnderlineText2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        ClickableSpan clickableSpan1 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                FeedAdLoader.trackEvent(TextDecoder.decode(new byte[]{}, 204));
                AdCardView.getInstance().openUserAgreement(PelneFenActivity.this, companyIndex);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 195)));
                ds.setUnderlineText(false);
            }
        };

        // Flag 0 attaches the click span to exactly the same range that the first foreground
        // colour covers.
        spStr.setSpan(clickableSpan1, startOfUnderlineText0, startOfUnderlineText0 + lengthOfUnderlineText1, 0);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AdCardView.getInstance().openPrivacyPolicy(PelneFenActivity.this, companyIndex);
                FeedAdLoader.trackEvent(SecondaryTextDecoder.decode(new byte[]{}, 150));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(SecondaryTextDecoder.decode(new byte[]{}, 199)));
                ds.setUnderlineText(false);
            }
        };
        spStr.setSpan(clickableSpan2, startOfUnderlineText1, startOfUnderlineText1 + lengthOfUnderlineText1, 0);

        // The child-policy link exists only when the age text is non-empty, matching the third
        // colour range above.
        if (!TextUtils.isEmpty(ageAppropriateDesc)) {
            ClickableSpan clickableSpan3 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    AdCardView.getInstance().openChildPolicy(PelneFenActivity.this, companyIndex);
                    FeedAdLoader.trackEvent(TextDecoder.decode(new byte[]{}, 190));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 42)));
                    ds.setUnderlineText(false);
                }
            };

            spStr.setSpan(clickableSpan3, startOfUnderlineText2, startOfUnderlineText2 + lengthOfUnderlineText2, 0);
        }
        return spStr;
    }

    /**
     * Decline path: resets the manager's state, notifies the listener as inactive if one is
     * registered, and finishes the activity.
     */
    private void closeDialog() {
        PelneFenManager.getInstance(PelneFenActivity.this).resetPelneFen();
        if (PelneFenManager.getInstance(PelneFenActivity.this).listener != null) {
            PelneFenManager.getInstance(PelneFenActivity.this).listener.inactive();
        }
        finish();
    }

    /**
     * Asks the user to confirm before leaving. While the dialog is up the main view is hidden, and
     * the dialog cannot be dismissed with back or an outside touch, so only its three handlers
     * close it.
     */
    private void showCancelDialog(int tFlag) {
        FeedAdLoader.trackEvent(TextDecoder.decode(new byte[]{}, 170));
        cancelDialog = createMyDialog(PelneFenActivity.this, "",
                getString(R.string.w2s),
                getString(R.string.dzc),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FeedAdLoader.trackEvent(TextDecoder.decode(new byte[]{}, 108));
                        cancelDialog.cancel();
                        PelneFenManager.getInstance(PelneFenActivity.this).markPelneFenDone();
                        if (PelneFenManager.getInstance(PelneFenActivity.this).listener != null) {
                            PelneFenManager.getInstance(PelneFenActivity.this).listener.active();
                        }
                        finish();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FeedAdLoader.trackEvent(SecondaryTextDecoder.decode(new byte[]{}, 223));
                        // For states 3 and 6 declining in the confirm dialog ends the activity.
                        // For any other state it only closes the dialog and shows the main view
                        // again. For example, close pressed in state 2 returns to the main screen.
                        if(tFlag == 3 || tFlag == 6) {
                            cancelDialog.cancel();
                            closeDialog();
                        }else {
                            cancelDialog.cancel();
                            rootView.setVisibility(View.VISIBLE);
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FeedAdLoader.trackEvent(SecondaryTextDecoder.decode(new byte[]{}, 119));
                        cancelDialog.cancel();
                        rootView.setVisibility(View.VISIBLE);
                    }
                });
        cancelDialog.setCancelable(false);
        cancelDialog.setCanceledOnTouchOutside(false);
        // show() is called after cancelDialog is assigned, so the listeners never see a null
        // field.
        cancelDialog.show();
        rootView.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the screen can only be left through its buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onClick(View v) {
        if ((null != v.getTag())) {
            // Only views given an Integer tag in onCreate reach this switch. Casting any other tag
            // type would throw ClassCastException.
            switch ((int) v.getTag()) {
                case 1:
                    FeedAdLoader.trackEvent(SecondaryTextDecoder.decode(new byte[]{}, 195));
                    int tFlag = getAgreementFlag();
                    // Close asks for confirmation in states 2, 3, 5 and 6 (and in unset state -1,
                    // which counts as 6). Any other state, such as 4, declines at once.
                    if (tFlag == 2 || tFlag == 3 || tFlag == 5 || tFlag == 6) {
                        showCancelDialog(tFlag);
                    } else {
                        closeDialog();
                    }
                    break;
                case 2:
                    FeedAdLoader.trackEvent(TextDecoder.decode(new byte[]{}, 248));
                    PelneFenManager.getInstance(PelneFenActivity.this).markPelneFenDone();
                    if (PelneFenManager.getInstance(PelneFenActivity.this).listener != null) {
                        PelneFenManager.getInstance(PelneFenActivity.this).listener.active();
                    }
                    finish();
                    break;
                case 3:
                    FeedAdLoader.trackEvent(SecondaryTextDecoder.decode(new byte[]{}, 190));
                    int aFlag = getAgreementFlag();
                    // The negative button is visible only in states 4 to 6. Here state 4 declines
                    // at once, while states 5 and 6 ask for confirmation.
                    if(aFlag == 5 || aFlag == 6){
                        showCancelDialog(aFlag);
                    }else {
                        closeDialog();
                    }
                    break;
                default:
                    break;
            }
        } else {
            // The untagged badge opens the tip URL for the current flag. An empty or null URL does
            // nothing.
            if (v.getId() == R.id.zf6) {
                String ageTipUrl = AppRuntimeHolder.getInstance().getTipUrl(this, flag);
                if (!TextUtils.isEmpty(ageTipUrl)) {
                    AppRuntimeHolder.getInstance().openUrl(this, ageTipUrl);
                }

            }
        }
    }

}
