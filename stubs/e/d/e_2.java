// Stand-in for the runtime's string search: hands on to Kotlin's stdlib.
package e.d;

import kotlin.text.StringsKt;

public final class e_2 {
    public static int a(String string, String other, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOf(string, other, startIndex, ignoreCase);
    }
}
