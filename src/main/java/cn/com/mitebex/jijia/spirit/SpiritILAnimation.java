/*
 * Draws a dashed line that grows along an upward-bulging curve, one cubic segment per redraw, and
 * only while its animator runs. builderPath must run before startAnimation: it cancels any running
 * animation, samples the curve into sPoint and sets the dash effect. startAnimation starts a
 * four-second ValueAnimator whose ticks, counted in onAnimationUpdate, invalidate the view until
 * ratio−1 ticks have passed and then cancel it. onDraw appends the next segment on each redraw.
 */
package cn.com.mitebex.jijia.spirit;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;

import cn.com.mitebex.jijia.utils.Logger;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class SpiritILAnimation extends View implements AnimatorUpdateListener {

	// 用于绘画路线的画笔
	private Paint mPaint;

	// path是绘画的路线
	private Path pathView;

	// 存放曲线坐标及控制点坐标
	private List<CPoint> sPoint = new ArrayList<CPoint>();

	// 控制浮动的幅度(0-0.5f)
	private float intensity = 0.2f;

	/**
	 * Start delay in milliseconds before the animator begins.
	 */
	private int delay = 100;

	private int screenWidth = 0;

	private int screenHeight = 0;

	private ValueAnimator vAnimator1;

	/**
	 * The size is fixed here and shapes the curve that builderPath builds later.
	 */
	public SpiritILAnimation(Context context, int width, int height) {
		super(context);
		// 设置屏幕的宽和高
		screenWidth = width;
		screenHeight = height;
		init(context);
	}

	private void init(Context context) {

		mPaint = new Paint();
		mPaint.setAntiAlias(true);

		mPaint.setStrokeWidth(2);
		mPaint.setColor(Color.BLACK);
		mPaint.setStyle(Style.STROKE);

	}

	/**
	 * Cancels any running animator, which also stops onDraw from drawing, then rebuilds the curve
	 * and its sample points.
	 */
	public void builderPath() {
		cleanAnimation();
		pathView = new Path();
		drawFllowerPath(pathView);
	}

	// 定义取点间距
	private int node = 100;

	// 设置上浮的距离
	private int arcdis = 100;

	private void drawFllowerPath(Path path) {
		int w = 0;
		int h = 0;

		w = screenWidth;
		h = screenHeight;
		path.moveTo(0, h);
		// The control point (w/2, h−arcdis) lifts the curve above h, e.g. (500,400) for w=1000 and
		// h=500, with arcdis at 100 here.
		path.cubicTo(0, h, w / 2, h - arcdis, w, h);
		sPoint.clear();
		// Same sampling and cubic rebuild as SpiritAnimation: tangents come from neighbour
		// differences times intensity, and the last segment ends at (screenWidth, screenHeight).
		Point[] pointArray = getPoints(path);
		for (Point p : pointArray) {
			CPoint CP = new CPoint(0, 0);
			CP.x = p.getX();
			CP.y = p.getY();
			sPoint.add(CP);
		}
		path.reset();
		int size = sPoint.size();
		if (sPoint.size() > 1) {
			for (int i = 0; i < size; i++) {
				CPoint point = sPoint.get(i);
				if (i == 0) {
					CPoint p = sPoint.get(i + 1);
					point.dx = ((p.x - point.x) * intensity);
					point.dy = ((p.y - point.y) * intensity);
				} else if (i == sPoint.size() - 1) {
					CPoint p = sPoint.get(i - 1);
					point.dx = ((point.x - p.x) * intensity);
					point.dy = ((point.y - p.y) * intensity);
				} else {
					CPoint next = sPoint.get(i + 1);
					CPoint pre = sPoint.get(i - 1);
					point.dx = ((next.x - pre.x) * intensity);
					point.dy = ((next.y - pre.y) * intensity);
				}

				if (i == 0) {
					path.moveTo(point.x, point.y);
				} else {
					CPoint p = sPoint.get(i - 1);
					// 上一个点的位置
					if (i == size - 1) {
						// The last point
						path.cubicTo(p.x + p.dx, p.y + p.dy, point.x
								- point.dx, point.y - point.dy, screenWidth,
								screenHeight);
					} else {
						path.cubicTo(p.x + p.dx, p.y + p.dy, point.x
								- point.dx, point.y - point.dy, point.x,
								point.y);
					}

					Logger.d("path", "cubicTo当前位置：point.x--->" + point.x
							+ ", point.y--->" + point.y);
				}
			}

		}

		// 设置为虚线
		DashPathEffect pathEffect = new DashPathEffect(new float[] { 5, 5, 5,
				5 }, 1);
		// Dashes of 5 on and 5 off with phase 1; every later onDraw uses them.
		mPaint.setPathEffect(pathEffect);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn before the animator starts or after it stops, so the line disappears
		// after a cancel.
		if (vAnimator1 != null && vAnimator1.isRunning()) {
			if (drawNum <= ratio - 1) {
				if (drawNum == 0) {
					// The first frame discards the full path built by builderPath and restarts
					// from the first sample.
					pathView.reset();
				}
				int size = sPoint.size();
				CPoint point = sPoint.get(drawNum);
				if (drawNum == 0) {
					CPoint p = sPoint.get(drawNum + 1);
					point.dx = ((p.x - point.x) * intensity);
					point.dy = ((p.y - point.y) * intensity);
				} else if (drawNum == sPoint.size() - 1) {
					CPoint p = sPoint.get(drawNum - 1);
					point.dx = ((point.x - p.x) * intensity);
					point.dy = ((point.y - p.y) * intensity);
				} else {
					CPoint next = sPoint.get(drawNum + 1);
					CPoint pre = sPoint.get(drawNum - 1);
					point.dx = ((next.x - pre.x) * intensity);
					point.dy = ((next.y - pre.y) * intensity);
				}

				if (drawNum == 0)
					pathView.moveTo(point.x, point.y);
				else {
					CPoint p = sPoint.get(drawNum - 1);
					// 上一个点的位置
					if (drawNum == size-1) {// 这里是边界点
						pathView.cubicTo(p.x + p.dx, p.y + p.dy, point.x
								- point.dx, point.y - point.dy, screenWidth,
								screenHeight);
					} else {
						pathView.cubicTo(p.x + p.dx, p.y + p.dy, point.x
								- point.dx, point.y - point.dy, point.x,
								point.y);
					}
					Logger.e("weixinlogin", "cubicTo当前位置：point.x--->"
							+ point.x + ", point.y--->" + point.y);
				}
				canvas.drawPath(pathView, mPaint);
				// drawNum is capped at ratio−1, so it never indexes past the last sample of this
				// run.
				if (drawNum < ratio - 1) {
					drawNum++;
				}
			}
		}
	}

	private int time = 4000;
	private int ratio = 0;

	/**
	 * ratio is not clamped: values above 100 index past the 100 samples, and a ratio of 1 or less
	 * cancels on the first tick.
	 */
	public void startAnimation(int ratio) {
		this.ratio = ratio;
		drawNum = 0;
		drawcount = 0;

		// onAnimationUpdate does not use the animated Point; the animator serves only as a tick
		// source.
		vAnimator1 = ValueAnimator.ofObject(new PointEvaluator(), new Point(0,
				screenHeight), new Point(screenWidth, screenHeight));
		vAnimator1.setDuration(time);
		vAnimator1.setStartDelay(delay);

		vAnimator1.addUpdateListener(this);
		vAnimator1.start();
	}

	int drawNum = 0;
	private int drawcount = 0;

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// With ratio 50, ticks 1..49 invalidate the view and tick 50 cancels the animator.
		drawcount++;
		if (drawcount <= ratio - 1) {
			Logger.d("draw", "次数--->" + drawcount);
			invalidate();
		} else {
			clearAnimation();
			vAnimator1.cancel();
		}

	}

	/**
	 * Also handles a view that never started, since vAnimator1 stays null until startAnimation.
	 */
	public void cleanAnimation() {
		clearAnimation();
		if (vAnimator1 != null) {
			vAnimator1.cancel();
		}
	}

	/**
	 * Samples node points at arc-length steps of length/node starting from 0 and logs each one.
	 */
	private Point[] getPoints(Path path) {
		Point[] points = new Point[node]; // 用于存放取到的点
		PathMeasure measure = new PathMeasure(path, false); // 参数forceClosed是否关闭Path
		float length = measure.getLength(); // 获取Path的长度，参与是否取完的判断
		float distance = 0f; // 获取路径距离
		int i = 0;
		float speed = length / node;
		float[] aCoordinates = new float[2]; // 用于存放某一位移对应点的坐标
		while ((distance < length) && (i < points.length)) { // 当distance大于或等于length或i超过点数组的长度时退出循环
			// 获取对应distance位移的坐标，存放在aCoordinates
			measure.getPosTan(distance, aCoordinates, null);
			// 将对应位移的x，y坐标存入Point对象
			points[i] = new Point(aCoordinates[0], aCoordinates[1]);
			distance = distance + speed;
			i++;
		}
		for (i = 0; i < points.length; i++) {
			Logger.d("main", "当前位置>>" + i + "<<的坐标X是--->" + points[i].getX()
					+ "<<Y坐标是--->" + points[i].getY());
		}

		return points;
	}
}
