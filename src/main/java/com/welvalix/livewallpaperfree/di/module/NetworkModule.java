package com.welvalix.livewallpaperfree.di.module;

import b.aa;
import b.ac;
import b.ad;
import b.u;
import b.x;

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

    /**
     * Mutates the passed builder: response cache, interceptor, timeouts, retry and persistent
     * cookies, then wraps it through RetrofitUrlManager before building.
     */
    static x provideOkHttpClient(x.a_2 build) {
        File httpCacheDirectory = new File(AppConfig.cacheDir);
        b.c_2 cache = new b.c_2(httpCacheDirectory);
        u interceptor = chain -> {
            //有网络时 设置缓存超时时间0个小时 ,意思就是不读取缓存数据,只对get有用,post没有缓冲
            //无网络时，设置超时为4周  只对get有用,post没有缓冲
          aa request=chain.a();
            // Offline requests get the b.d_2.b_4 directive as Cache-Control; an empty directive
            // string removes the header instead.
            if (!NetworkUtils.isNetworkConnected()) {
                aa.a_2 builder = request.a();
                b.d_2 cacheControl1 = b.d_2.b_4;
                String cacheControl = cacheControl1.toString();
                request = cacheControl.isEmpty() ? builder.b("Cache-Control").a() :
                        builder.a("Cache-Control", cacheControl).a();
            }
            //响应拦截器
            ac response = chain.a(request);
            ac responseLatest;
            // Connectivity is checked again after the call, so the branch follows the state when
            // the response arrives.
            if (NetworkUtils.isNetworkConnected()) {
                int maxAge = 0;
                // 有网络时, 不缓存, 最大保存时长为0
                responseLatest = response.b()
                        .a("Cache-Control", "public, max-age=" + maxAge)
                        .a("Pragma")
                        .a();
            } else {
                // 无网络时，设置超时为4周
                int maxStale = 60 * 60 * 24 * 28;
                // 60*60*24*28 = 2,419,200 seconds, i.e. 28 days of allowed staleness offline.
                responseLatest = response.b()
                        .a("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .a("Pragma")
                        .a();
            }
            ///由于这里的返回值返回的不是“”{data:[{},{}]}"样式的数据，所以强制添加一个头尾组成标准格式
            String str1 = responseLatest.g.string();
            // Only a body that neither starts with { nor ends with } is wrapped, e.g. [1,2]
            // becomes {"data":[1,2],"errorCode":"0",...}; one matching end leaves it unchanged.
            if (!str1.startsWith("{")&&!str1.endsWith("}")){
                ac.a_2 builder = responseLatest.b();
                ad body = ad.create(responseLatest.g.contentType(),
                        "{\"data\":"+ str1 + ",\"errorCode\":\"0\",\"errorMsg\":\"请求成功\"}");
                builder.g=body;
                responseLatest=builder.a();
            } else {
                //响应体已被读取，重新放回原内容
                ac.a_2 builder = responseLatest.b();
                // string() consumed the body, so a new body with the same content and type must be
                // set.
                builder.g = ad.create(responseLatest.g.contentType(), str1);
                responseLatest = builder.a();
            }

            return responseLatest;
        };
        if (interceptor == null) {
            throw new IllegalArgumentException("interceptor == null");
        }
        build.f.add(interceptor);
        build.a(interceptor);
        build.j = cache;
        build.k = null;
        // Timeouts are 10, 20 and 20 seconds.
        build.x_2 = b.a.c_2.a("timeout", 10, TimeUnit.SECONDS);
        build.y = b.a.c_2.a("timeout", 20, TimeUnit.SECONDS);
        build.z = b.a.c_2.a("timeout", 20, TimeUnit.SECONDS);
        //错误重连
        build.w = true;
        //设置Cookie自动持久化
        build.i = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(LiveGoApp.getInstance()));
        // Passing the builder through RetrofitUrlManager lets base URLs be switched at runtime.
        RetrofitUrlManager manager = RetrofitUrlManager.getInstance();
       return new x(manager.with(build));
    }
}
