/*
 * Shows the sign-in reward rules by returning a ShareRuleSign view built in code. No layout is
 * inflated, and the container is not used.
 */
package com.syvaria.dakasharelibrary;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvaria.dakasharelibrary.view.sign.ShareRuleSign;

/**
 * 签到奖励规则
 */
public class SignRuleFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new ShareRuleSign(getContext());
    }
}
