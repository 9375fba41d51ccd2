/*
 * A dot that does not respond to touch, placed by translation so that its center lands on a given
 * point in parent coordinates. setLocation and getPoint convert between that point and the
 * translation, using the view's current left and top and half its width and height.
 */
package com.quarinia.audio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.quarinia.audio.R;
import com.quarinia.audio.ui.graph.LinePoint;

public class GraphQEditorCenterDot extends ImageView
{
	// region > Constants
	private static final String TAG = "GraphQEditorCenterDot";
	// endregion

	// region > Constructors
	public GraphQEditorCenterDot(Context context)
	{
		super(context);
		init();
	}

	public GraphQEditorCenterDot(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public GraphQEditorCenterDot(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}
	// endregion

	// region > Private Implementation
	private float getAdjustedBackXValueForDot(float x)
	{
		// Example: left 80, width 30 and translation 5 give a center of 5 + 80 + 15 = 100.
		return x + getLeft() + getWidth() / 2;
	}

	private float getAdjustedBackYValueForDot(float y)
	{
		return y + getTop() + getHeight() / 2;
	}

	private float getAdjustedXValueForDot(float x)
	{
		return x  - getLeft() - getWidth() / 2;
	}

	private float getAdjustedYValueForDot(float y)
	{
		return y - getTop() - getHeight() / 2;
	}

	private void init()
	{
		setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.graph_dot_big));
	}
	// endregion

	// region > Public Implementation
	public LinePoint getPoint()
	{
		float x = getAdjustedBackXValueForDot(getTranslationX());
		float y = getAdjustedBackYValueForDot(getTranslationY());

		return new LinePoint(x, y);
	}

	public void setLocation(float x, float y)
	{
		// The cast drops fractions before converting, so 100.9 is placed as 100.
		float translationX = getAdjustedXValueForDot((int) x);
		float translationY = getAdjustedYValueForDot((int) y);

		setTranslationX(translationX);
		setTranslationY(translationY);
	}
	// endregion
}
