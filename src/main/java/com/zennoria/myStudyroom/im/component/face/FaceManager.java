/*
 * Keeps the built-in faces as a list of name tokens and bitmaps, decoded once from resources on
 * first request, and renders text with them. Lookups scan that list for an exact token match, and
 * handlerEmojiText replaces each bracketed token it recognises with an image span sized to the
 * view's text.
 */
package com.zennoria.myStudyroom.im.component.face;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.application.MyApplication;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The default faces: "[name]" tokens in text are shown as their pictures.
 */
public class FaceManager {
    /**
     * NAMES and ICONS are paired by index, so both arrays must keep the same length and order.
     */
    private static final String[] NAMES = {"[微笑]", "[大笑]", "[流泪]", "[生气]", "[害羞]", "[惊讶]", "[加油]", "[点赞]"};
    private static final int[] ICONS = {R.drawable.emoji_0, R.drawable.emoji_1, R.drawable.emoji_2, R.drawable.emoji_3,
            R.drawable.emoji_4, R.drawable.emoji_5, R.drawable.emoji_6, R.drawable.emoji_7};
    /**
     * Matches one bracketed token with no brackets inside, such as "[ab]"; in "[[ab]" it matches
     * only "[ab]".
     */
    private static final Pattern FACE = Pattern.compile("\\[[^\\[\\]]+\\]");
    private static final ArrayList<Emoji> emojiList = new ArrayList<>();

    /** Loaded on first use. */
    public static ArrayList<Emoji> getEmojiList() {
        // The shared list is filled only while empty and is itself returned, so every caller sees
        // the same instance.
        if (emojiList.isEmpty()) {
            Resources res = MyApplication.getInstance().getResources();
            for (int i = 0; i < NAMES.length; i++) {
                Emoji emoji = new Emoji();
                emoji.setFilter(NAMES[i]);
                emoji.setIcon(BitmapFactory.decodeResource(res, ICONS[i]));
                emojiList.add(emoji);
            }
        }
        return emojiList;
    }

    public static boolean isFaceChar(String faceChar) {
        return find(faceChar) != null;
    }

    private static Emoji find(String faceChar) {
        for (Emoji emoji : getEmojiList()) {
            if (emoji.getFilter().equals(faceChar)) return emoji;
        }
        return null;
    }

    /**
     * Sets content on the view with faces drawn; typing: plain input text (cursor kept), else HTML.
     */
    public static void handlerEmojiText(TextView view, String content, boolean typing) {
        SpannableStringBuilder sb = new SpannableStringBuilder(typing ? content : Html.fromHtml(content));
        // Faces are square at 1.2 times the text size: 40px text gives 48px images.
        int size = (int) (view.getTextSize() * 1.2f);
        Matcher m = FACE.matcher(sb.toString());
        while (m.find()) {
            Emoji emoji = find(m.group());
            // Unknown tokens stay as plain text.
            if (emoji == null) continue;
            BitmapDrawable drawable = new BitmapDrawable(view.getResources(), emoji.getIcon());
            drawable.setBounds(0, 0, size, size);
            sb.setSpan(new ImageSpan(drawable), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int selection = view.getSelectionStart();
        view.setText(sb);
        // The cursor read before setText is restored; -1 or a position past the new text moves it
        // to the end.
        if (view instanceof EditText) {
            ((EditText) view).setSelection(selection < 0 || selection > sb.length() ? sb.length() : selection);
        }
    }
}
