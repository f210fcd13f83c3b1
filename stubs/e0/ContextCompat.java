package e0;

import android.content.Context;

/** Stand-in for the support library's ContextCompat: hands the permission check to the framework. */
public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
