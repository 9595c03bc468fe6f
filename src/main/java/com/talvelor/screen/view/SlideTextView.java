/*
 * Draws the slide-to-unlock text with a white highlight band that sweeps across a grey base. Each
 * draw rebuilds a LinearGradient from the current offset, and offset modulo frameCount picks one
 * of 30 band positions. An AnimThread started in onFinishInflate and an AnimHandler both receive
 * this view. The static accessors let them read, advance or reset offset and read frameCount.
 */
package com.talvelor.screen.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AnimHandler;
import unnamed.AnimThread;
import unnamed.R;
import unnamed.Units;

@SuppressLint("DrawAllocation")
public class SlideTextView extends View {

	private String slideText = getResources().getString(R.string.slide_to_unlock);
	/**
	 * Advanced by nextOffset and reset by resetOffset; drawing uses only its value modulo
	 * frameCount.
	 */
	private int offset = 0;

	private int textBaseline = 0;

	/**
	 * A 1 dp margin added when placing the baseline.
	 */
	private int margin = Units.dip.toPx(1.0F);
	private int textSizePx = Units.sp.toPx(20.0F);

	private int textColor = Color.WHITE;

	// frame count for animation
	private int frameCount = 30;
	private Handler animHandler = new AnimHandler(this);

	private Paint paint = new Paint();
	private String displayText;
	private int textWidth;
	private int textHeight;
	private int spacerWidth;
	private String spacer;
	private float gradientWidth;
	private float gradientStep;
	private Matrix gradientMatrix;
	private int dimColor;

	public SlideTextView(Context context) {
		this(context, null);
	}

	public SlideTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint.setAntiAlias(true);
		paint.setColor(textColor);
		paint.setTextSize(textSizePx);
		paint.setTextAlign(Paint.Align.LEFT);

		// measure the part of the text that is under baseline, and calculate
		// correct position for baseline
		Rect r = new Rect();
		// r.bottom is how far the glyph reaches below the baseline, and r.height() minus that is
		// its extent above. The baseline therefore sits that far down from the top, plus margin.
		paint.getTextBounds("豆", 0, 1, r);
		textBaseline = r.height() - r.bottom + margin;

		textWidth = (int) paint.measureText(slideText);
		textHeight = textSizePx;

		spacer = "            ";
		spacerWidth = (int) paint.measureText(spacer);
		// The band half-width is a third of the text's share of the padded string. For example,
		// textWidth 300 and spacerWidth 60 give 300/420/3 ≈ 0.238. gradientStep is then 2×0.238+1
		// ≈ 1.476, the span the band centre crosses in one cycle.
		gradientWidth = ((float) textWidth)
				/ (textWidth + (spacerWidth << 1));
		gradientWidth = gradientWidth / 3.0F;
		displayText = spacer + slideText + spacer;
		gradientStep = 2.0F * gradientWidth + 1.0F;
		dimColor = Color.parseColor("#747474");
		gradientMatrix = new Matrix();
		// The gradient is defined vertically from 0 to textWidth, and this rotation maps it onto
		// the x axis.
		gradientMatrix.setRotate(-90);// swipe from left to right
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Frames run from 1 to 30. With the numbers above, frame 1 puts the white stop at
		// -0.238+1.476/30 ≈ -0.189 and frame 30 at ≈ 1.238, so the band enters from the left and
		// leaves past the right.
		int animFrameNo = offset % frameCount + 1;
		float position = -gradientWidth + animFrameNo * gradientStep
				/ frameCount;
		// Stops -1 and 2 pin the grey ends outside the band. The white peak sits at position, with
		// grey gradientWidth away on each side.
		Shader shader = new LinearGradient(0, 0, 0, textWidth, new int[] {
				dimColor, dimColor, Color.WHITE, dimColor, dimColor }, new float[] {
				-1.0F, position - gradientWidth, position,
				position + gradientWidth, 2.0F }, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(gradientMatrix);
		paint.setShader(shader);

		// Drawing starts at -spacerWidth, so the leading spacer lies left of the padding and
		// slideText begins at paddingLeft.
		canvas.drawText(displayText, -spacerWidth
				+ getPaddingLeft(), getPaddingTop()
				+ textBaseline, paint);
	}

	@Override
	protected void onFinishInflate() {
		// The animation thread starts only when the view is inflated from XML; a view built in
		// code never starts it.
		AnimThread animThread = new AnimThread(this);
		animThread.start();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The measure specs are overridden, so the size is always the text width and text size
		// plus padding.
		setMeasuredDimension(textWidth
				+ getPaddingLeft() + getPaddingRight(), textHeight
				+ getPaddingTop() + getPaddingBottom());
	}

	public static int getOffset(SlideTextView slideTextView) {
		return slideTextView.offset;
	}

	public static int resetOffset(SlideTextView slideTextView, int offset) {
		// Ignores the offset argument and always sets and returns 0.
		return slideTextView.offset = 0;
	}

	public static Handler getAnimHandler(SlideTextView slideTextView) {
		return slideTextView.animHandler;
	}

	public static int getFrameCount(SlideTextView slideTextView) {
		return slideTextView.frameCount;
	}

	public static int nextOffset(SlideTextView slideTextView) {
		// Post-increment: returns the old offset, then advances it.
		return slideTextView.offset++;
	}
}
