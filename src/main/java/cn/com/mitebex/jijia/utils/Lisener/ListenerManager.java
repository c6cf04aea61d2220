/*
 * Process-wide lazy singleton that holds one shared list; removeAllListener empties it in place.
 */
package cn.com.mitebex.jijia.utils.Lisener;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局监听管理，退出登录时清空
 */
public class ListenerManager {

    private static ListenerManager instance;

    /**
     * The list object is final and is only cleared, never replaced.
     */
    private final List<Object> listenerList = new ArrayList<Object>();

    public static synchronized ListenerManager getInstance() {
        if (instance == null) {
            instance = new ListenerManager();
        }
        return instance;
    }

    public void removeAllListener() {
        listenerList.clear();
    }
}
