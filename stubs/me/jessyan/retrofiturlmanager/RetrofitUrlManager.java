// Stand-in for JessYan's RetrofitUrlManager, which no registry serves. No domain is ever
// registered in this app, so the builder passes through unchanged.
package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;

public class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        // The library adds its URL-rewriting interceptor to the builder here.
        return builder;
    }
}
