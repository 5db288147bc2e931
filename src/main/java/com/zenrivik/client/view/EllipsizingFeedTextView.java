/*
 * Draws feed text truncated to a line budget with a trailing ellipsis, doing its own truncation
 * because FeedTextView shows a converted form of a raw markup string. Changes to text, max lines,
 * size or padding set isStale. The next onDraw then calls resetText, which measures with
 * StaticLayouts built like the view's own. It truncates the displayed text and maps the cut back
 * to the raw string through span blocks. The raw prefix plus ellipsis is passed to setText again,
 * so FeedTextView rebuilds the spans. Listeners hear only when the ellipsized state flips.
 */
package com.zenrivik.client.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.google.common.base.Strings;
import com.rockerhieu.emojicon.EmojiconSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import timber.log.Timber;

public class EllipsizingFeedTextView extends FeedTextView {

    /**
     * A single ellipsis character, appended to both the displayed and the raw prefix when text is
     * cut.
     */
    private static final String ELLIPSIS = "\u2026";

    private static final boolean SHOULD_LOG = true;

    /**
     * Matches a trailing run of periods, commas, ellipses, semicolons, colons and whitespace; the
     * constructor stores it as the initial endPunctuationPattern.
     */
    private static final Pattern DEFAULT_END_PUNCTUATION = Pattern.compile("[\\.,\u2026;\\:\\s]*$",
            Pattern.DOTALL);

    /**
     * Called from resetText only when the ellipsized state differs from the last recorded one, not
     * on every recompute.
     */
    public interface EllipsizeListener {
        void ellipsizeStateChanged(boolean ellipsized);
    }

    private final List<EllipsizeListener> ellipsizeListeners = new ArrayList<>();
    private boolean isEllipsized;
    /**
     * Set by text, maxLines, size and padding changes and cleared at the end of resetText; onDraw
     * reads it to decide whether to recompute.
     */
    private boolean isStale;
    /**
     * True only while resetText is inside its own setText call, so onTextChanged does not mark the
     * view stale again for a change this class made itself.
     */
    private boolean programmaticChange;
    /**
     * Integer.MAX_VALUE here means no finite limit, which switches the line budget to the number
     * of fully visible lines.
     */
    private int maxLines;
    /**
     * Kept with the additional padding below so working layouts measure with the same spacing as
     * the drawn text, giving the same line count.
     */
    private float lineSpacingMultiplier = 1.0f;
    private float lineAdditionalVerticalPadding = 0.0f;
    private Pattern endPunctuationPattern;

    public EllipsizingFeedTextView(Context context) {
        this(context, null);
    }

    public EllipsizingFeedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EllipsizingFeedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Turn off the built-in ellipsizing; this view does its own
        super.setEllipsize(null);

        final int[] attrsArray = new int[]{
                android.R.attr.maxLines
        };
        // Reads android:maxLines from XML; when absent the default Integer.MAX_VALUE selects the
        // fully-visible-lines mode.
        TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);
        setMaxLines(ta.getInt(0, Integer.MAX_VALUE));
        ta.recycle();

        setEndPunctuationPattern(DEFAULT_END_PUNCTUATION);
    }

    public void setEndPunctuationPattern(Pattern pattern) {
        endPunctuationPattern = pattern;
    }

    public void addEllipsizeListener(EllipsizeListener listener) {
        // Null is rejected here so the notification loop in resetText never meets a null listener.
        if (listener == null) {
            throw new NullPointerException();
        }
        ellipsizeListeners.add(listener);
    }

    public void removeEllipsizeListener(EllipsizeListener listener) {
        ellipsizeListeners.remove(listener);
    }

    public boolean isEllipsized() {
        return isEllipsized;
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        // Marking stale makes the next onDraw truncate against the new limit.
        isStale = true;
    }

    @Override
    @SuppressLint("Override")
    public int getMaxLines() {
        return maxLines;
    }

    public boolean ellipsizingLastFullyVisibleLine() {
        // True when no finite maxLines was set; the budget then comes from the view height, which
        // is why size and padding changes matter only in this mode.
        return maxLines == Integer.MAX_VALUE;
    }

    @Override
    public void setLineSpacing(float add, float multiplier) {
        lineAdditionalVerticalPadding = add;
        lineSpacingMultiplier = multiplier;

        super.setLineSpacing(add, multiplier);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        Timber.i("onTextChanged: " + text);
        super.onTextChanged(text, start, before, after);

        // Only changes from outside resetText mark the view stale; without this guard the
        // truncating setText would flag its own result for recomputation.
        if (!programmaticChange) {
            isStale = true;
            Timber.i("onTextChanged: fullText  " + mRealString);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (ellipsizingLastFullyVisibleLine()) {
            isStale = true;
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);

        if (ellipsizingLastFullyVisibleLine()) {
            isStale = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Recomputes lazily just before drawing, and only when a finite maxLines is set.
        if (isStale) {
            if (!ellipsizingLastFullyVisibleLine()) {
                resetText();
            }
        }

        super.onDraw(canvas);
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
        // Ellipsize settings are not respected
    }

    private void resetText() {
        Timber.i("resetText: " + mRealString);
        // Two layouts are measured: one of the displayed text after @-conversion and one of the
        // raw string; the raw layout decides whether truncation is needed at all.
        String workingText = getText().toString();
        Layout layout = createWorkingLayout(workingText);
        Layout realLayout = createWorkingLayout(mRealString);

        int lineCount = getLinesCount();
        boolean ellipsized;
        String originWorkingText;
        if (realLayout.getLineCount() > lineCount) {
            Timber.i("resetText: getText " + getText());
            SpannableStringBuilder sText = new SpannableStringBuilder(getText());
            int sLength = getText().length();
            // Each of the three span types stands for a different number of raw characters,
            // collected below as blocks of displayed range plus raw length.
            EmojiconSpan[] spanEmoji = sText.getSpans(0, sLength, EmojiconSpan.class);
            FeedContentHandler.UrlClickableImageSpan[] spanUrl =
                    sText.getSpans(0, sLength,
                    FeedContentHandler.UrlClickableImageSpan.class);
            ClickableSpanNoUnderLine[] spanAt = sText.getSpans(0, sLength,
                    ClickableSpanNoUnderLine.class);

            List<Block> blocks = new ArrayList<>();

            for (int i = 0; i < spanEmoji.length; i++) {
                int start = sText.getSpanStart(spanEmoji[i]);
                int end = sText.getSpanEnd(spanEmoji[i]);
                Timber.i("EmojiconSpan : " + start + " : " + end);
                // An emoji span is counted as two raw characters.
                Block block = new Block(start, end, 2);
                blocks.add(block);
            }

            for (int i = 0; i < spanUrl.length; i++) {
                int start = sText.getSpanStart(spanUrl[i]);
                int end = sText.getSpanEnd(spanUrl[i]);
                Timber.i("UrlClickableImageSpan : " + start + " : " + end);
                Block block = new Block(start, end, spanUrl[i].getUrl().length());
                blocks.add(block);
            }

            for (int i = 0; i < spanAt.length; i++) {
                int start = sText.getSpanStart(spanAt[i]);
                int end = sText.getSpanEnd(spanAt[i]);
                Timber.i("ClickableSpan : " + start + " : " + end);
                // The span's text is the raw @-markup that convertAt passed to
                // ClickableSpanNoUnderLine, so its length is the raw length of that mention.
                Block block = new Block(start, end, spanAt[i].getText().length());
                blocks.add(block);
            }

            // Sorted by displayed start so the offset delta below accumulates left to right.
            Collections.sort(blocks);
            int delta = 0;
            // Maps each displayed block to its position in the original text
            Map<Block, Block> map = new HashMap<>();
            // Block does not override equals or hashCode, so this map is keyed by object identity;
            // lookups must use the same Block objects from the list.
            for (Block block : blocks) {
                int start = block.start + delta;
                int end = start + block.originLength;

                Block b = new Block(start, end, -1);
                // Example: a block shown at 5..10 (5 chars) whose raw length is 12 maps to raw
                // 5..17, and every later block shifts right by 7.
                delta += block.originLength - (block.end - block.start);
                map.put(block, b);
            }
            if (layout.getLineCount() > lineCount) {
                // Cuts the displayed text at the end of the last allowed line, then drops two
                // characters per pass until the text plus ellipsis fits the budget.
                originWorkingText = workingText.substring(0, layout.getLineEnd(lineCount - 1)).trim();
                while (createWorkingLayout(originWorkingText + ELLIPSIS).getLineCount() > lineCount) {
                    int lastIndex = originWorkingText.length() - 1;
                    originWorkingText = originWorkingText.substring(0, lastIndex - 1);
                }
                ellipsized = true;
            } else {
                // The displayed text fits even though the raw string is longer, so nothing is cut
                // or ellipsized, but the raw text is still rebuilt below from the displayed
                // prefix.
                ellipsized = false;
                originWorkingText = workingText;
            }

            Block reserved = null;
            // Finds the last block ending inside the cut text; it stops at the first block that
            // reaches past it, relying on the sort by start.
            for (Block block : blocks) {
                if (block == null || block.end - 1 >= originWorkingText.length()) {
                    break;
                }
                reserved = block;
            }
            if (reserved != null) {
                Block be = map.get(reserved);
                if (be != null) {
                    int index = blocks.indexOf(reserved);
                    int position = index + 1;
                    // n is the start of the block after the reserved one, or one less than the cut
                    // length when none follows.
                    int n = position < blocks.size() ? blocks.get(position).start : originWorkingText
                            .length() - 1;
                    // Cutting at n removes the partly kept block that follows, so no span is split
                    // in half.
                    if (n < originWorkingText.length() - 1) {
                        workingText = originWorkingText.substring(0, n);
                    } else {
                        workingText = originWorkingText;
                    }

                    // Characters after the reserved block are plain text and map one to one onto
                    // the raw string. Example: reserved block ends at 20 and workingText has 26
                    // characters, so delta1 is 6. With a raw block end of 35, the raw prefix is 41
                    // characters long.
                    int delta1 = workingText.length() - reserved.end;
                    if (be.end + delta1 <= mRealString.length()) {
                        originWorkingText = mRealString.substring(0, be.end + delta1);
                    }
                } else {
                    workingText = originWorkingText;
                }
            } else {
                // With no block fully inside the cut, the displayed prefix serves as both the
                // shown and the raw text.
                workingText = originWorkingText;
            }

            Timber.i("should show workingtext:        " + workingText);
            Timber.i("should show originWorkingText:  " + originWorkingText);


            if (ellipsized) {
                // The ellipsis is added only after offset mapping so it never shifts block
                // positions.
                workingText = workingText + ELLIPSIS;
                originWorkingText = originWorkingText + ELLIPSIS;
            }
        }else {
            // Everything fits, so the target is the full raw string.
            originWorkingText = mRealString;
            ellipsized = false;
        }

        // setText runs only when neither candidate matches the current text. The raw form is
        // preferred because FeedTextView.setText runs convertAt on it again, rebuilding the spans,
        // and stores it as mRealString.
        if (!workingText.equals(getText()) && !TextUtils.equals(originWorkingText,getText())) {
            programmaticChange = true;
            try {
                if(!Strings.isNullOrEmpty(originWorkingText)){
                    setText(originWorkingText, BufferType.NORMAL);
                }else {
                    setText(workingText,BufferType.NORMAL);
                }
            } finally {
                // Reset in finally so the guard never stays on if setText throws.
                programmaticChange = false;
            }
        }
        isStale = false;

        // Listeners fire only on a change of state, so repeated recomputes with the same outcome
        // stay silent.
        if (ellipsized != isEllipsized) {
            isEllipsized = ellipsized;
            for (EllipsizeListener listener : ellipsizeListeners) {
                listener.ellipsizeStateChanged(ellipsized);
            }
        }
    }

    private int getLinesCount() {
        if (ellipsizingLastFullyVisibleLine()) {
            int fullyVisibleLinesCount = getFullyVisibleLinesCount();
            // A result of -1 is replaced by 1 so the budget is at least one line.
            if (fullyVisibleLinesCount == -1) {
                return 1;
            } else {
                return fullyVisibleLinesCount;
            }
        } else {
            return maxLines;
        }
    }

    private int getFullyVisibleLinesCount() {
        // An empty layout's first line bottom gives one line's height with the current paint and
        // spacing. Example: content height 100 and line bottom 24 give 4 lines.
        Layout layout = createWorkingLayout("");
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        return height / layout.getLineBottom(0);
    }

    private Layout createWorkingLayout(String workingText) {
        // Uses the content width, the view width minus horizontal padding, so line breaks match
        // what the view draws.
        return new StaticLayout(workingText, getPaint(), getWidth() - getPaddingLeft()
                - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineAdditionalVerticalPadding, false);
    }

    /**
     * A span range in the displayed text plus its raw length; the same class holds the mapped raw
     * range, with originLength -1.
     */
    class Block implements Comparable<Block> {
        int start;
        int end;
        int originLength;

        Block(int start, int end, int originLength) {
            this.start = start;
            this.end = end;
            this.originLength = originLength;
        }

        @Override
        public int compareTo(Block another) {
            if (another == null) {
                return 1;
            }
            if (this.start < another.start) {
                return -1;
            } else if (this.start == another.start) {
                return 0;
            } else {
                return 1;
            }
        }
    }

}
