/*
 * Drives each method of the JsAPIbridge registered as "e5e" on a launched MainActivity's WebView,
 * then checks the visible effect through Robolectric shadows and the JavaScript the bridge
 * evaluates back. Dialog calls are answered by clicking buttons on the latest dialog, and each
 * answer is expected as a last evaluated script of the form callback(code, "value"). Calls that
 * start other activities are completed by feeding results through the shadow activity, so the
 * bridge's result handling runs without a real scanner, picker or browser. The notification check
 * goes through the activity's permission callback before and after the permission is granted.
 */
package com.e5e.fjdxsl;

import static com.e5e.fjdxsl.MainActivityTest.launch;
import static com.e5e.fjdxsl.MainActivityTest.web;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.e5e.fjdxsl.widget.JsAPIbridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The page calls window.e5e as the WebView would; answers come back as evaluated JavaScript. */
@RunWith(RobolectricTestRunner.class)
public class JsAPIbridgeTest {

    /**
     * JUnit builds a fresh instance for every test method, so each test launches its own
     * MainActivity with the push service bound by launch().
     */
    private final MainActivity a = launch(MainActivity.class, null);
    /**
     * The bridge is fetched by the name the page uses, so every test depends on that name still
     * mapping to a JsAPIbridge instance.
     */
    private final JsAPIbridge e5e = (JsAPIbridge) web(a).getJavascriptInterface("e5e");

    /**
     * The shadow keeps only the most recent evaluated string, so each assertion must follow the
     * click or result that produced it, before another call overwrites it.
     */
    private String lastJs() {
        return web(a).getLastEvaluatedJavascript();
    }

    /**
     * This returns whichever dialog was shown last, not the one tied to a given call, so the tests
     * rely on each bridge call showing a new dialog.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void dialogsAnswerTheirCallback() {
        e5e.toast("hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());

        // With null button labels the negative button is expected to carry a default label, and a
        // negative click answers code 0 with an empty value.
        e5e.lcf("t", "m", "cb", null, null);
        assertEquals("取消", ((TextView) dialog().findViewById(R.id.btn_neg)).getText().toString());
        dialog().findViewById(R.id.btn_neg).performClick();
        assertEquals("cb(0, \"\")", lastJs());

        // A null title with one label hides the negative button; the positive click answers code 1
        // and dismisses the dialog.
        e5e.alert(null, "m", "cb2", "OK");
        assertEquals(View.GONE, dialog().findViewById(R.id.btn_neg).getVisibility());
        dialog().findViewById(R.id.btn_pos).performClick();
        assertEquals("cb2(1, \"\")", lastJs());
        assertFalse(dialog().isShowing());

        // This dialog uses its own confirm and cancel ids; with false as the fourth argument the
        // cancel button is expected to be hidden.
        e5e.LAlert("t", "m", "cb3", false, null, null);
        assertEquals(View.GONE, dialog().findViewById(R.id.button_cancel).getVisibility());
        dialog().findViewById(R.id.button_confirm).performClick();
        assertEquals("cb3(1, \"\")", lastJs());
    }

    @Test
    public void loadingShowsUntilClosed() {
        e5e.loading("wait", true);
        Dialog loading = dialog();
        assertEquals("wait", ((TextView) loading.findViewById(R.id.tipTextView)).getText().toString());
        assertTrue(loading.isShowing());
        // closeLoading takes no handle, so it must dismiss the same dialog captured above.
        e5e.closeLoading();
        assertFalse(loading.isShowing());
    }

    @Test
    public void sheetDialogGivesTheChosenItemCountedFromOne() {
        // Items arrive as a JSON array string; with false as the second argument the cancel row is
        // expected to be hidden.
        e5e.SheetDialog("pick", false, "[\"a\",\"b\"]", "cb");
        Dialog sheet = dialog();
        assertEquals(View.GONE, sheet.findViewById(R.id.txt_cancel).getVisibility());
        LinearLayout items = sheet.findViewById(R.id.lLayout_content);
        assertEquals(2, items.getChildCount());
        // Clicking child index 1 reports position 2, because the callback counts from one,
        // together with the item text "b", and closes the sheet.
        items.getChildAt(1).performClick();
        assertEquals("cb(2, \"b\")", lastJs());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void startQRGivesTheScannedValueOrCancel() {
        // The scan starts for a result, so the test takes the pending intent and replies itself;
        // an OK result's SCAN_RESULT extra becomes the value with code 0.
        e5e.startQR("qr");
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CustomScanActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "hello"));
        assertEquals("qr(0, \"hello\")", lastJs());

        e5e.startQR("qr");
        scan = shadowOf(a).getNextStartedActivityForResult().intent;
        // The scanner activity is built from the same intent to show it inflates its barcode view
        // and that back finishes it.
        ActivityController<CustomScanActivity> c = Robolectric.buildActivity(CustomScanActivity.class, scan).setup();
        assertNotNull(c.get().findViewById(R.id.barcode_scanner));
        c.get().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(c.get().isFinishing());
        // Running the lifecycle through destroy settles the scanner's result code, which is then
        // handed back; a back-out is expected to answer code 1001 with an empty value.
        c.pause().stop().destroy();
        shadowOf(a).receiveResult(scan, shadowOf(c.get()).getResultCode(), null);
        assertEquals("qr(1001, \"\")", lastJs());
    }

    @Test
    public void filePickeropenGivesTheChosenUris() {
        // The type "1" is expected to ask for images under request code 101, keeping the callback
        // name for the reply.
        e5e.filePickeropen("1", "files");
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("image/*", pick.intent.getType());
        assertEquals(101, pick.requestCode);
        // Two URIs in ClipData form the multi-select case; they come back as a JSON array inside
        // the quoted value, hence the escaped quotes.
        ClipData clip = ClipData.newRawUri("", Uri.parse("content://x/1"));
        clip.addItem(new ClipData.Item(Uri.parse("content://x/2")));
        Intent chosen = new Intent();
        chosen.setClipData(clip);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, chosen);
        assertEquals("files(0, \"[\\\"content://x/1\\\",\\\"content://x/2\\\"]\")", lastJs());

        // A cancel on the same request answers code 1001 with an empty JSON array rather than an
        // empty string.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals("files(1001, \"[]\")", lastJs());

        // An unrecognised type such as "x" is expected to start no picker at all.
        e5e.filePickeropen("x", "files");
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    @Test
    public void sendNotifyPostsANotificationThatOpensTheApp() {
        NotificationManager nm = a.getSystemService(NotificationManager.class);
        String[] perm = {Manifest.permission.POST_NOTIFICATIONS};
        // Without the runtime permission the first call only asks for it, under request code 1002,
        // and posts nothing.
        e5e.sendNotify(1, 2, "title", "text");
        assertEquals(1002, shadowOf(a).getLastRequestedPermission().requestCode);
        // A denial reported through the activity's callback leaves the manager empty and shows a
        // toast.
        a.onRequestPermissionsResult(1002, perm, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(0, shadowOf(nm).size());
        assertEquals("请授予通知权限以使用此应用的定位功能。", ShadowToast.getTextOfLatestToast());

        // Once granted, the same call posts at once; the tap intent must reopen MainActivity with
        // type, title and text as extras plus a positive id, the extras that MainActivityTest's
        // launch path reads back.
        shadowOf(a.getApplication()).grantPermissions(perm);
        e5e.sendNotify(1, 2, "title", "text");
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("title", shadowOf(n).getContentTitle());
        assertEquals("text", shadowOf(n).getContentText());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(2, tap.getIntExtra("NOTIFY_CTYPE", 0));
        assertEquals("title", tap.getStringExtra("NOTIFY_TITLE"));
        assertEquals("text", tap.getStringExtra("NOTIFY_CONTENT"));
        assertTrue(tap.getIntExtra("NOTIFY_ID", 0) > 0);
    }

    @Test
    public void setbgStatusAndOpenFragment() {
        // The hex colour string is parsed into the window's status bar colour, here pure red.
        e5e.setbgStatus("#FF0000");
        assertEquals(Color.RED, a.getWindow().getStatusBarColor());

        // openFragment starts CommonActivity with the index under IKEY and passes the JSON string
        // through unchanged as jsondat.
        e5e.openFragment(0, "{\"url\":\"http://web.host.example/a\"}");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra(CommonActivity.IKEY, -1));
        assertEquals("{\"url\":\"http://web.host.example/a\"}", next.getStringExtra("jsondat"));
    }
}
