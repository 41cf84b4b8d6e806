/*
 * Hosts one web view from the layout, loads a fixed start page and forwards the activity's pause,
 * resume and destroy events to it. onCreate rewrites the user agent, then attaches a chooser
 * client, a plain view client and a back key listener before loading. onActivityResult hands a
 * picked file result to whichever of the view's two pending callbacks is set, then clears it. Each
 * method looks the view up again by id rather than keeping a field.
 */
package tr.brinovio.pinupcasino;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import im.delight.android.webview.AdvancedWebView;

import java.util.Objects;

import kotlin.text.StringsKt;

public final class MainActivity extends Activity {
    public static final int REQUEST_CODE = 0;

    @Override
    public void onActivityResult(int request, int resultCode, Intent intent) {
        super.onActivityResult(request, resultCode, intent);
        AdvancedWebView feed = findViewById(R.id.feed);
        // Only results whose request code equals the view's h value are handled; any other request
        // gets just the base behaviour.
        if (request == feed.h) {
            // Every other result answers the pending callback with null,
            // so the page's chooser never waits without a reply.
            if (resultCode == RESULT_OK) {
                if (intent == null) {
                    return;
                }
                // If d is set it receives the single data URI; otherwise e, if set, receives an
                // array. The field is nulled after delivery so a callback is never answered twice.
                if (feed.d != null) {
                    feed.d.onReceiveValue(intent.getData());
                    feed.d = null;
                } else if (feed.e == null) {
                } else {
                    // A data string gives a one-element array; with no data string, clip data
                    // gives one entry per item, so picking three files yields length 3; with
                    // neither, e receives null, and a thrown exception leaves the array as far as
                    // it was filled.
                    Uri[] uriArr = null;
                    try {
                        if (intent.getDataString() != null) {
                            uriArr = new Uri[]{Uri.parse(intent.getDataString())};
                        } else if (intent.getClipData() != null) {
                            uriArr = new Uri[intent.getClipData().getItemCount()];
                            for (int i = 0; i < uriArr.length; i++) {
                                uriArr[i] = intent.getClipData().getItemAt(i).getUri();
                            }
                        }
                    } catch (Exception unused) {
                    }
                    feed.e.onReceiveValue(uriArr);
                    feed.e = null;
                }
            } else if (feed.d != null) {
                feed.d.onReceiveValue(null);
                feed.d = null;
            } else if (feed.e == null) {
            } else {
                feed.e.onReceiveValue(null);
                feed.e = null;
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        WebSettings settings = ((AdvancedWebView) findViewById(R.id.feed)).getSettings();
        String userAgentString = settings.getUserAgentString();
        // Remove every "; wv" marker from the user agent
        int index = StringsKt.indexOf(userAgentString, "; wv", 0, false);
        // For example "(Linux; Android 10; wv) X" becomes "(Linux; Android 10) X": after each
        // match the search resumes four characters past it, the loop ends once indexOf returns -1,
        // and the text after the last match is appended at the end.
        if (index >= 0) {
            int capacity = userAgentString.length() - 4;
            if (capacity < 0) {
                throw new OutOfMemoryError();
            }
            StringBuilder builder = new StringBuilder(capacity);
            int start = 0;
            do {
                builder.append(userAgentString, start, index);
                start = index + 4;
                if (index >= userAgentString.length()) {
                    break;
                }
                index = StringsKt.indexOf(userAgentString, "; wv", index + 4, false);
            } while (index > 0);
            userAgentString = builder.append(userAgentString, start, userAgentString.length()).toString();
        }
        settings.setUserAgentString(userAgentString);
        ((AdvancedWebView) findViewById(R.id.feed)).setWebChromeClient(new FileChooserClient(this));
        ((AdvancedWebView) findViewById(R.id.feed)).setWebViewClient(new WebViewClient());
        ((AdvancedWebView) findViewById(R.id.feed)).setOnKeyListener(new BackKeyListener(this));
        ((AdvancedWebView) findViewById(R.id.feed)).loadUrl("https://landing.example/start");
    }

    @Override
    public void onDestroy() {
        AdvancedWebView feed = findViewById(R.id.feed);
        Objects.requireNonNull(feed);
        // The view is detached from its parent and emptied before destroy; exceptions from either
        // step, such as a null parent, are swallowed so destroy and super.onDestroy still run.
        try {
            ((ViewGroup) feed.getParent()).removeView(feed);
        } catch (Exception unused) {
        }
        try {
            feed.removeAllViews();
        } catch (Exception unused2) {
        }
        feed.destroy();
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @Override
    public void onPause() {
        ((AdvancedWebView) findViewById(R.id.feed)).onPause();
        super.onPause();
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        ((AdvancedWebView) findViewById(R.id.feed)).onResume();
        super.onResume();
    }
}
