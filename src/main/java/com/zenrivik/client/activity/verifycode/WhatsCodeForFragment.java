/*
 * Shows a static explanation screen inflated from a layout, with no arguments or interaction. It
 * reports the time it is visible as a page to Umeng analytics, from onResume to onPause.
 */
package com.zenrivik.client.activity.verifycode;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.app.R;

/**
 * Use the {@link WhatsCodeForFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class WhatsCodeForFragment extends Fragment {

    public static WhatsCodeForFragment newInstance() {
        WhatsCodeForFragment fragment = new WhatsCodeForFragment();
        Bundle args = new Bundle();
        return fragment;
    }

    /**
     * 友盟统计开始
     */
    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the two calls pair
        // up.
        MobclickAgent.onPageStart("WhatsCodeForFragment"); //统计页面
    }

    /**
     * 友盟统计结束
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WhatsCodeForFragment");
    }

    public WhatsCodeForFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing the container still lets the layout's root parameters resolve.
        View view = inflater.inflate(R.layout.whats_code_for_fragment, container, false);
        return view;
    }
}
