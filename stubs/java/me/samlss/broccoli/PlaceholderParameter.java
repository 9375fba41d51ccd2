// Stand-in for the placeholder library me.samlss:broccoli (not served here): a view and the drawable
// shown over it while it loads.
package me.samlss.broccoli;

import android.graphics.drawable.Drawable;
import android.view.View;

public class PlaceholderParameter {
    private View view;
    private Drawable drawable;

    public View getView() {
        return view;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public static class Builder {
        private final PlaceholderParameter parameter = new PlaceholderParameter();

        public Builder setView(View view) {
            parameter.view = view;
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            parameter.drawable = drawable;
            return this;
        }

        public PlaceholderParameter build() {
            return parameter;
        }
    }
}
