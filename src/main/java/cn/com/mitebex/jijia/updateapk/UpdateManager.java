package cn.com.mitebex.jijia.updateapk;

import android.content.Context;

/**
 * 下载新版本安装包并安装。这里只有 MineSetActivity 调用的成员；下载和安装由推送/更新的 issue 11 补上
 */
public class UpdateManager {

    private Context context;
    private String apkUrl;
    private GetData getData;

    public interface GetData {
        void dataCallBack(boolean is);
    }

    public UpdateManager(Context context, String apkUrl) {
        this.context = context;
        this.apkUrl = apkUrl;
    }

    public void setData(GetData getData) {
        this.getData = getData;
    }

    public void checkUpdateInfo() {
    }
}
