/*
 * Draws one series of labelled values as a custom Android view: a polyline over a gradient-filled
 * area, with a dashed grid, Y value labels and sampled X labels. drawLine(String) builds a Line
 * from the parallel lineDateList and lineValueList, and addLine sets needsRedraw. onDraw rebuilds
 * a cached bitmap only when the cache is missing or needsRedraw is set, in the order axes, grid,
 * fill, lines, touch info. It then copies the cache to the screen and draws the last-point marker
 * and value badge fresh on every frame. drawFill stores lastPointX/Y and drawLines stores each
 * point's fLineX/fLineY, which onDraw and drawTouchInfo read afterwards. setContext or smallStyle
 * must run before drawing, because they supply the text, point and stroke sizes.
 */
package com.teldatro.instmobile.common.view.linegraph;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import com.brilevan.common.utils.graph.ImageUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DrawAllocation")
public class LineGraph extends View {

	/**
	 * Several paths read only lines.get(0): the touch highlight, the last-point badge and the
	 * X-axis label sampling.
	 */
	private ArrayList<Line> lines = new ArrayList<Line>();
	Paint paint = new Paint();
	/**
	 * Rendered copy of the axes, grid, fill, lines and touch info; it is reallocated at the view's
	 * current size on every rebuild.
	 */
	private Bitmap cacheBitmap;

	/**
	 * When hasRange is false, getMinY and getMaxY overwrite the two Y fields with scanned values
	 * on every call; getMinX and getMaxX always recompute the X fields.
	 */
	private float rangeMinY = 0;
	private float rangeMinX = 0;
	private float rangeMaxY = 0;
	private float rangeMaxX = 0;
	private boolean hasRange = false;

	private int lineToFill = -1;

	/**
	 * Set by removeAllLines, addLine and setLineToFill, and cleared by drawLines and
	 * drawTouchInfo, so one rebuild consumes it.
	 */
	private boolean needsRedraw = false;

	private boolean showHorizontalTouchLine = false;
	private boolean showVerticalTouchLine = false;

	private boolean hasVerticalLine = false;
	private boolean hasHorizontalLine = false;
	private boolean showLastPoint = true; // 显示最后点

	private OnPointClickedListener listener;
	/**
	 * -1 means no point is selected; any other value is used directly as a point index into
	 * lines.get(0) by drawTouchInfo.
	 */
	public int mTouchIndex = -1;//是由哪个点被点击
	/**
	 * Suffix appended to every displayed value; drawGrid replaces null with "" the first time it
	 * runs.
	 */
	public String szY;
	public String mszTitle;
	int textSize; // 文字尺寸
	private boolean hasPercent = true;
	private int bulletinBoradBackgroundRes;
	private List<String> lineDateList = new ArrayList<String>();
	private List<Float> lineValueList = new ArrayList<Float>();
	private List<Float> newLineValueList = new ArrayList<Float>();

	/**
	 * drawGrid draws this many X-axis labels, picking which points to show from the point count.
	 */
	private int yLabelCount = 5; // 横坐标轴上的点个数
	/**
	 * Pixel defaults that smallStyle and setContext overwrite with density-scaled values.
	 */
	float bottomPadding = 20;
	float topPadding = 100;
	float leftPadding = 70;
	float rightPadding = 60;
	/**
	 * Width reserved at the right: every point after the first is spread over graphWidth minus
	 * this offset, and the last X label ends this far inside the right padding.
	 */
	float xLabelOffset = 60;
	boolean isSmallStyle = false;
	/**
	 * drawGrid divides the plot height (and width) by this to decide how many grid bands and label
	 * rows to draw.
	 */
	int gridSpacing = 100;
	int labelSpacing = 20;
	int pointRadius; // 圆点半径
	int lineStrokeWidth;// 线的宽度
	int titleHeight; // 标题高度
	private Context context;

	/**
	 * Screen position of the final point, written by drawFill during a rebuild and read by onDraw
	 * for the marker and badge on every frame.
	 */
	private float lastPointX;

	private float lastPointY;

	private int pointCount = 0; //点的个数

	/**
	 * Displayed values are truncated toward zero to 1/yPrecision steps: with 100, 12.3456 gives
	 * (int)1234.56 = 1234, then 1234/100f = 12.34, and -1.239 gives -1.23.
	 */
	private int yPrecision = 100; // 数据精度

	/**
	 * @return the bulletinBoradBackgroundRes
	 */
	public int getBulletinBoradBackgroundRes() {
		return bulletinBoradBackgroundRes;
	}

	/**
	 * @return the yLabelCount
	 */
	public int getyLabelCount() {
		return yLabelCount;
	}

	/**
	 * @param yLabelCount
	 *            the yLabelCount to set
	 */
	public void setyLabelCount(int yLabelCount) {
		// Sets how many X-axis labels drawGrid draws; this does not trigger a redraw.
		this.yLabelCount = yLabelCount;
	}

	/**
	 * @param bulletinBoradBackgroundRes
	 *            the bulletinBoradBackgroundRes to set
	 */
	public void setBulletinBoradBackgroundRes(int bulletinBoradBackgroundRes) {
		this.bulletinBoradBackgroundRes = bulletinBoradBackgroundRes;
	}

	/**
	 * @return the newLineValueList
	 */
	public List<Float> getNewLineValueList() {
		return newLineValueList;
	}

	/**
	 * @param newLineValueList
	 *            the newLineValueList to set
	 */
	public void setNewLineValueList(List<Float> newLineValueList) {
		this.newLineValueList = newLineValueList;
	}

	public List<String> getLineDateList() {
		return lineDateList;
	}

	/**
	 * @param lineDateList
	 */
	public void setLineDateList(List<String> lineDateList) {
		this.lineDateList = lineDateList;
	}

	public List<Float> getLineValueList() {
		return lineValueList;
	}

	/**
	 * @param lineValueList
	 */
	public void setLineValueList(List<Float> lineValueList) {
		this.lineValueList = lineValueList;
	}

	public boolean isHasHorizontalLine() {
		return hasHorizontalLine;
	}

	/**
	 * @param hasHorizontalLine
	 */
	public void setHasHorizontalLine(boolean hasHorizontalLine) {
		this.hasHorizontalLine = hasHorizontalLine;
	}

	public boolean isHasVerticalLine() {
		return hasVerticalLine;
	}

	/**
	 * @param hasVerticalLine
	 */
	public void setHasVerticalLine(boolean hasVerticalLine) {
		this.hasVerticalLine = hasVerticalLine;
	}

	/**
	 * @param mszTitle
	 */
	public void setTitle(String mszTitle) {
		this.mszTitle = mszTitle;
	}

	/**
	 * @param sMinus
	 */
	public void setYText(String sMinus) {
		this.szY = sMinus;
	}

	public void setMinY(float min) {
	}

	/**
	 * Sets only titleHeight; the other sizes stay at 0 and the context field stays null until
	 * setContext or smallStyle is called.
	 */
	public LineGraph(Context context) {
		super(context);
		this.titleHeight = dip2px(context, 25);
	}

	/**
	 * Default constructor for inflating from an XML layout file, not invoked
	 * programmatically.
	 *
	 * @param context
	 * @param attrs
	 */
	public LineGraph(Context context, AttributeSet attrs) {
		// Inflation path: titleHeight and the other density-scaled sizes stay at 0 until
		// setContext or smallStyle is called.
		super(context, attrs);
	}

	/**
	 * Removes all lines from this graph.
	 */
	public void removeAllLines() {
		// Clears the selection so a stale index cannot point into the new data.
		mTouchIndex = -1;
		while (lines.size() > 0) {
			lines.remove(0);
		}

		needsRedraw = true;
		// postInvalidate may be called from any thread, so this method need not run on the UI
		// thread.
		postInvalidate();
	}

	/**
	 * Adds a given line to this graph.
	 *
	 * @param line
	 *            Line to be added.
	 */
	public void addLine(Line line) {
		/*
		 * 如果是曲线的情况下，不支持多曲线绘制
		 */
		if (lines.size() > 1) {
			// When two or more lines already exist, a throwaway exception is created only so Log.e
			// records a stack trace; the line is still added below.
			try {
				throw new Exception();
			} catch (Exception e) {
				Log.e("不支持", "不支持多曲线绘制", e);
			}
		}
		lines.add(line);

		needsRedraw = true;
		postInvalidate();
	}

	/**
	 * Returns an Arraylist<Line> containing the lines drawn on this graph.
	 *
	 * @return
	 */
	public ArrayList<Line> getLines() {
		// Returns the internal list itself, so changes made through it do not set needsRedraw.
		return lines;
	}

	/**
	 * Sets the Graph to fill the area under a given line of the graph.
	 *
	 * @param index
	 *            Index of the line to fill, with 0 being the first line added
	 *            to the graph.
	 */
	public void setLineToFill(int index) {
		// Records the index and forces a cache rebuild.
		lineToFill = index;

		needsRedraw = true;
		postInvalidate();
	}

	public int getLineToFill() {
		return lineToFill;
	}

	/**
	 * Sets the contents of the graph to the specified line contents.
	 *
	 * @param lines
	 *            ArrayList containing the lines of this graph.
	 */
	public void setLines(ArrayList<Line> lines) {
		// Replaces the list reference without setting needsRedraw, so the cache is not rebuilt
		// until something else requests it.
		this.lines = lines;
	}

	/**
	 * Returns the line at the specified position in this graph.
	 *
	 * @param index
	 * @return
	 */
	public Line getLine(int index) {
		return lines.get(index);
	}

	/**
	 * Returns the number of lines on this graph.
	 *
	 * @return
	 */
	public int getSize() {
		return lines.size();
	}

	/**
	 * Set minimum and maximum values of Y
	 *
	 * @param min
	 * @param max
	 */
	public void setRangeY(float min, float max) {
		// Fixes the Y scale so getMinY and getMaxY stop scanning the points; no redraw is
		// requested.
		rangeMinY = min;
		rangeMaxY = max;
		hasRange = true;
	}

	/**
	 * Gets the maximum Y value of this graph.
	 *
	 * @return the maximum value of Y in this graph.
	 */
	public float getMaxY() {
		if (hasRange) {
			return rangeMaxY;
		} else {
			// The scan seeds from the first point of the first line, so at least one line with one
			// point is required. The 0.01 padding keeps max and min apart: if every value is 5,
			// min is 4.99 and max is 5.01, and each point maps to the vertical middle.
			rangeMaxY = lines.get(0).getPoint(0).getY();
			for (Line line : lines) {
				for (LinePoint point : line.getPoints()) {
					if (point.getY() > rangeMaxY) {
						rangeMaxY = point.getY();
					}
				}
			}
			return rangeMaxY + 0.01f;
		}
	}

	public float getMinY() {
		if (hasRange) {
			return rangeMinY;
		} else {
			rangeMinY = lines.get(0).getPoint(0).getY();
			for (Line line : lines) {
				for (LinePoint point : line.getPoints()) {
					if (point.getY() < rangeMinY) {
						rangeMinY = point.getY();
					}
				}
			}
			return rangeMinY - 0.01f;
		}
	}

	/**
	 * Gets the maximum X value of this graph.
	 *
	 * @return the maximum value of X in this graph.
	 */
	public float getMaxX() {
		// Measures point counts rather than X values: the result is the largest point count minus
		// one, for example 6 for seven points, and serves as the highest point index.
		float tempMax = lines.get(0).getSize();
		for (Line line : lines) {
			tempMax = line.getSize() > tempMax ? line.getSize() : tempMax;
		}
		rangeMaxX = tempMax - 1;
		return rangeMaxX;
	}

	public float getMinX() {
		rangeMinX = 0;
		return rangeMinX;
	}

	public void smallStyle(Context context) {
		// Compact dimensions; isSmallStyle also hides the title and enables the callout box in
		// drawTouchInfo. Unlike setContext, this does not store the context.
		isSmallStyle = true;
		this.titleHeight = dip2px(context, 13);
		this.textSize = dip2px(context, 11);
		this.bottomPadding = dip2px(context, 13);
		this.topPadding = dip2px(context, 5);
		this.leftPadding = dip2px(context, 40);
		this.rightPadding = dip2px(context, 1);
		this.gridSpacing = dip2px(context, 20);
		this.labelSpacing = dip2px(context, 10);
		this.pointRadius = dip2px(context, 4); // 圆点半径设置
		this.lineStrokeWidth = dip2px(context, 1); // 线的宽度设置

	}
/*
 * 设置屏幕密度
 */
	public void setContext(Context mContext) {

		// Stores the context that onDraw uses to build the badge and that drawTouchInfo uses for
		// the title, and sets the standard density-scaled sizes.
		this.context = mContext;
		this.titleHeight = dip2px(mContext, 15);
		this.textSize = dip2px(mContext, 11);
		this.bottomPadding = dip2px(mContext, 15);
		this.topPadding = dip2px(mContext, 35);
		this.leftPadding = dip2px(mContext, 40);
		this.rightPadding = dip2px(mContext, 2);
		this.gridSpacing = dip2px(mContext, 30);
		this.labelSpacing = dip2px(mContext, 10);
		this.pointRadius = dip2px(mContext, 4); // 圆点半径设置
		this.lineStrokeWidth = dip2px(mContext, 1); // 线的宽度设置
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) {
		try {
			// Each rebuild allocates a bitmap of the current view size; Bitmap.createBitmap throws
			// for a zero width or height, for example before layout, and the catch below logs it.
			if (cacheBitmap == null || needsRedraw) {

				cacheBitmap = Bitmap.createBitmap(this.getWidth(),
						this.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas cacheCanvas = new Canvas(cacheBitmap);

				// Return if there's no lines set.
				if (lines == null || lines.size() == 0) {
					// Returning here also skips copying the bitmap to the screen, and needsRedraw
					// keeps its value, so the next onDraw retries the rebuild.
					return;
				}

				// Plot area inside the paddings, in pixels; drawFill and drawLines scale
				// normalized values by these sizes.
				float bottomOfGraph = getHeight() - bottomPadding;
				float topOfGraph = topPadding;
				float graphHeight = bottomOfGraph - topOfGraph;
				float graphWidth = getWidth() - leftPadding - rightPadding;

				Paint textPaint = new Paint(); // 文字画笔
				textPaint.reset();
				textPaint.setAlpha(255);
				textPaint.setAntiAlias(true);
				textPaint.setTextSize(textSize); // 文字尺寸

				// 设置颜色：灰色
				textPaint.setColor(Color.parseColor("#969696"));

				// Draw background / axes
				drawAxes(cacheCanvas);

				// Draw the grid
				drawGrid(cacheCanvas, textPaint);

				// Draw the fill (if any) ,矩形区域
				drawFill(cacheCanvas, graphHeight, graphWidth);

				// Draw the lines
				drawLines(cacheCanvas, graphHeight, graphWidth,
						textPaint);

				// Draw the touch info 标题区域的文字处理等
				drawTouchInfo(cacheCanvas, textPaint);

			}

			// Cached layers are copied to the screen on every frame; the overlay below is not
			// cached.
			canvas.drawBitmap(cacheBitmap, 0, 0, null);

			if (showLastPoint) {
				// The marker needs at least two points, because drawFill sets lastPointX/Y only
				// for points after the first.
				if (lines.get(0).getSize() > 1) {
					paint.setAntiAlias(true);
					paint.setColor(Color.parseColor("#DF2D1F"));
					paint.setStrokeWidth(3);
					paint.setStyle(Paint.Style.FILL);
					canvas.drawCircle(lastPointX, lastPointY, pointRadius, paint); // 绘制最后点

					// A Button is built each frame only as a styled label: its text is rendered to
					// a 34×22.5 dp bitmap and placed 17 dp left of the point and 28.5 dp above it,
					// leaving a 6 dp gap over the marker.
					Button bv = new Button(context);
					if (0 != bulletinBoradBackgroundRes) {
						bv.setBackgroundResource(bulletinBoradBackgroundRes);
					}

					int iIndex = lines.get(0).getSize() - 1;
					bv.setText(String.valueOf(((int) (lines.get(0).getPoint(iIndex).getY()*yPrecision))/(float)yPrecision) + szY); // 获取值
					bv.setTextSize(11);
					bv.setTextColor(Color.parseColor("#ffffff"));
					Bitmap bitmap = ImageUtil.getBitmapFromView(bv,
							dip2px(context, 34), dip2px(context, 22.5f));
					canvas.drawBitmap(bitmap,
							lastPointX - dip2px(context, 34 / 2),
							lastPointY - dip2px(context, 22.5f + 6), paint);
				}

			}

		} catch (Exception e) {
			// Exceptions from any drawing step are logged and not rethrown.
			Log.e("LinGraph", e.toString());
		}
	}

	private void drawTouchInfo(Canvas canvas, Paint textPaint) {

		int iCurrentLineNo = 0; // 由哪个点被点

		if (lines.size() <= 0) { // 数据为空，直接返回
			return;
		}

		// Chooses the selected point if there is one, otherwise the last point; only the
		// small-style callout text reads this index.
		if (lines.get(0).getSize() <= 0) {
			return;
		} else if (mTouchIndex != -1) {
			iCurrentLineNo = mTouchIndex;
		} else {
			iCurrentLineNo = lines.get(0).getSize() - 1;
		}

		/*
		 * 由哪个点被点击
		 */
		int iIndex = iCurrentLineNo;

		/*
		 * 标题
		 */
		if (!isSmallStyle) {
			// Draws the title centered at half the x value of UIUtils.getSysScreen, with its
			// baseline at titleHeight; mszTitle must be non-null.
			textPaint.setTextSize(titleHeight);
			textPaint.setColor(Color.parseColor("#ff6600"));
			textPaint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(mszTitle, UIUtils.getSysScreen(context).x / 2,
					titleHeight, textPaint);
		}

		// Guide lines, the dot and the callout appear only for an explicit selection.
		if (mTouchIndex != -1) {

			if (showVerticalTouchLine) {
				paint.setColor(Color.parseColor("#00a1e9"));
				paint.setStrokeWidth(2);
				canvas.drawLine(lines.get(0).getPoint(mTouchIndex).fLineX,
						topPadding,
						lines.get(0).getPoint(mTouchIndex).fLineX, getHeight()
								- bottomPadding, paint);
			}

			if (showHorizontalTouchLine) {
				paint.setColor(Color.parseColor("#00a1e9"));
				paint.setStrokeWidth(2);
				canvas.drawLine(
						0,
						lines.get(0).getPoint(mTouchIndex).fLineY,
						UIUtils.getSysScreen(this.getContext()).x,
						lines.get(0).getPoint(mTouchIndex).fLineY, paint);
			}

			paint.setAntiAlias(true);
			paint.setColor(Color.parseColor("#DF2D1F"));
			paint.setStrokeWidth(2);
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			canvas.drawCircle(lines.get(0).getPoint(mTouchIndex).fLineX, lines
					.get(0).getPoint(mTouchIndex).fLineY, pointRadius / 2,
					paint); // 绘制点击点

			// Midpoints of the plot area decide the side of the callout: it is drawn on the side
			// facing the centre so it stays inside the plot.
			float y1 = (topPadding + getHeight() - bottomPadding) / 2; // 中点
			float x1 = (leftPadding + getWidth() - rightPadding) / 2;

			float startX;
			float endX;
			// Example: a point at x=300 with x1=200 gives startX=250 and endX=220, so the arrow
			// reaches left.
			if (lines.get(0).getPoint(mTouchIndex).fLineX > x1) {
				startX = lines.get(0).getPoint(mTouchIndex).fLineX - 50;
				endX = lines.get(0).getPoint(mTouchIndex).fLineX - 50 - 30;
			} else {
				startX = lines.get(0).getPoint(mTouchIndex).fLineX + 50;
				endX = lines.get(0).getPoint(mTouchIndex).fLineX + 50 + 30;
			}
			float startY;
			// A point below the middle (larger y) puts the callout 50 px above it; otherwise it
			// goes 50 px below.
			if (lines.get(0).getPoint(mTouchIndex).fLineY > y1) {
				startY = lines.get(0).getPoint(mTouchIndex).fLineY - 50;
			} else {
				startY = lines.get(0).getPoint(mTouchIndex).fLineY + 50;
			}

			if (isSmallStyle) {
				// Builds a triangle from the callout edge to the point and back, filled with the
				// current paint style.
				Path arrowPath = new Path();
				arrowPath.moveTo(startX, startY);// 此点为多边形的起点
				arrowPath.lineTo(lines.get(0).getPoint(mTouchIndex).fLineX,
						lines.get(0).getPoint(mTouchIndex).fLineY);
				arrowPath.lineTo(endX, startY);
				paint.setColor(Color.parseColor("#ffc000")); // 255,192,0
				canvas.drawPath(arrowPath, paint);

				// The box is 120×50 px and sits 3 px beside the point; its top or bottom edge is
				// the arrow's base at startY.
				float rectWidth = 30 * 4;
				RectF rect = new RectF();
				if (lines.get(0).getPoint(mTouchIndex).fLineX > x1) {
					rect.right = lines.get(0).getPoint(mTouchIndex).fLineX - 3;
					rect.left = rect.right - rectWidth;
				} else {
					rect.left = lines.get(0).getPoint(mTouchIndex).fLineX + 3;
					rect.right = rect.left + rectWidth;
				}

				if (lines.get(0).getPoint(mTouchIndex).fLineY > y1) {
					rect.bottom = startY;
					rect.top = rect.bottom - 50;
				} else {
					rect.top = startY;
					rect.bottom = startY + 50;
				}
				canvas.drawRoundRect(rect, 10, 10, paint);

				float fWidth = (rect.left + rect.right) / 2;
				// Text is centred in the box; the baseline sits at the box's vertical centre plus
				// titleHeight/2, minus 5 px.
				float fHeight = (rect.top + rect.bottom + titleHeight) / 2 - 5;
				
				// Always truncates to two decimals here, whatever yPrecision is set to.
				String unit = String.valueOf(((int) (lines.get(0)
						.getPoint(iIndex).getY()*100))/(float)100) + szY;// 获取值

				textPaint.setTextSize(titleHeight);
				textPaint.setTextAlign(Paint.Align.CENTER);

				// Values whose text contains a minus sign are drawn green; all others are drawn
				// red.
				if (unit != null && unit.contains("-")) {
					textPaint.setColor(Color.rgb(0, 160, 0));
				} else {
					textPaint.setColor(Color.RED);
				}

				canvas.drawText(unit, fWidth, fHeight, textPaint);

			}

		}

		needsRedraw = false;

	}

	private void drawLines(Canvas canvas, float graphHeight, float graphWidth,
			Paint textPaint) {

		for (Line line : lines) { // 遍历点的集合

			if (line.getSize() > 0) {

				float lastX = 0, lastY = 0;

				// The range is recomputed across all lines, so every line shares one scale.
				float maxY = getMaxY();
				float minY = getMinY();
				float maxX = getMaxX();
				float minX = getMinX();

				paint.reset();
				paint.setColor(Color.parseColor(line.getColor()));
				paint.setAlpha(255);
				paint.setAntiAlias(true);
				paint.setStrokeWidth(lineStrokeWidth); // 设置线的宽度

				int count = 0;
				for (LinePoint point : line.getPoints()) {
					// Normalizes to 0..1. With seven points (maxX 6), point 3 gives thisX 0.5;
					// with leftPadding 40, graphWidth 300 and xLabelOffset 60 it lands at
					// 40+0.5×240−10 = 150, and point 6 lands at 270.
					float thisY = (point.getY() - minY) / (maxY - minY);
					float thisX = (count - minX) / (maxX - minX);
					if (count == 0) {
						// The first point has thisX 0, so it sits exactly at leftPadding and gets
						// no −10 shift.
						lastX = leftPadding + thisX * graphWidth;
						lastY = getHeight() - bottomPadding - thisY
								* graphHeight;
					} else {
						float thisXHigh = leftPadding + thisX
								* (graphWidth - xLabelOffset);
						float thisYHigh = getHeight() - bottomPadding - thisY
								* graphHeight; // 点的Y坐标
						canvas.drawLine(lastX, lastY, thisXHigh - 10, thisYHigh,
								paint); // 绘制线
						lastX = thisXHigh - 10;
						lastY = thisYHigh;
					}
					// Stores the pixel position on the point so drawTouchInfo can place the
					// highlight without recomputing it.
					line.getPoint(count).fLineX = lastX;
					line.getPoint(count).fLineY = lastY;
					count++;
				}
				pointCount = count; //点的个数
				// 绘制横坐标
				textPaint.setTextAlign(Paint.Align.CENTER);
				// Only the first and last X labels are drawn here, with their baselines at the
				// view's bottom edge; the first is centred on leftPadding and the last is
				// right-aligned.
				canvas.drawText(line.getPoint(0).getX(), leftPadding,
						this.getHeight(), textPaint); // 文字Padding
				textPaint.setTextAlign(Paint.Align.RIGHT);
				canvas.drawText(line.getPoint(line.getSize() - 1).getX(),
						getWidth() - (rightPadding + xLabelOffset),
						this.getHeight(), textPaint); // 文字Padding

			}
			// Runs once per line, so needsRedraw is cleared once any line has been processed.
			needsRedraw = false;
		}

	}

	private void drawFill(Canvas canvas, float graphHeight, float graphWidth) {
		for (Line line : lines) {
			if (line.getSize() > 0) {

				Path fillPath = new Path();
				float maxY = getMaxY();
				float minY = getMinY();
				float maxX = getMaxX();
				float minX = getMinX();
				int count = 0;
				for (LinePoint point : line.getPoints()) {
					float thisY = (point.getY() - minY) / (maxY - minY);
					float thisX = (count - minX) / (maxX - minX);
					if (count == 0) {
						float thisXHigh = leftPadding + thisX
								* (graphWidth - xLabelOffset);
						float thisYHigh = getHeight() - bottomPadding - thisY
								* graphHeight; // 点的Y坐标
						// The path starts at the bottom-right of the plot, runs to the
						// bottom-left, then rises to the first point.
						fillPath.moveTo(getWidth() - rightPadding, getHeight()
								- bottomPadding);
						fillPath.lineTo(leftPadding, getHeight() - bottomPadding);
						fillPath.lineTo(thisXHigh, thisYHigh);
					} else {
						float thisXHigh = leftPadding + thisX
								* (graphWidth - xLabelOffset);
						float thisYHigh = getHeight() - bottomPadding - thisY
								* graphHeight; // 点的Y坐标
						// Uses the same −10 shift as drawLines so the fill's top edge follows the
						// drawn line; the last pass leaves lastPointX/Y on the final point.
						fillPath.lineTo(thisXHigh - 10, thisYHigh);
						lastPointX = thisXHigh - 10;
						lastPointY = thisYHigh;
					}
					count++;
				}

				// The gradient runs from the top of the view to its bottom, from alpha 0x50 to
				// 0x00 of the line colour. Because the alpha is built by prefixing hex digits,
				// getColor must return the six-digit "#RRGGBB" form.
				Shader colorShader = new LinearGradient(0f, 0f, 0f,
						getHeight(),
						Color.parseColor("#50" + line.getColor().replace("#", "")),
						Color.parseColor("#00" + line.getColor().replace("#", "")),
						Shader.TileMode.CLAMP); // 设置渐变颜色
				Paint alphaPaint = new Paint();
				alphaPaint.setShader(colorShader);
				alphaPaint.setAntiAlias(true);
				alphaPaint.setStyle(Paint.Style.FILL_AND_STROKE);
				// Drops to the baseline under the last point, runs back to the bottom-right corner
				// and closes the shape.
				fillPath.lineTo(lastPointX, getHeight() - bottomPadding); // 闭合
				fillPath.lineTo(getWidth() - rightPadding,
						getHeight() - bottomPadding);
				fillPath.close();
				canvas.drawPath(fillPath, alphaPaint); // 绘制图片
			}
		}
	}

	private void drawGrid(Canvas canvas, Paint textPaint) {
		paint.reset();
		paint.setColor(Color.BLACK);
		paint.setAlpha(50);
		paint.setAntiAlias(true);
		DashPathEffect dashEffect = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1);
		paint.setPathEffect(dashEffect);

		textPaint.setTextAlign(Paint.Align.LEFT);

		// Example: height 400 with topPadding 100 and bottomPadding 20 gives 280/100 = 2 bands, so
		// one dashed line is drawn at y=240 across the full width.
		int gridSpaceCount = (int) ((getHeight() - topPadding - bottomPadding) / gridSpacing); // 设定线的间隔
		if (gridSpaceCount > 1) {


			for (int i = 1; i < gridSpaceCount; i++) { // 绘制横向虚线
				canvas.drawLine(
						leftPadding,//左边x
						topPadding
								+ i
								* ((getHeight() - topPadding - bottomPadding) / gridSpaceCount),  //y
						getWidth(),  //右边x
						topPadding
								+ i
								* ((getHeight() - topPadding - bottomPadding) / gridSpaceCount),//2边一样大
						paint);

			}

		}

		if (lines.size() > 0 && lines.get(0).getSize() > 0) {
			// draw y points

			int numYLabels = gridSpaceCount == 0 ? 1 : gridSpaceCount;
			for (int i = 0; i < numYLabels + 1; i++) {
				float thisLineHeight = getMaxY() - (getMaxY() - getMinY())
						* i / numYLabels;
				String unit;
				if (szY == null) {
					szY = "";
				}

				unit = String.valueOf(((int) (thisLineHeight*yPrecision))/(float)yPrecision) + szY;

				// Labels are left-aligned at x=0, with the first 10 px and the rest 5 px below
				// their grid positions.
				if (i == 0) {
					canvas.drawText(format("" + unit), 0,
							topPadding + i * ((getHeight() - topPadding - bottomPadding) / numYLabels) + 10,
							textPaint);
				} else {
					canvas.drawText(format("" + unit), 0,
							topPadding + i * ((getHeight() - topPadding - bottomPadding) / numYLabels) + 5,
							textPaint);
				}

			}

		}

		// X labels are drawn only when the plot width holds more than one gridSpacing.
		int gridSpaceCountXAsix = (int) ((getWidth() - leftPadding - rightPadding) / gridSpacing);

		if (gridSpaceCountXAsix > 1) {
			// draw x points
			int numXLabels = yLabelCount;
			// The width minus xLabelOffset is cut into yLabelCount+1 slots, and label i is centred
			// at the end of slot i.
			float xLabelLastWidth = (getWidth() - leftPadding - rightPadding - xLabelOffset)
					/ (numXLabels + 1);
			int size = lines.get(0).getPoints().size();

			for (int i = 1; i <= numXLabels; i++) {

				String label ="";

				// The point count picks the sampling stride: 7 points use indices 1..yLabelCount,
				// 28–31 use every 5th point, 55–62 use every 10th, and any other count draws empty
				// labels. With 30 points and five labels, indices 5, 10, 15, 20 and 25 are used.
				if (size == 7) {
					label = lines.get(0).getPoint(i).getX();

				}
				else if (size >27 && size <=31) {
					label = lines.get(0).getPoint(i * 5).getX();

				}
				else if (size >54 && size <=62) {
					label = lines.get(0).getPoint(i * 10).getX();

				}


				textPaint.setTextAlign(Paint.Align.CENTER);
				// 此处绘制横坐标文字，点个数是线的个数，只支持每集合点的个数一致
				canvas.drawText(label, leftPadding
						+ i
								* xLabelLastWidth,
						this.getHeight(), textPaint); // 文字Padding
			}

		}
	}

	/**
	 * Draws a line representing the horizontal and vertical axes of this graph.
	 *
	 * @param cacheCanvas
	 */
	private void drawAxes(Canvas cacheCanvas) {
		// Draws the top, bottom and left axis lines, then fills the plot area white with the same
		// paint, whose style after reset() is FILL.
		paint.reset();
		paint.setColor(Color.BLACK);
		paint.setAlpha(50);
		paint.setAntiAlias(true);


		// 坐标轴线
		cacheCanvas.drawLine(leftPadding, topPadding, getWidth(), topPadding, paint);
		cacheCanvas.drawLine(leftPadding, getHeight() - bottomPadding, getWidth(), getHeight() - bottomPadding, paint);
		cacheCanvas.drawLine(leftPadding, topPadding, leftPadding, getHeight() - bottomPadding, paint);

		paint.setColor(Color.WHITE);
		cacheCanvas.drawRect(leftPadding, topPadding, getWidth() - rightPadding, getHeight() - bottomPadding,
				paint);
	}

	/**
	 * Sets the OnPointClickedListener to fire events when one of this graph's
	 * points is clicked.
	 *
	 * @param listener
	 */
	public void setOnPointClickedListener(OnPointClickedListener listener) {
		this.listener = listener;
	}

	/**
	 * An interface to be implemented for receiving click events for this
	 * graph's points.
	 *
	 */
	public interface OnPointClickedListener {

		/**
		 * Fired when a point is clicked.
		 *
		 * @param lineIndex
		 *            Line containing the clicked point.
		 * @param pointIndex
		 *            Index of the clicked point within the line.
		 */
		void onClick(int lineIndex, int pointIndex);

	}

	public int dip2px(Context context, float dpValue) {
		// Rounds to the nearest pixel: 22.5 dp at density 1.5 is 33.75+0.5 = 34.25, giving 34.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public String format(String s) {
		// Pads value labels to a fixed width. The loop bounds re-read s.length() as s grows.
		// Example: "5%" becomes "5.", then "5.0", then "5.0%", and the leading-space step gives "
		// 5.0%". "7.5" becomes "7.50", then "  7.50".
		if (s.contains("%") && s.contains(".") && s.length() < 5) {
			s = s.replace("%", "");
			for (int i = 0; i < 4 - s.length(); i++) {
				s = s + "0";
			}
			s += "%";
		} else if (s.contains("%") && !s.contains(".") && s.length() < 5) {
			s = s.replace("%", ".");
			for (int i = 0; i < 4 - s.length(); i++) {
				s = s + "0";
			}
			s += "%";
		} else if (!s.contains("%") && s.contains(".") && s.length() < 4) {
			for (int i = 0; i < 4 - s.length(); i++) {
				s = s + "0";
			}
		} else if (!s.contains("%") && !s.contains(".") && s.length() < 4) {
			s = s + ".";
			for (int i = 0; i < 4 - s.length(); i++) {
				s = s + "0";
			}
		}

		if (s.length() < 6) {
			for (int i = 0; i <= (6 - s.length()); i++) {
				s = "  " + s;
			}
		}

		return s;
	}

	/**
	 * @param szTitle
	 */
	public void drawLine(String szTitle) {
		try {
			// Rebuilds the single series from the parallel lists; lineValueList must hold at least
			// as many entries as lineDateList, or the get call throws and the catch logs it.
			removeAllLines();
			Line l = new Line();
			for (int i = 0; i < lineDateList.size(); i++) {
				LinePoint p = new LinePoint();
				p.setX(lineDateList.get(i));
				p.setY(lineValueList.get(i));
				l.addPoint(p);

			}
			l.setColor("#DF2D1F");
			this.addLine(l);

			// hasPercent starts true, so the "%" suffix is applied unless setNoPercent was called
			// before this method.
			if (hasPercent) {
				this.setYText("%");
			}

			this.setTitle(szTitle);

			this.invalidate();

		} catch (Exception e) {
			Log.e("line", e.toString());
		}
	}

	/**
	 * 带百分比
	 */
	public void setHasPercent() {
		// Only drawLine reads this flag, so it must be set before drawLine is called.
		this.hasPercent = true;
	}

	/**
	 * 没有百分比
	 */
	public void setNoPercent() {
		this.hasPercent = false;
	}

	/**
	 * @return showLastPoint
	 */
	public boolean isShowLastPoint() {
		return showLastPoint;
	}

	/**
	 * @param showLastPoint
	 */
	public void setShowLastPoint(boolean showLastPoint) {
		// Read on every frame, but nothing here invalidates the view, so the change shows on the
		// next redraw.
		this.showLastPoint = showLastPoint;
	}

	/**
	 * @return the yPrecision
	 */
	public int getyPrecision() {
		return yPrecision;
	}

	/**
	 * @param yPrecision the yPrecision to set
	 */
	public void setyPrecision(int yPrecision) {
		this.yPrecision = yPrecision;
	}
}
