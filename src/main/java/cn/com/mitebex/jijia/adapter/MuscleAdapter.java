package cn.com.mitebex.jijia.adapter;

import android.content.Context;

import cn.com.mitebex.jijia.entity.ComdataBean;

import java.util.List;

/**
 * Muscle rows of the contrast screens. Same rows and rules as FatAdapter.
 */
public class MuscleAdapter extends FatAdapter {

    public MuscleAdapter(Context context, List<ComdataBean> moisturecontent) {
        super(context, moisturecontent);
    }
}
