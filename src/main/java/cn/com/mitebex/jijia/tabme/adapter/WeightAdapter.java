package cn.com.mitebex.jijia.tabme.adapter;

import android.content.Context;

import cn.com.mitebex.jijia.entity.BodyDetailQHEntity;

import java.util.List;

/**
 * 清华同方 基础数据: the same rows as Inbody230WeightAdapter (name, value formatted by
 * CommonUtil.persistTwo, and unit).
 */
public class WeightAdapter extends Inbody230WeightAdapter {

    public WeightAdapter(Context context, List<BodyDetailQHEntity.BasisdataBean> bodydata) {
        super(context, bodydata);
    }
}
