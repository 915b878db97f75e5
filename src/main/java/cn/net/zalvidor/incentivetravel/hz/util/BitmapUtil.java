/*
 * Static helpers that convert between Bitmap and Drawable, recycle bitmaps, and decode images from
 * streams, from files with a downsampling factor picked by file size, and from the app's assets.
 * getBitmapFromAssets reads under the img/ asset folder through inputStreamToBitmap, while
 * getDrawableFromAssets opens the name as given. Both close the stream and return null when
 * opening fails.
 */
package cn.net.zalvidor.incentivetravel.hz.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * <p>
 * 图片管理类
 * <p>
 */
public class BitmapUtil
{

    /**
     * 把图片变成Drawable
     * 
     * @param bm
     * @return
     */
    public static Drawable bitmapToDrawable(Bitmap bm)
    {
        BitmapDrawable bd = new BitmapDrawable(bm);
        return bd;
    }

    public static Bitmap drawableToBitmap(Drawable d)
    {
        // d must be a BitmapDrawable; any other Drawable type throws ClassCastException here.
        BitmapDrawable bd = (BitmapDrawable) d;
        return bd.getBitmap();
    }

    public static void releaseBitmap(Bitmap b)
    {
        // The checks let callers pass null or an already recycled bitmap without error.
        if (b != null && !b.isRecycled())
        {
            b.recycle();
        }
    }

    /**
     * 直接获取图片
     * 
     * @param iStream
     *            图片的输入流
     * @return Bitmap 根据输入流得到Bitmap
     */
    public static Bitmap inputStreamToBitmap(InputStream iStream)
    {
        Bitmap bitmap = null;
        // Null comes back when the data cannot be decoded, and the stream stays open for the
        // caller to close.
        bitmap = BitmapFactory.decodeStream(iStream);
        return bitmap;
    }

    /**
     * 通过文件路径获取图片，按文件大小缩放
     * 
     * @param filePath
     * @return
     */
    public static Bitmap getBitmap(String filePath)
    {
        Bitmap m = null;
        File f = new File(filePath);
        // A missing path or a directory returns null without decoding.
        if (f != null && f.exists() && !f.isDirectory())
        {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The factor follows the byte size, not the pixel dimensions: 3 MB gives 8, 1.5 MB
            // gives 5, 600 KB gives 2, and 512 KB or less decodes at full size.
            if (f.length() > 2 * 1024 * 1024)//大于2M
            {
                opts.inSampleSize = 8;
                Log.w("倍率", "8");
            }
            else if (f.length() > 1024 * 1024)//大于1M
            {
                opts.inSampleSize = 5;
                Log.w("倍率", "5");
            }
            else if (f.length() > 512 * 1024)//大于0.5M
            {
                opts.inSampleSize = 2;
                Log.w("倍率", "2");
            }
            else
            {
                opts.inSampleSize = 1;
                Log.w("倍率", "1");
            }
            m = BitmapFactory.decodeFile(f.getAbsolutePath(), opts);
        }
        return m;
    }

    /**
     * 获取assets下面的图片
     * 
     * @param fileName
     * @return
     */
    public static Bitmap getBitmapFromAssets(Context context, String fileName)
    {
        Bitmap bitmap = null;
        InputStream is = null;
        try
        {
            is = context.getAssets().open("img/" + fileName);
            bitmap = BitmapUtil.inputStreamToBitmap(is);
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
            bitmap = null;
        }
        finally
        {
            // Closing runs whether decoding succeeded or not; a close failure is only logged and
            // the bitmap is still returned.
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    public static Boolean isExitInAssets(Context context, String fileName)
    {
        Boolean bResult = false;
        String[] fileNames;
        try
        {
            fileNames = context.getAssets().list("img");
            for (String str : fileNames)
            {
                // The match is exact and case-sensitive, and a listing failure leaves the result
                // false.
                if (str.equals(fileName))
                    bResult = true;
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return bResult;
    }

    /**
     * 获取assets下面的图片
     * 
     * @param fileName
     * @return
     */
    public static Drawable getDrawableFromAssets(Context context, String fileName)
    {
        BitmapDrawable drawable = null;
        InputStream is = null;
        try
        {
            is = context.getAssets().open(fileName);
            // The constructor decodes the stream at once, so the close in finally comes after the
            // read.
            drawable = new BitmapDrawable(is);
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
            drawable = null;
        }
        finally
        {
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return drawable;
    }
}
