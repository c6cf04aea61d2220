package cn.com.mitebex.jijia.adapter;

import android.content.Context;

import cn.com.mitebex.jijia.entity.BodyDataBean;

import java.util.List;

/**
 * Contrast rows of the InBody570 nutrition analysis: the same rows and rules as PercentAdapter.
 */
public class NutritionAdapter extends PercentAdapter {

    public NutritionAdapter(Context context, List<BodyDataBean> moisturecontent) {
        super(context, moisturecontent, true);
    }
}
