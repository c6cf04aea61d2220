// Stand-in for bigkoo pickerview 2.x: the pickers are NumberPickers on an AlertDialog.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;
import java.util.ArrayList;

public class OptionsPickerView extends BasePickerView {
    private final NumberPicker options;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        this(new NumberPicker(context));
    }

    private OptionsPickerView(NumberPicker picker) {
        super(picker.getContext(), picker);
        options = picker;
    }

    public void setPicker(ArrayList<String> items) {
        // drop the old labels before changing the range they must cover
        options.setDisplayedValues(null);
        options.setMinValue(0);
        options.setMaxValue(items.size() - 1);
        options.setDisplayedValues(items.toArray(new String[0]));
    }

    public void setCyclic(boolean cyclic) {
        options.setWrapSelectorWheel(cyclic);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        // With no listener set this throws NullPointerException, unlike the library, which skips
        // the callback; options2 and options3 are always 0 here.
        listener.onOptionsSelect(options.getValue(), 0, 0);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }
}
