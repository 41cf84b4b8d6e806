/*
 * Runs the app under Robolectric and checks launch, push set-up logging, back navigation,
 * lifecycle forwarding and file chooser results. The file chooser tests share one controller and
 * record every value the chooser callbacks receive in one list, so their checks depend on the
 * order of calls.
 */
package tr.brinovio.pinupcasino;

import static org.junit.Assert.*;
import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient.FileChooserParams;
import android.webkit.WebView;

import c.c.l1;

import im.delight.android.webview.AdvancedWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboWebSettings;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    /**
     * Holds every value any chooser callback receives, in order; a null entry means a callback was
     * called with null.
     */
    private final List<Object> answers = new ArrayList<>();
    private final Uri one = Uri.parse("content://f/1"), two = Uri.parse("content://f/2");

    private AdvancedWebView feed() {
        return controller.get().findViewById(R.id.feed);
    }

    @Test
    public void start() throws Exception {
        // The default agent carries "; wv" twice; the check below expects the activity to drop
        // both.
        RoboWebSettings.setDefaultUserAgentOverride("Mozilla/5.0 (Linux; wv) Chrome; wv");
        Context context = RuntimeEnvironment.getApplication();
        // The launcher activity is resolved from the manifest instead of naming MainActivity, so
        // this also proves the manifest declares it.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        WebView feed = Robolectric.buildActivity(main, launch).setup().get().findViewById(R.id.feed);
        String page = shadowOf(feed).getLastLoadedUrl(), agent = feed.getSettings().getUserAgentString();
        // The first entry logged under tag "l1" is the push set-up line from l1.t, made when the
        // application started.
        String log = ShadowLog.getLogsForTag("l1").get(0).msg;
        System.out.println("page: " + page + "\nuser agent: " + agent + "\npush set-up: " + log);
        assertEquals("https://landing.example/start", page);
        assertEquals("Mozilla/5.0 (Linux) Chrome", agent);
        assertEquals("app id placeholder-app-id, project number 123456789012", log);
    }

    @Test
    public void pushSetUpSurvivesMissingMetaData() {
        // Checks the static state that application start-up left in l1.z before the metadata is
        // removed.
        assertTrue(l1.z.e == 3 && l1.z.d && l1.z.a == null);
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // Clearing the metadata and calling onCreate again must not throw, and it must add no log
        // line, so the count stays at one.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
        app.onCreate();
        assertEquals(1, ShadowLog.getLogsForTag("l1").size());
    }

    @Test
    public void backKeyGoesBackOnlyWithHistory() {
        AdvancedWebView feed = controller.setup().get().findViewById(R.id.feed);
        // View has no public getter for its key listener, so it is read through private fields;
        // renaming them in the platform breaks this test.
        View.OnKeyListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(feed, "mListenerInfo"), "mOnKeyListener");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // A fresh view has no history, so the press is not consumed.
        assertFalse(listener.onKey(feed, KeyEvent.KEYCODE_BACK, back));
        shadowOf(feed).pushEntryToHistory("https://landing.example/start");
        shadowOf(feed).pushEntryToHistory("https://landing.example/next");
        // Two history entries make canGoBack true, and exactly one goBack follows.
        assertTrue(listener.onKey(feed, KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(feed).getGoBackInvocations());
    }

    @Test
    public void lifecycleReachesWebView() {
        AdvancedWebView feed = controller.setup().pause().resume().get().findViewById(R.id.feed);
        controller.pause().stop().destroy();
        assertTrue(shadowOf(feed).wasOnPauseCalled() && shadowOf(feed).wasOnResumeCalled() && shadowOf(feed).wasDestroyCalled());
        // Destroying the activity must also detach the view from its parent.
        assertNull(feed.getParent());
    }

    private Intent choose() {
        // A mocked params object returns 0 from getMode, which is not MODE_OPEN_MULTIPLE, so the
        // chooser opens for a single file.
        shadowOf(feed()).getWebChromeClient().onShowFileChooser(feed(), answers::add, mock(FileChooserParams.class));
        ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(feed().h, started.requestCode);
        return started.intent;
    }

    @Test
    public void fileChooserDeliversPickedFile() {
        // receiveResult sends the result through the activity's onActivityResult with the started
        // request's code.
        shadowOf(controller.setup().get()).receiveResult(choose(), Activity.RESULT_OK, new Intent().setData(one));
        assertArrayEquals(new Uri[]{one}, (Uri[]) answers.get(0));
    }

    @Test
    public void fileChooserResultBranches() {
        MainActivity activity = controller.setup().get();
        choose();
        // A wrong request code and an OK result with no intent both deliver nothing; the callback
        // stays pending, since the clip result below still reaches it.
        activity.onActivityResult(feed().h + 1, Activity.RESULT_OK, new Intent().setData(one));
        activity.onActivityResult(feed().h, Activity.RESULT_OK, null);
        assertTrue(answers.isEmpty());
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri(null, one));
        picked.getClipData().addItem(new ClipData.Item(two));
        // With clip data, every item is delivered in order as one array: {one, two}.
        activity.onActivityResult(feed().h, Activity.RESULT_OK, picked);
        assertArrayEquals(new Uri[]{one, two}, (Uri[]) answers.get(0));

        choose();
        // The first cancel gives the array callback null; the second finds no callback and records
        // nothing.
        activity.onActivityResult(feed().h, Activity.RESULT_CANCELED, null);
        activity.onActivityResult(feed().h, Activity.RESULT_CANCELED, null);
        ((FileChooserClient) shadowOf(feed()).getWebChromeClient()).openFileChooser(answers::add, "*/*", "");
        activity.onActivityResult(feed().h, Activity.RESULT_OK, new Intent().setData(two));
        activity.onActivityResult(feed().h, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList(null, two), answers.subList(1, answers.size()));
    }
}
