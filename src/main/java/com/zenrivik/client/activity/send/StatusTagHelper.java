/*
 * Lays out status tags as text views in horizontal LinearLayout rows, filling the rows greedily
 * and adding new rows to a container when no row has room. mRows and mRowWidths are parallel
 * lists: each entry of mRowWidths holds the pixels already used in the row at the same index, and
 * placeTagInRow compares that value with mMaxWidth. renderTags and addTag place tags through
 * placeTag, and each removal rebuilds the whole layout with clearViews. Max width, colors,
 * deletable mode and the click listener are read when a tag is placed, so they must be set before
 * rendering.
 */
package com.zenrivik.client.activity.send;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.statustag.StatusTag;
import com.zenrivik.client.net.event.user.DelTagDoneEvent;
import com.zenrivik.client.view.TagTextView;

import de.greenrobot.event.EventBus;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

@Deprecated
public class StatusTagHelper implements View.OnClickListener {
    Context mContext;
    LinearLayout mContainer;
    List<StatusTag> mTags;
    boolean mDeletable;
    /**
     * Kept apart from mTags.size(): it is set from the first list and changed by addTag and the
     * removal paths, while setTags leaves it alone.
     */
    int mTagCount;
    ArrayList<LinearLayout> mRows;
    ArrayList<Integer> mRowWidths;
    int mMaxWidth;
    private int mTagDivider;
    private int mVerticalMargin;
    private int mTagBackgroundRes;
    /**
     * Zero means the TagTextView keeps its default; placeTagInRow applies only a nonzero text
     * color or size.
     */
    private int mTagTextColor = 0;
    private int mTagTextSize = 0;
    private TagModifiedListener mModifiedListener;
    private TagOnClickListener mTagClickListener;
    String mDelTagMessage;

    @Inject
    EventBus mBus;

    public interface TagModifiedListener {
        public void onTagModified();
    }

    public interface TagOnClickListener {
        public void onTagClick(String tag);
    }

    /**
     * Replaces the list without touching mTagCount or the views; call clearViews afterwards to
     * show the new list.
     */
    public void setTags(List<StatusTag> tags) {
        mTags = tags;
    }

    /**
     * tags must be non-null because its size is read here. Each row passed in starts with a used
     * width of zero, which keeps mRowWidths the same length as mRows.
     */
    public StatusTagHelper(Context context, LinearLayout container, List<StatusTag> tags, int maxWidth, LinearLayout... rows) {
        this.mContext = context;
        this.mContainer = container;
        this.mTags = tags;
        this.mTagCount = mTags.size();
        mRows = new ArrayList<LinearLayout>();
        Collections.addAll(mRows, rows);
        mRowWidths = new ArrayList<Integer>();
        mMaxWidth = maxWidth;
        mTagDivider = context.getResources().getDimensionPixelSize(R.dimen.user_home_tag_divider);
        mDelTagMessage = mContext.getResources().getString(R.string.del_tag_dlg_msg_format);
        ZenriVikApp.getInstance().inject(this);
        for (int i = 0; i < mRows.size(); i++) {
            mRowWidths.add(0);
        }
    }


    /**
     * Leaves mMaxWidth at 0, so renderTags draws nothing until setMaxWidth supplies a positive
     * width.
     */
    public StatusTagHelper(Context context, LinearLayout container, List<StatusTag> tags, LinearLayout... rows) {
        this.mContext = context;
        this.mContainer = container;
        this.mTags = tags;
        this.mTagCount = mTags.size();
        mRows = new ArrayList<LinearLayout>();
        Collections.addAll(mRows, rows);
        mRowWidths = new ArrayList<Integer>();
        mTagDivider = context.getResources().getDimensionPixelSize(R.dimen.user_home_tag_divider);
        mDelTagMessage = mContext.getResources().getString(R.string.del_tag_dlg_msg_format);
        ZenriVikApp.getInstance().inject(this);
        for (int i = 0; i < mRows.size(); i++) {
            mRowWidths.add(0);
        }
    }

    /**
     * Non-positive widths are ignored and the previous width stays. Like the other setters, it
     * returns this so calls can be chained.
     */
    @DebugLog
    public StatusTagHelper setMaxWidth(int maxWidth) {
        if (maxWidth > 0) {
            mMaxWidth = maxWidth;
        }
        return this;
    }

    public StatusTagHelper setTagDivider(int tagDivider) {
        if (tagDivider >= 0) {
            this.mTagDivider = tagDivider;
        }
        return this;
    }

    public StatusTagHelper setVerticalMargin(int verticalMargin) {
        if (verticalMargin >= 0) {
            mVerticalMargin = verticalMargin;
        }
        return this;
    }

    public StatusTagHelper setTagTextColor(int textColor) {
        mTagTextColor = textColor;
        return this;
    }

    /**
     * Resource ids of 0 or less are ignored; 0 also means placed tags get no background.
     */
    public StatusTagHelper setTagBackground(int resId) {
        if (resId > 0) {
            mTagBackgroundRes = resId;
        }
        return this;
    }

    public StatusTagHelper setTagTextSize(int textSize) {
        if (textSize >= 0) {
            mTagTextSize = textSize;
        }
        return this;
    }

    public void renderTags() {
        // Without a positive max width no tag can be measured against a row, so nothing is drawn.
        if (mContext == null || mTags == null || mMaxWidth <= 0) {
            return;
        }
        for (StatusTag tag : mTags) {
            placeTag(tag);
        }
    }

    public void setDeletable(boolean deletable) {
        mDeletable = deletable;
    }

    /**
     * Empties and hides each row and zeroes its width, then places all of mTags again from row 0.
     * The rows stay in mRows and in the container so they can be reused.
     */
    public void clearViews() {
        for (LinearLayout row : mRows) {
            row.removeAllViews();
            row.setVisibility(View.GONE);
        }
        for (int i = 0; i < mRowWidths.size(); i++) {
            mRowWidths.set(i, 0);
        }
        renderTags();
    }

    /**
     * Once mRows is cleared, the earlier row views stay in their parent, hidden and empty, and
     * later tags get newly created rows.
     */
    public void clearAll() {
        if (mTags != null) {
            mTags.clear();
        }
        mTagCount = 0;
        if (mRows != null) {
            clearViews();
            mRows.clear();
        } else {
            mRows = new ArrayList<LinearLayout>();
        }
        if (mRowWidths != null) {
            mRowWidths.clear();
        } else {
            mRowWidths = new ArrayList<Integer>();
        }
        clearViews();
    }

    /**
     * mTags must accept adds. The modified listener fires before the tag is stored or drawn.
     */
    public void addTag(StatusTag tag) {
        if (mModifiedListener != null) {
            mModifiedListener.onTagModified();
        }
        mTags.add(tag);
        placeTag(tag);
        mTagCount++;
    }

    /**
     * The search always starts at the first row, so a short tag can fill a gap in an earlier row.
     */
    void placeTag(StatusTag tag) {
        placeTagInRow(tag, 0);
    }

    @DebugLog
    private void placeTagInRow(final StatusTag tag, int row) {

        // Tags with empty content are skipped and get no view.
        if (TextUtils.isEmpty(tag.getContent())) {
            return;
        }
        TagTextView text = new TagTextView(mContext, mTagTextColor, mTagTextSize);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mTagTextSize != 0) {
            text.setTagTextSize(mTagTextSize);
        }
        if (mTagTextColor != 0) {
            text.setTextColor(mTagTextColor);
        }
        if (mTagBackgroundRes != 0) {
            text.setBackgroundResource(mTagBackgroundRes);
        }
        // Tries each row from the given index; the first row where the tag fits takes it, and the
        // break leaves row below mRows.size().
        for (; row < mRows.size(); row++) {
            // Only a non-empty row needs a divider before the tag. Example: row used 200, divider
            // 8, tag 60 wide, max 300 gives 200 + 68 = 268 < 300, so the tag fits and the row
            // width becomes 268; a 100-wide tag gives 308 and moves on to the next row.
            int xMargin = mRowWidths.get(row) == 0 ? 0 : mTagDivider;
            float width = text.measureWidth(tag.getContent()) + xMargin;
            if (mRowWidths.get(row) + width < mMaxWidth) {
                if (mRows.get(row).getVisibility() != View.VISIBLE) {
                    mRows.get(row).setVisibility(View.VISIBLE);
                }
                params.setMargins(xMargin, 0, 0, 0);
                text.setLayoutParams(params);
                text.setText(tag.getContent());
                mRows.get(row).addView(text);
                mRowWidths.set(row, (int) (mRowWidths.get(row) + width));
                // Click behavior is fixed when the tag is placed, and deletable mode takes
                // precedence over mTagClickListener.
                if (mDeletable) {
                    text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Removes only the first tag whose content matches, so duplicates of
                            // the same text go one at a time, and then rebuilds all rows.
                            for (int i = 0; i < mTags.size(); i++) {
                                if (mTags.get(i).getContent().equals(tag.getContent())) {
                                    mTags.remove(i);
                                    mTagCount--;
                                    clearViews();
                                    break;
                                }
                            }
                        }
                    });
                } else if (mTagClickListener != null) {
                    // The content stored as the view tag is what onClick later passes to
                    // mTagClickListener.
                    text.setTag(tag.getContent());
                    text.setOnClickListener(this);
                }
                break;
            }
        }
        // No existing row had room: add a row, then retry in it. Without a container, or when the
        // tag is too wide even for an empty row, the tag is not shown.
        if (row == mRows.size() && mContainer != null
                && text.measureWidth(tag.getContent()) < mMaxWidth) {
            LinearLayout newRowLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams paramsRow = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            newRowLayout.setOrientation(LinearLayout.HORIZONTAL);
            // A zero mVerticalMargin means the dimension resource is used; the first row gets no
            // top margin.
            int verticalMargin = mVerticalMargin == 0 ?
                    mContext.getResources().getDimensionPixelSize(R.dimen.tag_layout_margin_vertical) :
                    mVerticalMargin;
            paramsRow.setMargins(0, row == 0 ? 0 : verticalMargin, 0, 0);
            newRowLayout.setLayoutParams(paramsRow);
            mContainer.addView(newRowLayout);
            mContainer.invalidate();
            mRows.add(newRowLayout);
            mRowWidths.add(0);
            // The retry in the new, empty row always succeeds: xMargin is 0 there, and the width
            // check above ensures the tag is narrower than mMaxWidth, so the recursion ends after
            // one level.
            placeTagInRow(tag, mRows.size() - 1);
        }
    }

    /**
     * The modified listener is notified even when the deletion failed. Tags whose id equals the
     * event's tag id are removed, and the layout is rebuilt after each removal.
     */
    public void onEvent(DelTagDoneEvent event) {
        if (mModifiedListener != null) {
            mModifiedListener.onTagModified();
        }
        if (!event.isSuccess) {
            return;
        }
        for (int i = 0; i < mTags.size(); i++) {
            if (mTags.get(i).getId().longValue() == event.getTagId()) {
                mTags.remove(i);
                mTagCount--;
                clearViews();
            }
        }
    }

    /**
     * Compares content with TextUtils.equals, so a null argument matches a tag whose content is
     * null.
     */
    public boolean containsTag(String tag) {
        for (StatusTag t : mTags) {
            if (TextUtils.equals(t.getContent(), tag)) {
                return true;
            }
        }
        return false;
    }

    public int getTagCount() {
        return mTagCount;
    }

    public StatusTagHelper setModifiedListener(TagModifiedListener modifiedListener) {
        mModifiedListener = modifiedListener;
        return this;
    }

    /**
     * Only TagTextViews placed while a click listener was set, and while not deletable, have this
     * helper as their click listener.
     */
    @Override
    public void onClick(View view) {
        if (mTagClickListener != null && view instanceof TagTextView) {
            String tag = (String)((TagTextView) view).getTag();
            mTagClickListener.onTagClick(tag);
        }
    }

    public void setTagClickListener(TagOnClickListener listener) {
        this.mTagClickListener = listener;
    }

    /**
     * Returns the live list, so changes made by callers affect later renders.
     */
    public List<StatusTag> getTags() {
        return this.mTags;
    }
}
