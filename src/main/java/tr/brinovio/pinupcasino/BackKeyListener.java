/*
 * Turns a hardware back press into web history navigation: on each key event it looks up the feed
 * view through the activity and consumes the press only when that view has a page to go back to.
 */
package tr.brinovio.pinupcasino;

import android.view.KeyEvent;
import android.view.View;

import im.delight.android.webview.AdvancedWebView;

public final class BackKeyListener implements View.OnKeyListener {
    private final MainActivity activity;

    public BackKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        AdvancedWebView feed = activity.findViewById(R.id.feed);
        // Only the down action counts, so one press goes back once; returning false lets normal
        // back handling run when there is no history.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && feed.canGoBack()) {
            feed.goBack();
            return true;
        }
        return false;
    }
}
