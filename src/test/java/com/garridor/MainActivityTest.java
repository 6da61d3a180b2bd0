/*
 * Robolectric tests that drive MainActivity through its tab host and check what each tab shows.
 * Each test starts from a fresh activity. Helpers walk from a tab tag to its Fragment_Container in
 * the activity's fragment manager, then to the screen in that container's child manager, then to
 * the screen's WebView. Fragment transactions wait on the main looper, so each tab or screen
 * change is followed by idle() before checking.
 */
package com.garridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garridor.Containers.Fragment_Container;
import com.garridor.Containers.HomeContainer;
import com.garridor.Containers.PrivacyContainer;
import com.garridor.Fragments.ContactUsFragment;
import com.garridor.Fragments.HomeFragment;
import com.garridor.Fragments.PrivacyPolicyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    /**
     * Drains queued transactions after setup, so the first tab's container and page exist before
     * any test looks them up.
     */
    @Before
    public void startApp() {
        activity = Robolectric.setupActivity(MainActivity.class);
        idle();
    }

    /**
     * The paused main looper runs posted work only when told to; commits and pops take effect
     * here.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment_Container container(String tag) {
        return (Fragment_Container) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Reads whatever fills container_framelayout, where replaceFragment puts each screen, so this
     * is the top of that tab's stack.
     */
    private Fragment page(String tag) {
        return container(tag).getChildFragmentManager().findFragmentById(R.id.container_framelayout);
    }

    private WebView webView(String tag) {
        return page(tag).getView().findViewById(R.id.webview);
    }

    /**
     * Checks the label text and the drawable resource the icon background was created from, on the
     * indicator view built for the tab's spec.
     */
    private void assertTab(String tag, String word, int image) {
        View indicator = shadowOf(shadowOf(activity.mFragmentTabHost).getSpecByTag(tag)).getIndicatorAsView();
        assertEquals(word, ((TextView) indicator.findViewById(R.id.tab_text)).getText().toString());
        ImageView imageView = indicator.findViewById(R.id.tab_image);
        assertEquals(image, shadowOf(imageView.getBackground()).getCreatedFromResId());
    }

    @Test
    public void startsOnTheHomeTabLoadingTheHomePage() {
        assertTab(activity.TAB_1_TAG, "Home", R.drawable.tab_background_for_home);
        assertTab(activity.TAB_2_TAG, "Privacy", R.drawable.tab_background_for_privacy);
        assertEquals(0, activity.mFragmentTabHost.getCurrentTab());
        assertTrue(container(activity.TAB_1_TAG) instanceof HomeContainer);
        assertTrue(page(activity.TAB_1_TAG) instanceof HomeFragment);
        WebView webView = webView(activity.TAB_1_TAG);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("https://mailservice.example/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void eachTabShowsItsOwnPageAndKeepsIt() {
        Fragment home = page(activity.TAB_1_TAG);
        activity.setCurrentTab(1);
        idle();
        assertTrue(container(activity.TAB_2_TAG) instanceof PrivacyContainer);
        assertTrue(page(activity.TAB_2_TAG) instanceof PrivacyPolicyFragment);
        assertEquals("https://mailservice.example/page/privacy-policy.html",
                shadowOf(webView(activity.TAB_2_TAG)).getLastLoadedUrl());
        // Switching away detaches the old container instead of removing it, so its child fragments
        // and back stack stay alive.
        assertTrue(container(activity.TAB_1_TAG).isDetached());

        activity.mFragmentTabHost.setCurrentTab(0); // what a tap on the Home tab does
        idle();
        assertFalse(container(activity.TAB_1_TAG).isDetached());
        assertTrue(container(activity.TAB_2_TAG).isDetached());
        // Same instance: reattaching did not rerun HomeContainer's first-screen setup.
        assertSame(home, page(activity.TAB_1_TAG));
    }

    @Test
    public void aLinkLoadsInTheSameWebViewWithTheProgressBarUntilItFinishes() {
        WebView webView = webView(activity.TAB_1_TAG);
        View progressBar = page(activity.TAB_1_TAG).getView().findViewById(R.id.progress_bar);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The client is called directly to simulate load events.
        client.onPageFinished(webView, "https://mailservice.example/");
        assertEquals(View.GONE, progressBar.getVisibility());

        // True means the client handled the link itself: it loads it in this same WebView and
        // shows the progress bar until onPageFinished hides it.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://mailservice.example/inbox"));
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        assertEquals("https://mailservice.example/inbox", shadowOf(webView).getLastLoadedUrl());
        client.onPageFinished(webView, "https://mailservice.example/inbox");
        assertEquals(View.GONE, progressBar.getVisibility());
    }

    @Test
    public void backPopsTheTabsOwnScreensThenFinishes() {
        Fragment_Container home = container(activity.TAB_1_TAG);
        Fragment first = page(activity.TAB_1_TAG);
        home.replaceFragment(new ContactUsFragment(), true);
        idle();
        assertEquals(1, home.getChildFragmentManager().getBackStackEntryCount());
        assertTrue(page(activity.TAB_1_TAG) instanceof ContactUsFragment);

        // With one entry pushed, back is expected to pop that child stack and restore the original
        // page instance, not finish the activity.
        activity.onBackPressed();
        idle();
        assertEquals(0, home.getChildFragmentManager().getBackStackEntryCount());
        assertSame(first, page(activity.TAB_1_TAG));
        assertFalse(activity.isFinishing());

        // With the stack empty, back falls through to finishing; the finishing flag is set at
        // once, so no idle is needed.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theContactTabShowsTheContactPageAndBackWorksThere() {
        assertTab(activity.TAB_3_TAG, "Contact", R.drawable.tab_background_for_contact);
        activity.setCurrentTab(2);
        idle();
        assertTrue(page(activity.TAB_3_TAG) instanceof ContactUsFragment);
        assertEquals("https://contactsite.example/contact.php",
                shadowOf(webView(activity.TAB_3_TAG)).getLastLoadedUrl());

        // The back stack that is popped is the shown container's, so here back removes the
        // HomeFragment pushed onto the Contact tab.
        container(activity.TAB_3_TAG).replaceFragment(new HomeFragment(), true);
        idle();
        activity.onBackPressed();
        idle();
        assertTrue(page(activity.TAB_3_TAG) instanceof ContactUsFragment);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
