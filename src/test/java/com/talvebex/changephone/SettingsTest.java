/*
 * Covers the settings tab. The feedback row starts yjfk, which refuses empty text with a toast and
 * otherwise sends the text through a chooser and finishes. The privacy and agreement rows open web
 * pages with ACTION_VIEW, and yhxy's back row finishes that activity.
 */
package com.talvebex.changephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.talvebex.changephone.activity.MainActivity;
import com.talvebex.changephone.activity.yhxy;
import com.talvebex.changephone.activity.yjfk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void feedbackGoesOutThroughAChooserAndTheLinksOpenTheirPages() {
        MainActivity main = Host.start(R.id.main_set);
        Host.click(main, R.id.yjfk);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(yjfk.class.getName(), started.getComponent().getClassName());

        // Robolectric only records startActivity, so the feedback screen is built here from the
        // recorded intent.
        yjfk feedback = Robolectric.buildActivity(yjfk.class, started).setup().get();
        Host.click(feedback, R.id.yjfk_btn);
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        // With empty text nothing is launched at all.
        assertNull(shadowOf(feedback).getNextStartedActivity());
        ((EditText) feedback.findViewById(R.id.yjfk_nr)).setText("两台手机都能用");
        Host.click(feedback, R.id.yjfk_btn);
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual ACTION_SEND intent in EXTRA_INTENT, with the typed text
        // as EXTRA_TEXT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("两台手机都能用", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(feedback.isFinishing());

        Host.click(main, R.id.yszc);
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        Host.click(main, R.id.yhxy);
        Intent agreement = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, agreement.getAction());
        // Only the end of the address is checked, so the host part may change.
        assertTrue(agreement.getDataString().endsWith("/app/yhxy"));
    }

    @Test
    public void theAgreementsBackRowClosesIt() {
        // Built without an intent; the back row needs none.
        yhxy agreement = Robolectric.buildActivity(yhxy.class).setup().get();
        Host.click(agreement, R.id.yhxy_fh);
        assertTrue(agreement.isFinishing());
    }
}
