/*
 * Hosts the privacy tab in the same way: it inflates the shared tab container layout and, on the
 * first onActivityCreated, hands a PrivacyPolicyFragment to the inherited replaceFragment.
 */
package com.garridor.Containers;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garridor.Fragments.PrivacyPolicyFragment;
import com.garridor.R;

public class PrivacyContainer extends Fragment_Container {
    public PrivacyContainer() {
    }
    private boolean mIsViewInited;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.e("OnCreate view", "for Tab3");
        return inflater.inflate(R.layout.container_for_tab, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.e("on Activity created", "for Tab3");
        super.onActivityCreated(savedInstanceState);
        // Checked after the super call; because the flag lives on the instance, only the first
        // call places the fragment.
        if (!mIsViewInited) {
            mIsViewInited = true;
            onIntialView();
        }
    }

    private void onIntialView() {
        replaceFragment(new PrivacyPolicyFragment(), false);
    }
}
