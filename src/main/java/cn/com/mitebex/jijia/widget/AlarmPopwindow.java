/*
 * Time-picker popup with hour (0–23) and minute (0–59) NumberPickers shown as two digits. On
 * creation it preloads the saved time for its type. On confirm it writes the choice to the file
 * named after the bound band, then passes "hour:minute" to the callback set by setData. Both
 * buttons dismiss it, and outside touches do too.
 */
package cn.com.mitebex.jijia.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import java.util.Locale;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.utils.SharedPreferencesUtils;

/**
 * 时间选择弹框。type "0" 闹钟时间（alarm_time，"H:mm"）；"1"/"2" 久坐提醒开始/结束时间
 * （alarm_time_sit_start_h/_m、alarm_time_sit_end_h/_m，两位数字）。
 * 确定时先存到手环名命名的文件，再把 "时:分" 回调给页面
 */
public class AlarmPopwindow extends PopupWindow implements View.OnClickListener {

    public interface GetData {
        void dataCallBack(String data);
    }

    private Activity activity;
    private String type;
    private NumberPicker np_hour, np_minute;
    private GetData getData;

    public AlarmPopwindow(Activity activity, String type) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_alarm_time, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.type = type;
        View view = getContentView();
        np_hour = (NumberPicker) view.findViewById(R.id.np_alarm_hour);
        np_minute = (NumberPicker) view.findViewById(R.id.np_alarm_minute);
        NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Locale.US keeps ASCII digits whatever the device locale.
                return String.format(Locale.US, "%02d", value);
            }
        };
        np_hour.setMinValue(0);
        np_hour.setMaxValue(23);
        np_hour.setFormatter(twoDigits);
        np_minute.setMinValue(0);
        np_minute.setMaxValue(59);
        np_minute.setFormatter(twoDigits);
        view.findViewById(R.id.tv_alarm_confirm).setOnClickListener(this);
        view.findViewById(R.id.tv_alarm_cancel).setOnClickListener(this);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // With a background drawable set and the focusable flag passed to super, a touch outside
        // the popup dismisses it.
        setOutsideTouchable(true);
        initTime();
    }

    public void setData(GetData getData) {
        this.getData = getData;
    }

    // 选择器停在已保存的时间，没有时 7:00 / 08:00 / 18:00
    private void initTime() {
        String hour, minute;
        if ("0".equals(type)) {
            String[] time = SharedPreferencesUtils.getAlarmTime(activity).split(":");
            // A value that does not split into exactly two parts, such as one never saved, falls
            // back to 7:00.
            hour = time.length == 2 ? time[0] : "7";
            minute = time.length == 2 ? time[1] : "0";
        } else {
            String key = "1".equals(type) ? "alarm_time_sit_start" : "alarm_time_sit_end";
            hour = SharedPreferencesUtils.getAlarmUnit(activity, key + "_h");
            minute = SharedPreferencesUtils.getAlarmUnit(activity, key + "_m");
            // If either sit part is missing, both fall back to the default for that type: 8:00 for
            // start and 18:00 for end.
            if (hour.isEmpty() || minute.isEmpty()) {
                hour = "1".equals(type) ? "8" : "18";
                minute = "0";
            }
        }
        // parseInt accepts the padded parts saved on confirm ("08" gives 8) but throws
        // NumberFormatException on a non-numeric stored part.
        np_hour.setValue(Integer.parseInt(hour));
        np_minute.setValue(Integer.parseInt(minute));
    }

    @Override
    public void onClick(View v) {
        // Dismisses for both buttons before checking which one was tapped, so cancel only closes.
        dismiss();
        if (v.getId() != R.id.tv_alarm_confirm) {
            return;
        }
        String file = SharedPreferencesUtils.getBluethName(activity);
        String hour = String.format(Locale.US, "%02d", np_hour.getValue());
        String minute = String.format(Locale.US, "%02d", np_minute.getValue());
        String result;
        if ("0".equals(type)) {
            // The alarm keeps the hour unpadded and pads the minute, so 7 and 5 give "7:05", which
            // initTime splits back on the colon. Sit times save hour and minute as separate padded
            // strings, such as "08" and "05".
            result = np_hour.getValue() + ":" + minute;
            SharedPreferencesUtils.setParam(activity, "alarm_time", result, file);
        } else {
            String key = "1".equals(type) ? "alarm_time_sit_start" : "alarm_time_sit_end";
            SharedPreferencesUtils.setParam(activity, key + "_h", hour, file);
            SharedPreferencesUtils.setParam(activity, key + "_m", minute, file);
            result = hour + ":" + minute;
        }
        // The callback is optional, and it runs only after the values are committed.
        if (getData != null) {
            getData.dataCallBack(result);
        }
    }
}
