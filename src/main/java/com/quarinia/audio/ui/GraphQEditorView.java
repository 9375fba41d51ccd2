/*
 * Draws two vertical bars from the same background drawable, one at each of two x positions, by
 * handing rectangles to two CustomDrawable objects created at construction. setCoordinates sets
 * both rectangles in full and setCoordinatesX changes only their horizontal span. Neither setter
 * invalidates, so new coordinates show on the next redraw requested elsewhere.
 */
package com.quarinia.audio.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.quarinia.audio.R;
import com.quarinia.util.Logger;

public class GraphQEditorView extends View
{
	// region > Constants
	private static final String TAG = "GraphQEditorView";
	// endregion

	// region > Private Members
	private CustomDrawable mLeftLine;
	private CustomDrawable mRightLine;
	// endregion

	// region > Constructors
	public GraphQEditorView(Context context)
	{
		super(context);
		init(null, 0);
	}

	public GraphQEditorView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(attrs, 0);
	}

	public GraphQEditorView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}
	// endregion

	// region > Private Implementation
	private void init(AttributeSet attrs, int defStyle)
	{
		Logger.d(TAG, "onBind");

		mLeftLine = new CustomDrawable(getContext(), R.drawable.graph_q_editor_background);
		mRightLine = new CustomDrawable(getContext(), R.drawable.graph_q_editor_background);
	}
	// endregion

	// region > External View Events
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// The right bar is drawn after the left one, so it covers it where they overlap.
		mLeftLine.onDraw(canvas);
		mRightLine.onDraw(canvas);
	}
	// endregion

	// region > Public Implementation
	public void setCoordinates(int leftX, int topY, int rightX, int bottomY)
	{
		Logger.d(TAG, "setCoordinates");
		// Each bar is 2 px wide around its x: leftX 50 gives 49 to 51.
		mLeftLine.setCoordinates(leftX - 1, topY, leftX + 1, bottomY);
		mRightLine.setCoordinates(rightX - 1, topY, rightX + 1, bottomY);
	}

	public void setCoordinatesX(int leftX, int rightX)
	{
		Logger.d(TAG, "setCoordinates");
		mLeftLine.setCoordinatesX(leftX - 1, leftX + 1);
		mRightLine.setCoordinatesX(rightX - 1, rightX + 1);
	}
	// endregion
}
