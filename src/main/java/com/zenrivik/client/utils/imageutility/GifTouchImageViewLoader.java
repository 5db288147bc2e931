/*
 * Loads images into views off the UI thread, with special handling for animated GIFs and zoomable
 * touch views. A request records the view's latest URL in viewUrls and shows a file at once if the
 * in-memory LRU index already has it. Otherwise it queues a PhotosLoader on a five-thread pool,
 * which downloads the file to the cache directory, indexes it, and posts a GifDisplayer or
 * TouchImageViewDisplayer to the view's Activity. Each async step re-checks viewUrls, so a view
 * that has since been given another URL is skipped. Non-GIF URLs in displayImage go to Picasso
 * instead.
 */
package com.zenrivik.client.utils.imageutility;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.LruCache;
import android.widget.ImageView;

import com.daimajia.slider.library.utils.TouchImageView;
import com.diegocarloslima.byakugallery.lib.TileBitmapDrawable;
import com.google.common.base.Strings;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.rockerhieu.emojicon.emoji.YoungEmojicon;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.utils.CacheManager;
import com.zenrivik.client.utils.NFileUtils;
import com.zenrivik.client.utils.Utility;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import timber.log.Timber;

public class GifTouchImageViewLoader {
	final int errorImageRes = R.drawable.ic_error_loadingsmall;
	/**
	 * Set by the inject call in the constructor, and read by downloadToCache on pool threads.
	 */
	@Inject OkHttpDownloader mDownloader;
	static ExecutorService executor;
	static GifTouchImageViewLoader instance = null;
	/**
	 * Maps each URL to its downloaded file; it is only an index, since eviction leaves the file on
	 * disk.
	 */
	private static LruCache<String, File> fileCache = null;
	/**
	 * The budget is in bytes, not entries: 4 * 1024 * 1024 = 4,194,304, and sizeOf returns file
	 * length, so two 1.5 MB GIFs fit and adding a third evicts the least recently used one.
	 */
	private static final int CACHE_SIZE_BYTES = 4 * 1024 * 1024;
	private static Context appContext;
	/**
	 * Holds the latest URL requested per view; weak keys let discarded views drop out, and the
	 * synchronized wrapper covers UI-side writes and pool-thread reads.
	 */
	private static Map<ImageView, String> viewUrls = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	/**
	 * Lazy creation with a double check; the first caller's context is kept as appContext for
	 * cache-file lookups.
	 */
	public static GifTouchImageViewLoader getInstance(Context context) {
		if (instance == null) {
			synchronized (GifTouchImageViewLoader.class) {
				if (instance == null) {
					instance = new GifTouchImageViewLoader(context);
				}
			}
		}
		return instance;
	}

	private GifTouchImageViewLoader(Context context) {
		// Injection comes first so that mDownloader is set before any loader can run.
		ZenriVikApp.getInstance().inject(this);
		appContext = context;
		// Cache entries are weighed by file length in bytes
		fileCache = new LruCache<String, File>(CACHE_SIZE_BYTES) {
			@Override
			protected void entryRemoved(boolean evicted, String key, File oldValue, File newValue) {
				onEntryRemoved(evicted, key, oldValue, newValue);
			}

			@Override
			protected int sizeOf(String key, File value) {
				return fileSize(key, value);
			}

			protected int fileSize(String url, File file) {
				return (int) file.length();
			}

			// LruCache's default entryRemoved does nothing, so evicted files are not deleted.
			protected void onEntryRemoved(boolean evicted, String key, File oldValue, File newValue) {
				super.entryRemoved(evicted, key, oldValue, newValue);
			}
		};

		// At most five downloads run at once, and further requests wait in the pool's queue.
		executor = Executors.newFixedThreadPool(5);
	}

	public void displayImage(String url, ImageView imageView) {
		if (Strings.isNullOrEmpty(url)) {
			imageView.setImageResource(errorImageRes);
			return;
		}
		// The suffix check is case-sensitive, so a URL ending in .GIF goes to Picasso.
		if (url.endsWith(".gif")) {
			// Recorded before any branch, so later async work can tell whether this view is still
			// bound to this URL.
			viewUrls.put(imageView, url);
			File outFile = fileCache.get(url);
			if (outFile != null && outFile.length() > 0) {
				PhotoToLoad p = new PhotoToLoad(url, imageView);
				GifDisplayer bmpDisplayer = new GifDisplayer(outFile, p);
				if (p.view.getContext() instanceof Activity)
					((Activity) p.view.getContext()).runOnUiThread(bmpDisplayer);
				return;
			} else if (NFileUtils.isEmojiPath(url)) {
				// Emoji paths are matched against the bundled emoji strings. A match in an
				// Activity plays the GIF resource and returns; otherwise the method falls through
				// to a download.
				for (final Emojicon emoji : YoungEmojicon.a) {
					if (emoji.getEmoji().equals(url)) {
						final int resourceId = emoji.getIcon();
						if (imageView.getContext() instanceof Activity) {
							Activity activity = (Activity) imageView.getContext();
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									GifDrawable gDrawable;
									try {
										gDrawable = new GifDrawable(ZenriVikApp.getInstance().getResources(), resourceId);
										imageView.setImageDrawable(gDrawable);
										gDrawable.start();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							});
							return;
						}
					}
				}
			}
			enqueuePhoto(url, imageView);
			// The error image is a placeholder until the queued loader's displayer replaces it.
			imageView.setImageResource(errorImageRes);
		} else {
			Picasso pc = ZenriVikApp.getInstance().getPicasso();
			pc.load(url).placeholder(errorImageRes).fit().into(imageView);
		}

	}

	public void displayTouchImage(String url, TouchImageView imageView) {
		if (Strings.isNullOrEmpty(url)) {
			imageView.setImageResource(errorImageRes);
			return;
		}

		viewUrls.put(imageView, url);
		File outFile = fileCache.get(url);
		if (outFile != null && outFile.length() > 0) {
			// Builds a tiled drawable straight from the cached file's path.
			TileBitmapDrawable.attachTileBitmapDrawable(imageView, outFile.getAbsolutePath(), null, null);
		} else {
			enqueuePhoto(url, imageView);
			imageView.setImageResource(errorImageRes);
		}

	}

	private void enqueuePhoto(String url, ImageView imageView) {
		PhotoToLoad p = new PhotoToLoad(url, imageView);
		// Returns at once, and the download and display happen on a pool thread.
		executor.submit(new PhotosLoader(p));
	}

	// Download web resource to internal cache directory 
	private File downloadToCache(String url)  {
		File outFile = null;
		try {
			// Passing false allows a network fetch rather than reading only the local HTTP cache.
			Downloader.Response imageResponse = mDownloader.load(Uri.parse(url), false);
			// The file name is derived from the URL, so repeat requests for one URL land on the
			// same file.
			outFile = CacheManager.getCacheFile(appContext, NFileUtils.toCacheFileName(url.toString()));
			if (outFile == null)
				return null;
			// An existing non-empty file is reused, and a zero-length one is written again.
			if (!outFile.exists() || (outFile.length() <= 0)) {
				Timber.i("outFile: " + outFile.getAbsolutePath());
				Utility.copyStream(new BufferedInputStream(imageResponse.getInputStream()), new FileOutputStream(outFile));
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Deleting the partial file stops the exists-and-non-empty check from reusing a
			// truncated GIF later.
			if (outFile != null)
				outFile.delete();
		}
		// Can return null, or a file removed (so empty) after an IOException; displayers
		// check the length.
		return outFile;
	}

	class PhotosLoader implements Runnable {
		PhotoToLoad photo;

		PhotosLoader(PhotoToLoad photoToLoad) {
			photo = photoToLoad;
		}

		@Override
		public void run() {
			if ((photo == null && photo.view == null) || isViewReused(photo))
				return;
			File outFile = downloadToCache(photo.url);
			if (outFile != null)
				fileCache.put(photo.url, outFile);
			// Checked again because the download can take long enough for the view to be given a
			// new URL.
			if (isViewReused(photo))
				return;

			// Only GifImageView and TouchImageView get a displayer; for other views the file is
			// still indexed for a later call.
			if (photo.view instanceof GifImageView) {
				GifDisplayer gifDisp = new GifDisplayer(outFile, photo);
				if (photo.view.getContext() instanceof Activity)
					((Activity) photo.view.getContext()).runOnUiThread(gifDisp);
			} else if (photo.view instanceof TouchImageView) {
				TouchImageViewDisplayer touchDisp = new TouchImageViewDisplayer(outFile, photo);
				if (photo.view.getContext() instanceof Activity)
					((Activity) photo.view.getContext()).runOnUiThread(touchDisp);
			}

		}
	}

	// True when the view is no longer bound to this photo's URL
	boolean isViewReused(PhotoToLoad photo) {
		// Example: a view asks for a.gif, then b.gif; a.gif's loader finds b.gif here, returns
		// true, and its result is dropped.
		String currUrl = viewUrls.get(photo.view);
		if (currUrl == null || !currUrl.equals(photo.url))
			return true;
		return false;
	}

	class TouchImageViewDisplayer implements Runnable {
		File file;
		PhotoToLoad photo;

		public TouchImageViewDisplayer(File inputFile, PhotoToLoad p) {
			file = inputFile;
			photo = p;
		}

		public void run() {
			if (isViewReused(photo))
				return;
			// The instanceof check guards the attach call, which is given a TouchImageView.
			if (file != null && file.length() > 0 && photo.view instanceof TouchImageView) {
				TileBitmapDrawable.attachTileBitmapDrawable(photo.view, file.getAbsolutePath(), null, null);
			} else {
				photo.view.setImageResource(errorImageRes);
			}
		}
	}

	class GifDisplayer implements Runnable {
		File file;
		PhotoToLoad photo;

		public GifDisplayer(File f, PhotoToLoad p) {
			file = f;
			photo = p;
		}

		public void run() {
			if (isViewReused(photo))
				return;
			GifDrawable drawable = null;
			// A missing or empty file shows the error image instead of being decoded.
			if (file != null && file.length() > 0) {
				try {
					drawable = new GifDrawable(file);
					photo.view.setImageDrawable(drawable);
					drawable.start();
				} catch (IOException e) {
					e.printStackTrace();
					photo.view.setImageResource(errorImageRes);
				}
			} else {
				photo.view.setImageResource(errorImageRes);
			}
		}
	}

	/**
	 * Pairs a URL with the view that requested it; isViewReused compares this pair against
	 * viewUrls.
	 */
	private class PhotoToLoad {
		public String url;
		public ImageView view;

		public PhotoToLoad(String url, ImageView imageView) {
			this.url = url;
			this.view = imageView;
		}
	}
}
