/*
 * Fills a rectangle with a curved bottom edge and, as an animator ticks, grows a stroked line
 * along that edge while sliding an ImageView along it. init must run first to size the view, make
 * the paints and sample the curve into sPoint. Each animator tick in onAnimationUpdate moves the
 * image to the next sample, invalidates the view and notifies two Handlers. Each onDraw then
 * appends one cubic segment to AnimationPath.
 */
package cn.com.mitebex.jijia.spirit;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import cn.com.mitebex.jijia.R;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SpiritAnimation extends View implements AnimatorUpdateListener {

	private Paint AnimationPaint;

	private Paint mPaint;

	private Path AnimationPath;

	private Path pathView;

	// 存放曲线坐标及控制点坐标
	private List<CPoint> sPoint = new ArrayList<CPoint>();

	// 控制浮动的幅度(0-0.5f)
	private float intensity = 0.2f;

	/**
	 * Animator ticks since startAnimation; it picks the sample the image moves to and decides when
	 * to cancel.
	 */
	private int drawcount = 0;

	private int screenWidth = 0;

	private int screenHeight = 0;

	/**
	 * Number of samples to travel, 2..100 after startAnimation; 100 covers the whole curve.
	 */
	private int ratio = 0;

	private ImageView gifview;

	private Handler handlers;

	private Handler handler;

	/**
	 * Next segment for drawLine; it advances once per onDraw call, not once per animator tick.
	 */
	int AdrawNum = 0;

	private ValueAnimator vAnimator1;

	private ObjectAnimator mAnimator1;

	public SpiritAnimation(Context context) {
		super(context);
	}

	public SpiritAnimation(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SpiritAnimation(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Stores the size and the Handlers used by onAnimationUpdate, makes the fill and stroke
	 * paints, then builds the curve that onDraw reads.
	 */
	public void init(Context context, Handler handler, Handler handlers,
			int screenWidth, int screenHeight) {

		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.handler = handler;
		this.handlers = handlers;
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(getResources().getColor(R.color.jijia_title));
		mPaint.setStyle(Style.FILL);


		AnimationPaint = new Paint();
		AnimationPath = new Path();

		AnimationPaint.setAntiAlias(true);
		AnimationPaint.setStrokeWidth(10);
		AnimationPaint.setColor(getResources().getColor(R.color.c_jijia_line_color));
		AnimationPaint.setStyle(Style.STROKE);
		builderPath();
	}

	private void builderPath() {
		pathView = new Path();
		drawFllowerPath(pathView);
	}

	// 定义取点间距
	private int node = 100;

	// 设置上浮的距离
	private int arcdis = 70;

	// 构建曲线路径并取点
	private void drawFllowerPath(Path path) {
		int w = 0;
		int h = 0;
		w = screenWidth;
		h = screenHeight;
			path.moveTo(0, h);
			// The control point (w/2, h+arcdis), e.g. (500,570) for w=1000 and h=500, makes the
			// curve sag below h, which is downward on screen.
			path.cubicTo(0, h, w / 2, h + arcdis, w, h);
		//第一次使用path
		sPoint.clear();
		// Samples node evenly spaced points from this curve, then rebuilds the path as cubic
		// segments through those points.
		Point[] pointArray = getPoints(path);
		for (Point p : pointArray) {
			CPoint CP = new CPoint(0, 0);
			CP.x = p.getX();
			CP.y = p.getY();
			sPoint.add(CP);
		}
		//第二次使用path
		path.reset();
		int size = sPoint.size();
		// Needs two or more samples because every tangent reads a neighbour.
		if (sPoint.size() > 1) {
			for (int i = 0; i < size; i++) {
				CPoint point = sPoint.get(i);
				// Tangent is a one-sided difference at the ends and a central difference inside,
				// scaled by intensity; pre.x=0 and next.x=20 give dx=(20−0)×0.2=4.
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

			if (i == 0){
				path.moveTo(point.x, point.y);
				}else {
				// Control points are p+p.d and point−point.d; the last segment ends at
				// (screenWidth, screenHeight) because sampling stops short of the curve's end.
				CPoint p = sPoint.get(i - 1);
				// 上一个点的位置
				if (i == size - 1) {
					// The last point
					path.cubicTo(p.x + p.dx, p.y + p.dy, point.x - point.dx, point.y - point.dy, screenWidth, screenHeight);
				} else {
					//第x个贝塞尔曲线
					path.cubicTo(p.x + p.dx, p.y + p.dy, point.x - point.dx, point.y - point.dy, point.x, point.y);
				}
			}
		}
	}
}

		@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawPeople(canvas);
		drawLine(canvas);
	}

	/**
	 * Fills the rectangle, then the area the open curve encloses with its chord, so the filled
	 * shape gets a curved bottom.
	 */
	private void drawPeople(Canvas canvas){
		Rect r = new Rect(0, 0, screenWidth, screenHeight);
		canvas.drawRect(r, mPaint);
		canvas.drawPath(pathView, mPaint);
	}

	/**
	 * Adds one segment per call up to index ratio−1, then only redraws the finished line; any
	 * extra redraw of the view also advances it.
	 */
	private void drawLine(Canvas canvas){

		if(AdrawNum <= ratio -1){
			//如果是第一帧到所第100帧，则不断画图

			if(AdrawNum==0){
				AnimationPath.reset();
			}
			// Same tangent formula as drawFllowerPath, so the line follows the filled curve.
			CPoint point = sPoint.get(AdrawNum);
			if (AdrawNum == 0) {
				CPoint p = sPoint.get(AdrawNum + 1);
				point.dx = ((p.x - point.x) * intensity);
				point.dy = ((p.y - point.y) * intensity);
			} else if (AdrawNum == sPoint.size() - 1) {
				CPoint p = sPoint.get(AdrawNum - 1);
				point.dx = ((point.x - p.x) * intensity);
				point.dy = ((point.y - p.y) * intensity);
			} else {
				CPoint next = sPoint.get(AdrawNum + 1);
				CPoint pre = sPoint.get(AdrawNum - 1);
				point.dx = ((next.x - pre.x) * intensity);
				point.dy = ((next.y - pre.y) * intensity);
			}
			if (AdrawNum == 0)
				AnimationPath.moveTo(point.x, point.y);
			else {
				CPoint p = sPoint.get(AdrawNum -1);
				//最后一个点：未满100时停在当前点，满100时画到终点
				if(AdrawNum== ratio -1 && ratio<100){
					AnimationPath.cubicTo(p.x + p.dx, p.y + p.dy, point.x - point.dx, point.y - point.dy,sPoint.get(AdrawNum).x,sPoint.get(AdrawNum).y);
				}else if(AdrawNum== ratio -1 && ratio==100){
					AnimationPath.cubicTo(p.x + p.dx, p.y + p.dy, point.x - point.dx, point.y - point.dy,screenWidth,screenHeight);
				}else{
					AnimationPath.cubicTo(p.x + p.dx, p.y + p.dy, point.x - point.dx, point.y - point.dy,point.x, point.y);
				}
			}
			canvas.drawPath(AnimationPath, AnimationPaint);
			// After the last segment AdrawNum passes ratio-1, so later redraws only draw the finished path.
			AdrawNum++;
		}else{
			canvas.drawPath(AnimationPath, AnimationPaint);
		}
	}

	/**
	 * Clamps ratio to 2..100 (1 becomes 2, 150 becomes 100), which gives at least one segment
	 * after the moveTo and no index past the 100 samples. It then starts a ten-second animator and
	 * resets the counters.
	 */
	public void startAnimation(ImageView gifview, int ratio, int viewWdith,int viewHeight) {
       this.viewWdith = viewWdith;
       this.viewHeight = viewHeight;
       this.gifview = gifview;
		if (ratio < 2)
			ratio = 2;
		else if (ratio > 100)
			ratio = 100;
		this.ratio = ratio;
		gifview.setVisibility(View.VISIBLE);

		// onAnimationUpdate never reads the animated Point; the animator only supplies ticks, so
		// progress depends on the tick count.
		mAnimator1 = ObjectAnimator.ofObject(gifview,"phase1",new PointEvaluator(), new Point(0, screenWidth), new Point(screenWidth ,screenWidth));
		mAnimator1.setDuration(time);
		mAnimator1.addUpdateListener(this);
		mAnimator1.start();
		mAnimator1.setInterpolator(new AccelerateInterpolator(1.0f));
		AdrawNum = 0;
		drawcount = 0;
		Adrawcount = 0;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// Ticks 0..ratio−1 place the image, invalidate the view and send message 0 to handlers;
		// the tick equal to ratio cancels the animator.
		if(ratio>0 && viewWdith>0 & viewHeight>0){
			if(drawcount==ratio){
				gifview.clearAnimation();
				mAnimator1.cancel();
			}else if(drawcount <= ratio-1){
				if(sPoint!=null && sPoint.size()>0){
					CPoint point = sPoint.get(drawcount);
					// Over 90 points the image's right edge meets the point. Otherwise the image
					// is centred on it and clamped to 0 on the last tick, e.g. point.x=10 and
					// viewWdith=40 give −10, so 0.
					if(ratio>90){
						gifview.setX(point.x-viewWdith);
					}else{
						if(drawcount==ratio-1 && point.x-(viewWdith/2)<0){
							gifview.setX(0);
						}else{
							gifview.setX(point.x-(viewWdith/2));
						}
					}
					// The image's bottom edge rests on the curve.
					gifview.setY(point.y-viewHeight);
				}
				invalidate();
				handlers.sendEmptyMessage(0);
				// On the last step, message 1 also goes to both Handlers.
				if(drawcount == ratio-1){
					handler.sendEmptyMessage(1);
					handlers.sendEmptyMessage(1);
				}
			}
			drawcount++;
		}
	}

	private int time = 10 * 1000;
	private int delay = 100;
	private int viewWdith = 0;
	private int viewHeight = 0;
	/**
	 * Takes node samples at arc-length steps of length/node starting from 0; a length of 1000
	 * gives 0, 10, …, 990, so the curve's end is never sampled.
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
			//获取对应distance位移的坐标，存放在aCoordinates
			measure.getPosTan(distance, aCoordinates, null);
			points[i] = new Point(aCoordinates[0], aCoordinates[1]);
			distance = distance + speed;
			i++;
		}
		for(i=0;i<points.length;i++){
		}
		return points;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
	}

	int extraCount = 0;
	private int Adrawcount = 0;
	/**
	 * Only advances drawcount and invalidates while it is at most ratio−1; it does not move the
	 * image or send messages.
	 */
	private ValueAnimator.AnimatorUpdateListener drawUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			drawcount++;
			if(drawcount<=ratio-1){
				invalidate();
			}
		}
	};
}
