/*
 * Lists Bluetooth devices in rows of the bracelet_k3_item layout, labelling each row with the last
 * four characters of the device's name. The count and the labels both come from mLDevices, which
 * the constructor taking an ArrayList of devices sets. Rows are inflated once and reused through a
 * ViewHoler kept as the view's tag.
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
import cn.com.mitebex.jijia.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class K3BraceAdapter extends BaseAdapter {

    private List<String> k3Name;
    private Context mContext;
    /**
     * Public and read on every getCount and getView call, so changes to this list appear once the
     * list view is refreshed.
     */
    public ArrayList<BluetoothDevice> mLDevices;

    public K3BraceAdapter(Context context, List<String> k3Name) {
        mContext = context;
        this.k3Name = k3Name;
    }

    public K3BraceAdapter(Context context, ArrayList<BluetoothDevice> list) {
        mContext = context;
        mLDevices = list;
    }

    @Override
    public int getCount() {
        // The count is the size of mLDevices, so that list must be set before the list view asks
        // for rows.
        return mLDevices.size();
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

        // The name must be non-null and at least four characters long, because the substring below
        // starts at length minus 4. For example, "K3-AB12" is shown as "AB12".
        String blueName = mLDevices.get(position).getName();
        // Logs the full name before it is shortened for display.
        Logger.i("K3BraceAdapter", "blueName :" + blueName);
        // show only the last four characters of the device name
        holder.tvBraceName.setText(blueName.substring(blueName.length() - 4, blueName.length()));

        return convertView;
    }

    /**
     * Holds the row's single name label, found once per inflated row.
     */
    public class ViewHoler {
        private TextView tvBraceName;

        public ViewHoler(View view) {
            tvBraceName = (TextView) view.findViewById(R.id.tv_k3_name);
        }
    }

}
