/*
 * Initializes the shared Universal Image Loader singleton once, with its default configuration
 * built from the application context, and gives each helper display options that cache images in
 * memory and on disk.
 */
package com.example.xykjsdk.component.imageloader;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 图片加载：首次使用时初始化 ImageLoader，并提供统一的显示参数
 */
public class ImageLoaderHelper {

	private final DisplayImageOptions options;

	public ImageLoaderHelper(Context context) {
		// Only the first helper created initializes the singleton; later helpers reuse it as it
		// stands.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
	}

	public DisplayImageOptions getOptions() {
		return options;
	}
}
