// Stand-in for the push notification SDK (not rebuilt): the members MyApp calls; t logs the ids.
package c.c;

import android.content.Context;
import android.util.Log;

public class l1 {
    public static String a = "stand-in";
    public static d_2 z;

    public static String l() {
        return a;
    }

    public static void t(Context context, String projectNumber, String appId, Object b, Object c) {
        Log.i("l1", "app id " + appId + ", project number " + projectNumber);
    }

    public static class d_2 {
        public Context a;
        public Object b;
        public Object c;
        public boolean d;
        public int e;

        public d_2(Context context, Object unused) {
            a = context;
        }
    }
}
