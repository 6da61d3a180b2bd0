package com.garridor.Containers;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garridor.Fragments.HomeFragment;
import com.garridor.R;

public class HomeContainer extends Fragment_Container {
    public HomeContainer() {
    }
    private boolean mIsViewInited;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.e("OnCreate view", "for Tab1");
        View v = inflater.inflate(R.layout.container_for_tab, null);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.e("on Activity created", "for Tab1");
        super.onActivityCreated(savedInstanceState);
        if (!mIsViewInited) {
            mIsViewInited = true;
            onIntialView();
        }
    }

    private void onIntialView() {
        Fragment fragment = new HomeFragment();
        replaceFragment(fragment, false);
    }
}
