/*
 * Turns a supplied OkHttpClient.Builder into a finished client. One interceptor rewrites
 * Cache-Control according to connectivity and wraps bodies that are not JSON objects in a
 * data/errorCode/errorMsg envelope; the builder also gets a disk cache, timeouts, retry and
 * cookies persisted to shared preferences. The builder is then passed to RetrofitUrlManager, whose
 * built client is returned.
 */
package com.welvalix.livewallpaperfree.di.module;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.welvalix.livewallpaperfree.app.AppConfig;
import com.welvalix.livewallpaperfree.app.LiveGoApp;
import com.welvalix.livewallpaperfree.util.NetworkUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * Builds the HTTP client with cache handling, timeouts and persistent cookies.
 */
public final class NetworkModule {

    static OkHttpClient provideOkHttpClient(OkHttpClient.Builder clientBuilder) {
        File httpCacheDirectory = new File(AppConfig.cacheDir);
        // Caps the disk cache at 10 * 1024 * 1024 = 10,485,760 bytes; OkHttp evicts older entries
        // past that.
        Cache cache = new Cache(httpCacheDirectory, 10 * 1024 * 1024);
        // Offline requests carry FORCE_CACHE, so they are answered from the cache or get OkHttp's
        // 504 instead of reaching the network.
        Interceptor interceptor = chain -> {
            //有网络时 设置缓存超时时间0个小时 ,意思就是不读取缓存数据,只对get有用,post没有缓冲
            //无网络时，设置超时为4周  只对get有用,post没有缓冲
          Request request=chain.request();
            // Offline requests get the FORCE_CACHE directive as Cache-Control.
            if (!NetworkUtils.isNetworkConnected()) {
                Request.Builder builder = request.newBuilder();
                request = builder.cacheControl(CacheControl.FORCE_CACHE).build();
            }
            //响应拦截器
            Response response = chain.proceed(request);
            Response responseLatest;
            // Checked again after proceed, so the header reflects connectivity when the response
            // arrives, which may differ from the first check.
            if (NetworkUtils.isNetworkConnected()) {
                int maxAge = 0;
                // 有网络时, 不缓存, 最大保存时长为0
                responseLatest = response.newBuilder()
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .removeHeader("Pragma")
                        .build();
            } else {
                // 无网络时，设置超时为4周
                int maxStale = 60 * 60 * 24 * 28;
                // 60 * 60 * 24 * 28 = 2,419,200 seconds, so cached copies up to 28 days stale
                // remain usable.
                responseLatest = response.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .removeHeader("Pragma")
                        .build();
            }
            ///由于这里的返回值返回的不是“”{data:[{},{}]}"样式的数据，所以强制添加一个头尾组成标准格式
            String bodyText = responseLatest.body().string();
            // string() buffers and consumes the body, so every branch attaches a new one. Wrapping
            // happens only when the text neither starts with { nor ends with }; for example [1,2]
            // becomes {"data":[1,2],"errorCode":"0","errorMsg":...}.
            if (!bodyText.startsWith("{")&&!bodyText.endsWith("}")){
                Response.Builder builder = responseLatest.newBuilder();
                ResponseBody body = ResponseBody.create(responseLatest.body().contentType(),
                        "{\"data\":"+ bodyText + ",\"errorCode\":\"0\",\"errorMsg\":\"请求成功\"}");
                builder.body(body);
                responseLatest=builder.build();
            } else {
                //响应体已被读取，重新放回原内容
                Response.Builder builder = responseLatest.newBuilder();
                builder.body(ResponseBody.create(responseLatest.body().contentType(), bodyText));
                responseLatest = builder.build();
            }

            return responseLatest;
        };
        // Added as both an application and a network interceptor, so a response fetched from the
        // network passes through it twice; after the inner pass the body starts with {, so it is
        // not wrapped again.
        clientBuilder.addInterceptor(interceptor);
        clientBuilder.addNetworkInterceptor(interceptor);
        clientBuilder.cache(cache);
        clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        clientBuilder.readTimeout(20, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(20, TimeUnit.SECONDS);
        //错误重连
        clientBuilder.retryOnConnectionFailure(true);
        //设置Cookie自动持久化
        clientBuilder.cookieJar(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(LiveGoApp.getInstance())));
        // RetrofitUrlManager.with adds its own interceptor to the builder, letting it change
        // request hosts at runtime.
        return RetrofitUrlManager.getInstance().with(clientBuilder).build();
    }
}
