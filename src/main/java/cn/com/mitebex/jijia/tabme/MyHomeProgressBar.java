package cn.com.mitebex.jijia.tabme;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.com.mitebex.jijia.R;

/**
 * Compound view wrapping the ProgressBar from user_progress_item. Its progress is a timed
 * animation, not real data.
 */
public class MyHomeProgressBar extends RelativeLayout {
    /**
     * 定义ProgressBar
     */
    private ProgressBar progressBar;

    public MyHomeProgressBar(Context context) {
        super(context);
        init();
    }

    public MyHomeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyHomeProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * 初始化该控件
     */
    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.user_progress_item, this, true);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar_pb);

    }

    /**
     * 生成假进度
     */
    /**
     * 线程更新UI
     */
    private int[] data = new int[100];

    private int hasData = 0;
    private int status = 0;// 代表完成度
    //模拟进度
    private String leftText;

    /**
     * Starts a thread that raises status by 1 every 100 ms until it reaches rightNum, so "35"
     * takes about 3.5 s. rightNum must parse as an int no greater than 100, the length of data.
     */
    public void setStartProgress(final String rightNum) {
        hasData = 0;
        status = 0;
        leftText = leftText;
        new Thread() {
            public void run() {
                while (status < Integer.parseInt(rightNum)) {
                    //获取耗时的操作的完成百分比
                    status = doWork();
                    //发送消息
                    Message m = new Message();
                    // The only what value the handler acts on.
                    m.what = 0x111;
                    mHandler.sendMessage(m);
                }

            }
        }.start();
    }

    //取得状态
    private int doWork() {
        //为数组元素赋值
        data[hasData++] = (int) (Math.random() * 100);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return hasData;

    }

    //定义Handler对象
    final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //判断标志位
            if (msg.what == 0x111) {
                //更新进度条
                progressBar.setProgress(status);
            }
        }
    };
}
