/*
 * Starts the agreement viewer with a URL and a title extra. It checks the title text, that the URL
 * was loaded into the WebView with JavaScript on, and that the close button finishes the screen.
 */
package com.fentedex.baselib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.fentedex.baselib.R;
import com.fentedex.yijianchengpian.ScreenTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The agreements viewer shows the page it is given, under its title, and closes. */
public class ProtocolWebActivityTest extends ScreenTestBase {

    @Test
    public void showsTheAgreementAndCloses() {
        // Any URL works here; the test only checks that it reaches loadUrl unchanged, query string
        // included.
        String url = "https://xy.studio.example/privacyAgreement?a=yjcp&t=5";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProtocolWebActivity.class)
                .putExtra("PROTOCOL_URL", url).putExtra("PROTOCOL_TITLE", "隐私政策");
        ProtocolWebActivity screen = Robolectric.buildActivity(ProtocolWebActivity.class, intent).setup().get();
        assertEquals("隐私政策", ((TextView) screen.findViewById(R.id.tv_web_title)).getText().toString());
        WebView web = screen.findViewById(R.id.web_protocol);
        // getLastLoadedUrl is Robolectric's record of the last loadUrl call, so no page is
        // fetched.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // Close finishes the activity during the click, so isFinishing is already true on the next
        // line.
        screen.findViewById(R.id.img_page_close).performClick();
        assertTrue(screen.isFinishing());
    }
}
