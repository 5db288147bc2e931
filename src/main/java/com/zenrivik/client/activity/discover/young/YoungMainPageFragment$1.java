package com.zenrivik.client.activity.discover.young;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenrivik.client.activity.topic.StatusTagDetailActivity;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.statustag.StatusTag;

class YoungMainPageFragment$1 implements AdapterView.OnItemClickListener
{
    final YoungMainPageFragment fragment;

    YoungMainPageFragment$1(YoungMainPageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The row id serves as the adapter position. Header rows report a negative id in a
        // ListView, so they fall outside this range and are ignored.
        if(id >= 0L && id < (long)fragment.mAdapter.getCount())
        {
            // 1 = subscribed, 0 = not subscribed, 2 = unknown
            int subscribed;
            if(fragment.mAdapter.getStatusTag((int)id).getSubscribed() != null)
            {
                if(fragment.mAdapter.getStatusTag((int)id).getSubscribed().booleanValue())
                    subscribed = 1;
                else
                    subscribed = 0;
            } else
            {
                subscribed = 2;
            }
            String json = ZenriVikApp.getInstance().getGson().toJson(fragment.mAdapter.getStatusTag((int)id), StatusTag.class);
            // The tag is sent as Gson JSON along with its subscribe state. getUser_id must not be
            // null, because longValue unboxes it.
            Intent intent = StatusTagDetailActivity.createIntent(fragment.getActivity(), json, 0, subscribed, fragment.mAdapter.getStatusTag((int)id).getUser_id().longValue());
            fragment.getActivity().startActivity(intent);
        }
    }
}
