/*
 * Runs a real-name registration form. onCreate looks up the views, creates the handler and calls
 * bindListeners, which attaches the delayed field checks, the close and register button handlers
 * and the clickable agreement links. Both buttons first require the agreement checkbox, offering a
 * dialog that ticks it and carries on. submitRegistration checks the fields in a fixed order and
 * stops at the first failure, then passes the values to the real-name service and, on success,
 * notifies the shared listener and closes. The ID-card watcher stores its validation result in
 * idCardResult, and the submit step reads that result rather than validating again.
 */
package com.jalronor;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.hdxxx.mi.R;

import sdk.common.common.util.util.StringDecoder;
import sdk.common.common.util.util.TextDecoder;
import sdk.platform.sdk.account.BaseAccountActivity;
import sdk.platform.sdk.account.IdCardValidator;
import sdk.platform.sdk.account.RealNameManager;
import sdk.game.bridge.FeedAdLoader;

public class RealNameRegisterActivity extends BaseAccountActivity {
    /**
     * Form views assigned in onCreate; they stay null until then, so bindListeners and
     * submitRegistration must only run after the lookups.
     */
    public EditText etConfirmPassword;
    public EditText etIdCard;
    public EditText etPassword;
    public EditText etPhone;
    public EditText etRealName;
    public ImageView btnClose;
    public ImageView btnRealnameRegister;
    public CheckBox cbAgreement;
    public TextView tvAgreement;

    /**
     * Log tag built once per instance and read through getLogTag by the real-name watcher.
     */
    public String logTag = StringDecoder.decodeString(new byte[0], 68);
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below, because findViewById returns null for
        // a missing id and bindListeners would then fail when it attaches a listener.
        setContentView(R.layout.f9y);
        
        btnClose = (ImageView) findViewById(R.id.uz6);
        etRealName = (EditText) findViewById(R.id.l84);
        etPassword = (EditText) findViewById(R.id.b8i);
        etConfirmPassword = (EditText) findViewById(R.id.ggk);
        etPhone = (EditText) findViewById(R.id.uxe);
        etIdCard = (EditText) findViewById(R.id.hhg);
        btnRealnameRegister = (ImageView) findViewById(R.id.tv_realname_register);
        tvAgreement = (TextView) findViewById(R.id.tv_agreement);
        cbAgreement = (CheckBox) findViewById(R.id.raq);
        // Created before bindListeners because every watcher posts its delayed check to this
        // handler; it uses the looper of the thread running onCreate, so the posted tasks run on
        // the UI thread.
        handler = new Handler();
        bindListeners();
    }

    /**
     * Turns two fixed character ranges of the agreement label into red, tappable links and enables
     * link clicks on the label.
     */
    public final void setAgreementSpans() {
        SpannableStringBuilder text = new SpannableStringBuilder(tvAgreement.getText().toString());
        
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                FeedAdLoader.getInstance().openUserAgreement();
            }
            
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.RED);
            }
        };
        
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                FeedAdLoader.getInstance().openPrivacyPolicy();
            }
            
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.RED);
            }
        };
        
        // The offsets are fixed: characters 6 to 9 and 11 to 14, four each, so the label text must
        // be at least 15 characters long or setSpan throws. EXCLUSIVE_INCLUSIVE lets text inserted
        // at a span's end join that span.
        text.setSpan(userAgreementSpan, 6, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        text.setSpan(privacySpan, 11, 15, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView would draw the spans but ignore taps on them.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(text);
    }
    
    public final void bindListeners() {
        // Each field is re-checked 3 seconds after the user stops typing
        etRealName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            
            @Override
            public void afterTextChanged(Editable editable) {
                // Logs the trimmed name on every edit, including each single keystroke.
                Log.i(getLogTag(RealNameRegisterActivity.this), StringDecoder.decodeString(new byte[0], 141) + editable.toString().trim());
                
                handler.removeCallbacks(realNameTask);
                // Every edit first cancels the pending check, and a new one is scheduled only when
                // the trimmed text lacks the decoded substring. A valid name therefore leaves no
                // check pending.
                if (!editable.toString().trim().contains(StringDecoder.decodeString(new byte[0], 81))) {
                    handler.postDelayed(realNameTask, 3000L);
                }
            }
        });
        
        etConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            
            @Override
            public void afterTextChanged(Editable editable) {
                handler.removeCallbacks(confirmPasswordTask);
                
                // Compares the raw, untrimmed confirmation with the password field; a match
                // cancels any pending check, and a mismatch restarts the 3-second delay.
                if (!getEtPassword(RealNameRegisterActivity.this).getText().toString().equals(editable.toString())) {
                    handler.postDelayed(confirmPasswordTask, 3000L);
                }
            }
        });
        
        etIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            
            @Override
            public void afterTextChanged(Editable editable) {
                handler.removeCallbacks(idCardTask);
                // The result is kept in idCardResult so submitRegistration can reuse it; the ID
                // field must have been edited at least once for that value to exist.
                idCardResult = IdCardValidator.validate(editable.toString().trim());
                
                // Only a result different from the decoded expected value schedules the delayed
                // check.
                if (!idCardResult.equals(StringDecoder.decodeString(new byte[0], 167))) {
                    handler.postDelayed(idCardTask, 3000L);
                }
            }
        });
        
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fades the tapped button from transparent to opaque over 300 ms as press
                // feedback; it runs alongside the dialog or finish below.
                ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f)
                        .setDuration(300)
                        .start();
                
                // With the box unchecked, the neutral button only dismisses the dialog and keeps
                // the screen open, while the positive button ticks the box and closes the screen.
                if (!getCbAgreement(RealNameRegisterActivity.this).isChecked()) {
                    new AlertDialog.Builder(RealNameRegisterActivity.this)
                            .setTitle(StringDecoder.decodeString(new byte[0], 178))
                            .setMessage(TextDecoder.decode(new byte[0], 37))
                            .setCancelable(false)
                            .setNeutralButton(StringDecoder.decodeString(new byte[0], 173), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .setPositiveButton(StringDecoder.decodeString(new byte[0], 31), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    getCbAgreement(RealNameRegisterActivity.this).setChecked(true);
                                    dialogInterface.dismiss();
                                    // Ticking the box before finishing mirrors what the user
                                    // agreed to; finish then closes the activity.
                                    finish();
                                }
                            }).create().show();
                } else {
                    finish();
                }
            }
        });
        
        btnRealnameRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f)
                        .setDuration(300)
                        .start();
                
                // Same gate as the close button, but the positive choice submits the form instead
                // of closing.
                if (!getCbAgreement(RealNameRegisterActivity.this).isChecked()) {
                    new AlertDialog.Builder(RealNameRegisterActivity.this)
                            .setTitle(StringDecoder.decodeString(new byte[0], 209))
                            .setMessage(TextDecoder.decode(new byte[0], 84))
                            .setCancelable(false)
                            .setNeutralButton(StringDecoder.decodeString(new byte[0], 93), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .setPositiveButton(StringDecoder.decodeString(new byte[0], 102), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    getCbAgreement(RealNameRegisterActivity.this).setChecked(true);
                                    dialogInterface.dismiss();
                                    submitForm(RealNameRegisterActivity.this);
                                }
                            }).create().show();
                } else {
                    submitForm(RealNameRegisterActivity.this);
                }
            }
        });
        
        // Spans are applied here, after the listeners, so each bindListeners call rebuilds the
        // label from its current plain text.
        setAgreementSpans();
    }

    /**
     * Validates in order: the name, password, confirmation, phone and ID must be non-empty after
     * trimming, then the name content, the password match and the stored ID result are checked.
     * The first failure shows its message and returns, so only one error shows per tap.
     */
    public final void submitRegistration() {
        String realName = etRealName.getText().toString().trim();
        if (realName.length() == 0) {
            showMessage(TextDecoder.decode(new byte[0], 172));
            return;
        }
        
        String password = etPassword.getText().toString().trim();
        if (password.length() == 0) {
            showMessage(StringDecoder.decodeString(new byte[0], 40));
            return;
        }
        
        String confirmPassword = etConfirmPassword.getText().toString().trim();
        if (confirmPassword.length() == 0) {
            showMessage(TextDecoder.decode(new byte[0], 77));
            return;
        }
        
        String phone = etPhone.getText().toString().trim();
        if (phone.length() == 0) {
            showMessage(StringDecoder.decodeString(new byte[0], 186));
            return;
        }
        
        String idCard = etIdCard.getText().toString().trim();
        if (idCard.length() == 0) {
            showMessage(TextDecoder.decode(new byte[0], 5));
            return;
        }
        
        // Requires the trimmed name to contain the decoded substring, the same kind of test the
        // name watcher applies.
        if (!realName.contains(TextDecoder.decode(new byte[0], 86))) {
            showMessage(StringDecoder.decodeString(new byte[0], 90));
            return;
        }
        
        // Both values are trimmed here, so "abc " and "abc" pass this check even though the
        // watcher's raw comparison treats them as different.
        if (!password.equals(confirmPassword)) {
            showMessage(StringDecoder.decodeString(new byte[0], 43));
            return;
        }
        
        // Uses the result saved by the ID-card watcher and shows that result itself as the error
        // text when it differs from the expected value.
        if (!idCardResult.equals(TextDecoder.decode(new byte[0], 12))) {
            showMessage(idCardResult);
            return;
        }
        
        // The progress dialog stays up until the service calls back and is dismissed at the start
        // of onResult.
        progressDialog = ProgressDialog.show(this, "", TextDecoder.decode(new byte[0], 54));
        
        RealNameManager.getRealNameService().register(realName, password, phone, idCard,
                new RealNameManager.RegisterCallback() {
                    @Override
                    public void onResult(int code, String message, int type) {
                        progressDialog.dismiss();
                        
                        // Timeline on success: 1 s after the result the success message shows, and
                        // 1 s later the listener is notified and the screen closes, about 2 s in
                        // all. On failure the screen stays open so the user can retry.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (code == 0) {
                                    showMessage(StringDecoder.decodeString(new byte[0], 188));
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Passes the trimmed name captured at submit time to
                                            // the listener shared through BaseAccountActivity.
                                            BaseAccountActivity.realNameListener.onRealNameSubmitted(realName);
                                            finish();
                                        }
                                    }, 1000L);
                                } else {
                                    // Appends the service's message text to the decoded failure
                                    // prefix.
                                    showMessage(TextDecoder.decode(new byte[0], 64) + message);
                                }
                            }
                        }, 1000L);
                    }
                });
    }

    /**
     * Static accessors that take the activity explicitly; the anonymous listeners above call them
     * with RealNameRegisterActivity.this.
     */
    public static EditText getEtPassword(RealNameRegisterActivity realnameregister) {
        return realnameregister.etPassword;
    }

    public static String getLogTag(RealNameRegisterActivity realnameregister) {
        return realnameregister.logTag;
    }

    public static CheckBox getCbAgreement(RealNameRegisterActivity realnameregister) {
        return realnameregister.cbAgreement;
    }

    /**
     * Entry point the register button and its dialog use to run submitRegistration on the given
     * activity.
     */
    public static void submitForm(RealNameRegisterActivity realnameregister) {
        realnameregister.submitRegistration();
    }
}
