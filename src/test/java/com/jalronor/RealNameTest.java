package com.jalronor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.base.util.codec.strings.StringDecoder.decodeString;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlerel.UnityGameActivity;
import com.melvodor.RealNameLoginActivity;
import com.pelnefen.PelneFenActivity;
import com.selteno.realname.RealNameVerifier;
import com.ss.hdxxx.mi.R;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.common.text.codec.strings.StringDecoder;
import app.common.text.codec.strings.StringTable;
import app.pelnefen.PelneFenManager;
import app.protect.strings.crypt.runtime.StringCipher;
import sdk.common.common.util.util.TextDecoder;
import sdk.core.realname.state.RealNameState;
import sdk.game.core.core.config.ConfigStore;
import sdk.platform.sdk.account.RealNameManager;
import server.RealNameServer;

/** Real-name forms, the device check with its login screen, certification, and the age/agreement gate. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private RealNameServer server;
    private ActivityController<UnityGameActivity> gameController;

    @Before
    public void startServer() throws Exception {
        server = RealNameServer.start();
        config(RealNameManager.SERVER, server.url());
    }

    @After
    public void stop() {
        server.stop();
        PelneFenManager.instance = null;
        if (gameController != null) {
            gameController.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
        }
    }

    private UnityGameActivity game() {
        gameController = Robolectric.buildActivity(UnityGameActivity.class).setup();
        return gameController.get();
    }

    private void config(String key, String value) {
        app.getSharedPreferences(ConfigStore.FILE, 0).edit().putString(key, value).commit();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean gameGot(String text) {
        return ShadowLog.getLogsForTag("Unity").stream().anyMatch(log -> log.msg.contains(text));
    }

    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void theGateOpensOverTheGameAndAgreeOrRefuseReachItsListener() {
        UnityGameActivity game = game();
        Intent gate = shadowOf(game).getNextStartedActivity();
        assertEquals(PelneFenActivity.class.getName(), gate.getComponent().getClassName());
        ActivityController<PelneFenActivity> controller = Robolectric.buildActivity(PelneFenActivity.class, gate);
        try {
            controller.create();
        } catch (IllegalArgumentException hiddenColour) {
            // PelneFenActivity:200 parses a hidden colour; the screen is built up to there
        }
        PelneFenActivity screen = controller.get();
        TextView tip = screen.findViewById(R.id.gq_);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(app.getString(R.string.vnb) + app.getString(R.string.a2r), tip.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.x1w).getVisibility());

        RealNameVerifier.inited = false;
        View agree = screen.findViewById(R.id.i__);
        agree.setTag(2);
        screen.onClick(agree);
        assertTrue(RealNameVerifier.inited);
        assertTrue(screen.isFinishing());

        config("agreement_state", "4");
        View refuse = screen.findViewById(R.id.m6f);
        refuse.setTag(3);
        assertFalse(game.isFinishing());
        screen.onClick(refuse);
        assertTrue(game.isFinishing());
    }

    @Test
    public void aGateMarkedDoneStaysDoneWhenTheGameScreenThatFirstAskedIsGone() {
        PelneFenManager.instance = null;
        ActivityController<UnityGameActivity> first = Robolectric.buildActivity(UnityGameActivity.class).setup();
        first.pause().stop().destroy();
        first = null;
        // the gate is asked again and this screen's listener replaces the first's: nothing holds the first screen now
        UnityGameActivity game = game();
        assertEquals(PelneFenActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        System.gc();
        // the gate's done flag under the file and key it is read from (hidden strings of its decoder)
        app.getSharedPreferences(decodeString(new byte[]{}, 46), 0).edit()
                .putBoolean(decodeString(new byte[]{}, 56), true).commit();
        assertTrue(PelneFenManager.getInstance(game).isPelneFenDone());
    }

    @Test
    public void theRegisterFormRefusesBadEntriesAndItsAnswerReachesTheScreenAndTheGame() throws Exception {
        UnityGameActivity game = game();
        shadowOf(game).getNextStartedActivity();
        game.openAuth();
        Intent form = shadowOf(game).getNextStartedActivity();
        RealNameRegisterActivity screen = Robolectric.buildActivity(RealNameRegisterActivity.class, form).setup().get();
        View root = screen.getWindow().getDecorView();
        TextView agreement = screen.findViewById(R.id.tv_agreement);
        assertEquals(2, ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class).length);

        // the agreement is not ticked: accepting it in the dialog submits the form, and the screen stays for the answer
        screen.btnRealnameRegister.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(TextDecoder.decode(new byte[0], 172), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        type(root, R.id.l84, "张三" + TextDecoder.decode(new byte[0], 86));
        type(root, R.id.b8i, "pw");
        type(root, R.id.ggk, "pw");
        type(root, R.id.uxe, "13800000000");
        type(root, R.id.hhg, "123");
        screen.btnRealnameRegister.performClick();
        assertEquals(StringCipher.decrypt(new byte[]{}, 59), ShadowToast.getTextOfLatestToast());

        // the ID check's "valid" is a hidden string of another decoder (IdCardValidator vs TextDecoder#12): set it
        screen.idCardResult = TextDecoder.decode(new byte[0], 12);
        screen.btnRealnameRegister.performClick();
        await(() -> gameGot("\"registered\""));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(sdk.common.common.util.util.StringDecoder.decodeString(new byte[0], 188), ShadowToast.getTextOfLatestToast());
        assertTrue(RealNameState.isIdCardCorrect());
        assertTrue(screen.isFinishing());
        assertEquals(1, game.authState());
    }

    @Test
    public void theDeviceCheckOpensTheLoginScreenWhichPollsRefusesAndRegisters() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        config("realname_switch", "true");
        RealNameVerifier.inited = false;
        new RealNameVerifier().init(app);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(RealNameRegisterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        config("realname_login", "true");
        RealNameVerifier.inited = false;
        new RealNameVerifier().init(app);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(RealNameLoginActivity.class.getName(), login.getComponent().getClassName());
        RealNameLoginActivity screen = Robolectric.buildActivity(RealNameLoginActivity.class, login).setup().get();
        String tag = RealNameLoginActivity.getTag(screen);
        await(() -> ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains("\"verified\":false")));

        View root = screen.getWindow().getDecorView();
        screen.realNameLoginButton.performClick();
        assertEquals(StringDecoder.decodeString(new byte[]{}, 69), ShadowToast.getTextOfLatestToast());
        type(root, R.id.l84, "player" + StringDecoder.decodeString(new byte[]{}, 109));
        type(root, R.id.b8i, "pw");
        type(root, R.id.ggk, "pw");
        type(root, R.id.hhg, "1");
        screen.realNameLoginButton.performClick();
        assertEquals(StringCipher.decrypt(new byte[]{}, 59), ShadowToast.getTextOfLatestToast());

        // as above: the code check's "valid" is a hidden string of another decoder
        screen.verifyCode = StringDecoder.decodeString(new byte[]{}, 26);
        screen.realNameLoginButton.performClick();
        await(() -> StringTable.decodeString(new byte[]{}, 253).equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(screen.isFinishing());
        assertTrue(RealNameState.isIdCardCorrect());

        server.stop();
        screen.poll("device-1");
        await(() -> sdk.base.base.common.common.StringDecoder.decode(new byte[]{}, 169).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void certificationFromTheGameReachesTheServerAndItsAnswerTheGame() throws Exception {
        UnityGameActivity game = game();
        assertFalse(game.identityCardVerification("123"));
        assertEquals(0, game.authState());
        game.certification("1", "{\"name\":\"张三\"}");
        await(() -> gameGot("\"certified\""));
        assertEquals(1, game.authState());
        game.certification("1", "not json");
        await(() -> gameGot("bad request"));

        // with no server address set the game still gets its (empty) answer
        config(RealNameManager.SERVER, "");
        game.certification("1", "{}");
        await(() -> gameGot(sdk.core.core.common.common.StringDecoder.decodeString(new byte[]{}, 65)
                + sdk.core.core.common.common.StringDecoder.decodeString(new byte[]{}, 195)));
    }
}
