/*
 * Renders a list of tags as one spannable text, with each tag drawn by a FeedTagSpan and followed
 * by a space. Tags are added until their running width would pass the view's measured width.
 * Before the first measure that width is 0, so onDraw calls setTags again whenever the width
 * grows. init sets the movement method and end ellipsis.
 */
package com.zenrivik.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.common.base.Joiner;
import com.google.common.base.MoreObjects;
import com.google.common.base.Strings;
import com.zenrivik.client.model.tag.TagInterface;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class TagsTextView extends TextView
{
    private static final String SEPATATOR = " ";

    /**
     * Tags at positions below this index are never dropped for width, so the tag at position 0 is
     * kept even if it overflows.
     */
    private static final int MIN_TAG_COUNT = 1;

    // 正文字体的额外增进
    private static final float TEXT_SIZE_EXTRA = 6.0f;

    /**
     * Added to the line spacing and also passed to each span.
     */
    private static final float LINE_SPACE_EXTRA = 5.0f;

    private List<? extends TagInterface> mTags;

    /**
     * Largest measured width seen in onDraw. It decides when the tags are laid out again.
     */
    private int lastWidth = 0;

    public TagsTextView(Context context)
    {
        super(context);
        init();
    }

    public TagsTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public TagsTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    public List<? extends TagInterface> getTags()
    {
        return mTags;
    }

    public void setTags(List<? extends TagInterface> tags)
    {
        // A null or empty list hides the view and leaves mTags as it was.
        if (tags == null || tags.size() == 0)
        {
            setText("");
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);

        mTags = tags;

        final List<String> tagStrings = new ArrayList<String>();
        for (TagInterface tag : tags)
        {
            if (tag == null || Strings.isNullOrEmpty(tag.getContent()))
            {
                continue;
            }
            tagStrings.add(tag.getContent());
        }

        final Joiner tagJoiner = Joiner.on(SEPATATOR);
        // The joined text is used only as an upper bound for span ends below.
        final String tagText = tagJoiner.join(tagStrings);

        // This is 0 until the view has been measured, and 0 turns the width limit off.
        final int maxWidth = getMeasuredWidth();
        Timber.i("maxWidth: " + maxWidth);

        float sepatatorWidth = this.getPaint().measureText(SEPATATOR);
        Timber.i("sepatatorWidth:  " + sepatatorWidth);

        final SpannableStringBuilder sb = new SpannableStringBuilder();

        int totalWidth = 0;
        for (int i = 0; i < mTags.size(); i++)
        {
            final TagInterface tag = mTags.get(i);
            if (tag == null || Strings.isNullOrEmpty(tag.getContent()))
            {
                continue;
            }

            FeedTagSpan tagSpan = new FeedTagSpan(getContext(), tag, this.getTextSize() + TEXT_SIZE_EXTRA,
                    LINE_SPACE_EXTRA);

            // The compound assignment truncates to int. For example, a 50.5 px span plus a 4.2 px
            // space adds 54.
            totalWidth += tagSpan.mWidth + sepatatorWidth;
            Timber.i("totalWidth:  " + totalWidth);

            // For example, with maxWidth 100, a first tag of 60 and a second of 50 reach 110 at
            // index 1, so the loop stops. Skipped null or empty tags still advance i.
            if (maxWidth > 0 && totalWidth > maxWidth && i >= MIN_TAG_COUNT)
            {
                break;
            }

            // The span covers this tag's place in sb, so tags that compare equal each get their
            // own. For example, "ab" and "cde" give spans 0 to 2 and 3 to 6 in "ab cde ".
            final SpanIndex spanIndex = new SpanIndex(sb.length(), sb.length() + tag.getContent().length());
            // Checks that the span starts before it ends and that its end is no more than the
            // joined text's length.
            if (spanIndex != null && spanIndex.start >= 0 && spanIndex.start < spanIndex.end
                    && spanIndex.end < tagText.length() + 1)
            {
                sb.append(tag.getContent() + SEPATATOR);
                sb.setSpan(tagSpan, spanIndex.start, spanIndex.end, 0);
            }

        }

        // Adds 5 px and multiplies line height by 1.5.
        setLineSpacing(LINE_SPACE_EXTRA, 1.5f);
        setText(sb, BufferType.SPANNABLE);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Only growth triggers a new layout, so a narrower view keeps the tags chosen for the
        // wider width.
        if (getMeasuredWidth() > lastWidth)
        {
            lastWidth = getMeasuredWidth();
            // Before any setTags call mTags is null, so this hides the view.
            setTags(mTags);
        }

        super.onDraw(canvas);
    }

    class SpanIndex
    {
        int start;

        int end;

        SpanIndex(int start, int end)
        {
            this.start = start;
            this.end = end;
        }

        @Override
        public String toString()
        {
            return MoreObjects.toStringHelper(this).add("start", start).add("end", end).toString();
        }
    }

    private void init()
    {
        setMovementMethod(FeedTagsTextViewMovementMethod.getInstance());
        // Text that still does not fit is cut at its end with an ellipsis.
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
