/*
 * Builds the local storage paths the app uses for images, audio, packs and a data file, all under
 * one root folder, plus a remote audio URL. The root is the external storage directory when it is
 * mounted, otherwise a folder under the system data directory. Each typed getter appends a
 * subfolder and, given a URL, the text after its last slash as the file name. Paths are only built
 * as strings; nothing here creates folders.
 */
package cn.net.zalvidor.incentivetravel.hz.util;

import android.os.Environment;

import java.io.File;

public class PathManager
{
    /**
     * Used only when external storage is not mounted, as the folder name under data/ in the
     * fallback root.
     */
    private static String cachePath = "cn.com.zalvidor.android.LeziyouNew";

    // 自定义的目录
    private static String appFolder = "zalvidor/leziyouNew";

    /**
     * 获取应用程序在SDCARD的目录
     * 
     * @return
     */
    public static String getAppRootPath()
    {
        String path;
        String sde = Environment.getExternalStorageState();
        boolean sdCardExist = sde.equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist)
        {
            path = Environment.getExternalStorageDirectory().getPath();
        }
        else
        {
            // With storage unmounted and a data directory of /data, the result is /data/data/ plus
            // cachePath plus /zalvidor/leziyouNew/.
            path = Environment.getDataDirectory() + File.separator + "data/" + cachePath;
        }
        // The result always ends with a separator, so callers append a name directly.
        return path + File.separator + appFolder + File.separator;
    }

    /**
     * 获取音频url
     * 
     * @return
     */
    public static String getAudioUrl(String fileName)
    {
    	// The file name is appended as is, without URL encoding.
    	return "http://api.travel.example/hzhj/" + fileName;
    			
    }
    /**
     * 数据文件
     * 
     * @return
     */
    public static String getDbPath()
    {
        String filePath = getAppRootPath() + "android.dat";
        return filePath;
    }

    /**
     * 获取应用程序在SDCARD的目录
     * 
     * @return
     */
    public static String getAppRootPath(String cachePath, String appFolder)
    {
        // Same logic as the no-argument version, but the caller supplies the fallback folder and
        // the app folder. The getters below pass the class defaults, so both forms give the same
        // root.
        String path;
        String sde = Environment.getExternalStorageState();
        boolean sdCardExist = sde.equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist)
        {
            path = Environment.getExternalStorageDirectory().getPath();
        }
        else
        {
            path = Environment.getDataDirectory() + File.separator + "data/" + cachePath;
        }
        return path + File.separator + appFolder + File.separator;
    }

    /**
     * 获取图片文件夹
     * 
     * @return
     */
    public static String getImgFolder()
    {
        String filePath = getAppRootPath(cachePath, appFolder) + "img" + File.separator;
        return filePath;
    }

    public static String getImgLocalPath(String Url)
    {
        String filePath = getImgFolder();
        // Only the part after the last slash is kept, so a URL ending in /a/b.jpg gives the image
        // folder plus b.jpg. A null URL or one with no slash returns the bare folder.
        if (Url != null && Url.lastIndexOf("/") > -1)
        {
            filePath += Url.substring(Url.lastIndexOf("/") + 1);
        }
        return filePath;
    }
    
    /**
     * 获取真正的图片路径
     * @param Url
     * @return
     */
    public static String getRealImgLocalPath(String Url)
    {
    	// Builds the same path as getImgLocalPath.
    	String filePath = getAppRootPath(cachePath, appFolder) + "img" + File.separator;
        if (Url != null && Url.lastIndexOf("/") > -1)
        {
            filePath += Url.substring(Url.lastIndexOf("/") + 1);
        }
        return filePath;
    }

    public static String getBigImgLocalPath(String Url)
    {
        String filePath = getAppRootPath(cachePath, appFolder) + "big_img" + File.separator;
        if (Url != null && Url.lastIndexOf("/") > -1)
        {
            filePath += Url.substring(Url.lastIndexOf("/") + 1);
        }
        return filePath;
    }
    
    public static String getPanoramaImgLocalPath(String Url, Long id)
    {
        // The id adds a per-item subfolder: id 42 with a URL ending in /x.jpg gives root +
        // panorama_img/42/x.jpg.
        String filePath = getAppRootPath(cachePath, appFolder) + "panorama_img" + File.separator +id+File.separator;
        
        if (Url != null && Url.lastIndexOf("/") > -1)
        {
            filePath += Url.substring(Url.lastIndexOf("/") + 1);
        }
        return filePath;
    }

    public static String getAduioPath()
    {
        String filePath = getAppRootPath(cachePath, appFolder) + "audio" + File.separator;
        return filePath;
    }

    public static String getAudioPath(String audioUrl)
    {
        String filePath = getAduioPath();
        if (audioUrl != null && audioUrl.lastIndexOf("/") > -1)
        {
            filePath += audioUrl.substring(audioUrl.lastIndexOf("/") + 1);
        }
        return filePath;
    }

    public static String getPackPath(String packUrl)
    {
        String filePath = getAppRootPath(cachePath, appFolder) + "pack" + File.separator;
        if (packUrl != null && packUrl.lastIndexOf("/") > -1)
        {
            filePath += packUrl.substring(packUrl.lastIndexOf("/") + 1);
        }
        return filePath;
    }

    public static final String api_url = "";

}
