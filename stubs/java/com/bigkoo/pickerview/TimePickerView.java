// Stand-in for the bigkoo pickerview 2.x: stand-in pickers on an AlertDialog.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import com.bigkoo.pickerview.BasePickerView;
import java.util.Calendar;
import java.util.Date;

public class TimePickerView
extends BasePickerView {
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final Calendar calendar = Calendar.getInstance();
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        this(context, new LinearLayout(context));
    }

    private TimePickerView(Context context, LinearLayout linearLayout) {
        super(context, linearLayout);
        this.year = TimePickerView.add(linearLayout, 1900, 2100);
        this.month = TimePickerView.add(linearLayout, 1, 12);
        this.day = TimePickerView.add(linearLayout, 1, 31);
        NumberPicker.OnValueChangeListener onValueChangeListener = new NumberPicker.OnValueChangeListener(){

            @Override
            public void onValueChange(NumberPicker numberPicker, int n, int n2) {
                TimePickerView.this.updateDays();
            }
        };
        this.year.setOnValueChangedListener(onValueChangeListener);
        this.month.setOnValueChangedListener(onValueChangeListener);
        this.setTime(new Date());
    }

    private static NumberPicker add(LinearLayout linearLayout, int n, int n2) {
        NumberPicker numberPicker = new NumberPicker(linearLayout.getContext());
        numberPicker.setMinValue(n);
        numberPicker.setMaxValue(n2);
        numberPicker.setWrapSelectorWheel(false);
        linearLayout.addView((View)numberPicker, new LinearLayout.LayoutParams(0, -2, 1.0f));
        return numberPicker;
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(this.year.getValue(), this.month.getValue() - 1, 1);
        this.day.setMaxValue(calendar.getActualMaximum(5));
    }

    public void setRange(int n, int n2) {
        this.year.setMinValue(n);
        this.year.setMaxValue(n2);
        this.updateDays();
    }

    public void setTime(Date date) {
        this.calendar.setTime(date);
        this.year.setValue(this.calendar.get(1));
        this.month.setValue(this.calendar.get(2) + 1);
        this.updateDays();
        this.day.setValue(this.calendar.get(5));
    }

    public void setCyclic(boolean bl) {
        this.year.setWrapSelectorWheel(bl);
        this.month.setWrapSelectorWheel(bl);
        this.day.setWrapSelectorWheel(bl);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {
        this.listener = onTimeSelectListener;
    }

    @Override
    protected void onConfirm() {
        this.calendar.set(this.year.getValue(), this.month.getValue() - 1, this.day.getValue());
        this.listener.onTimeSelect(this.calendar.getTime());
    }

    public static interface OnTimeSelectListener {
        public void onTimeSelect(Date var1);
    }

    public static enum Type {
        YEAR_MONTH_DAY;

    }
}

