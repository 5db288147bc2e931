/*
 * Builds a profile card that lists the user's tag relations; each row shows the tag's content and
 * an image from its latest status. CardWithList calls the overridden hooks to create the header,
 * configure the card and build one child object per relation, and setupChildView then fills each
 * row view. Tapping the header opens the user's full tag list. Tapping a row serializes that row's
 * tag to JSON and opens its detail screen.
 */
package com.zenrivik.client.activity.userhome.cards;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.activity.topic.StatusTagDetailActivity;
import com.zenrivik.client.activity.userhome.UserYoungTagActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.statustag.StatusTag;
import com.zenrivik.client.model.user.UserTagRelations;
import com.zenrivik.client.view.RoundCornerImageView;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardHeader;
import it.gmariotti.cardslib.library.prototypes.CardWithList;
import it.gmariotti.cardslib.library.prototypes.LinearListView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 带有list的卡片：显示用户的标签及最新动态图片
 */
public class YoungTagCardWithList extends CardWithList implements CardTypeInterface{

    final User user;
    private final Context context;

    /**
     * Constructor
     *
     * @param context
     * @param user
     */
    public YoungTagCardWithList(Context context,User user) {
        super(context);
        this.context =context;
        this.user =user;
    }


    @Override
    public int getCardType() {
        return 0;
    }


    @Override
    protected CardHeader initCardHeader() {
        // The header title follows the same rule as the other profile cards: own profile first,
        // then gender.
        return new CardHeader(context,R.layout.user_home_young_tags_header){
            @Override
            public void setupInnerViewElements(ViewGroup parent, View view) {
                TextView textView = (TextView) view.findViewById(R.id.tv_title_info);
                int title;
                if(user.getUid().equals(ZenriVikApp.getInstance().getCurrentUid())){
                    title = R.string.user_home_my_young_tags;
                }else if(user.isMale()){
                    title = R.string.user_home_his_young_tags;
                }else {
                    title = R.string.user_home_her_young_tags;
                }
                textView.setText(mContext.getResources().getString(title));

                // The whole header view is clickable, not only the title text.
                view.setOnClickListener(this::openYoungTagList);
            }

            private void openYoungTagList (View v) {
                mContext.startActivity(UserYoungTagActivity.createIntent(mContext,user.getUid(),user.getName()));
            }
        };
    }

    @Override
    protected void initCard() {
        setSwipeable(false);
        setUseProgressBar(true);
        setUseEmptyView(true);
    }

    @Override
    protected List<ListObject> initChildren() {
        //Init an array of Objects
        List<ListObject> mObjects = new ArrayList<ListObject>();
        // The relation list must not be null; an empty list gives no children.
        for(UserTagRelations relations : user.getUserTagRelationList()){
            mObjects.add(new YoungTagObject(this, relations));
        }
        return mObjects;
    }

    @Override
    public View setupChildView(int position, ListObject object,View convertView, ViewGroup parent) {
        RoundCornerImageView imageView = (RoundCornerImageView) ButterKnife.findById(convertView, R.id.iv_status_tag_pic);
        TextView textView = (TextView) ButterKnife.findById(convertView, R.id.tv_status_tag_content);
        UserTagRelations tag = ((YoungTagObject) object).getRelations();

        textView.setText(tag.getTag().getContent());
        // 用户目前有最新的动态
        if(tag.getLatest_status() != null && tag.getLatest_status().getImage()!= null && tag.getLatest_status().getImage().size() !=0){
            imageView.setVisibility(View.VISIBLE);
            // Only the first image is used, with the fixed suffix appended to its URL unchanged.
            ZenriVikApp.getInstance().getPicasso().load( ((String) tag.getLatest_status().getImage().get(0)) + "@90w_90h.png")
                    .centerCrop().fit().into(imageView);
        }else{
            // Every row shows an image; when no status picture is available, a bundled default
            // drawable is loaded instead.
            imageView.setVisibility(View.VISIBLE);
            ZenriVikApp.getInstance().getPicasso().load(R.drawable.img_default_young_status).centerCrop().fit().into(imageView);
        }
        return convertView;
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.user_home_young_tags_list_item;
    }

    /**
     * Non-static, so it can use the card's context to start the detail screen; the click listener
     * is bound in the constructor, so each object is clickable from creation.
     */
    class YoungTagObject extends DefaultListObject {
        private final UserTagRelations relations;

        public YoungTagObject(Card parentCard, UserTagRelations relations) {
            super(parentCard);
            this.relations = relations;
            bindClickListener();
        }

        public UserTagRelations getRelations() {
            return relations;
        }

        private void bindClickListener() {
            setOnItemClickListener(this::openStatusTagDetail);
        }

        final void openStatusTagDetail(LinearListView parent, View emitter,int position, ListObject object) {
            // Copies the relation's latest status onto the tag only when the tag has none, so the
            // serialized tag carries it. This changes the shared tag object, and the copy stays
            // for later taps.
            if(relations.getTag().getLatest_status() == null){
                relations.getTag().setLatest_status(relations.getLatest_status());
            }
            // The tag is serialized as a StatusTag, and the JSON string is passed in the intent
            // together with the tag owner's user id.
            String tagJson = ZenriVikApp.getInstance().getGson().toJson(relations.getTag(),StatusTag.class);
            Intent intent = StatusTagDetailActivity.createIntent(context,tagJson,0,2,relations.getTag().getUser_id());
            context.startActivity(intent);
        }
    }

}
