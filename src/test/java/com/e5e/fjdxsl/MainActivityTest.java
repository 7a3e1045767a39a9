/*
 * Launches MainActivity and CommonActivity under Robolectric and calls the WebView's client
 * callbacks by hand to check what the page and the user see. The static launch, fragment and web
 * helpers, also used by JsAPIbridgeTest, bind the push service, find the AgentWebFragment by its
 * class-name tag and reach its WebView shadow, so every check uses the WebView the app itself
 * built. Requests are faked with a dynamic proxy. The push test runs a local socket server on the
 * configured port and idles the main looper to watch messages travel from the service to the page.
 */
package com.e5e.fjdxsl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.e5e.fjdxsl.Service.e5eService;
import com.e5e.fjdxsl.fragment.AgentWebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.PrintWriter;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts an activity as the host does; the push service is bound the way Android would bind it. */
    static <T extends android.app.Activity> T launch(Class<T> cls, Intent intent) {
        // The binding is registered before the activity is built, because setup() runs onCreate
        // and the rest of startup, where e5eService may be bound; the binder comes from a service
        // that has been created, so its onCreate has run.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, e5eService.class),
                Robolectric.buildService(e5eService.class).create().get().onBind(null));
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the fragment and its WebView exist on return.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static AgentWebFragment fragment(androidx.fragment.app.FragmentActivity a) {
        // The fragment is looked up by a tag equal to its class name; under any other tag this
        // returns null and web() throws.
        return (AgentWebFragment) a.getSupportFragmentManager().findFragmentByTag(AgentWebFragment.class.getName());
    }

    static ShadowWebView web(androidx.fragment.app.FragmentActivity a) {
        // mAgentWeb.webView is read directly, so the shadow belongs to the same WebView the
        // clients are attached to.
        return shadowOf(fragment(a).mAgentWeb.webView);
    }

    /**
     * Only getUrl and isForMainFrame answer; every other method returns null, and a boolean method
     * other than these would throw a NullPointerException on unboxing, so the code under test may
     * call only these two.
     */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, args) -> m.getName().equals("getUrl") ? Uri.parse(url)
                        : m.getName().equals("isForMainFrame") ? (Object) mainFrame : null);
    }

    @Test
    public void launchShowsTheWebAppAndHidesTheLoadingLayerOnceLoaded() {
        MainActivity a = launch(MainActivity.class, null);
        ShadowWebView web = web(a);
        // The first load must be the configured URL, and the test insists it is https.
        assertEquals(Conf.url, web.getLastLoadedUrl());
        assertTrue(Conf.url, Conf.url.startsWith("https://"));
        assertEquals(View.VISIBLE, a.layoutLoading.getVisibility());
        // onPageFinished is called by hand because Robolectric's WebView never finishes a load;
        // that callback is what hides the loading layer.
        web.getWebViewClient().onPageFinished(fragment(a).mAgentWeb.webView, Conf.url);
        assertEquals(View.GONE, a.layoutLoading.getVisibility());
    }

    @Test
    public void backGoesBackInThePageElseFinishes() {
        MainActivity a = launch(MainActivity.class, null);
        // With history available, back is spent on one goBack and the activity stays; without
        // history, back falls through to finishing.
        web(a).setCanGoBack(true);
        a.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, web(a).getGoBackInvocations());
        assertFalse(a.isFinishing());
        web(a).setCanGoBack(false);
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void notificationTapHandsItsContentToThePageAfterTwoSeconds() {
        // A type-3 tap carries id 7 and the title and text the page should receive.
        Intent intent = new Intent().putExtra("NOTIFY_CTYPE", 3).putExtra("NOTIFY_TITLE", "t1")
                .putExtra("NOTIFY_CONTENT", "c1").putExtra("NOTIFY_ID", 7);
        MainActivity a = launch(MainActivity.class, intent);
        // Nothing is evaluated during launch; the handoff is posted with a delay, so only moving
        // the main looper on by two seconds delivers it.
        assertNull(web(a).getLastEvaluatedJavascript());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String js = web(a).getLastEvaluatedJavascript();
        // The payload is a JSON object escaped inside the quoted argument, with the id as a
        // string, so 7 appears between escaped quotes.
        assertTrue(js, js.startsWith("e5ewebjsresult(1, \"{"));
        assertTrue(js, js.contains("\\\"id\\\":\\\"7\\\"") && js.contains("t1") && js.contains("c1"));

        // A type of 0 is expected to send nothing to the page, even after three seconds.
        MainActivity plain = launch(MainActivity.class, new Intent().putExtra("NOTIFY_CTYPE", 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(web(plain).getLastEvaluatedJavascript());
    }

    @Test
    public void pushMessagesAboveType1004ReachThePage() throws Exception {
        // The server opens on Conf.e5e_SOCKPORT before launch so the bound service finds a
        // listener; try-with-resources closes both sockets even when an assertion fails.
        try (ServerSocket server = new ServerSocket(Conf.e5e_SOCKPORT)) {
            MainActivity a = launch(MainActivity.class, null);
            try (Socket client = server.accept(); PrintWriter out = new PrintWriter(client.getOutputStream(), true)) {
                // Type 1003 and a line that is not JSON are both expected to be dropped without
                // reaching the page.
                out.println("{\"type\":1003}");
                out.println("not json");
                // The sleep gives the service's reader thread time to take in both lines, and
                // idle() runs anything it posted to the main thread before the null check.
                Thread.sleep(300);
                shadowOf(Looper.getMainLooper()).idle();
                assertNull(web(a).getLastEvaluatedJavascript());
                out.println("{\"type\":1005,\"msg\":\"hi\"}");
                String js = null;
                // Delivery crosses a background thread and the main looper, so the test polls up
                // to 100 times at 50 ms, about five seconds, until a script appears.
                for (int i = 0; i < 100 && js == null; i++) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idle();
                    js = web(a).getLastEvaluatedJavascript();
                }
                // The page receives code 2 and a value made of the type, a pipe and the raw JSON
                // line.
                assertEquals("e5ewebjsresult(2, \"1005|{\\\"type\\\":1005,\\\"msg\\\":\\\"hi\\\"}\")", js);
            }
        }
    }

    @Test
    public void pageLinksTitleAndNetworkErrors() {
        MainActivity a = launch(MainActivity.class, null);
        WebView view = fragment(a).mAgentWeb.webView;
        WebViewClient client = web(a).getWebViewClient();
        // A tel: link on the main frame is expected to open the dialer with the same URI.
        client.shouldOverrideUrlLoading(view, request("tel:10086", true));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        // the site's own links are left to the WebView, which loads them once
        assertFalse(client.shouldOverrideUrlLoading(view, request("https://web.host.example/b", true)));
        // The last loaded URL is still Conf.url, so the client did not call loadUrl itself before
        // returning false.
        assertEquals(Conf.url, web(a).getLastLoadedUrl());
        // outside sites open in the browser, away from the e5e bridge
        assertTrue(client.shouldOverrideUrlLoading(view, request("https://other.example/x", true)));
        Intent outside = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://other.example/x", outside.getDataString());
        // sms goes to a messaging app; with no app for a link the page stays
        shadowOf(a.getApplication()).checkActivities(true);
        Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("sms:10086"));
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(sms, new ResolveInfo());
        assertTrue(client.shouldOverrideUrlLoading(view, request("sms:10086", true)));
        assertEquals(Intent.ACTION_SENDTO, shadowOf(a).getNextStartedActivity().getAction());
        // With nothing to handle tel:, the URL is still consumed yet no activity starts, so the
        // client must catch the failure from startActivity.
        assertTrue(client.shouldOverrideUrlLoading(view, request("tel:10086", true)));
        assertNull(shadowOf(a).getNextStartedActivity());
        // A received title is copied to the activity's title.
        web(a).getWebChromeClient().onReceivedTitle(view, "Home");
        assertEquals("Home", a.getTitle());
        // a failed image does not mark the loaded page as a network error
        client.onReceivedError(view, request("https://web.host.example/a.png", false), new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "no host"; }
        });
        assertEquals(View.GONE, a.findViewById(R.id.layout_empty).getVisibility());
        // Only this older form, failing for the main page URL, shows the empty layout.
        client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "no host", Conf.url);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_empty).getVisibility());
    }

    @Test
    public void pageConfirmAndAlertShowTheAppsDialogs() {
        MainActivity a = launch(MainActivity.class, null);
        WebView view = fragment(a).mAgentWeb.webView;
        // The JsResult has a no-op receiver; getResult reports whether confirm or cancel was
        // called on it.
        JsResult result = new JsResult(r -> { });
        web(a).getWebChromeClient().onJsConfirm(view, Conf.url, "sure?", result);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("sure?", ((TextView) d.findViewById(R.id.txt_msg)).getText().toString());
        // Back must not close the confirm dialog, so the page's answer comes from a button.
        d.onBackPressed();
        assertTrue(d.isShowing());
        // The positive button confirms the result and dismisses the dialog.
        d.findViewById(R.id.btn_pos).performClick();
        assertTrue(result.getResult());
        assertFalse(d.isShowing());

        // The same JsResult is reused; the alert only has to show its message in the same dialog
        // layout.
        web(a).getWebChromeClient().onJsAlert(view, Conf.url, "hello", result);
        d = ShadowDialog.getLatestDialog();
        assertEquals("hello", ((TextView) d.findViewById(R.id.txt_msg)).getText().toString());
        assertTrue(d.isShowing());
    }

    @Test
    public void commonActivityShowsThePageItIsGiven() {
        // CommonActivity reads the page URL from the url field of the jsondat JSON and loads it
        // into its own AgentWebFragment, which web() finds the same way as in MainActivity.
        Intent intent = new Intent().putExtra(CommonActivity.IKEY, 0)
                .putExtra("jsondat", "{\"url\":\"http://web.host.example/a\"}");
        CommonActivity c = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        assertEquals("http://web.host.example/a", web(c).getLastLoadedUrl());
    }
}
