/*
 * Runs at process start. After the platform application's own onCreate, it creates the
 * LocationService and then configures both Fresco and Universal Image Loader, so both image
 * libraries are set up before other components load images. The display options built in initLoder
 * stay in a public static field for other code to reuse.
 */
package com.prinenex.plus;

import android.graphics.Bitmap;
import android.os.Environment;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import io.dcloud.application.DCloudApplication;

import java.io.File;

public class PrinenexApplication extends DCloudApplication {
	String TAG = "PrinenexApplication";
	public LocationService locationService;
    public static DisplayImageOptions defaultOptions;
    @Override
    public void onCreate() {
		// super.onCreate() must come first so the base application is set up before anything here
		// runs.
		super.onCreate();
		locationService = new LocationService(getApplicationContext());
        //Fresco
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(this)
                .setBaseDirectoryName("images")
                .setBaseDirectoryPath(Environment.getExternalStorageDirectory())
                .build();

        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setDownsampleEnabled(true)
                .build();
        Fresco.initialize(this, config);

        //图片加载初始化
        initLoder();
	}
    private void initLoder(){
        // These are the default options for every display: cache in memory and on disk, decode at
        // power-of-two sample sizes, and use RGB_565, which takes 2 bytes per pixel instead of 4
        // for ARGB_8888.
        defaultOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)
                .cacheInMemory(true) // 缓存到内存中
                .cacheOnDisk(true)// 缓存到本地
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // The disk cache folder comes from StorageUtils for "/images", and UnlimitedDiskCache
        // below never evicts files by total size.
        File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(),
                "/images");
        // Nine loader threads run at priority 9 and serve tasks first-in first-out. One decoded
        // size per image is kept in memory, and 13 percent of the available app memory goes to the
        // memory cache.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext()).threadPoolSize(9)
                .threadPriority(9)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCacheSizePercentage(13)                   //内存缓存占用的比例
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .defaultDisplayImageOptions(defaultOptions)
                .writeDebugLogs()
                .build();
        // init must run before any ImageLoader display call, which is why it runs here in
        // onCreate.
        ImageLoader.getInstance().init(config);
    }
}
