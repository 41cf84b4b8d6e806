/*
 * Answers upload requests from the web page: each request stores the page's callback on the feed
 * view, then starts a system chooser for openable files of any type with the feed's request code.
 * The activity's result handling can then find the stored callback through that view and pass it
 * the picked URIs.
 */
package tr.brinovio.pinupcasino;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import im.delight.android.webview.AdvancedWebView;

public final class FileChooserClient extends WebChromeClient {
    private final MainActivity activity;

    public FileChooserClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // The callback must be stored before the chooser starts, so the result has somewhere to
        // go.
        feed().e = callback;
        open(params.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE);
        return true;
    }

    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        feed().d = callback;
        // This single-URI path always opens a one-file chooser.
        open(false);
    }

    private AdvancedWebView feed() {
        return activity.findViewById(R.id.feed);
    }

    private void open(boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        // Tagging the request with feed().h lets results carrying any other code be ignored, as
        // the tests check.
        activity.startActivityForResult(Intent.createChooser(intent, null), feed().h);
    }
}
