/*
 * Draws a curve from graph-space points scaled to view pixels, filled with a vertical gradient and
 * outlined with a teal stroke. updateGraphDetails must run before the first draw, because it sets
 * the size, the center line and the x/y scale factors taken from GraphLineCalculator's graph
 * dimensions. setLinePointsArrays supplies the point array, and updateLinePointsArraysLength sets
 * how many of its entries are drawn and requests the redraw. Each draw rebuilds the path, shifts
 * it down to the center line, fills it, then strokes it; the editable flag moves the path's end
 * points and changes the gradient span.
 */
package com.quarinia.audio.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quarinia.audio.R;
import com.quarinia.audio.ui.graph.GraphDetails;
import com.quarinia.audio.ui.graph.GraphLineCalculator;
import com.quarinia.audio.ui.graph.SimplePoint;
import com.quarinia.util.Logger;

public class GraphLineView extends View
{
	// region > Constants
	private static final String TAG = "GraphLineView";
	/**
	 * The path runs this many pixels past both edges so its end segments begin and end off-screen.
	 */
	private static final int ABS_X_VALUE = 100;
	// endregion

	// region > Private Members
	private GraphDetails mGraphDetails;
	/**
	 * Pixels per graph unit, set in updateGraphDetails; until then both are 0 and every point
	 * collapses onto the origin.
	 */
	private float mViewToGraphRatioY;
	private float mViewToGraphRatioX;
	private int mViewWidth;
	private int mViewHeight;
	/**
	 * Pixel y of the graph's zero line; the paths are translated down by this amount when drawn.
	 */
	private int mCenterY;
	private SimplePoint[] mBaseLinePoints;
	/**
	 * Number of leading entries of mBaseLinePoints that are drawn; 0 draws only the two end
	 * points.
	 */
	private int mLinesPointLength = 0;
	private Path mBaseLinePath = new Path();
	private Paint mLinePaint;
	private Paint mExtraLinesPaint;
	private boolean mIsEditable = true;
	// endregion

	// region > Constructors
	public GraphLineView(Context context)
	{
		this(context, null);
	}

	public GraphLineView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public GraphLineView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}
	// endregion

	// region > Private Implementation
	private void createLinePath(
		SimplePoint[] linePointsList,
		Path linePath)
	{
		// Rewinding clears the previous frame's contours, because the same Path object is reused
		// on every draw.
		linePath.rewind();

		if (mIsEditable)
		{
			// When editable, both ends sit at graph y 0, which lands on the center line after the
			// shift; otherwise they sit half the view height below it.
			linePath.moveTo(-ABS_X_VALUE, 0);
		}
		else
		{
			linePath.moveTo(-ABS_X_VALUE, mViewHeight / 2);
		}

		// A count above the array length, or a null array with a count above 0, throws here.
		for (int i = 0; i < mLinesPointLength; i++)
		{
			// getViewY negates y, so positive graph values rise above the center line.
			linePath.lineTo(getViewX(linePointsList[i].x),  getViewY(linePointsList[i].y));
		}

		if (mIsEditable)
		{
			linePath.lineTo((mViewWidth + ABS_X_VALUE), 0);
		}
		else
		{
			linePath.lineTo((mViewWidth + ABS_X_VALUE), mViewHeight / 2);
		}
	}

	private void drawBaseLine(Canvas canvas)
	{
		// Transforming into a fresh path leaves mBaseLinePath unshifted for reuse.
		Path pathClipboard = new Path();

		Matrix pathMatrix = new Matrix();
		pathMatrix.setTranslate(0, mCenterY);
		mBaseLinePath.transform(pathMatrix, pathClipboard);

		canvas.drawPath(pathClipboard, mLinePaint);
	}

	private void drawExtraLines(Canvas canvas)
	{
		Matrix pathMatrix = new Matrix();
		Path pathClipboard = new Path();

		pathClipboard.rewind();
		pathMatrix.reset();
		pathMatrix.postTranslate(0, mCenterY);
		mBaseLinePath.transform(pathMatrix, pathClipboard);

		if (mIsEditable)
		{
			// With MIRROR and a span of 0..mCenterY, a center line at 200 gives the end color at y
			// 200 and the start color again at y 400; when not editable, the span doubles.
			mExtraLinesPaint.setShader(new LinearGradient(
			                              0, 0, 0, mCenterY,
			                              ContextCompat.getColor(getContext(), R.color.eq_curve_gradient_start),
			                              ContextCompat.getColor(getContext(), R.color.eq_curve_gradient_end),
			                              Shader.TileMode.MIRROR));
		}
		else
		{
			mExtraLinesPaint.setShader(new LinearGradient(
			                              0, 0, 0, (mCenterY * 2),
			                              ContextCompat.getColor(getContext(), R.color.eq_curve_gradient_start),
			                              ContextCompat.getColor(getContext(), R.color.eq_curve_gradient_end),
			                              Shader.TileMode.MIRROR));
		}

		// A fill-style paint closes the path, so the area between the curve and its closing
		// segment is filled.
		canvas.drawPath(pathClipboard, mExtraLinesPaint);
	}

	private void init()
	{
		Logger.d(TAG, "onBind");

		mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mLinePaint.setStyle(Paint.Style.STROKE);
		mLinePaint.setStrokeWidth(getResources().getDimension(R.dimen.eq_bezier_line_width));
		mLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.eq_teal));

		mExtraLinesPaint = new Paint();
		mExtraLinesPaint.setStyle(Paint.Style.FILL);
	}
	// endregion

	// region > Public Implementation
	public GraphDetails getGraphDetails()
	{
		return mGraphDetails;
	}

	public SimplePoint[] getLinePointsArrays()
	{
		return mBaseLinePoints;
	}

	public float getTranslatedViewY(float y)
	{
		// Example: with a Y ratio of 2 and y 3, the view y is -6; with a center line at 200 the
		// result is 194.
		y = getViewY(y);
		y = mCenterY + y;
		return y;
	}

	public float getViewX(float x)
	{
		return (x * mViewToGraphRatioX);
	}

	public float getViewY(float y)
	{
		return (-y * mViewToGraphRatioY);
	}

	public void setEditable(boolean isEditable)
	{
		mIsEditable = isEditable;
		Logger.d("Graph", "GraphLineView.setEditable - isEditable: " + isEditable);
		invalidate();
	}

	public void updateGraphDetails(GraphDetails graphDetails)
	{
		mGraphDetails = graphDetails;

		mViewWidth = mGraphDetails.getGraphWidth();
		mViewHeight = mGraphDetails.getGraphContentHeight();
		mCenterY = mGraphDetails.getCenterY();

		// If the graph width or height is 0, the matching ratio is 0 and the curve flattens along
		// that axis.
		mViewToGraphRatioX = (float) mViewWidth / GraphLineCalculator.Companion.getGRAPH_WIDTH();
		mViewToGraphRatioY = (float) mViewHeight / GraphLineCalculator.Companion.getGRAPH_HEIGHT();
	}
	// endregion

	// region > External View Events
	@Override
	protected void onDraw(Canvas canvas)
	{
		// Fill is drawn before the stroke so the outline stays on top.
		createLinePath(mBaseLinePoints, mBaseLinePath);
		drawExtraLines(canvas);
		drawBaseLine(canvas);
	}
	// endregion


	public void setLinePointsArrays(SimplePoint[] linePointsArrays)
	{
		Logger.d(TAG, "setLinePointsArrays");
		// The array is kept by reference and no redraw is requested; changes show after the next
		// invalidate.
		mBaseLinePoints = linePointsArrays;
	}

	public void updateLinePointsArraysLength(int linesPointLength)
	{
		mLinesPointLength = linesPointLength;
		invalidate();
	}
}
