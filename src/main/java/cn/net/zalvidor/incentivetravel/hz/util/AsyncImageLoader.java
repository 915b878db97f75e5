package cn.net.zalvidor.incentivetravel.hz.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 异步加载网络图片
 * <p>
 * loadDrawable gives a picture this loader already holds at once. Otherwise it returns null, loads
 * the picture on a worker thread and hands it to the callback on the main thread, or null there
 * when the picture cannot be had. With the file cache on (the one-argument constructor), a loaded
 * picture is also kept as a file in the app's cache folder and read from there next time.
 * loadDrawable must be called on the main thread.
 */
public class AsyncImageLoader {
    private static final String TAG = "AsyncImageLoader";

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3,
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, TAG);
                    thread.setDaemon(true);
                    return thread;
                }
            });

    private final Map<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();
    /** Callbacks waiting for a URL being loaded, so one URL is fetched once at a time. */
    private final Map<String, List<ImageCallback>> pending = new HashMap<String, List<ImageCallback>>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final File cacheFolder;

    public interface ImageCallback {
        void imageLoaded(Bitmap imageDrawable, String imageUrl);
    }

    public AsyncImageLoader(Context context) {
        this(context, true);
    }

    /**
     * @param fileCache whether loaded pictures are also kept as files
     */
    public AsyncImageLoader(Context context, boolean fileCache) {
        cacheFolder = fileCache ? new File(context.getCacheDir(), "img") : null;
    }

    public Bitmap loadDrawable(final String imageUrl, ImageCallback callback) {
        SoftReference<Bitmap> ref = imageCache.get(imageUrl);
        if (ref != null && ref.get() != null && !ref.get().isRecycled()) {
            return ref.get();
        }
        List<ImageCallback> callbacks = pending.get(imageUrl);
        if (callbacks != null) {
            callbacks.add(callback);
            return null;
        }
        callbacks = new ArrayList<ImageCallback>();
        callbacks.add(callback);
        pending.put(imageUrl, callbacks);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = loadImage(imageUrl);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            imageCache.put(imageUrl, new SoftReference<Bitmap>(bitmap));
                        }
                        for (ImageCallback waiting : pending.remove(imageUrl)) {
                            waiting.imageLoaded(bitmap, imageUrl);
                        }
                    }
                });
            }
        });
        return null;
    }

    /**
     * Runs on a worker thread. Null when the URL cannot be read or does not hold a picture.
     */
    private Bitmap loadImage(String imageUrl) {
        try {
            if (cacheFolder != null) {
                // Named after the URL's hash, so files of the same name on two hosts stay apart.
                String path = new File(cacheFolder, Integer.toHexString(imageUrl.hashCode()))
                        .getPath();
                BaseFileUtil.downloadForCache(imageUrl, path);
                return BitmapUtil.getBitmap(path);
            }
            URLConnection conn = new URL(imageUrl).openConnection();
            InputStream is = conn.getInputStream();
            try {
                return BitmapUtil.inputStreamToBitmap(is);
            } finally {
                is.close();
            }
        } catch (Exception e) {
            Log.w(TAG, "image not loaded: " + imageUrl + " (" + e + ")");
            return null;
        }
    }
}
