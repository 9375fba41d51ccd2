/*
 * A draggable dot placed by translation so that its center lands on a given point in parent
 * coordinates. setMinAndMaxPoints converts the bounds into translation space, creates a
 * GraphQEditorDotTouchListener subclass and attaches it at once, replacing any earlier listener.
 * The listener's moves are turned back into centers and passed to the registered
 * OnLocationChangedListener. There is no switching drawables and no way to detach dragging once it
 * is set up.
 */
package com.quarinia.audio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.quarinia.audio.R;
import com.quarinia.audio.ui.graph.LinePoint;
import com.quarinia.audio.ui.listener.GraphQEditorDotTouchListener;
import com.quarinia.util.Logger;

public class GraphQEditorDotView extends ImageView
{
	// region > Constants
	private static final String TAG = "GraphQEditorDotView";
	// endregion

	// region > Private Members
	private int mMinY;
	/**
	 * Vertical bounds stored as translation offsets from the laid-out center, not as parent
	 * coordinates.
	 */
	private int mMaxY;
	/**
	 * A new listener replaces this one on each call to setMinAndMaxPoints.
	 */
	private GraphQEditorDotTouchListener mGraphDotTouchListener;
	private OnLocationChangedListener mOnLocationChangedListener;
	// endregion

	// region > Constructors
	public GraphQEditorDotView(Context context)
	{
		super(context);
		init();
	}

	public GraphQEditorDotView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public GraphQEditorDotView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}
	// endregion

	// region > Private Implementation
	private float getAdjustedBackXValueForDot(float x)
	{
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
		setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.graph_q_editor_dot));

		// Equal padding on all sides keeps the drawable centered, so the center conversions are
		// unaffected.
		int graphQEditorDotPadding = getResources().getDimensionPixelSize(R.dimen.graph_q_editor_dot_padding);
		setPadding(graphQEditorDotPadding, graphQEditorDotPadding, graphQEditorDotPadding, graphQEditorDotPadding);
	}
	// endregion

	// region > Public Interfaces
	public interface OnLocationChangedListener
	{
		/**
		 * x and y are the dot's center in parent coordinates, truncated to int.
		 */
		void onLocationChanged(int x, int y, boolean forceUpdate);
	}
	// endregion

	// region > Public Implementation
	public int getMaxY()
	{
		return mMaxY;
	}

	public int getMinY()
	{
		return mMinY;
	}

	public LinePoint getPoint()
	{
		float x = getAdjustedBackXValueForDot(getTranslationX());
		float y = getAdjustedBackYValueForDot(getTranslationY());

		return new LinePoint(x, y);
	}

	public void registerOnLocationChangedListener(OnLocationChangedListener listener)
	{
		mOnLocationChangedListener = listener;
	}

	public void setLocation(float x, float y)
	{
		// The cast truncates first, so 60.5 becomes 60 before conversion.
		float translationX = getAdjustedXValueForDot((int) x);
		float translationY = getAdjustedYValueForDot((int) y);

		setTranslationX(translationX);
		setTranslationY(translationY);
	}

	public void setMinAndMaxPoints(int minX, int maxX, int minY, int maxY)
	{
		// Uses the current layout: before layout, left and width are 0 and the bounds pass through
		// unchanged.
		minX = (int) getAdjustedXValueForDot(minX);
		maxX = (int) getAdjustedXValueForDot(maxX);
		mMinY = (int) getAdjustedYValueForDot(minY);
		mMaxY = (int) getAdjustedYValueForDot(maxY);
		mGraphDotTouchListener = new GraphQEditorDotViewTouchListener(minX, maxX, mMinY, mMaxY);
		setOnTouchListener(mGraphDotTouchListener);
	}
	// endregion

	// region > Private Classes
	private class GraphQEditorDotViewTouchListener extends GraphQEditorDotTouchListener
	{
		public GraphQEditorDotViewTouchListener(int minX, int maxX, int minY, int maxY)
		{
			super(minX, maxX, minY, maxY);
		}

		// region > GraphQEditorDotTouchListener Overriden Implementation
		@Override
		protected void onMove(float x, float y, boolean forceUpdate)
		{
			if (mOnLocationChangedListener != null)
			{
				// The touch listener works in translation space; its values are turned back into
				// centers before being reported, and nothing is reported if no listener is
				// registered.
				x = getAdjustedBackXValueForDot(x);
				y = getAdjustedBackYValueForDot(y);
				Logger.d(TAG, "onMove(" + x + ", " + y + ", " + forceUpdate + ")");
				mOnLocationChangedListener.onLocationChanged((int) x, (int) y, forceUpdate);
			}
		}
		// endregion
	}
	// endregion
}
