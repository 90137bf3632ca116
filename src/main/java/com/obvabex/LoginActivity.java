/*
 * Drives a sign-up form: four text fields are read, checked in a fixed order and, if every check
 * passes, handed to ActivityProvider's register call. Its result arrives on a callback and is
 * posted to handler so the dialog and messages are handled on the handler's thread. Watchers bound
 * in onCreate reschedule the delayed accountCheck, passwordCheck and codeCheck runnables as the
 * user types. The code watcher also stores the validator result in verifyCode, which attemptLogin
 * reads later. onCreate must assign handler and every view before bindTextWatchers runs, because
 * the watchers and click listeners dereference them.
 */
package com.obvabex;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ss.hdxxx.mi.R;

import app.common.text.codec.strings.StringDecoder;
import app.common.text.codec.strings.StringTable;
import app.account.ui.base.ActivityProvider;
import app.account.ui.base.BaseActivity;
import sdk.platform.sdk.account.IdCardValidator;

public class LoginActivity extends BaseActivity {
    /**
     * Tag for the Log.i call in the account watcher.
     */
    public String logTag = StringTable.decodeString(new byte[]{}, 50);

    public EditText accountInput;
    public EditText passwordInput;
    public EditText confirmPasswordInput;
    public EditText codeInput;
    public ImageView realNameLoginButton;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dkz);
        backButton = (ImageView) findViewById(R.id.uz6);
        accountInput = (EditText) findViewById(R.id.l84);
        passwordInput = (EditText) findViewById(R.id.b8i);
        confirmPasswordInput = (EditText) findViewById(R.id.ggk);
        codeInput = (EditText) findViewById(R.id.hhg);
        realNameLoginButton = (ImageView) findViewById(R.id.tv_realname_login);
        handler = new Handler();
        bindTextWatchers();
    }

    /**
     * Runs the checks in order: account, password, confirmation, code, account format, password
     * match, then the stored verification result. The first failure shows its message and returns,
     * so one tap reports one error. For example, an empty account with mismatched passwords
     * reports only the empty-account error.
     */
    public final void attemptLogin() {
        // Trimming makes a whitespace-only entry count as empty.
        String account = accountInput.getText().toString().trim();
        // 检查账号是否输入
        if (account.length() == 0) {
            showError(StringDecoder.decodeString(new byte[]{}, 69));
            return;
        }

        String password = passwordInput.getText().toString().trim();
        // 检查密码是否输入
        if (password.length() == 0) {
            showError(StringDecoder.decodeString(new byte[]{}, 209));
            return;
        }

        String confirmPassword = confirmPasswordInput.getText().toString().trim();
        // 检查确认密码是否输入
        if (confirmPassword.length() == 0) {
            showError(StringTable.decodeString(new byte[]{}, 106));
            return;
        }

        String code = codeInput.getText().toString().trim();
        // 检查验证码是否输入
            if (code.length() == 0) {
            showError(StringDecoder.decodeString(new byte[]{}, 53));
            return;
            }

        // 检查账号格式
            if (!account.contains(StringDecoder.decodeString(new byte[]{}, 109))) {
            showError(StringTable.decodeString(new byte[]{}, 42));
            return;
        }

        // 两次密码是否相同
        if (!password.equals(confirmPassword)) {
            showError(StringDecoder.decodeString(new byte[]{}, 100));
            return;
        }

        // 检查验证码校验结果
                if (!verifyCode.equals(StringDecoder.decodeString(new byte[]{}, 26))) {
            showError(verifyCode);
            return;
        }


                // The dialog stays up until the result runnable dismisses it, on success and on
                // failure alike.
                progressDialog = ProgressDialog.show(this, "", StringTable.decodeString(new byte[]{}, 118));

                ActivityProvider.getInstance().register(account, password, code,
                        new ActivityProvider.RegisterCallback() {
                    @Override
                    public void onResult(int code, String message, int type) {
                        // 回到主线程处理注册结果
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                // Result code 0 is success: a message is shown, and after 1000 ms
                                // the listener is told the account and the screen closes. Any
                                // other code shows a prefix followed by the message from the
                                // callback.
                                if (code == 0) {
                                    showError(StringTable.decodeString(new byte[]{}, 253));
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // account is the trimmed value captured when the form
                                            // was submitted, not the field's current text.
                                            BaseActivity.registrationListener.onRegistered(account);
                                            finish();
                                        }
                                    }, 1000);
                                } else {
                                    showError(StringDecoder.decodeString(new byte[]{}, 133) + message);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Each watcher first removes its pending runnable, so only the last edit within 3000 ms
     * triggers a check. For example, edits at 0 ms and 2000 ms produce one check at 5000 ms.
     */
    public final void bindTextWatchers() {
        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i(logTag, StringTable.decodeString(new byte[]{}, 152) + s.toString().trim());

                handler.removeCallbacks(accountCheck);

                String account = s.toString().trim();
                // A check is scheduled only while the account lacks the substring. Once the
                // substring is typed, the earlier pending check has already been removed.
                if (!account.contains(StringTable.decodeString(new byte[]{}, 22))) {
                    handler.postDelayed(accountCheck, 3000);
                }
            }
        });

        confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(passwordCheck);

                // Compares untrimmed text, unlike attemptLogin. Only edits to the confirmation
                // field run this comparison; editing the password field alone schedules nothing.
                String rawPassword = passwordInput.getText().toString();
                String password = s.toString();
                if (!rawPassword.equals(password)) {
                    handler.postDelayed(passwordCheck, 3000);
                }
            }
        });

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(codeCheck);

                String rawCode = s.toString().trim();
                // verifyCode is overwritten on every edit, even when no delayed check is
                // scheduled.
                verifyCode = IdCardValidator.validate(rawCode);
                if (!verifyCode.equals(StringDecoder.decodeString(new byte[]{}, 18))) {
                    handler.postDelayed(codeCheck, 3000);
                }
            }
        });

                backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fade-in starts, but finish is called right away without waiting for the 300
                // ms animation.
                ObjectAnimator.ofFloat(v, View.ALPHA, 0.0f, 1.0f).setDuration(300).start();

                finish();
            }
        });

        realNameLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator.ofFloat(v, View.ALPHA, 0.0f, 1.0f).setDuration(300).start();

                // Same submit path that submitLogin exposes to outside callers.
                attemptLogin();
            }
        });
    }

    /**
     * These static helpers take the instance explicitly and throw NullPointerException if it is
     * null.
     */
    public static String getLogTag(LoginActivity instance) {
        return instance.logTag;
    }

    public static EditText getPasswordInput(LoginActivity instance) {
        return instance.passwordInput;
    }

    public static void submitLogin(LoginActivity instance) {
        instance.attemptLogin();
    }
}
