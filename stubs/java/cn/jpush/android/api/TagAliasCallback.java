// Stand-in for the JPush push SDK (cn.jpush.android.api): plain stand-in, the push service is not rebuilt.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    public void gotResult(int var1, String var2, Set<String> var3);
}

