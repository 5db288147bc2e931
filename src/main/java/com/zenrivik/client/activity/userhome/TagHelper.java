/*
 * Lays out Tag objects as TagTextView chips in horizontal LinearLayout rows inside a container,
 * placing each tag in the first row from row 0 that has room and creating a new row when none
 * does. rows and rowWidths are parallel lists: each row's used width sits at the same index, and
 * both must grow and reset together. The setters configure look and behavior and should run before
 * layoutAll or addTag, since placeTagInRow reads them when each chip is made. In deletable mode a
 * tap opens a confirm dialog that posts DelTagEvent on mBus, and DelTagDoneEvent removes the tag
 * and relays out every row; otherwise taps go to the TagOnClickListener.
 */
package com.zenrivik.client.activity.userhome;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.Tag;
import com.zenrivik.client.net.event.user.DelTagDoneEvent;
import com.zenrivik.client.net.event.user.DelTagEvent;
import com.zenrivik.client.view.TagTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * 标签辅助类，可对tag进行插入、删除等操作
 * <p/>
 * 有两种使用方法：
 * 1) 往一个标签容器中扔进一堆标签
 * 2) 往标签容器中插入或删除一个指定的标签
 */
@Deprecated
public class TagHelper implements View.OnClickListener {

    Context context;

    LinearLayout container;

    /**
     * The caller's list itself, so addTag and deletions change that list too.
     */
    List<Tag> tags;

    /**
     * Counts list entries, including tags with empty content that are never shown.
     */
    private int tagCount;

    /**
     * 0 means unset, so a color of exactly 0 is never applied.
     */
    private int textColor = 0;

    private int backgroundRes;

    /**
     * 0 means unset, so the chip keeps its default text size.
     */
    private int textSize = 0;

    ArrayList<LinearLayout> rows;

    /**
     * Used pixel width per row, at the same index as rows; 0 marks an empty row.
     */
    ArrayList<Integer> rowWidths;

    /**
     * Must be positive for layoutAll to do anything; the constructor without a width leaves it at
     * 0 until setMaxWidth is called.
     */
    int maxWidth;

    private int dividerWidth;

    //是否删除标签
    boolean deletable;

    /**
     * 0 means new rows use the tag_layout_margin_vertical dimension instead.
     */
    private int verticalMargin;

    @Inject
    EventBus mBus;

    String deleteMessageFormat;

    private TagModifiedListener modifiedListener;

    private TagOnClickListener clickListener;

    public interface TagOnClickListener {
        void onTagClick(String content);
    }

    public interface TagModifiedListener {
        void onTagModified();
    }


    /**
     * 需要一个整体布局
     * 包括多行的linearlayout
     */
    public TagHelper(final Context c, LinearLayout ll, List<Tag> tagsList, int width, LinearLayout... rowLayouts) {
        context = c;
        container = ll;
        tags = tagsList;
        tagCount = tags.size();
        rows = new ArrayList<LinearLayout>();
        Collections.addAll(rows, rowLayouts);
        rowWidths = new ArrayList<Integer>();
        maxWidth = width;
        dividerWidth = context.getResources().getDimensionPixelSize(R.dimen.user_home_tag_divider);
        deleteMessageFormat = c.getResources().getString(R.string.del_tag_dlg_msg_format);
        // Fills mBus, which the delete dialog posts through.
        ZenriVikApp.getInstance().inject(this);
        // One zero width per supplied row keeps rowWidths the same size as rows.
        for (int i = 0; i < rows.size(); i++) {
            rowWidths.add(0);
        }
    }

    public TagHelper(final Context c, LinearLayout ll, List<Tag> tagsList, LinearLayout... rowLayouts) {
        context = c;
        container = ll;
        tags = tagsList;
        tagCount = tags.size();
        rows = new ArrayList<LinearLayout>();
        Collections.addAll(rows, rowLayouts);
        rowWidths = new ArrayList<Integer>();
        dividerWidth = context.getResources().getDimensionPixelSize(R.dimen.user_home_tag_divider);
        deleteMessageFormat = c.getResources().getString(R.string.del_tag_dlg_msg_format);
        ZenriVikApp.getInstance().inject(this);
        for (int i = 0; i < rows.size(); i++) {
            rowWidths.add(0);
        }
    }
    /**
     * 提供链式调用，指定最大宽度
     */
    public TagHelper setMaxWidth(int width) {
        // Non-positive widths are ignored and the previous value is kept.
        if (width > 0)
            maxWidth = width;
        return this;
    }

    /**
     * 提供链式调用，指定标签之间的间距
     */
    public TagHelper setDividerWidth(int divider) {
        if (divider >= 0)
            dividerWidth = divider;
        return this;
    }

    /**
     * 提供链式调用，设置垂直方向的Margin值
     */
    public TagHelper setVerticalMargin(int margin) {
        if (margin >= 0)
            verticalMargin = margin;
        return this;
    }

    /**
     * 提供链式调用，指定字体颜色
     */
    public TagHelper setTextColor(int color) {
        textColor = color;
        return this;
    }

    /**
     * 提供链式调用，指定背景资源
     */
    public TagHelper setBackgroundRes(int bgRes) {
        // Ids of 0 or below leave backgroundRes unset, so the chip keeps its default background.
        if (bgRes > 0) backgroundRes = bgRes;
        return this;
    }


    /**
     * 提供链式调用，指定文字大小
     */
    public TagHelper setTextSize(int textSize) {
        if (textSize >= 0) this.textSize = textSize;
        return this;
    }
    /**
     * 进行全部的组件布局和显示
     */
    public void layoutAll() {
        // Returns silently while maxWidth is still 0, for example after the constructor without a
        // width when setMaxWidth was never called.
        if (context == null || tags == null || maxWidth <= 0)
            return;

        for (Tag tag : tags) {
            placeTag(tag);
        }
    }

    /**
     * 设置是否可删除
     */
    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    /**
     * 重置布局
     * 先清空全部数据，然后再重新布局
     */
    public void resetLayout() {
        // Rows added during layout stay in the container and are reused; they remain hidden until
        // a tag lands in them.
        for (LinearLayout rowLayout : rows) {
            //先清空
            rowLayout.removeAllViews();
            //接着隐藏
            rowLayout.setVisibility(View.GONE);
        }
        for (int index = 0; index < rowWidths.size(); index++) {
            //全部重置为初始值
            rowWidths.set(index, 0);
        }
        layoutAll();
    }

    public void addTag(Tag tag) {
        // The listener fires before the tag is added or placed.
        if (modifiedListener != null) {
            modifiedListener.onTagModified();
        }
        tags.add(tag);
        // Placed at once without a full relayout, so it goes into the first row with room,
        // possibly above tags added earlier.
        placeTag(tag);
        tagCount++;
    }

    void placeTag(Tag tag) {
        //总是先尝试放在第一行
        placeTagInRow(tag, 0);
    }

    /**
     * 尝试将标签放在给定的某一行
     * 可能发生的各种情况：
     * 1) 第一步生成一个标签
     * 2) 尝试将标签放置在第一行；如果第一行放不下，尝试放置在第二行；以此类推
     * 3) 如果全部的都不能适合，那么需要重新创建一个LinearLayout行
     *
     * @param tag      指定的标签
     * @param rowIndex 待测试的某一行，注意从0计
     */
    private void placeTagInRow(final Tag tag, int rowIndex) {
        //不接受空的tag
        if (TextUtils.isEmpty(tag.getContent()))
            return;
        TagTextView tagText = new TagTextView(context);
        LinearLayout.LayoutParams tagTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //指定文字大小
        if (textSize != 0) {
            tagText.setTagTextSize(textSize);
        }
        //指定文字颜色
        if (textColor != 0) {
            tagText.setTextColor(textColor);
        }
        //指定背景
        if (backgroundRes != 0) {
            tagText.setBackgroundResource(backgroundRes);
        }
        // Rows before rowIndex are not tried. Example with maxWidth 300 and dividerWidth 10: row 0
        // at 250 and a 40-wide tag give needPlace 50, and 300 is not below 300, so row 1 is tried
        // next.
        while (rowIndex < rows.size()) {
            //对于首个对象，间距为零
            int extra = rowWidths.get(rowIndex) == 0 ? 0 : dividerWidth;
            float needPlace = tagText.measureWidth(tag.getContent()) + extra;
            // An empty row always takes the tag. Otherwise the strict < sends a tag that would
            // exactly fill the row to the next row.
            boolean canPlace = rowWidths.get(rowIndex) == 0 || rowWidths.get(rowIndex) + needPlace < maxWidth;
            if (canPlace) {
                if (rows.get(rowIndex).getVisibility() != View.VISIBLE) {
                    rows.get(rowIndex).setVisibility(View.VISIBLE);
                }

                tagTextParams.setMargins(extra, 0, 0, 0);
                tagText.setLayoutParams(tagTextParams);
                tagText.setText(tag.getContent());
                rows.get(rowIndex).addView(tagText);
                // The float sum is truncated to int when stored, so stored widths can run slightly
                // under the measured ones.
                rowWidths.set(rowIndex, (int) (rowWidths.get(rowIndex) + needPlace));
                if (deletable) {
                    //设置点击回调，方便删除操作
                    // Click handler for deletable tags. It asks for confirmation before any delete request is sent.
                    tagText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The message is deleteMessageFormat with the tag content as its only
                            // argument; the No button only closes the dialog.
                            new AlertDialog.Builder(context).setTitle(R.string.del_tag_dlg_title).setMessage(String.format(deleteMessageFormat, new Object[] { tag.getContent() }))
                                    .setPositiveButton(R.string.dlg_btn_yes, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //提供执行删除操作的地方
                                            mBus.post(new DelTagEvent(tag.getId(), tag.getContent()));
                                        }
                                    }).setNegativeButton(R.string.dlg_btn_no, null).create().show();
                        }
                    });
                } else if (clickListener != null) {
                    //此处借用tag-view标签来记录标签信息
                    tagText.setTag(tag.getContent());
                    // The view tag carries the content for onClick; taps reach clickListener only
                    // if it was set before this tag was placed.
                    tagText.setOnClickListener(this);
                }
                break;
            }
            rowIndex++;
        }

        //全部不能放下
        if (rowIndex == rows.size() && container != null) {
            // Reached only when every row refused the tag; with a null container the tag is
            // dropped without being shown.
            LinearLayout linearLayout = new LinearLayout(context);
            LinearLayout.LayoutParams llLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            //指定控件属性
            int margin = verticalMargin != 0 ? verticalMargin : context.getResources().getDimensionPixelSize(R.dimen.tag_layout_margin_vertical);
            // No top margin when this is the first row, that is, when there were no rows before.
            llLayoutParams.setMargins(0, rowIndex == 0 ? 0 : margin, 0, 0);
            linearLayout.setLayoutParams(llLayoutParams);
            container.addView(linearLayout);
            container.invalidate();
            //提供填充的机会
            rows.add(linearLayout);
            rowWidths.add(0);
            // The new row is empty, so this recursive call always places the tag and creates no
            // further row.
            placeTagInRow(tag, rows.size() - 1);
        }
    }

    /**
     * 删除标签完成回调
     */
    @SuppressWarnings("unused")
    public void onEvent(DelTagDoneEvent event) {
        // Notified on failure too, since this runs before the success check.
        if (modifiedListener != null) {
            modifiedListener.onTagModified();
        }
        if (!event.isSuccess) return;
        //同时删除对应的tagModel
        for (int index = 0; index < tags.size(); index++) {
            // Each match removes the entry, decrements tagCount and relays out all rows from
            // scratch.
            if (tags.get(index).getId() == event.getTagId()) {
                tags.remove(index);
                tagCount--;
                resetLayout();
            }
        }
    }

    /**
     * 判断指定标签是否存在
     *
     * @param content 指定标签内容
     * @return 是否包含;true-包含;false-不包含
     */
    public boolean containsTag(String content) {
        for (Tag tag : tags) {
            // TextUtils.equals handles nulls, so a null content matches a null argument.
            if (TextUtils.equals(tag.getContent(), content)) {
                return true;
            }
        }
        return false;
    }

    public int getTagCount() {
        return tagCount;
    }

    public TagHelper setModifiedListener(TagModifiedListener modifiedListener) {
        this.modifiedListener = modifiedListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only TagTextView chips carry the content string in their view tag.
        if (clickListener == null || !(v instanceof TagTextView))
            return;
        String tagText = (String) v.getTag();
        clickListener.onTagClick(tagText);
    }

    public void setOnTagClickListener(TagOnClickListener tagOnClickListener) {
        clickListener = tagOnClickListener;
    }
}
