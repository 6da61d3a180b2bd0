/*
 * Builds a three-tab screen on a FragmentTabHost, where each tab is backed by a container fragment
 * class and a custom indicator view, and sends the back button to the current tab's container.
 * onCreate must set the content view before settingtabhost, which looks up the tab views and sets
 * inflater for prepareTabView. The tab tags also serve as the fragment tags that onBackPressed
 * looks up.
 */
package com.garridor;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTabHost;

import com.garridor.Containers.ContactContainer;
import com.garridor.Containers.Fragment_Container;
import com.garridor.Containers.HomeContainer;
import com.garridor.Containers.PrivacyContainer;

public class MainActivity extends AppCompatActivity {

    MainActivity context;
    public FragmentTabHost mFragmentTabHost;
    public TabWidget tabs;

    /**
     * The tab host uses these tags for the container fragments it adds, and onBackPressed depends
     * on that to find each container.
     */
    public final String TAB_1_TAG = "tab_1";
    public final String TAB_2_TAG = "tab_2";
    public final String TAB_3_TAG = "tab_3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        settingtabhost();
    }

    /**
     * Assigned in settingtabhost before the first prepareTabView call, which needs it.
     */
    private LayoutInflater inflater = null;

    private void settingtabhost() {
        inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tabs = findViewById(android.R.id.tabs);

        mFragmentTabHost = findViewById(android.R.id.tabhost);
        // Container fragments for the tabs are placed in realtabcontent and managed by the support
        // fragment manager.
        mFragmentTabHost.setup(context, getSupportFragmentManager(), R.id.realtabcontent);


        View tabIndicatorView = prepareTabView(R.drawable.tab_background_for_home, "Home");
        TabHost.TabSpec simpleTabSpec = mFragmentTabHost.newTabSpec(TAB_1_TAG).setIndicator(tabIndicatorView);
        mFragmentTabHost.addTab(simpleTabSpec, HomeContainer.class, null);

        View tabIndicatorView1 = prepareTabView(R.drawable.tab_background_for_privacy, "Privacy");
        TabHost.TabSpec simpleTabSpec1 = mFragmentTabHost.newTabSpec(TAB_2_TAG).setIndicator(tabIndicatorView1);
        mFragmentTabHost.addTab(simpleTabSpec1, PrivacyContainer.class, null);

        View tabIndicatorView2 = prepareTabView(R.drawable.tab_background_for_contact, "Contact");
        TabHost.TabSpec simpleTabSpec2 = mFragmentTabHost.newTabSpec(TAB_3_TAG).setIndicator(tabIndicatorView2);
        mFragmentTabHost.addTab(simpleTabSpec2, ContactContainer.class, null);

        mFragmentTabHost.setCurrentTab(0);
        mFragmentTabHost.getTabWidget().setDividerDrawable(null);
        mFragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            public void onTabChanged(String tabId) {
                Log.e("click", "here tabId : " + tabId);
            }
        });
    }

    private View prepareTabView(int res_img, String text) {
        // Each call inflates a fresh indicator, so every tab owns its own view, and res_img is
        // applied as the image's background.
        View view = inflater.inflate(R.layout.layout_tab, null);
        TextView textView = view.findViewById(R.id.tab_text);
        textView.setText(text);
        ImageView imgview = view.findViewById(R.id.tab_image);
        imgview.setBackgroundResource(res_img);
        return view;
    }

    @Override
    public void onBackPressed() {
        try {
            tabs.setVisibility(View.VISIBLE);

            boolean isPopFragment = false;
            String currentTabTag = mFragmentTabHost.getCurrentTabTag();

            if (currentTabTag.equals(TAB_1_TAG)) {
                isPopFragment = ((Fragment_Container) getSupportFragmentManager()
                        .findFragmentByTag(TAB_1_TAG)).popFragment();
            } else if (currentTabTag.equals(TAB_2_TAG)) {
                isPopFragment = ((Fragment_Container) getSupportFragmentManager()
                        .findFragmentByTag(TAB_2_TAG)).popFragment();
            } else if (currentTabTag.equals(TAB_3_TAG)) {
                isPopFragment = ((Fragment_Container) getSupportFragmentManager()
                        .findFragmentByTag(TAB_3_TAG)).popFragment();
            }
            // If the current container reports nothing to pop, or no tag matched, the activity
            // finishes instead of going back.
            if (!isPopFragment) {
                finish();
            }
        } catch (Exception e) {
            // Any exception, such as a null from findFragmentByTag before the container exists,
            // falls back to the default back handling.
            super.onBackPressed();
        }
    }

    public void setCurrentTab(int val) {
        // The tab host is looked up again before switching; val is a tab index, 0 to 2 for the
        // three tabs added.
        mFragmentTabHost = findViewById(android.R.id.tabhost);
        mFragmentTabHost.setCurrentTab(val);
    }
}
