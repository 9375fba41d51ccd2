/*
 * Exposes the views of the layout_genre_select_item layout: a CardView container, a genre title
 * text, a ConstraintLayout menu item and a tick image. It also provides static bind and inflate
 * factories. The overloads without a component fill in DataBindingUtil's default component and
 * forward to the deprecated overloads. Those obtain the binding for this layout resource from the
 * base class and cast it.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;

public abstract class LayoutGenreSelectItemBinding extends ViewDataBinding {
    /**
     * The four view fields are final, non-null and set only by the constructor.
     */
    @NonNull
    public final CardView container;
    @NonNull
    public final MaterialTextView genreTitle;
    @NonNull
    public final ConstraintLayout menuItem;
    @NonNull
    public final AppCompatImageView tick;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable slots; the views arrive
     * already found by the subclass.
     */
    protected LayoutGenreSelectItemBinding(Object bindingComponent, View root, int localFieldCount, CardView container, MaterialTextView genreTitle, ConstraintLayout menuItem, AppCompatImageView tick) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.genreTitle = genreTitle;
        this.menuItem = menuItem;
        this.tick = tick;
    }

    @NonNull
    public static LayoutGenreSelectItemBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return LayoutGenreSelectItemBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static LayoutGenreSelectItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The base class result for this layout resource is cast to this type.
        return (LayoutGenreSelectItemBinding) bind(component, view, R.layout.layout_genre_select_item);
    }

    @NonNull
    public static LayoutGenreSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent via the overload that takes a component.
        return LayoutGenreSelectItemBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutGenreSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot works as in LayoutInflater: true adds the item to root, false only uses
        // root for layout parameters.
        return LayoutGenreSelectItemBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutGenreSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutGenreSelectItemBinding) inflateInternal(inflater, R.layout.layout_genre_select_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutGenreSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with a null parent and attachToRoot false.
        return (LayoutGenreSelectItemBinding) inflateInternal(inflater, R.layout.layout_genre_select_item, null, false, component);
    }
}
