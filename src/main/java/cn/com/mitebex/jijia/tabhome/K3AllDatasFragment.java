/*
 * Displays the band's current step count, distance and calories, fed by two sources.
 * MainActivity's K3 callback delivers an ExiciseEntity, and the BluetoothUtils singleton delivers
 * a StepCountUploadEntity. The fragment registers itself with both when its view is created. Both
 * callbacks funnel into show, so the latest update from either source replaces what is displayed.
 */
package cn.com.mitebex.jijia.tabhome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mitebex.jijia.MainActivity;
import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.entity.ExiciseEntity;
import cn.com.mitebex.jijia.entity.StepCountUploadEntity;
import cn.com.mitebex.jijia.utils.BluetoothUtils;

/**
 * 首页第 2 页：手环当天的步数、距离、卡路里（K3 手环经 MainActivity，UTE 手环经 BluetoothUtils）
 */
public class K3AllDatasFragment extends Fragment implements MainActivity.K3BluetoothCallback,
        BluetoothUtils.CurDataCallback {

    private TextView tv_step, tv_distance, tv_calorie;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_k3_all_datas, container, false);
        tv_step = (TextView) view.findViewById(R.id.tv_step);
        tv_distance = (TextView) view.findViewById(R.id.tv_distance);
        tv_calorie = (TextView) view.findViewById(R.id.tv_calorie);
        ((MainActivity) getActivity()).setCallback(this);
        BluetoothUtils.getInstance(getActivity()).setCurcallback(this);
        return view;
    }

    @Override
    public void uopdateStepK3UI(ExiciseEntity entry) {
        show(entry.getStep(), entry.getDistance(), entry.getCalorie());
    }

    @Override
    public void uopdateStepUI(StepCountUploadEntity entry) {
        show(entry.getStep(), entry.getDistance(), entry.getCalorie());
    }

    private void show(String step, String distance, String calorie) {
        tv_step.setText(step);
        tv_distance.setText(distance);
        tv_calorie.setText(calorie);
    }
}
