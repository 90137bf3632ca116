package app.cache.store.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Message;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;

import com.ss.hdxxx.mi.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.core.base.base.widget.AutoFitTextView;

/** Shared plumbing: service locator, main-thread bus, auto-fit text. */
@RunWith(RobolectricTestRunner.class)
public class PlumbingTest {

    @Test
    public void serviceLocatorResolvesEveryComponentOnceTheAppRuns() throws Exception {
        for (Field field : app.cache.store.io.codec.StringDecoder.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                assertNotNull(field.getName(), field.get(null));
            }
        }
        assertSame(app.cache.store.io.net.StringDecoder.getInstance(), app.cache.store.io.codec.StringDecoder.httpClient);
        assertSame(StringDecoder2.get(), app.cache.store.io.codec.StringDecoder.mainThreadPoster);
    }

    @Test
    public void httpClientPutsEachQueryParameterOnce() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", "u1");
        params.put("lang", "fr");
        String url = app.cache.store.io.net.StringDecoder.getInstance().buildQuery("http://127.0.0.1/config", params);
        assertEquals(url.indexOf("uid"), url.lastIndexOf("uid"));
        assertEquals(url.indexOf("lang"), url.lastIndexOf("lang"));
        assertTrue(url, url.indexOf("u1") < url.indexOf("lang"));
    }

    @Test
    public void busHandsAMessageToItsListenersOnTheMainThread() throws Exception {
        List<Message> got = new ArrayList<>();
        StringDecoder2.get().listeners.add(message -> {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            got.add(Message.obtain(message));
        });
        Thread sender = new Thread(() -> StringDecoder2.get().sendMessage(Message.obtain(null, 42)));
        sender.start();
        sender.join();
        ShadowLooper.idleMainLooper();
        assertEquals(1, got.size());
        assertEquals(42, got.get(0).what);
    }

    @Test
    public void autoFitTextShrinksALongTextToANarrowWidthAndGrowsBackForAShortOne() {
        AutoFitTextView view = new AutoFitTextView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rir, "40dp").addAttribute(R.attr.lt, "2dp").addAttribute(R.attr.gl0, "0dp").build()) {
            // Robolectric's graphics do not measure glyphs on every platform: each glyph is half the text size wide
            private final TextPaint paint = new TextPaint() {
                @Override
                public int getTextWidths(String text, float[] widths) {
                    java.util.Arrays.fill(widths, 0, text.length(), getTextSize() / 2);
                    return text.length();
                }
            };

            @Override
            public TextPaint getPaint() {
                paint.setTextSize(super.getPaint().getTextSize());
                return paint;
            }
        };
        view.setTextSize(0, 40);
        view.setText("a rather long line of text for a narrow place");
        int width = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        view.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 100, view.getMeasuredHeight());
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        assertTrue(String.valueOf(view.getTextSize()), view.getTextSize() < 40);

        view.setLayoutParams(new ViewGroup.LayoutParams(100, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setText("ok");
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        assertEquals(40, view.getTextSize(), 0.01);
    }
}
