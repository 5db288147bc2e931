/*
 * Shows an about screen with a fixed version label and a list that offers an update check and a
 * page listing the open-source libraries in use. onCreateView inflates the layout, binds the views
 * and wires the list's click handler. A click on position 0 starts an update check, which shows a
 * loading indicator until the update listener fires. A click on position 1 opens the library list
 * activity. onResume and onPause report the page start and end to the analytics agent, so each
 * visit is timed as a pair. Update results that need no dialog from the agent are shown in a
 * simple one-button message dialog.
 */
package com.zenrivik.client.activity.setting.about;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tundem.aboutlibraries.ui.LibsActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseFragment;

import timber.log.Timber;

public class AboutFragment extends BaseFragment {

    @InjectView(R.id.lv_content) ListView mLvContent;
    @InjectView(R.id.tv_version) TextView mTvVersion;

    public static AboutFragment newInstance() {
        AboutFragment aboutFragment = new AboutFragment();
        return aboutFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AboutFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onResume, so the two calls form one timed page visit.
        MobclickAgent.onPageEnd("AboutFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentRoot = inflater.inflate(R.layout.setting_about_layout, null);
        // Binding must happen before initViews, which uses mLvContent and mTvVersion; until then
        // both fields are still null.
        ButterKnife.inject(this, fragmentRoot);
        initViews();
        return fragmentRoot;
    }

    private void initViews() {
        mTvVersion.setText("Young 1.3.3");
        // List positions follow AboutListAdapter.ITEM order, so 0 is UPDATE and 1 is
        // OPENSOURCE_LIB, which is why the click switch below uses those numbers.
        mLvContent.setAdapter(new AboutListAdapter(getActivity()));
        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                Intent newIntent = null;
                switch (position) {
                    case 0:
                        checkForUpdate();
                        break;
                    case 1:
                        // 跳转到开源库使用详情
                        newIntent = new Intent(getActivity(), LibsActivity.class);
                        // These names choose which entries the library list activity shows. The
                        // extras below also ask it to show versions and licenses, and set its
                        // title from a string resource.
                        String[] explicitLibs = {"crouton", "actionbarsherlock", "actionbarpulltorefresh", "androidviewpagerindicator",
                                "butterknife", "greendao", "cardsuiforandroid", "guava", "gson", "dagger", "eventbus", "okhttp", "picasso",
                                "retrofit", "timber", "androidstyleddialogs"
                        };
                        newIntent.putExtra("ABOUT_LIBRARIES_LIBS", explicitLibs);
                        newIntent.putExtra("ABOUT_LIBRARIES_VERSION", true);
                        newIntent.putExtra("ABOUT_LIBRARIES_LICENSE", true);
                        newIntent.putExtra("ABOUT_LIBRARIES_TITLE", mResources.getString(R.string.about_opensource_libs));
                        getActivity().startActivity(newIntent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void checkForUpdate() {
        // The loading indicator stays up until onUpdateReturned hides it, and every result path,
        // including unhandled status codes, clears it first.
        showLoading(true);
        Timber.i("forceUpdate");
        UmengUpdateAgent.update(getActivity());
        // Auto popup is turned off so the listener below decides what to show: the agent's own
        // dialog only when an update exists, otherwise a message dialog.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                Timber.i("onUpdateReturned: " + updateStatus);
                showLoading(false);
                // Any status other than 0, 1 and 3 only logs and hides the loader, with nothing
                // shown to the user.
                switch (updateStatus) {
                    case 0: // has update
                        UmengUpdateAgent.showUpdateDialog(getActivity(), updateInfo);
                        break;
                    case 1: // has no update
                        // The title is an empty string, so the dialog shows only the icon and
                        // message, and the button reuses the dialog_del_chat_msgs_title string as
                        // its label.
                        showMessageDialog(getActivity(), "", mResources.getString(R.string.update_no),
                                mResources.getString(R.string.dialog_del_chat_msgs_title));
                        break;
                    case 3: // time out
                        showMessageDialog(getActivity(), "", mResources.getString(R.string.update_timeout),
                                mResources.getString(R.string.dialog_del_chat_msgs_title));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 显示只带一个确认按钮的消息对话框
     */
    public void showMessageDialog(Context ctx, String title, String message, String btntext) {
        // Shows nothing when ctx is null, which is what getActivity returns if the fragment is
        // detached by the time the update callback runs.
        if (ctx != null) {
            LinearLayout ll = new LinearLayout(ctx);
            TextView mesageTV = new TextView(ctx);
            mesageTV.setText(message);
            mesageTV.setTextSize(20);
            // The message is wrapped in a centered LinearLayout with a 10-pixel top margin, and
            // that layout becomes the dialog's custom view.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 10;
            ll.addView(mesageTV, layoutParams);
            ll.setGravity(Gravity.CENTER);
            // The positive button's listener does nothing, so pressing it only lets the dialog
            // dismiss itself.
            new AlertDialog.Builder(ctx).setIcon(R.drawable.ic_launcher).setTitle(title).setView(ll)
                    .setPositiveButton(btntext, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
        }

    }
}
