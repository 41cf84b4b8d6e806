/*
 * Runs at process start: builds an l1.d_2 object with e set to 3 and d set to true, stores it in
 * the static l1.z, then reads two manifest metadata values and passes them with that object's b
 * and c to l1.t.
 */
package tr.brinovio.pinupcasino;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import c.c.l1;

import java.util.Objects;

public final class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        l1.d_2 builder = new l1.d_2(this, null);
        Objects.requireNonNull(l1.l());
        builder.e = 3;
        builder.d = true;
        Objects.requireNonNull(l1.l());
        l1.z = builder;
        Context context = builder.a;
        // The context is taken out of the builder and the builder's field cleared before the
        // context is used.
        builder.a = null;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            String string = bundle.getString("onesignal_google_project_number");
            String projectNumber = string;
            // Values longer than four characters lose their first four, so "abcd5678" becomes
            // "5678"; shorter or null values pass through unchanged.
            if (string != null && string.length() > 4) {
                projectNumber = string.substring(4);
            }
            String appId = bundle.getString("onesignal_app_id");
            l1.d_2 current = l1.z;
            l1.t(context, projectNumber, appId, current.b, current.c);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
