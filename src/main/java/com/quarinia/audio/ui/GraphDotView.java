/*
 * A dot image on the graph that stays at its laid-out position and is moved only by translation,
 * so its center lands on a point given in parent coordinates. setLocation turns a center point
 * into a translation and getPoint turns the translation back. Dragging uses a
 * GraphDotTouchListener subclass that setMinAndMaxPoints creates with bounds in translation space;
 * its moves are turned back into centers and passed to the registered OnLocationChangedListener.
 * The two animate methods swap between the normal and selected drawables and then restore the old
 * center after the next layout. Enabling movement, setting companions and setting the overlap
 * listener do nothing until setMinAndMaxPoints has created a touch listener.
 */
package com.quarinia.audio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.quarinia.audio.R;
import com.quarinia.audio.ui.anim.GraphDotAnimatedDrawable;
import com.quarinia.audio.ui.graph.LinePoint;
import com.quarinia.audio.ui.listener.GraphDotTouchListener;

public class GraphDotView extends ImageView
{
	// region > Constants
	private static final String TAG = "GraphDotView";
	// endregion

	// region > Private Members
	private GraphDotAnimatedDrawable mAnimatedImageDrawable;
	/**
	 * Vertical bounds stored after conversion into translation space, that is, as offsets from the
	 * laid-out center rather than parent coordinates.
	 */
	private int mMinY;
	private int mMaxY;
	/**
	 * Records which drawable is shown, so that repeated calls to either animate method do nothing
	 * after the first.
	 */
	private boolean mIsIncremented = false;
	/**
	 * Stays null until setMinAndMaxPoints runs with initialisation done and movement allowed;
	 * every use checks for null first.
	 */
	private GraphDotTouchListener mGraphDotTouchListener;
	private OnLocationChangedListener mOnLocationChangedListener;
	/**
	 * Tells whether the touch listener is attached right now, so enable and disable only act when
	 * the state actually changes.
	 */
	private boolean isMovementEnabled = false;
	// endregion

	// region > Constructors
	public GraphDotView(Context context)
	{
		super(context);
		init();
	}

	public GraphDotView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public GraphDotView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}
	// endregion

	// region > Private Implementation
	private float getAdjustedBackXValueForDot(float x)
	{
		// Turns a translation into the dot's center in parent coordinates: with left 100, width 40
		// and translation 10 this gives 10 + 100 + 20 = 130; the integer halving rounds odd widths
		// down.
		return x + getLeft() + getWidth() / 2;
	}

	private float getAdjustedBackYValueForDot(float y)
	{
		return y + getTop() + getHeight() / 2;
	}

	private float getAdjustedXValueForDot(float x)
	{
		// Inverse of the back conversion: center 130 with left 100 and width 40 gives translation
		// 130 - 100 - 20 = 10.
		return x  - getLeft() - getWidth() / 2;
	}

	private float getAdjustedYValueForDot(float y)
	{
		return y  - getTop() - getHeight() / 2;
	}

	private void init()
	{
		mAnimatedImageDrawable = new GraphDotAnimatedDrawable(getContext(), this);
		setImageDrawable(getResources().getDrawable(R.drawable.eq_dot));

		// The same padding on all four sides grows the view around the drawable without moving its
		// center.
		int graphDotPadding = getResources().getDimensionPixelSize(R.dimen.graph_dot_padding);
		setPadding(graphDotPadding, graphDotPadding, graphDotPadding, graphDotPadding);
	}

	private void updateLocationAfterDrawableChanged(final float x, final float y)
	{
		// Runs after the next layout pass, when getLeft and getWidth reflect the new drawable's
		// size, so the saved center is turned into the right translation.
		getViewTreeObserver().addOnGlobalLayoutListener(
			new ViewTreeObserver.OnGlobalLayoutListener()
			{
				@Override
				public void onGlobalLayout()
				{
					// Removing the listener first makes it fire once; if it stayed, every later
					// layout would snap the dot back to this saved point.
					getViewTreeObserver().removeOnGlobalLayoutListener(this);
					setLocation(x, y);
				}
			}
		);
	}
	// endregion

	// region > Public Interfaces
	public interface OnLocationChangedListener
	{
		/**
		 * x and y are the dot's center in parent coordinates, truncated to int; forceUpdate is
		 * passed through unchanged from the touch listener.
		 */
		void onLocationChanged(int x, int y, boolean forceUpdate);
	}
	// endregion

	// region > Public Implementation
	public void animateDecrementation()
	{
		if (mIsIncremented)
		{
			// The center is captured before the drawable swap because the conversion depends on
			// width and height, which may change after the swap.
			float x = getAdjustedBackXValueForDot(getTranslationX());
			float y = getAdjustedBackYValueForDot(getTranslationY());
			setImageDrawable(getResources().getDrawable(R.drawable.eq_dot));
			mIsIncremented = false;
			updateLocationAfterDrawableChanged(x, y);
		}
	}

	public void animateIncrementation()
	{
		if (!mIsIncremented)
		{
			float x = getAdjustedBackXValueForDot(getTranslationX());
			float y = getAdjustedBackYValueForDot(getTranslationY());
			setImageDrawable(getResources().getDrawable(R.drawable.eq_selected_dot));
			mIsIncremented = true;
			updateLocationAfterDrawableChanged(x, y);
		}
	}

	public void disableMovementIfPreviouslyAllowed()
	{
		// Does nothing when no listener exists or it is already detached.
		if (mGraphDotTouchListener != null && isMovementEnabled)
		{
			isMovementEnabled = false;
			setOnTouchListener(null);
		}
	}

	public void enableMovementIfPreviouslyAllowed()
	{
		if (mGraphDotTouchListener != null && !isMovementEnabled)
		{
			isMovementEnabled = true;
			setOnTouchListener(mGraphDotTouchListener);
		}
	}

	public int getMaxY()
	{
		return mMaxY;
	}

	public int getMinY()
	{
		return mMinY;
	}

	public OnLocationChangedListener getOnLocationChangedListener()
	{
		return mOnLocationChangedListener;
	}

	public LinePoint getPoint()
	{
		float x = getAdjustedBackXValueForDot(getTranslationX());
		float y = getAdjustedBackYValueForDot(getTranslationY());

		return new LinePoint(x, y);
	}

	public boolean isIncremented()
	{
		return mIsIncremented;
	}

	public void registerOnLocationChangedListener(OnLocationChangedListener listener)
	{
		mOnLocationChangedListener = listener;
	}

	public void setGraphCompanions(GraphDotView companionPrev, GraphDotView companionNext)
	{
		if (mGraphDotTouchListener != null)
		{
			// The listener is bound to this view before the companions are set.
			mGraphDotTouchListener.setGraphDotView(this);
			mGraphDotTouchListener.setGraphCompanions(companionPrev, companionNext);
		}
	}

	public void setLocation(float x, float y)
	{
		// The cast truncates before converting, so 130.7 is treated as 130.
		float translationX = getAdjustedXValueForDot((int) x);
		float translationY = getAdjustedYValueForDot((int) y);

		setTranslationX(translationX);
		setTranslationY(translationY);
	}

	/**
	 * If hasBeenInitiatlised is false nothing changes. If disableMovement is true, only the Y
	 * bounds are updated and any earlier listener is kept in whatever attach state it had.
	 */
	public void setMinAndMaxPoints(int minX, int maxX, int minY, int maxY, boolean hasBeenInitiatlised, boolean disableMovement)
	{
		if (hasBeenInitiatlised)
		{
			// The X bounds are converted only for the new listener and are not stored.
			minX = (int) getAdjustedXValueForDot(minX);
			maxX = (int) getAdjustedXValueForDot(maxX);
			mMinY = (int) getAdjustedYValueForDot(minY);
			mMaxY = (int) getAdjustedYValueForDot(maxY);

			if (!disableMovement)
			{
				mGraphDotTouchListener = new GraphDotViewTouchListener(minX, maxX, mMinY, mMaxY);
				// Resetting the flag makes the enable call attach the new listener even if an
				// older one was attached.
				isMovementEnabled = false;
				enableMovementIfPreviouslyAllowed();
			}
		}
	}

	public void setOnDotOverlappedACompanionListener(GraphDotTouchListener.OnDotOverlappedACompanionListener listener)
	{
		if (mGraphDotTouchListener != null)
		{
			// Ignored when no touch listener exists yet, so this must be called after
			// setMinAndMaxPoints.
			mGraphDotTouchListener.setOnDotOverlappedACompanionListener(listener);
		}
	}

	public void unregisterOnLocationChangedListener()
	{
		mOnLocationChangedListener = null;
	}
	// endregion

	// region > Private Classes
	private class GraphDotViewTouchListener extends GraphDotTouchListener
	{
		public GraphDotViewTouchListener(int minX, int maxX, int minY, int maxY)
		{
			super(minX, maxX, minY, maxY);
		}

		// region > GraphDotTouchListener Overriden Implementation
		@Override
		public boolean onClick()
		{
			performClick();
			return true;
		}

		@Override
		protected void onMove(float x, float y, boolean forceUpdate)
		{
			if (mOnLocationChangedListener != null)
			{
				// The touch listener reports translations; they are turned back into centers
				// before being reported, and nothing is reported if no listener is registered.
				x = getAdjustedBackXValueForDot(x);
				y = getAdjustedBackYValueForDot(y);
				mOnLocationChangedListener.onLocationChanged((int) x, (int) y, forceUpdate);
			}
		}
		// endregion
	}
	// endregion
}
