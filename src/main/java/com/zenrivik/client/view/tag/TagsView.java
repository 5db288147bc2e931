/*
 * Shows the items of a TagAdapter as chips inside a TextView. Each tag becomes a short run of
 * text: a leading comma plus the tokenizer-terminated content, covered by a span that measures the
 * adapter's view for that item and draws it instead of the characters. Setting an adapter
 * registers an observer, and every change or invalidation runs relayoutTags. That method compares
 * the chips in the text with the adapter items by content, appends chips for new items and deletes
 * text for items that are gone. On touch release, the chip under the finger passes its tag's
 * adapter position to the click listener.
 */
package com.zenrivik.client.view.tag;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import com.zenrivik.client.model.tag.TagInterface;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class TagsView extends TextView{
        /**
         * Set on each layout pass. onTouchEvent only checks it for null, so taps are ignored until
         * the view has been laid out once.
         */
        private Layout lastLayout = null;
        /**
         * Becomes true only at the end of init, so invalidate calls that arrive before then, such
         * as during superclass construction, skip the shadow re-apply.
         */
        private boolean initialized = false;
        /**
         * Re-entry guard for api16Invalidate, because setShadowLayer can itself call invalidate.
         */
        boolean inInvalidate = false;
        private TagAdapter mAdapter;
        /**
         * Kept so that setAdapter can unregister it from the previous adapter before switching.
         */
        TagDataSetObserver mDataSetObserver;
        /**
         * Terminates each tag's content in buildSpannableForText. Replacing it affects chips added
         * later, not chips already in the text.
         */
        private MultiAutoCompleteTextView.Tokenizer tokenizer;
        OnTagClickListener mOnTagClickListener;

        public TagsView(Context context) {
            super(context);
            init();
        }

        public TagsView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public TagsView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }

        /**
         * Called by every constructor after the superclass one. Being clickable makes TextView
         * consume ACTION_DOWN, so the ACTION_UP that triggers tag clicks is delivered.
         */
        private void init() {
            setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
            setFocusable(true);
            setClickable(true);
            setFocusableInTouchMode(true);
            initialized = true;
        }

        public TagAdapter getAdapter() {
            return mAdapter;
        }

        /**
         * Detaches the observer from the old adapter and clears the text first, so no chips from
         * the old adapter remain. For a non-null adapter a fresh observer is registered, and
         * notifyDataSetChanged is posted with a 1 ms delay. The first relayoutTags therefore runs
         * later from the UI message queue, not inside this call. Passing null just leaves the view
         * empty.
         */
        public void setAdapter(TagAdapter adapter) {
            if (mAdapter != null && mDataSetObserver != null)
                mAdapter.unregisterDataSetObserver(mDataSetObserver);
            setText("");
            mAdapter = adapter;
            if (mAdapter != null) {
                mDataSetObserver = new TagDataSetObserver();
                mAdapter.registerDataSetObserver(mDataSetObserver);
                postDelayed(mAdapter::notifyDataSetChanged, 1);
            }
        }

        public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
            this.mOnTagClickListener = onTagClickListener;
        }

        public void setTokenizer(MultiAutoCompleteTextView.Tokenizer tokenizer) {
            this.tokenizer = tokenizer;
        }

        /**
         * Width available for text, used as the AT_MOST limit when measuring chip views. Before
         * the first layout getWidth is 0, so this is zero or negative.
         */
        private float maxTextWidth() {
            return getWidth() - getPaddingLeft() - getPaddingRight();
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        private void api16Invalidate() {
            // Re-applies the current shadow settings, guarded against re-entry
            if (initialized && !inInvalidate) {
                inInvalidate = true;
                // setShadowLayer can call invalidate, which re-enters this method. With the flag
                // set, that nested call goes straight to super.invalidate.
                setShadowLayer(getShadowRadius(), getShadowDx(), getShadowDy(), getShadowColor());
                inInvalidate = false;
            }
        }

        /**
         * Diffs the chips against the adapter by getContent equality. It needs a non-null
         * mAdapter, which holds here because it is reached only through the observer, and that
         * exists only while an adapter is set. Example: with a and b showing and an adapter
         * holding b and c, a chip for c is appended at the end, then a is deleted.
         */
        protected void relayoutTags() {
            List<TagInterface> tags = getShowingTags();
            for (int i = 0; i < mAdapter.getCount(); i++) {
                TagInterface newTag = mAdapter.getItem(i);
                boolean ifAdd = true;
                // tags is a snapshot taken before any additions, so two adapter items with equal
                // content that are not yet showing both get a chip. Null items, or a null
                // snapshot, add nothing.
                if (tags != null && newTag != null) {
                    for (TagInterface it : tags) {
                        if (it != null && it.getContent() != null && it.getContent().equals(newTag.getContent()))
                            ifAdd = false;
                    }
                    if (ifAdd) {
                        // Index i lets getView build the view for this position, but the new chip
                        // always goes at the end of the text, whatever i is.
                        addTag(newTag, i);
                    }
                }
            }
            // Second pass: a showing tag is removed when no adapter item has equal content.
            if (tags != null) {
                for (TagInterface it : tags) {
                    if (it != null) {
                        boolean ifRemove = true;
                        for (int i = 0; i < mAdapter.getCount(); i++) {
                            TagInterface newTag = mAdapter.getItem(i);
                            if (newTag != null && newTag.getContent() != null && newTag.getContent().equals(it.getContent())) {
                                ifRemove = false;
                                break;
                            }
                        }
                        if (ifRemove) {
                            // removeTag matches with equals on the token, which here is the very
                            // token held by a span.
                            removeTag(it);
                        }
                    }
                }
            }
        }

        @Override
        public void invalidate() {
            // On API 16 and later the shadow settings are re-applied before each invalidation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                api16Invalidate();
            }
            super.invalidate();
        }

        @DebugLog
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int action = event.getActionMasked();
            CharSequence text = getText();
            // Only ACTION_UP is handled, and only after a layout exists, since the offset lookup
            // needs one.
            if (text != null && lastLayout != null) {
                switch (action) {
                    case MotionEvent.ACTION_UP:
                        // Character offset under the touch point, or -1 when no layout is
                        // available.
                        int offset = getOffsetForPosition(event.getX(), event.getY());

                        if (offset != -1) {
                            SpannableStringBuilder buffer = new SpannableStringBuilder(text);
                            // A zero-length range at offset finds spans covering that character;
                            // only the first one is clicked.
                            TokenImageSpan[] link_spans = buffer.getSpans(offset, offset, TokenImageSpan.class);

                            if (link_spans.length > 0) {
                                link_spans[0].onClick();
                                // Both paths still pass the event to TextView, so a tag click does
                                // not consume the touch.
                                return super.onTouchEvent(event);
                            }
                        }
                        break;
                }
            }
            return super.onTouchEvent(event);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            lastLayout = getLayout();
        }

        /**
         * With CommaTokenizer, content abc yields ,abc, followed by a space: six characters.
         */
        private SpannableStringBuilder buildSpannableForText(CharSequence text) {
            // a leading comma followed by the terminated token
            SpannableStringBuilder ssb = new SpannableStringBuilder("," + tokenizer.terminateToken(text));
            return ssb;
        }

        /**
         * Returns null if any argument or the adapter is null. addTag has already checked all of
         * these, so the span it gets is never null.
         */
        protected TokenImageSpan buildSpan(View view, TagInterface token) {
            if (view != null && mAdapter != null && token != null) {
                TokenImageSpan vs = new TokenImageSpan(view, token);
                return vs;
            }
            return null;
        }

        /**
         * Appends one chip to the end of the current text. getView is called with no convert view
         * and no parent, so each chip gets its own view. The span stops one character short of the
         * appended run. For example, a six-character ,abc, plus space appended at position 10 is
         * spanned from 10 to 15 exclusive, which leaves the trailing space outside; removeSpan
         * later deletes that character too.
         */
        private void addTag(TagInterface tag, int index) {
            if (tag != null && mAdapter != null) {
                View v = mAdapter.getView(index, null, null);
                if (v != null) {
                    SpannableStringBuilder ssb = buildSpannableForText(tag.getContent());
                    TokenImageSpan vs = buildSpan(v, tag);
                    CharSequence text = getText();
                    SpannableStringBuilder ltext = new SpannableStringBuilder(text);
                    int position = text.length();
                    ltext.append(ssb);
                    ltext.setSpan(vs, position, position + ssb.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    setText(ltext);
                }
            }
        }

        /**
         * Deletes every chip whose token equals tag. Each removeSpan call re-reads the current
         * text, so each deletion works on the text the previous one left.
         */
        private void removeTag(TagInterface tag) {
            CharSequence text = getText();
            if (text != null) {
                SpannableStringBuilder buffer = new SpannableStringBuilder(text);
                int textLength = text.length();

                TokenImageSpan[] spans = buffer.getSpans(0, textLength, TokenImageSpan.class);
                for (TokenImageSpan vs : spans) {
                    if (vs.getToken().equals(tag)) {
                        removeSpan(vs);
                    }
                }
            }
        }

        @DebugLog
        private List<TagInterface> getShowingTags() {
            CharSequence text = getText();
            List<TagInterface> tags;
            if (text == null) {
                return null;
            } else {
                SpannableStringBuilder buffer = new SpannableStringBuilder(text);
                int textLength = text.length();
                tags = new ArrayList<>();
                TokenImageSpan[] spans = buffer.getSpans(0, textLength, TokenImageSpan.class);
                for (TokenImageSpan vs : spans) {
                    tags.add(vs.getToken());
                }
            }
            return tags;
        }

        private void removeSpan(TokenImageSpan vs) {
            CharSequence text = getText();
            if (text != null) {
                SpannableStringBuilder buffer = new SpannableStringBuilder(text);
                // Deletes the span's characters plus the one character after its end, which is the
                // separator addTag leaves outside the span, then replaces the text.
                buffer.delete(buffer.getSpanStart(vs), buffer.getSpanEnd(vs) + 1);
                setText(buffer);
            }
        }

        /**
         * Both callbacks rerun the full diff, so a change and an invalidation are handled the same
         * way.
         */
        class TagDataSetObserver extends DataSetObserver {

            @Override
            public void onChanged() {
                relayoutTags();
            }

            @Override
            public void onInvalidated() {
                relayoutTags();
            }

        }

        /**
         * Chip span that keeps the tag it shows, so taps and removals can map back to the adapter.
         */
        protected class TokenImageSpan extends ViewSpan {
            private TagInterface token;

            public TokenImageSpan(View d, TagInterface token) {
                super(d);
                this.token = token;
            }

            public TagInterface getToken() {
                return token;
            }

            public void onClick() {
                if (mOnTagClickListener != null && mAdapter != null) {
                    // getPosition finds the token by equals in the adapter. The range check drops
                    // a token no longer present (position -1), so the listener only ever receives
                    // a valid index.
                    int position = mAdapter.getPosition(token);
                    if (position >= 0 && position < mAdapter.getCount())
                        mOnTagClickListener.onTagClick(position);
                }
            }
        }

        /**
         * Span that draws a measured view in place of its text.
         */
        private class ViewSpan extends ReplacementSpan {
            protected View view;

            public ViewSpan(View d) {
                this.view = d;
            }

            /**
             * Measures the view with the text width as the upper bound and unbounded height, then
             * lays it out at the origin. It runs before both sizing and drawing, so the chip
             * follows the current view width.
             */
            private void prepView() {
                int ms = MeasureSpec.makeMeasureSpec((int) maxTextWidth(),
                        MeasureSpec.AT_MOST);
                int ms2 = MeasureSpec.makeMeasureSpec(0,
                        MeasureSpec.UNSPECIFIED);
                view.measure(ms, ms2);
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            }

            @Override
            public void draw(Canvas canvas, CharSequence text, int start,
                             int end, float x, int top, int y, int bottom, Paint paint) {
                prepView();
                canvas.save();
                int transY = top;

                // Places the view's top-left corner at the span's x and the top of the line.
                canvas.translate(x, transY);
                view.draw(canvas);
                canvas.restore();
            }

            @Override
            public int getSize(Paint paint, CharSequence text, int start,
                               int end, Paint.FontMetricsInt fm) {
                prepView();
                if (fm != null) {
                    // When the view is taller than the font, ascent and descent each grow outward
                    // by half the excess. For example, height 60, ascent -30 and descent 10 give
                    // e = 20 and ex = 10, so ascent becomes -40 and descent 20.
                    int e = view.getMeasuredHeight() - (fm.descent - fm.ascent);
                    if (e > 0) {
                        int ex = e / 2;
                        fm.descent += ex;
                        fm.ascent -= ex;
                        fm.bottom += ex;
                        fm.top = fm.top - ex;
                    }
                }
                // Since prepView lays the view out starting at 0, getRight equals the measured
                // width, which becomes the span's horizontal advance.
                return view.getRight();
            }
        }

        /**
         * Receives the adapter position of the tapped chip, as resolved by TokenImageSpan.onClick.
         */
        public interface OnTagClickListener {
            void onTagClick(int index);
        }
}
