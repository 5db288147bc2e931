/*
 * Shows the meet button and starts a search for a user to meet when it is tapped. The host
 * Activity must implement MeetListener; it is stored on attach and cleared on detach. A tap by a
 * logged-in user either asks the host for tags, or disables the button and posts a ShakeUserEvent
 * on mBus. onEvent handles the ShakeUserDoneEvent by re-enabling the button and then showing a
 * no-result toast, reporting the found user, or requesting tags. Guests are sent to the login
 * screen.
 */
package com.zenrivik.client.activity.discover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.guide.YouNeedLoginActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.net.event.ShakeUserDoneEvent;
import com.zenrivik.client.net.event.ShakeUserEvent;
import com.zenrivik.client.utils.PrefUtils;
import com.zenrivik.client.utils.ui.ToastUtils;

import timber.log.Timber;

public class MeetFindFragment extends BaseFragment {

    @InjectView(R.id.iv_logo)
    ImageView mIvLogo;

    @InjectView(R.id.tv_to_meet)
    TextView mTvToMeet;


    /**
     * Set in onAttach and cleared in onDetach, so it is only usable while the fragment is
     * attached.
     */
    MeetListener listener;

    public static MeetFindFragment newInstance() {
        return new MeetFindFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the page's visible time is tracked between the two
        // calls.
        MobclickAgent.onPageStart("MeetFindFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MeetFindFragment");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // 容错检查，确保宿主Activity实现MeetListener接口
        if (activity instanceof MeetListener) {
            listener = (MeetListener) activity;
        } else {
            throw new IllegalArgumentException("not a instance of MeetListener");
        }
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment keeps no reference to the Activity it has left.
        listener = null;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout params are not resolved against
        // container. ButterKnife then fills the two view fields.
        View view = inflater.inflate(R.layout.meet_you_to_find_fragment, null);
        ButterKnife.inject(this, view);
        initViews();
        return view;
    }


    private void initViews() {

    }

    @OnClick(R.id.tv_to_meet)
    public void onToMeetClicked() {
        // 判断用户是否已经登陆，如果是游客就不让进入
        if (ZenriVikApp.getInstance().isLoggedIn()) {
            MobclickAgent.onEvent(getActivity(), "click_meet_simple");
            // has_tag defaults to false, so a user with no stored flag goes to the tag step
            // instead of searching.
            if (!PrefUtils.getBoolean2("has_tag", false)) {
                listener.onTagRequired();
            } else {
                // Disabled so repeated taps can't post another search before the result arrives;
                // onEvent enables it again.
                mTvToMeet.setEnabled(false);
                mBus.post(new ShakeUserEvent());
                Timber.i("toMeet");
            }
        } else {
            getActivity().startActivity(new Intent(getActivity(), YouNeedLoginActivity.class));
        }
    }

    /**
     * Handles the search result. The button is re-enabled first in every case. A successful event
     * with no user shows a toast, and a found user is passed to the host.
     */
    public void onEvent(ShakeUserDoneEvent event) {
        mTvToMeet.setEnabled(true);
        if (event != null && event.isSuccess) {
            if (event.getUser() == null) {
                ToastUtils.show(R.string.discover_meet_find_no_result);
            } else {
                listener.onUserFound(event.getUser());
            }
        } else {
            // 处理失败的状态
            if (event.mNetError != null) {
                switch (event.mNetError.getError_code()) {
                    // Error code 20906 is answered like a missing tag, by asking the host for
                    // tags; other codes are ignored.
                    case 20906:
                        if (listener != null) {
                            listener.onTagRequired();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
