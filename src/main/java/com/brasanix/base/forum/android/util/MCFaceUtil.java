/*
 * Replaces each bracketed face code in a text view's text with its image.
 */
package com.brasanix.base.forum.android.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows face codes such as [smile] as the face's image (drawable mc_forum_face_smile); codes
 * without such a drawable and the rest of the text stay text.
 */
public class MCFaceUtil {

    /**
     * \w matches letters, digits and underscore, so [cry_2] is a code and [big smile] is not.
     */
    private static final Pattern FACE = Pattern.compile("\\[(\\w+)\\]");

    public static void setStrToFace(TextView textView, String str, Context context) {
        if (str == null) {
            // Null shows as empty text.
            str = "";
        }
        MCResource resource = MCResource.getInstance(context);
        SpannableString text = new SpannableString(str);
        Matcher matcher = FACE.matcher(str);
        while (matcher.find()) {
            int id = resource.getDrawableId("mc_forum_face_" + matcher.group(1));
            // getIdentifier gives 0 for an unknown name, so such codes are left as typed.
            if (id != 0) {
                Drawable face = context.getResources().getDrawable(id);
                // Faces are square at 1.2 times the text size: 20-pixel text gives 24-pixel faces.
                int size = (int) (textView.getTextSize() * 1.2f);
                face.setBounds(0, 0, size, size);
                // The span draws over the code's characters, which stay in the text.
                text.setSpan(new ImageSpan(face), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(text);
    }
}
