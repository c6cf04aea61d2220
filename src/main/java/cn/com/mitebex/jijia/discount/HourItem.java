/*
 * Holds the data for one hourly chart point: the value, label, wind text, drawing position and
 * box.
 */
package cn.com.mitebex.jijia.discount;

import android.graphics.Point;
import android.graphics.Rect;

//抽取成员变量
public class HourItem {
    public String windy;
    public Point tempPoint;
    public Rect windyBoxRect;
    public int res = -1;
    //点的数值
    public float temperature;
    //点的下面的文字
    public String time;
}
