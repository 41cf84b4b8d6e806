// Stand-in for the web view library: a WebView with the file chooser's callbacks and request code.
package im.delight.android.webview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {
    public ValueCallback<Uri> d;
    public ValueCallback<Uri[]> e;
    public int h;

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
