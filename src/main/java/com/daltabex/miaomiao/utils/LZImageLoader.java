/*
 * Builds the configuration for the shared Universal Image Loader instance and hands that instance
 * out. It also builds default display options that show a placeholder avatar while loading, for an
 * empty URI and on failure.
 */
package com.daltabex.miaomiao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.daltabex.miaomiao.R;

public class LZImageLoader extends ImageLoader {

	public static ImageLoader imageLoader;
	private Context mContext;
	public LZImageLoader(Context context) {
		mContext = context;
	}
	
	/**
	 * Returns the library's shared ImageLoader, not an LZImageLoader. The configuration from
	 * getConfig is passed to it first.
	 */
	public static ImageLoader getImageLoader(Context context){
		// Nothing in this class assigns imageLoader, so this test succeeds on every call and init
		// is requested each time.
		if(imageLoader == null){
			ImageLoader.getInstance().init(getConfig(context));
		}
		return ImageLoader.getInstance();
	}
	
	private static ImageLoaderConfiguration getConfig(Context mContext) {
		// Decoded images are held in memory at up to 480x800. Loading uses 3 threads at priority
		// NORM_PRIORITY - 1 = 4, in FIFO order. An LRU memory cache of 2*1024*1024 = 2,097,152
		// bytes is set, alongside a memoryCacheSize of 52,428,800 bytes.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext)
				.memoryCacheExtraOptions(480, 800)
				.taskExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
				.taskExecutorForCachedImages(AsyncTask.THREAD_POOL_EXECUTOR)
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 1)
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(2 * 1024 *1024))
				.memoryCacheSize(50 * 1024 * 1024)
				.imageDownloader(new BaseImageDownloader(mContext))
				.imageDecoder(new BaseImageDecoder(false))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.build();
		return config;
	}
	
	/**
	 * Builds a new options object on each call. RGB_565 stores 2 bytes per pixel, so a 480x800
	 * image takes 768,000 bytes. considerExifParams lets the decoder apply the EXIF orientation.
	 */
	public static DisplayImageOptions getDefaultOptions(){
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.null_avater) // 设置图片在下载期间显示的图片
		.showImageForEmptyUri(R.drawable.null_avater)// 设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(R.drawable.null_avater) // 设置图片加载/解码过程中错误时候显示的图片
		.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
		.considerExifParams(true) // 设置图片可以旋转
		.bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
		.build();// 构建完成
		return options;
	}

}
