/*
 * Drives the splash screen under Robolectric. Each test builds the activity and runs the main
 * looper so the consent popup appears, then acts on the popup and checks which activity, if any,
 * starts next. A saved show-permission flag picks the path. With the flag unset, the popup shows
 * the permission group and waits for a button. With it set, the group is hidden and the game
 * screen follows after a timed delay.
 */
package com.pelvenia.color.paint.cn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.*;

import com.pelvenia.color.paint.cn.thirdparty.SPFUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Assigned by popup() and read by next(), so each test calls popup() before checking started
     * activities.
     */
    private SplashActivity splash;

    private View popup() {
        // Building the activity is not enough, because the popup appears through posted
        // main-looper work. The looper is idled before the latest popup window is fetched and
        // asserted visible.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop.getContentView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private Intent next() {
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunAgreeStartsSdkAndGame() {
        View v = popup();
        // On a first run the popup carries the title, the author line, an icon and a visible
        // permission group.
        assertEquals("感谢您使用泡泡填色", text(v, R.id.tv_title));
        assertEquals("著作权人：示例丙有限公司\n软著登记号：2022SRE014720", text(v, R.id.tv_app_author));
        assertNotNull(((ImageView) v.findViewById(R.id.icon)).getDrawable());
        assertEquals(View.VISIBLE, v.findViewById(R.id.group_permission_access).getVisibility());
        v.findViewById(R.id.btn_allow).performClick();
        assertEquals(UnityPlayerActivity.class.getName(), next().getComponent().getClassName());
        // Agreeing finishes the splash and saves the flag that a later launch reads to hide the
        // permission group.
        assertTrue(splash.isFinishing() && SPFUtils.getShowPermission(splash));
        // Agreeing also starts event tracking, seen as a log line beginning with init under the
        // ThinkingManager tag.
        assertTrue(ShadowLog.getLogsForTag("ThinkingManager").stream().anyMatch(l -> l.msg.startsWith("init")));
    }

    @Test
    public void rejectFinishesWithoutGame() {
        popup().findViewById(R.id.tv_reject).performClick();
        assertTrue(splash.isFinishing());
        // Rejecting starts nothing, so next() returns null.
        assertNull(next());
    }

    @Test
    public void contentLinksOpenChannelPolicyAndTerms() {
        Spanned text = (Spanned) ((TextView) popup().findViewById(R.id.tv_content)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[] expected = {"《隐私政策》 https://docs.example/document/bubblecoloring/privacyPolicy.html",
                "《服务协议》 https://docs.example/document/bubblecoloring/terms-of-use.html"};
        // Exactly two links are expected, taken in span order. For each one, the click must start
        // a VIEW intent, and the span's own text joined with the intent's data is compared to the
        // expected pair, which ties each label to its address.
        assertEquals(2, links.length);
        for (int i = 0; i < 2; i++) {
            links[i].onClick(null);
            Intent open = next();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals(expected[i], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])) + " "
                    + open.getDataString());
        }
    }

    @Test
    public void laterRunHidesPermissionGroupAndContinuesAfterDelay() {
        SPFUtils.setShowPermission(RuntimeEnvironment.getApplication(), true);
        assertEquals(View.GONE, popup().findViewById(R.id.group_permission_access).getVisibility());
        // The delay lies between 2400 and 2500 ms. Nothing has started at 2400 ms, but 100 ms
        // later the game screen is started and the popup is dismissed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertNull(next());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(UnityPlayerActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
