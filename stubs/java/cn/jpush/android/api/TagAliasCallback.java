// Stand-in for the JPush push SDK (cn.jpush.android.api): plain stand-in, the push service is not rebuilt.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
