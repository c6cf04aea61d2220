// Stand-in for the okhttputils (com.zhy.http.okhttp): stand-in with the members the app uses.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onError(Call var1, Exception var2, int var3);

    public abstract void onResponse(String var1, int var2);
}

