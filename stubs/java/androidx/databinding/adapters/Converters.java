// Stand-in for the androidx.databinding adapters library (not served): the conversion that the
// generated binding classes call.
package androidx.databinding.adapters;

import android.content.res.ColorStateList;

public class Converters {
    private Converters() {
    }

    public static ColorStateList convertColorToColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }
}
