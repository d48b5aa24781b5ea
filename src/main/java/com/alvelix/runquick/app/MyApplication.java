package com.alvelix.runquick.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.sharesdk.framework.ShareSDK;

import com.alvelix.runquick.config.AppConfig;
import com.alvelix.runquick.model.CartProduct;
import com.alvelix.runquick.model.User;
import com.alvelix.runquick.utils.ScreenUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: MyApplication
 * @Description: 全局应用类
 */
public class MyApplication extends Application {

    /**
     * Set once in onCreate from ScreenUtils; both stay 0 until the application has been created.
     */
    public static int screenWidth, screenHeight;

    /**
     * The food carts, one list of dishes per shop, keyed by the shop's DPXXID.
     */
    public static Map<String, List<CartProduct>> resultMap;

    public static List dispatchCart;

    public static List itemList;

    public static List recordList;

    public static User dataHolder;

    public static List entryList;

    /**
     * The supermarket cart (CartGoods) and the medicine cart (CartEntry).
     */
    public static List supermarketCart, medicineCart;

    /**
     * Activities that are finished together once an order is placed or a password is set.
     */
    public static List<Activity> activityList;

    /**
     * Maps every request registered through registerHttpHandler to the activity that sent it, so
     * cancelAllRequests can stop that activity's requests together. It is null until onCreate runs.
     */
    public static Map httpHandlers;

    /**
     * @Fields frontActivity : 最近创建或回到前台的界面（BaseActivity 设置），此后建的 HttpHelper 发出的请求都归它
     */
    public static Activity frontActivity;

    /**
     * @Fields appContext : 上下文
     */
    private static Context appContext;

    /**
     * 功能描述：取消某个界面发出的所有请求
     */
    public static void cancelAllRequests(Activity owner) {
        // Returns early when onCreate has not yet created the map or when nothing has been
        // registered.
        if (httpHandlers == null || httpHandlers.size() == 0)
            return;
        for (Iterator ite = httpHandlers.entrySet().iterator(); ite.hasNext(); ) {
            // Requests of other activities go on. Cancelled handlers leave the map.
            Map.Entry entry = (Map.Entry) ite.next();
            if (entry.getValue() == owner) {
                ((HttpHandler) entry.getKey()).cancel();
                ite.remove();
            }
        }
    }

    /**
     * 功能描述：注册请求对象
     *
     * @param handler
     * @param owner 发出请求的界面
     */
    public static void registerHttpHandler(HttpHandler handler, Activity owner) {
        // A handler passed in before onCreate, or a null one, is dropped, not queued.
        if (httpHandlers != null && handler != null) {
            httpHandlers.put(handler, owner);
        }
    }

    /**
     * @return
     * @Title: getAppContext
     * @Description: 功能描述 ： 获取上下文
     */
    public static Context getAppContext() {
        // Returns null until onCreate has run.
        return appContext;
    }

    /**
     * @Title: initImageLoader
     * @Description: 功能描述 ： 初始化图片异步加载
     */
    private void initImageLoader() {
        // 设置缓存文件路径
        File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(),
                AppConfig.rootDir + "cache");
        // 磁盘缓存限制为 50 MiB、100 个文件；打不开时退回不限大小的缓存
        DiskCache discCache;
        try {
            discCache = new LruDiscCache(cacheDir, null, new Md5FileNameGenerator(), 50 * 1024 * 1024, 100);
        } catch (IOException e) {
            discCache = new UnlimitedDiscCache(cacheDir);
        }
        // Memory cache is 2 * 1024 * 1024 = 2 MiB and the disc cache limit is 50 * 1024 * 1024 =
        // 50 MiB. The downloader waits 5 * 1000 = 5000 ms to connect and 30 * 1000 = 30000 ms to
        // read. LIFO loads the most recently requested image first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext()).memoryCacheExtraOptions(480, 800)
                // 线程池内加载的数量
                .threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 2)
                // 不缓存多个尺寸图片在内存中
                .denyCacheImageMultipleSizesInMemory()
                // 缓存使用的最大内存空间
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024)).memoryCacheSize(2 * 1024 * 1024)
                .discCacheSize(50 * 1024 * 1024).discCacheFileNameGenerator(new Md5FileNameGenerator())
                // 队列的加载
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                // 缓存的最大文件数
                .discCacheFileCount(100)
                // 设置缓存文件加载路径
                .discCache(discCache)
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                // 设置网络下载器
                .imageDownloader(new BaseImageDownloader(getApplicationContext(), 5 * 1000, 30 * 1000)).writeDebugLogs()
                .build();
        // ImageLoader is a process-wide singleton and must be initialised before any image is
        // displayed, which is why this runs from onCreate.
        ImageLoader.getInstance().init(config);
    }

    /*
     * <p>Title: onCreate</p> <p>Description: 功能描述 ： 初始化应用程序变量等</p>
     *
     * @see android.app.Application#onCreate()
     */
    @Override
    public void onCreate() {
        super.onCreate();
        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);
        // These shared collections are created here rather than at declaration, so they are null
        // before onCreate.
        resultMap = new HashMap<String, List<CartProduct>>();
        dispatchCart = new ArrayList();
        itemList = new ArrayList();
        recordList = new ArrayList();
        entryList = new ArrayList();
        supermarketCart = new ArrayList();
        medicineCart = new ArrayList();
        activityList = new ArrayList<Activity>();
        httpHandlers = new HashMap();
        MyApplication.appContext = getApplicationContext();
        ShareSDK.initSDK(this);
        initImageLoader();
    }

}
