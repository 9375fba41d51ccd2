// Stand-in for the placeholder library me.samlss:broccoli, which no registry here serves. Own code,
// written from the callers in this app: it shows a drawable over each registered view while content loads.
package me.samlss.broccoli;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Broccoli {
    private final List<PlaceholderParameter> placeholders = new ArrayList<>();
    private final List<Drawable> savedBackgrounds = new ArrayList<>();

    public Broccoli addPlaceholder(PlaceholderParameter parameter) {
        if (parameter != null && parameter.getView() != null) {
            placeholders.add(parameter);
        }
        return this;
    }

    /** Puts each placeholder drawable over its view, keeping the view's own background to restore. */
    public void show() {
        savedBackgrounds.clear();
        for (PlaceholderParameter p : placeholders) {
            View view = p.getView();
            savedBackgrounds.add(view.getBackground());
            if (p.getDrawable() != null) {
                view.setBackground(p.getDrawable());
                if (p.getDrawable() instanceof BroccoliGradientDrawable) {
                    ((BroccoliGradientDrawable) p.getDrawable()).start();
                }
            }
        }
    }

    /** Gives each view back its own background and forgets every placeholder. */
    public void removeAllPlaceholders() {
        for (int i = 0; i < placeholders.size(); i++) {
            PlaceholderParameter p = placeholders.get(i);
            if (p.getDrawable() instanceof BroccoliGradientDrawable) {
                ((BroccoliGradientDrawable) p.getDrawable()).stop();
            }
            if (i < savedBackgrounds.size()) {
                p.getView().setBackground(savedBackgrounds.get(i));
            }
        }
        placeholders.clear();
        savedBackgrounds.clear();
    }
}
