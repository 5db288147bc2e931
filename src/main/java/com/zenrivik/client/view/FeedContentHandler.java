/*
 * Turns feed text into styled, clickable text. Raw @-markup matched by Patterns.AT_USER is
 * replaced by the user's name, and every occurrence of each distinct name gets a span. The span
 * opens that user's home, or the login screen when not logged in. URLs found in the converted text
 * get an image span that opens a browser, except matches directly after an "@", which are taken as
 * email domains. convertAtToStr gives the same name replacement as a plain string, and getAtNumber
 * counts mentions.
 */
package com.zenrivik.client.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.google.common.base.Strings;
import com.zenrivik.client.activity.guide.YouNeedLoginActivity;
import com.zenrivik.client.activity.userhome.UserHomeActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.utils.Patterns;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * 记事内容处理工具类
 * Note中的tag 解析功能也包括在内
 */
public final class FeedContentHandler {

    private FeedContentHandler() {
    }


    /**
     * Note内容处理,包括tag,url,email
     *
     * @param context         上下文
     * @param str             源字符串
     * @param needChangeColor 为 true 时所有名字前都加 "@"
     * @param hideCount       needChangeColor 为 false 时，前 hideCount 个不同的名字不加 "@"
     * @param textSize        文字大小
     * @return 返回一个Span对象
     */
    public static SpannableStringBuilder convertAt(Context context, CharSequence str, boolean
            needChangeColor, int hideCount, int textSize) {
        //将字符串转为String
        String strResult = str.toString();

        //用于存储tag的信息
        List<ClickableWord> linkWords = new ArrayList<>();
        //用于存储已经存在的tag信息
        List<String> existWords = new ArrayList<>();
        //当要处理的数据为空的时候，给它赋值" "
        SpannableStringBuilder ssb;
        // Empty input skips all parsing and yields a builder holding one space.
        if (!Strings.isNullOrEmpty(str.toString())) {
            //使用自定义的正则来解析
            Matcher m0 = Patterns.AT_USER.matcher(str);

            int num = 0;
            // The matcher scans the original text while replacements go into strResult, so match
            // positions are not disturbed by earlier replacements.
            while (m0.find() && m0.groupCount() >= 2) {

                try {
                    String oldWord = m0.group(0);
                    // A non-numeric uid throws NumberFormatException, caught below; that match is
                    // then left unreplaced.
                    Long uid = Long.parseLong(m0.group(1));
                    String name = m0.group(2);
                    // Example: with needChangeColor false and hideCount 1, the first distinct name
                    // "Ann" stays bare and a second name "Bob" becomes "@Bob".
                    if (needChangeColor || num >= hideCount) {
                        name = "@" + name;
                    }
                    // String.replace swaps every occurrence of this markup at once, so later
                    // matches of the same markup find nothing left to replace.
                    strResult = strResult.replace(oldWord, name);
                    // One span per distinct displayed name; num counts only distinct names, so
                    // hideCount applies to distinct names, not to matches.
                    if (!existWords.contains(name)) {
                        existWords.add(name);
                        ClickableSpanNoUnderLine span = new ClickableSpanNoUnderLine(oldWord) {
                            @Override
                            public void onClick(View view) {
                                // A click needs a previous activity to start from and does nothing
                                // without one; logged-in users go to the user home with the uid,
                                // others to the login screen.
                                if (ZenriVikApp.getInstance().getPreviousActivity() != null) {
                                    if (ZenriVikApp.getInstance().isLoggedIn()) {
                                        if (Build.VERSION.SDK_INT < 21) {
                                            view.setTag(R.string.span_click_tag, "click");
                                        }
                                        Intent intent = new Intent(ZenriVikApp.getInstance()
                                                .getPreviousActivity(), UserHomeActivity.class);
                                        intent.putExtra("extra_uid", uid);
                                        ZenriVikApp.getInstance().getPreviousActivity()
                                                .startActivity(intent);
                                    } else {
                                        ZenriVikApp.getInstance().getPreviousActivity()
                                                .startActivity(new Intent(ZenriVikApp.getInstance()
                                                        .getPreviousActivity(),
                                                        YouNeedLoginActivity.class));
                                    }
                                }
                            }
                        };
                        linkWords.add(new ClickableWord(name, span));
                        num++;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    Timber.d(e.getMessage());
                }
            }
            // Name spans are applied to the converted text first; the URL scan below also runs on
            // the converted text, so its offsets line up with ssb.
            ssb = addClickablePart(strResult, linkWords);

            //并进行正则检测，看是否含有url,或者email
            Matcher m = Patterns.WEB_URL.matcher(strResult);

            while (m.find()) {
                String url = m.group(0);
                //暂且只处理url
                if (checkIsEmailWhenFound(strResult, m)) {
                    continue;
                }
                UrlClickableImageSpan span = new UrlClickableImageSpan(context, url, R
                        .drawable.url_span, textSize);
                int mIndex = m.start();
                if (mIndex != -1) {
                    ssb.setSpan(span, mIndex, mIndex + url.length(), 0);
                }
            }

            return ssb;
        } else {
            ssb = new SpannableStringBuilder(" ");
        }
        return ssb;
    }

    public static class ClickableWord {
        private String word;
        private ClickableSpan clickableSpan;

        public ClickableWord(String word, ClickableSpan clickableSpan) {
            this.word = word;
            this.clickableSpan = clickableSpan;
        }

        public String getWord() {
            return word;
        }

        public ClickableSpan getClickableSpan() {
            return clickableSpan;
        }
    }

    /**
     * Spans every occurrence of each word. A Spannable holds a given span object at one range
     * only, and setting it again moves it. So each later occurrence gets a new wrapper that
     * forwards clicks to the first span.
     */
    private static SpannableStringBuilder addClickablePart(String str, List<ClickableWord>
            linkWords) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        for (ClickableWord word : linkWords) {
            final ClickableSpan target = word.getClickableSpan();
            ClickableSpan span = target;
            int idx1 = str.indexOf(word.getWord());
            int idx2 = 0;
            while (idx1 != -1) {
                idx2 = idx1 + word.getWord().length();
                ssb.setSpan(span, idx1, idx2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span = new ClickableSpanNoUnderLine(((ClickableSpanNoUnderLine) target).getText()) {
                    @Override
                    public void onClick(View widget) {
                        target.onClick(widget);
                    }
                };
                // The search resumes after the previous occurrence, so occurrences never overlap.
                idx1 = str.indexOf(word.getWord(), idx2);
            }
        }
        return ssb;
    }

    private static boolean checkIsEmailWhenFound(String strResult, Matcher m) {
        boolean isConverted = false;
        if (strResult != null && m != null) {
            MatchResult mr = m.toMatchResult();
            int start = mr.start();
            if (start > 0 && start < strResult.length() && '@' == strResult.charAt(start - 1)) {
                isConverted = true;
            }
        }
        return isConverted;
    }

    /**
     * Points added to the text size for the URL icon span.
     */
    private static final int ENLARGE_SIZE = 5;

    public static class UrlClickableImageSpan extends ClickableImageSpan {

        String url;
        Context context;

        public UrlClickableImageSpan(Context context, String url, int drawable, int textSize) {
            super(context, drawable, textSize + ENLARGE_SIZE);
            if (url != null && !url.startsWith("http")) {
                this.url = "http://" + url;
            } else {
                this.url = url;
            }
            this.context = context;
        }

        @Override
        public void onClick(View widget) {
            //低于 Android 5.0 时给 View 打上点击标记
            if (Build.VERSION.SDK_INT < 21) {
                widget.setTag(R.string.span_click_tag, "click");
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        }

        public String getUrl() {
            return url;
        }
    }


    @DebugLog
    public static String convertAtToStr(String strResult, boolean needChangeColor, int
            hideCount) {
        if (Strings.isNullOrEmpty(strResult)) {
            return "";
        }
        List<String> existWords = new ArrayList<>();
        Matcher m0 = Patterns.AT_USER.matcher(strResult);
        int num = 0;
        while (m0.find() && m0.groupCount() >= 2) {

            try {
                String oldWord = m0.group(0);
                String name = m0.group(2);
                if (needChangeColor || num >= hideCount) {
                    name = "@" + name;
                }
                strResult = strResult.replace(oldWord, name);
                if (!existWords.contains(name)) {
                    existWords.add(name);
                    num++;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                Timber.d(e.getMessage());
            }
        }
        return strResult;
    }


    /**
     * With needChangeColor true every match counts; otherwise only distinct numeric uids count,
     * and non-numeric uids are skipped. Example: three mentions of two users give 3 or 2.
     */
    public static int getAtNumber(String str, boolean needChangeColor) {
        Pattern p = Patterns.AT_USER;
        List<Long> list = new ArrayList<>();
        Matcher m = p.matcher(str);
        int num = 0;
        while (m.find() && m.groupCount() >= 2) {
            if (needChangeColor) {
                num++;
            } else {
                try {
                    Long uid = Long.parseLong(m.group(1));
                    if (!list.contains(uid)) {
                        list.add(uid);
                        num++;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return num;
    }
}
