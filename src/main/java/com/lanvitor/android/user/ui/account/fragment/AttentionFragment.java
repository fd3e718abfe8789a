/*
 * Loads either the users a given user follows or that user's fans, and shows one row per nickname.
 * getListType chooses the list, and FansFragment overrides it to return "2" while reusing the
 * rest. load builds the request map from the "userId" argument and the list type, then the result
 * comes back into rows.
 */
package com.lanvitor.android.user.ui.account.fragment;

import android.os.Bundle;

import com.lanvitor.android.baselib.data.UserInfo;
import com.lanvitor.android.common.base.ListPageFragment;
import com.lanvitor.android.user.R;
import com.lanvitor.android.user.data.AttentionResponseData;
import com.lanvitor.android.user.service.UserHttpApi;
import com.lanvitor.android1.IStringProcessorImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The users the user of the "userId" argument follows, by nickname, from getAttention.
 */
public class AttentionFragment extends ListPageFragment<AttentionResponseData> {

    /**
     * A fragment created without this factory has no arguments, and requireArguments would then
     * throw in load.
     */
    public static AttentionFragment newInstance(String userId) {
        AttentionFragment fragment = new AttentionFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTextId() {
        return R.string.attention_empty;
    }

    /**
     * Which list to ask for: "1" the follows, "2" the fans, as AttentionFansActivity's clickType.
     */
    protected String getListType() {
        return "1";
    }

    @Override
    protected void load() {
        Map<String, String> map = new HashMap<>();
        // The userId comes from the arguments on every load, so a reload asks for the same user.
        map.put(IStringProcessorImpl.process("", ""), requireArguments().getString("userId"));
        map.put(IStringProcessorImpl.process("", ""), getListType());
        // callback() passes the response to rows.
        new UserHttpApi().getAttention(map, callback());
    }

    @Override
    protected List<String> rows(AttentionResponseData data) {
        List<String> rows = new ArrayList<>();
        // Rows follow the server's order within the current page.
        for (UserInfo user : data.list) {
            rows.add(user.getNickName());
        }
        return rows;
    }
}
