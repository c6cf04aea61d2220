/*
 * Lists KgsEntity entries from a ForceResponse as rows of the adapter_forceitem layout, each
 * showing a kg value and a count. The context, the items and the row count come from the
 * ArrayListAdapter base class. This class only builds rows and fills them from getItem.
 */
package cn.com.mitebex.jijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mitebex.jijia.ApplicationInfo;
import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.response.ForceResponse;
import cn.com.mitebex.jijia.utils.ToolBox;

public class ForceDataItemAdapter extends ArrayListAdapter<ForceResponse.StrengthsEntity.KgsEntity> {
    public ForceDataItemAdapter(Context context) {
        super(context);
    }


    /**
     * Finds both text views once per inflated row and gives them the gettf typeface there, so a
     * recycled row keeps the typeface without setting it again.
     */
    public class ViewHolder {
        private TextView kiloText;
        private TextView conText;
        private View root;

        public ViewHolder(View root) {
            this.root = root;

            kiloText= (TextView) root.findViewById(R.id.kiloText);
            conText= (TextView) root.findViewById(R.id.conText);
            kiloText.setTypeface(ApplicationInfo.getInstance().gettf());
            conText.setTypeface(ApplicationInfo.getInstance().gettf());
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {


        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_forceitem, null);
            holder = new ViewHolder(view);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        // getItem comes from the base class; when it returns null, the row's texts stay as they
        // were.
        ForceResponse.StrengthsEntity.KgsEntity kgsEntity = (ForceResponse.StrengthsEntity.KgsEntity) getItem(i);

        // A count longer than three characters goes through ToolBox.placeholderTransform; a
        // shorter one is shown as is. For example, 999 is printed directly, while 1234 is
        // transformed.
        if (kgsEntity != null) {
            //设置数据
            if (String.valueOf(kgsEntity.getCount()).length() > 3) {
                holder.conText.setText(ToolBox.placeholderTransform(String.valueOf(kgsEntity.getCount())));
            } else

                holder.conText.setText(kgsEntity.getCount() + "");

            holder.kiloText.setText(kgsEntity.getKg() + "");
        }

        return view;
    }
}
