/*
 * Shows the home page in a WebView with JavaScript enabled. Its inner client reuses the
 * progressBar found in onCreateView, showing it when a link is followed and hiding it on any
 * finished page.
 */
package com.garridor.Fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.garridor.R;

public class HomeFragment extends Fragment {

    ProgressBar progressBar;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_home, container,
                false);
        progressBar = rootview.findViewById(R.id.progress_bar);
        WebView view = rootview.findViewById(R.id.webview);
        view.setWebViewClient(new myWebClient());
        view.getSettings().setJavaScriptEnabled(true);
        view.loadUrl("https://mailservice.example/");
        return rootview;
    }

    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Reloads the followed link in the same WebView and returns true to claim it. The bar is
         * shown here only for links, not for the initial loadUrl call in onCreateView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            progressBar.setVisibility(View.VISIBLE);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs for every finished page, so the bar is hidden again after each navigation that
            // showed it.
            progressBar.setVisibility(View.GONE);

        }
    }
}
