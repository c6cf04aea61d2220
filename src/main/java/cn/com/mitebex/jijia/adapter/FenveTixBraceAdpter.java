/*
 * Shows names in rows of the bracelet_k3_item layout, taken either from a list of strings or from
 * a list of Bluetooth devices, depending on which constructor built the adapter. getCount and
 * getView make the same check, so whichever list is set decides both the number of rows and their
 * labels.
 */
package cn.com.mitebex.jijia.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;

import java.util.ArrayList;
import java.util.List;

public class FenveTixBraceAdpter extends BaseAdapter {

    private List<String> k3Name;
    private Context mContext;
    /**
     * Set only by the device constructor; when it is not null, getCount and getView ignore k3Name.
     */
    public ArrayList<BluetoothDevice> mDevices;

    public FenveTixBraceAdpter(Context context, List<String> k3Name) {
        mContext = context;
        this.k3Name = k3Name;
    }

    public FenveTixBraceAdpter(Context context, ArrayList<BluetoothDevice> list) {
        mContext = context;
        mDevices = list;
    }

    @Override
    public int getCount() {
        // The device list wins when present; otherwise the string list is counted. For example, an
        // adapter built with three names has a null mDevices and a count of 3.
        return mDevices != null ? mDevices.size() : k3Name.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoler holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bracelet_k3_item, null);
            holder = new ViewHoler(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHoler) convertView.getTag();
        }

        // The device's name is shown as reported; BluetoothDevice.getName can return null for a
        // device that has no name.
        String blueName = mDevices != null ? mDevices.get(position).getName() : k3Name.get(position);
        holder.tvBraceName.setText(blueName);

        return convertView;
    }

    /**
     * Holds the single label of a row, found once when the row is inflated and reused through the
     * view's tag.
     */
    public class ViewHoler {
        private TextView tvBraceName;

        public ViewHoler(View view) {
            tvBraceName = (TextView) view.findViewById(R.id.tv_k3_name);
        }
    }

}
