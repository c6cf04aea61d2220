/*
 * Backs the message-center list with its own data. The constructor starts the DataService request,
 * and the list stays empty until onSuccess replaces it with the server's list and refreshes.
 * Errors and cancellations change nothing, so a failed load leaves an empty list.
 */
package cn.com.mitebex.jijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.response.MessageCenterResponse;
import cn.com.mitebex.jijia.response.MessagecenterMode;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心: the screen hands in no data, so the adapter loads the message center list itself
 * (DataService.getMessageCenter_GG) and shows title, content and time per message.
 */
public class ListViewAdapter extends BaseAdapter implements Callback.CommonCallback<MessageCenterResponse> {

    private Context context;
    /**
     * Starts empty, so the list view shows no rows until the reply arrives.
     */
    private List<MessagecenterMode> list = new ArrayList<MessagecenterMode>();

    public ListViewAdapter(Context context) {
        this.context = context;
        // The request starts as soon as the adapter is built, with this adapter as its callback.
        new DataService().getMessageCenter_GG(context, null, 0, this);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up once per inflated row and reused through the ViewHolder tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message_center, null);
            holder = new ViewHolder();
            holder.tv_message_title = (TextView) convertView.findViewById(R.id.tv_message_title);
            holder.tv_message_content = (TextView) convertView.findViewById(R.id.tv_message_content);
            holder.tv_message_time = (TextView) convertView.findViewById(R.id.tv_message_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MessagecenterMode mode = list.get(position);
        holder.tv_message_title.setText(mode.getTitle());
        holder.tv_message_content.setText(mode.getContent());
        holder.tv_message_time.setText(mode.getTime());
        return convertView;
    }

    @Override
    public void onSuccess(MessageCenterResponse result) {
        // Both checks must pass. A non-zero status or a null list keeps the current rows, which
        // are still the empty starting list if no earlier load succeeded.
        if (result.getStatus() == 0 && result.getMsgcenterlist() != null) {
            // The response's list object replaces the field; its items are not copied.
            list = result.getMsgcenterlist();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }

    class ViewHolder {
        TextView tv_message_title;
        TextView tv_message_content;
        TextView tv_message_time;
    }
}
