/*
 * Robolectric tests pin down three forum utilities: relative time text for list rows, the message
 * chosen for a server error code, and the turning of bracketed face codes into images in a
 * TextView.
 */
package com.pelmevex.util;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.brasanix.base.forum.android.util.MCDateUtil;
import com.brasanix.base.forum.android.util.MCFaceUtil;
import com.brasanix.base.forum.android.util.MCForumErrorUtil;
import com.brasanix.base.forum.android.util.MCResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

/** The rules that the lists' rows and error toasts rest on. */
@RunWith(RobolectricTestRunner.class)
public class ForumUtilTest {

    private final android.content.Context context = RuntimeEnvironment.getApplication();

    /**
     * Gives the formatted text for a moment millis before now, using the application's resources.
     * The current time is read again inside the conversion, so some expected boundaries below are
     * padded.
     */
    private String ago(long millis) {
        return MCDateUtil.convertTime(context, System.currentTimeMillis() - millis, MCResource.getInstance(context));
    }

    @Test
    public void timeIsRelativeForADayThenADate() {
        assertEquals("just now", ago(30 * 1000L));
        // The extra second keeps the elapsed time from landing exactly on the five-minute boundary
        // when a few milliseconds pass.
        assertEquals("5 minutes ago", ago(5 * 60 * 1000L + 1000));
        assertEquals("3 hours ago", ago(3 * 3600 * 1000L + 1000));
        long twoDays = 2 * 24 * 3600 * 1000L;
        // Two days back is past the relative range. The expected text is that same instant in
        // yyyy-MM-dd form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - twoDays)), ago(twoDays));
    }

    @Test
    public void unknownErrorCodeGivesGeneralString() {
        assertEquals("Please log in first", MCForumErrorUtil.convertErrorCode(context, "not_login"));
        // A code with no mapping falls back to the general retry message.
        assertEquals("Something went wrong, please try again", MCForumErrorUtil.convertErrorCode(context, "no_such_code"));
    }

    @Test
    public void knownFaceCodesBecomeImages() {
        TextView text = new TextView(context);
        MCFaceUtil.setStrToFace(text, "hi [smile] and [frown]", context);
        Spanned shown = (Spanned) text.getText();
        ImageSpan[] faces = shown.getSpans(0, shown.length(), ImageSpan.class);
        // Only [smile] is expected to be a known face, so [frown] stays as plain text and gives no
        // span.
        assertEquals(1, faces.length);
        // The span starts at index 3, on the opening bracket right after "hi ".
        assertEquals(3, shown.getSpanStart(faces[0]));
        // The characters are unchanged, because the image is laid over the code text rather than
        // replacing it.
        assertEquals("hi [smile] and [frown]", shown.toString());
    }
}
