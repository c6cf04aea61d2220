// Stand-in for the bigkoo pickerview 2.x: stand-in pickers on an AlertDialog.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;
import com.bigkoo.pickerview.BasePickerView;
import java.util.ArrayList;

public class OptionsPickerView
extends BasePickerView {
    private final NumberPicker options;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        this(new NumberPicker(context));
    }

    private OptionsPickerView(NumberPicker numberPicker) {
        super(numberPicker.getContext(), numberPicker);
        this.options = numberPicker;
    }

    public void setPicker(ArrayList<String> arrayList) {
        this.options.setDisplayedValues(null);
        this.options.setMinValue(0);
        this.options.setMaxValue(arrayList.size() - 1);
        this.options.setDisplayedValues(arrayList.toArray(new String[0]));
    }

    public void setCyclic(boolean bl) {
        this.options.setWrapSelectorWheel(bl);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener onOptionsSelectListener) {
        this.listener = onOptionsSelectListener;
    }

    @Override
    protected void onConfirm() {
        this.listener.onOptionsSelect(this.options.getValue(), 0, 0);
    }

    public static interface OnOptionsSelectListener {
        public void onOptionsSelect(int var1, int var2, int var3);
    }
}

