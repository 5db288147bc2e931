/*
 * Shows one found user (avatar, name with a gender icon, school, description and tags) and lets
 * the viewer open that user's home page or ask for another match. newInstance stores the user in
 * the arguments, onCreate reads it back and onCreateView binds it to the injected views, so the
 * user is in place before any binding. Avatar, name and check-home clicks record the uid as met
 * and open the user home screen; meet-again disables its button and posts a ShakeUserEvent.
 * onEvent re-enables that button and hands a found user to the host, which onAttach requires to be
 * a MeetListener.
 */
package com.zenrivik.client.activity.discover;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.userhome.UserHomeActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.model.Tag;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.tag.TagInterface;
import com.zenrivik.client.net.event.ShakeUserDoneEvent;
import com.zenrivik.client.net.event.ShakeUserEvent;
import com.zenrivik.client.utils.PrefUtils;
import com.zenrivik.client.utils.Utility;
import com.zenrivik.client.utils.ui.ToastUtils;
import com.zenrivik.client.view.tag.TagAdapter;
import com.zenrivik.client.view.tag.TagsView;

import java.util.ArrayList;

import timber.log.Timber;

public class MeetResultFragment extends BaseFragment {

    /**
     * Bundle key shared by newInstance and onCreate for the serialized user.
     */
    public static final String ARG_USER = "user";
    /**
     * Host activity that receives a found user from onEvent; set in onAttach and cleared in
     * onDetach.
     */
    private MeetListener listener;

    @InjectView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @InjectView(R.id.tv_name)
    TextView mTvName;
    @InjectView(R.id.tv_school)
    TextView mTvSchool;
    @InjectView(R.id.tv_description)
    TextView mTvDescription;
    @InjectView(R.id.tv_check_user_home)
    TextView mTvCheckUserHome;
    @InjectView(R.id.tv_meet_again)
    TextView mTvMeetAgain;
    @InjectView(R.id.sv_tags)
    ScrollView mSvTags;
    @InjectView(R.id.ll_bottom_btns)
    LinearLayout mLlBottomBtns;
    @InjectView(R.id.tv_user_tags)
    TagsView mTtvUserTags;

    public static MeetResultFragment newInstance(User u) {
        MeetResultFragment fragment = new MeetResultFragment();
        Bundle args = new Bundle();
        // Kept in the arguments rather than only in a field, so onCreate can read it back even
        // when the fragment is recreated.
        args.putSerializable(ARG_USER, u);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * User being shown; it stays null when no arguments were given, and then bindUserInfo leaves
     * every view untouched.
     */
    User user;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MeetResultFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MeetResultFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            user = (User) getArguments().getSerializable(ARG_USER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View meetLayout = inflater.inflate(R.layout.meet_you_find_result_fragment, null);
        // Injection must run before bindUserInfo, which writes into the injected view fields.
        ButterKnife.inject(this, meetLayout);
        bindUserInfo();
        return meetLayout;
    }

    private void bindUserInfo() {
        if (user != null) {
            Utility.loadAvatarByUrl(getActivity(), user.getAvatar_url(), mIvAvatar);
            mTvName.setText(user.getName());
            // The four arguments are left, top, right and bottom drawable ids, with 0 meaning
            // none, so the gender icon sits to the right of the name.
            mTvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, user.isMale() ? R.drawable.ic_male_2 : R.drawable.ic_female_2, 0);
            // Without a school object the school view keeps whatever text the layout gives it.
            if (user.getSchoolObj() != null) {
                mTvSchool.setText(user.getSchoolObj().getName());
            }
            mTvDescription.setText(user.getDescription());
            // With no tag list, the tags view gets no adapter at all.
            if (user.getTagList() != null) {
                TagAdapter<Tag> tagAdapter = new TagAdapter<Tag>(getActivity(), R.layout.user_tag_layout, user.getTagList()) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup container) {
                        // Reuses a recycled row when one is passed in and inflates user_tag_layout
                        // only otherwise; passing false leaves the new row unattached so the
                        // container can add it.
                        if (convertView == null) {
                            convertView = LayoutInflater.from(getContext()).inflate(R.layout.user_tag_layout, container, false);
                        }
                        TagInterface tag = getItem(position);
                        ((TextView) convertView.findViewById(R.id.name)).setText(tag.getContent());
                        return convertView;
                    }
                };
                mTtvUserTags.setAdapter(tagAdapter);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time if the host cannot receive found users, before onEvent could ever
        // need the listener.
        if (activity instanceof MeetListener) {
            this.listener = (MeetListener) activity;
        } else {
            throw new IllegalArgumentException("not a instance of MeetListener");
        }
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @OnClick(R.id.tv_meet_again)
    public void meetAgain() {
        // The button stays disabled until onEvent runs, so repeated taps do not post more
        // requests; the null check covers a call made while the views are not injected.
        if (mTvMeetAgain != null) {
            mTvMeetAgain.setEnabled(false);
        }
        mBus.post(new ShakeUserEvent());
        Timber.d("toMeet");
    }

    @OnClick(R.id.tv_check_user_home)
    public void checkUserHome() {
        // user.getUid() requires user to be set; the three click handlers differ only in whether
        // the analytics event or the uid record comes first.
        recordMeetUid(user.getUid());
        MobclickAgent.onEvent(getActivity(), "click_userhome_from_meet");
        startActivity(UserHomeActivity.createIntent(getActivity(), user.getUid()));
    }

    @OnClick(R.id.iv_avatar)
    public void clickAvatar() {
        MobclickAgent.onEvent(getActivity(), "click_userhome_from_meet");
        recordMeetUid(user.getUid());
        startActivity(UserHomeActivity.createIntent(getActivity(), user.getUid()));
    }

    @OnClick(R.id.tv_name)
    public void clickName() {
        MobclickAgent.onEvent(getActivity(), "click_userhome_from_meet");
        recordMeetUid(user.getUid());
        startActivity(UserHomeActivity.createIntent(getActivity(), user.getUid()));
    }

    // Remembers the uids of users already met
    private void recordMeetUid(Long uid) {
        // A null uid is skipped. Otherwise the list stored under meet_uids is read and written
        // back only when the uid is new, so this method never adds a duplicate. For example, with
        // [3, 7] stored, uid 7 changes nothing and uid 9 stores [3, 7, 9].
        if (uid != null) {
            ArrayList<Long> uids = PrefUtils.getLongList("meet_uids");
            if (!uids.contains(uid)) {
                uids.add(uid);
                PrefUtils.putLongList("meet_uids", uids);
            }
        }
    }


    public void onEvent(ShakeUserDoneEvent event) {
        // The button is re-enabled before any check, so a failed or empty result still lets the
        // user try again.
        mTvMeetAgain.setEnabled(true);
        if (event == null || !event.isSuccess) {
            return;
        }
        User user = event.getUser();
        // A successful event without a user means no match, so a toast is shown and this fragment
        // stays. Otherwise the user goes to the host's onUserFound.
        if (user == null) {
            ToastUtils.show(R.string.discover_meet_find_no_result);
        } else {
            listener.onUserFound(user);
        }
    }
}
