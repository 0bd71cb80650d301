/*
 * Draws a grouped bar chart on a canvas, one date label per group. Callers must go in order:
 * setGroupCount allocates the group array and resets the min and max, setDataCount fixes the bars
 * per group (it needs groupCount > 0), and setGroupData fills each group while updating a running
 * min and max. setDates must then hold at least groupCount entries before onDraw runs. onDraw
 * scales each bar between the padded min and max and adds a value badge above every bar of the
 * last group.
 */
package com.teldatro.instmobile.common.view.linegraph;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brilevan.common.utils.graph.ImageUtil;
import com.teldatro.instmobile.R;

import java.util.List;

/**
 * 柱状图视图
 * 
 */
public class BarChartView extends View {
	private int backgroundColor = Color.WHITE;
	private int gridColor = Color.GRAY;
	private int textColor = Color.BLACK;

	private int groupCount = 0;
	private int dataCount = 0;
	private float maxValue = 0;
	private float minValue = 1000;
	private float rightPadding = 0;
	private float leftOffset = 0;
	private float bottomMargin = 20.0f;

	private List<String> dates;
	private float[][] groupData = null;
	private int[] barColors = null;
	/**
	 * Static, so changing it changes the top and bottom padding of every chart instance; the range
	 * grows by 1/fitSpace on each side.
	 */
	public static int fitSpace = 10;

	private int barSpacing = 10;

	public BarChartView(Context context) {
		super(context);
	}

	public BarChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BarChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	/**
	 * X轴显示的日期
	 */
	public List<String> getDates() {
		return dates;
	}

	public void setDates(List<String> dates) {
		this.dates = dates;
	}
	private int textSize = 0;
	/**
	 * 设置显示的组数
	 * 
	 * @param cnt
	 *            显示的组数
	 */
	public void setGroupCount(int leftY_OFFset, int cnt, int textSize) {
		leftOffset = leftY_OFFset;
		this.textSize = textSize;
		// A count of zero or less keeps the previous groups, but the min and max below are still
		// reset.
		if (cnt > 0) {
			groupCount = cnt;
			groupData = new float[cnt][];
		}
		maxValue = 0;
		minValue = 1000;
	}

	/**
	 * 设置每组显示的数据数据
	 * 
	 * @param cnt
	 *            每组显示的数据个数
	 */
	public void setDataCount(int cnt, int barSpacing) {
		// Ignored until setGroupCount has set a positive count; barSpacing is stored even when cnt
		// is zero or less.
		if (groupCount == 0) {
			return;
		}
		this.barSpacing = barSpacing;
		if (cnt > 0 && groupData != null && groupData.length > 0) {
			dataCount = cnt;
			barColors = new int[dataCount];
			for (int i = 0; i < dataCount; i++) {
				barColors[i] = Color.GREEN;
			}
		}
	}

	/**
	 * 校验分组的标题（标题不会被保存）
	 * 
	 * @param datas
	 */
	public void setGroupTitle(String[] datas) {
		if (datas == null || groupCount != datas.length) {
			return;
		}
	}

	/**
	 * 设置对应组groupIndex的数据
	 * 
	 * @param groupIndex
	 *            组下标
	 * @param data
	 */
	public void setGroupData(int groupIndex, float[] data) {
		// Arrays whose length differs from dataCount are ignored. The min and max accumulate over
		// all groups until the next setGroupCount. The min starts at 1000, so it only falls when a
		// value is below 1000.
		if (groupData != null && groupData.length > groupIndex
				&& data.length == dataCount) {
			groupData[groupIndex] = data;
			// 计算最大值和最小值
			for (int i = 0; i < data.length; i++) {
				if (maxValue < data[i] * 1.0f) {
					maxValue = data[i] * 1.0f;
				}
				if(minValue > data[i]){
					minValue = data[i];
				}
			}
		}
	}

	/**
	 * 设置组的对应柱的颜色
	 * 
	 * @param colors
	 */
	public void setBarColor(int[] colors) {
		// Replaces the colors only when the new array has the same length as the one setDataCount
		// built.
		if (groupData != null && barColors != null
				&& barColors.length == colors.length) {
			barColors = colors;
		}
	}

	/**
	 * 设置背景色
	 * 
	 * @param color
	 */
	@Override
	public void setBackgroundColor(int color) {
		// Only stores the color; onDraw fills the padded, clipped area with it.
		backgroundColor = color;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		// 自动适应,上下留空
		float maxValue = this.maxValue+this.maxValue/fitSpace;
		float minValue = this.minValue - this.minValue/fitSpace;
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		int paddingTop = getPaddingTop();
		int paddingBottom = getPaddingBottom();

		int height = getHeight() - paddingTop - paddingBottom;
		int width = getWidth() - paddingLeft - paddingRight;
		// 裁剪
		canvas.save();
		canvas.translate(paddingLeft, paddingTop);
		canvas.clipRect(0, 0, width, height);

		// 绘制背景
		canvas.drawColor(backgroundColor);
		Rect textBounds = new Rect();
		Paint linePai = new Paint();

		// textBounds is never measured, so this width is 0.
		float dataItemWidth = textBounds.width(); // X轴文字的宽度

		linePai.setColor(gridColor);
		// 计算Y轴0点的坐标
		int zeroY = (int) (height - bottomMargin);
		Paint textPai = new Paint();
		textPai.setColor(textColor);
		textPai.setTextAlign(Paint.Align.RIGHT);
		textPai.setTextSize(textSize);
		textPai.setAntiAlias(true);
		// 灰色 最小坐标线
		linePai.setColor(Color.rgb(193,193,193));
		linePai.setStrokeWidth(2);
		canvas.drawLine(leftOffset + textSize, zeroY - 15, width - rightPadding - 15, zeroY - 15, linePai);
		// 支持显示组数的数据分布显示在X轴坐标上面
		float barWidth = (width - rightPadding - dataItemWidth - 10 - 5 - leftOffset-groupCount*2*barSpacing)
				/ groupCount / dataCount;
		float x = leftOffset + dataItemWidth + 10 + 5;
		for (int i = 0; i < groupCount; i++) {
			x = x + barSpacing;// 间距
			for (int j = 0; j < dataCount; j++) {
				//每次都画最大值的背景
				linePai.setColor(Color.rgb(255,245,243));
				float heightSpace = maxValue - minValue;
				float y = 5;
				// A pale full-height rectangle behind each bar marks the whole available range.
				canvas.drawRect(x, 5, x + barWidth, zeroY - 15, linePai);

				float zeroYValue = zeroY-25;
				float value = groupData[i][j] - minValue;
				// A value at or below the padded min draws no bar and leaves y at 5. For example,
				// zeroY 280 gives zeroYValue 255; a value of 60 on the range 18 to 110 gives y =
				// 255 - 42*255/92 ≈ 138.6.
				if(value > 0) {
					y = zeroYValue - value*zeroYValue/(maxValue-minValue);
					linePai.setColor(Color.rgb(243,103,30));
					canvas.drawRect(x, y, x + barWidth, zeroY -15, linePai);
				}

				x = x + barWidth;
				// 画日期文字
				textPai.setTextSize(dip2px(getContext(),11));
				// The text is right-aligned, so adding half its width to the bar center centers
				// the label under the bar. The group's date is drawn once for each bar.
				canvas.drawText(dates.get(i),
						x - barWidth/2 + textPai.measureText(dates.get(i))/2,
						dip2px(getContext(),11)/2
								+ zeroY, textPai);
				//最后一组换成图片
				if (i == groupCount - 1) {
					TextView textView = new TextView(getContext());
					textView.setBackgroundResource(R.drawable.bar_value_bg);
					String colText = groupData[i][j]+"";
					String showData = String.format("%.2f", Double.valueOf(colText+""));
					textView.setText(showData);
					textView.setGravity(Gravity.CENTER);
					textView.setTextSize(10);
					textView.setTextColor(Color.parseColor("#ffffff"));

					canvas.drawBitmap(
							ImageUtil.getBitmapFromView(textView, dip2px(getContext(),42) , dip2px(getContext(),24.5f)),
							x-dip2px(getContext(),42)/2 - barWidth/2 , y - dip2px(getContext(),24.5f + 10), textPai);
				}
			}
			x = x + barSpacing;// 组后间距
		}
		canvas.restore();
	}


	/**
	 * Converts dp to pixels and rounds to the nearest pixel. For example, 24.5 dp at density 2.0
	 * gives 49.5, which truncates to 49.
	 */
	public int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density; // 获取当前手机的像素密度
		return (int) (dpValue * scale + 0.5f); // 四舍五入取整
	}
}
