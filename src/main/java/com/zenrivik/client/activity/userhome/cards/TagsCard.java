/*
 * Builds a profile card that shows a title and the user's tags. Each time the inner view is set
 * up, a new ViewHolder binds the title and tag views. The title is chosen by whether the user is
 * the current user, and otherwise by gender. The tag list is wrapped in a TagAdapter, whose rows
 * show each tag's content, and the adapter is handed to the TagsView.
 */
package com.zenrivik.client.activity.userhome.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.Tag;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.tag.TagInterface;
import com.zenrivik.client.view.tag.TagAdapter;
import com.zenrivik.client.view.tag.TagsView;

/**
 *
 * 显示用户标签的Card
 */
public class TagsCard extends BaseCard{

    private User user;
    private Context context;

    /**
     * Holds the views bound for one setup call; its constructor fills both fields through
     * ButterKnife's view injection.
     */
    static class ViewHolder {
        @InjectView(R.id.user_tagsview)
        TagsView mTagsView;
        @InjectView(R.id.tv_title)
        TextView mTvTitle;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Constructor with the default inner layout
     *  @param context
     * @param user
     */
    public TagsCard(Context context,User user){
        this(context, R.layout.user_home_tags,user);
    }

    /**
     * Constructor with a custom inner layout
     *  @param context
     * @param innerLayout
     * @param user
     */
    public TagsCard(Context context, int innerLayout,User user) {
        super(context, innerLayout);
        this.user =user;
        this.context =context;
        init();
    }


    private void init() {
        setShadow(true);
    }


    @Override
    public int getCardType() {
        return 2;
    }




    @Override
    public void setupInnerViewElements(ViewGroup parent, View view) {
        ViewHolder holder = new ViewHolder(view);

        int title;
        // Own profile is checked before gender, the same rule the other profile cards use; user is
        // dereferenced here.
        if(user.getUid().equals(ZenriVikApp.getInstance().getCurrentUid())){
            title = R.string.user_home_my_tags;
        }else if(user.isMale()){
            title = R.string.user_home_his_tags;
        }else {
            title = R.string.user_home_her_tags;
        }
        holder.mTvTitle.setText(ZenriVikApp.getInstance().getResources().getString(title));

        // Without a tag list no adapter is attached to the TagsView.
        if(user!=null && user.getTagList()!=null){
            TagAdapter adapter =new TagAdapter<Tag>(context, R.layout.user_tag_layout,user.getTagList()) {
                @Override
                public View getView(int position, View contentView, ViewGroup parent) {
                    // Inflates a row only when no existing view is passed in; otherwise that view
                    // is reused and only its text is replaced.
                    if (contentView == null) {
                        contentView = LayoutInflater.from(getContext()).inflate(R.layout.user_tag_layout, parent, false);
                    }

                    TagInterface tag = getItem(position);
                    TextView textView = (TextView) contentView.findViewById(R.id.name);
                    textView.setText(tag.getContent());

                    return contentView;
                }
            };

            holder.mTagsView.setAdapter(adapter);
        }
    }

}
