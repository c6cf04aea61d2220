// Stand-in for the JPush push SDK (cn.jpush.android.api); the push service itself is not rebuilt.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
