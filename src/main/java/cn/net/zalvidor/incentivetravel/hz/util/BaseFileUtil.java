/*
 * Static helpers that move bytes between the network, disk and images. The plain download variants
 * each open a URLConnection and stream it into a local file, and they delete the partial file when
 * an IOException occurs. downloadForCache writes through a temporary file. down4continue resumes
 * with an HTTP Range request sized by getRemoteFileSize. getWebBitmap chains downloadForCache with
 * a bitmap decode. Other methods read text files, copy or delete file trees, build downscaled JPEG
 * copies, unpack ZIP archives, launch an APK install and build time-stamped random IDs.
 */
package cn.net.zalvidor.incentivetravel.hz.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 文件基本功能
 */
public class BaseFileUtil {

    private static String appFolder;
    private static String cachePath;
	private static final String FILE_SEPARATOR = File.separator;

    /**
     * 文件下载
     * <p/>
     * @param urlStr	url地址
     * @param path		保存路径
     * 
     */
    public static boolean download(String urlStr, String path, String maxSize) throws IOException {

        // The File is created before the try so the catch block can delete a partially written
        // file; the IOException is then rethrown to the caller.
        File file = new File(path);
        try {
            URL url = new URL(urlStr);

            URLConnection conn = url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream iStream = conn.getInputStream();

            if (iStream != null) {
                // Missing parent folders are created first because FileOutputStream does not
                // create them and would fail on a new path.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                if (!file.exists()) {
                    file.createNewFile();
                }

                long size = 0;
                FileOutputStream oStream = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[512];
                    int bufferLength = 0;
                    while ((bufferLength = iStream.read(buffer)) > 0) {
                        oStream.write(buffer, 0, bufferLength);
                        size += bufferLength;
                    }
                } finally {
                    // Both streams are closed in finally, so they are released whether or not the
                    // copy loop throws.
                    oStream.close();
                    iStream.close();
                }
            } else {
                throw new RuntimeException("stream is null");
            }

        } catch (IOException ex) {
            if (file.exists()) {
                file.delete();
            }
            throw ex;
        }
        // The result compares the byte count on disk, as a decimal string, with the trimmed
        // maxSize: a 2048-byte file and maxSize " 2048 " give true, while "2KB" gives false.
        return Long.toString(file.length()).equals(maxSize.trim());

    }
    
    /**
     * 文件下载
     * @param urlStr 文件路径
     * @param path  保存路径(包括文件名字)
     */
    public static void download(String urlStr, String path) throws IOException {

    	File file = new File(path);
    	try {

    		URL url = new URL(urlStr.replace("\\", "/"));

    		URLConnection conn = url.openConnection();
    		conn.setDoInput(true);
    		conn.connect();
    		InputStream iStream = conn.getInputStream();

    		if (iStream != null) {
    			if (!file.getParentFile().exists()) {
    				file.getParentFile().mkdirs();
    			}
    			if (!file.exists()) {
    				file.createNewFile();
    			}

    			long size = 0;
    			FileOutputStream oStream = new FileOutputStream(file);
    			try {
    				byte[] buffer = new byte[512];
    				int bufferLength = 0;
    				while ((bufferLength = iStream.read(buffer)) > 0) {
    					oStream.write(buffer, 0, bufferLength);
    					size += bufferLength;
    				}
    			} finally {
    				oStream.close();
    				iStream.close();
    			}
    		} else {
    			throw new RuntimeException("stream is null");
    		}

    	} catch (IOException ex) {

    		if (file.exists()) {
    			file.delete();
    		}
    		throw ex;
    	}

    }
    /**
     * 针对图片缓存的下载，需要先取出图片的url，用该方法后下载到本地，而后还用到该地址取图片就OK了
     * @param urlStr 文件路径
     * @param pathr  保存路径(包括文件名字)
     */
    public static void downloadForCache(String urlStr, String pathr) throws IOException {

		// A null URL makes the call do nothing; otherwise surrounding whitespace is trimmed, and a
		// malformed URL throws before any file is touched.
		if(urlStr != null){
			urlStr = urlStr.trim();
			URL url = new URL(urlStr);	
			File file = new File(pathr);
			
			// A download happens only when the target is missing, is not a regular file, or is
			// empty, so an existing non-empty cached file is reused as is.
			if(!file.exists() || !file.isFile() || file.length(  ) <= 0){
				
				// Bytes go to pathr plus ".temp" and are renamed to pathr only after the copy
				// finishes, so pathr never holds a half-written download.
				File filet = new File(pathr + ".temp");	
				try {
					URLConnection conn = url.openConnection();
					conn.setDoInput(true);
					conn.addRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.0)");
					conn.connect();
					InputStream iStream = conn.getInputStream();
		
					if (iStream != null) {
						if (!filet.getParentFile().exists()) {
							filet.getParentFile().mkdirs();
						}
						filet.createNewFile();
		
						FileOutputStream oStream = new FileOutputStream(filet);
						try {
							byte[] buffer = new byte[1024];
							int bufferLength = 0;
							while ((bufferLength = iStream.read(buffer)) > 0) {
								oStream.write(buffer, 0, bufferLength);
							}
						} finally {
							oStream.close();
							iStream.close();
						}
	
						File reFile = new File(pathr);
						
						filet.renameTo(reFile);
	
					} else {
						throw new RuntimeException("stream is null");
					}
		
				} catch (IOException ex) {
		
					// On failure only the temporary file is removed; whatever already sits at
					// pathr is left alone.
					if (filet.exists()) {
						filet.delete();
					}
					throw ex;
				}
			}
		}
	}
    
    /**
     * 根据URl下载文件，带进度条
     * @param urlStr 文件路径
     * @param path  保存路径(包括文件名字)
     * @param progressBar 进度条
     */
	public static void download(String urlStr, String path,
			ProgressBar progressBar) throws IOException {

		URL url = new URL(urlStr);

		File file = new File(path);
		try {
			URLConnection conn = url.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream iStream = conn.getInputStream();
			// getContentLength returns -1 when the server sends no length, and that value becomes
			// the progress bar maximum.
			int totalSize = conn.getContentLength();

			if (iStream != null) {
				if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				if (!file.exists()) {
					file.createNewFile();
				}
				FileOutputStream oStream = new FileOutputStream(file);
				try {
					byte[] buffer = new byte[1024];
					int bufferLength = 0;

					int downloadedSize = 0;
					// The bar is reset before copying and set to the running byte total after each
					// chunk, so its units are bytes.
					progressBar.setMax(totalSize);
					progressBar.setProgress(0);
					while ((bufferLength = iStream.read(buffer)) > 0) {
						oStream.write(buffer, 0, bufferLength);
						downloadedSize += bufferLength;

						progressBar.setProgress(downloadedSize);

					}
				} finally {
					oStream.close();
					iStream.close();
				}

			} else {
				throw new RuntimeException("stream is null");
			}

		} catch (IOException ex) {
			if (file.exists()) {
				file.delete();
			}
			throw ex;
		}

	}
    
    //	下载完毕自动安装到该设备
	public static void installApk(String path, Activity activity) {
		Intent intent = new Intent();
		// 执行动作
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		String type = null;
		String fileName = path;
		// The extension is the text after the last dot, lower-cased, so "/sdcard/App.APK" yields
		// "apk"; a path with no dot yields the whole path.
		String ext = fileName.substring(fileName.lastIndexOf(".") + 1,
				fileName.length()).toLowerCase();
		if (ext.equals("apk")) {
			type = "application/vnd.android.package-archive";
		}
		// Only an .apk path gets the package-archive MIME type and starts the installer; any other
		// extension shows a toast instead.
		if (type != null) {
			// 执行的数据类型
			intent.setDataAndType(Uri.fromFile(new File(path)), type);
			activity.startActivity(intent);// 启动安装
		}else{
			Toast.makeText(activity, "未找到更新文", Toast.LENGTH_LONG).show();
		}
		
	}
    
	/**
	 * 读取文件
	 * @param file
	 * @return
	 * @throws Exception
	 */
	public static String read(String file) throws Exception {
		// The whole file is read as characters in the platform default charset and returned as one
		// string; a missing file raises an Exception before any stream is opened.
		StringBuffer sb = new StringBuffer();

		File f = new File(file);
		if (f.exists() == false) {
			throw new Exception("读取文件:文件不存在" + file);
		}

		FileInputStream fis = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		try {
			fis = new FileInputStream(f);
			isr = new InputStreamReader(fis);
			br = new BufferedReader(isr);

			char[] buffer = new char[1024];
			int len;

			while ((len = br.read(buffer)) != -1) {
				sb.append(buffer, 0, len);
			}
			br.close();
			isr.close();
			fis.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// The finally block closes the readers whether or not the loop threw, so they are
			// released on failure too.
			if (br != null)
				br.close();

			if (isr != null)
				isr.close();

			if (fis != null)
				fis.close();
		}

		return sb.toString();
	}
	 
	/**
     * 复制单个文件 
     * @param resFile  文件路径（包括文件名称）
     * @param objFolderFile   复制到的路径	
     */  
    public static void copy(File resFile, File objFolderFile) throws IOException {  
        int readBytes = 0;  
        InputStream ins = null;  
        FileOutputStream outs = null;  
      
        // A missing source does nothing. A regular file is copied into objFolderFile under its own
        // name. A directory is recreated under objFolderFile and its children copied by recursion,
        // so copying "a/pics" into "b" produces "b/pics/...".
        if (resFile.exists()) {  
            if (!objFolderFile.exists()) {  
                objFolderFile.mkdirs();  
            }  
            if (resFile.isFile()) {  
                File objFile = new File(objFolderFile.getPath() + File.separator + resFile.getName());    
                ins = new FileInputStream(resFile);  
                try {  
                    outs = new FileOutputStream(objFile);  
                    byte[] buffer = new byte[512 * 1024];  
                    while ((readBytes = ins.read(buffer)) != -1) {  
                        outs.write(buffer, 0, readBytes);  
                    }  
                    outs.flush();  
                } finally {  
                    ins.close();  
                    if (outs != null) {  
                        outs.close();  
                    }  
                }  
                  
            } else {  
                String objFolder = objFolderFile.getPath() + File.separator + resFile.getName();  
                File _objFolderFile = new File(objFolder);  
                _objFolderFile.mkdirs();  
                File[] files = resFile.listFiles();  
          
                for (File sf : files) {  
                    copy(sf, new File(objFolder));  
                }  
            }  
        }   
    }
    
    /**
     * 载入本地图片
     */
    public static Bitmap getLoacalBitmap(String url) {
        Bitmap bitmap = null;
    	try {
             // Any IOException, including a missing file, is printed and null is returned;
             // decodeStream also returns null for data it cannot decode.
             FileInputStream fis = new FileInputStream(url);
             bitmap = BitmapFactory.decodeStream(fis);
             fis.close();
        } 
    	catch (IOException e) {
    		e.printStackTrace();
    	}
    	return bitmap;
     }
    
    /**
     * 删除文件
     * @param file
     */
    public static void deleteFile(File file) {
        // Children are deleted before their directory because File.delete only removes an empty
        // directory; a path that does not exist just prints a message.
        if (file.exists()) {
            if (file.isFile()){
            	file.delete();
            } else if (file.isDirectory()) {
            	File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        } else {
            System.out.println("删除的文件不存在！"+'\n');
        }
    }
    
    /**
     * 获取远程文件大小
     * @param strURL
     * @return
     */
	public static int getRemoteFileSize( String strURL)
	{
		int nFileLength = 0;

		try
		{
			URL url=new URL(strURL);	
			HttpURLConnection httpConnection=(HttpURLConnection)url.openConnection();  

			// getContentLength gives -1 when the length is unknown, and any exception leaves the
			// result at 0.
			nFileLength=httpConnection.getContentLength();  

			httpConnection.disconnect();
		}catch (Exception e)
		{
			e.printStackTrace();
		}

		return nFileLength;	
	}
	
	/**
	 * Downloads durl into filename, continuing after bytes already on disk. The local length
	 * becomes the start offset only when it is non-zero and below the remote size. For example,
	 * 300 of 1000 bytes sends "bytes=300-" and writes from offset 300. A local file of 1000 or
	 * more bytes, or a remote size of 0 or -1, restarts at offset 0. The optional progress bar
	 * counts total bytes, including the part already on disk.
	 */
	public static void down4continue(String durl, String filename, ProgressBar  progres) throws Exception {

		Long nPos = 0L;
		long localSize = 0;
		File file = new File(filename);
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		if (file.exists()) {
			localSize = file.length();
		} else {
			file.createNewFile();
		}
		int totalSize = getRemoteFileSize(durl);
		if (localSize < totalSize && localSize != 0) {
			nPos = localSize;
		}
		URL url = new URL(durl);
		HttpURLConnection httpConnection = (HttpURLConnection)url.openConnection();
		httpConnection.setRequestProperty("User-Agent", "NetFox");
		String sProperty = "bytes=" + nPos + "-";
		httpConnection.setRequestProperty("RANGE", sProperty);
		InputStream input = httpConnection.getInputStream();
		// Mode "rw" keeps the existing bytes, and seek places new data directly after the part
		// already on disk.
		RandomAccessFile oSavedFile = new RandomAccessFile(filename, "rw");
		try {
			oSavedFile.seek(nPos);
			byte[] b = new byte[1024];
			int nRead;
			int downloadedSize = (int) localSize;
			int num_read_tota_add = 0;
			if(progres!=null){
				progres.setMax(totalSize);
				progres.setProgress((int) localSize);
				while ((nRead = input.read(b, 0, 1024)) > 0) {
					oSavedFile.write(b, 0, nRead);
					downloadedSize += nRead;
					num_read_tota_add = num_read_tota_add + 1;
					progres.setProgress(downloadedSize);
				}
			}else{
				while ((nRead = input.read(b, 0, 1024)) > 0) {
					oSavedFile.write(b, 0, nRead);
					downloadedSize += nRead;
					num_read_tota_add = num_read_tota_add + 1;
				}
			}
		} finally {
			input.close();
			oSavedFile.close();
		}
	}
    
	/**
	 * Writes a JPEG copy at quality 80, shrunk by an integer sample factor of source width divided
	 * by 380 when the width exceeds 480. A 1900-pixel-wide image gives factor 5. Widths of 480 or
	 * less give 0, which BitmapFactory treats as 1, meaning no scaling. Errors are printed and
	 * swallowed.
	 */
	public static void createMini(String imgSrcP, String imgNewP) {    

		try {
			//生成MINI图片
			FileInputStream fis = new FileInputStream(new File(imgSrcP));
			// This first full decode only supplies the original width used to choose the sample
			// factor.
			BitmapDrawable bd = new BitmapDrawable(fis);            
			fis.close();
			int rawWidth = bd.getBitmap().getWidth();            
			int maxWidth = 480;            
			int times = 0;            
			if(rawWidth > maxWidth){                
				int tempWidth = 380;                       
				times = rawWidth / tempWidth;            
			}            
			BitmapFactory.Options options = new BitmapFactory.Options();            
			options.inSampleSize = times;            
			options.inJustDecodeBounds = false;            
			Bitmap btp = BitmapFactory.decodeFile(imgSrcP, options);            
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(new File(imgNewP)));            
			try {
				btp.compress(Bitmap.CompressFormat.JPEG, 80, bos);            
				bos.flush();            
			} finally {
				bos.close();            
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}      
		
	}
	
	/**
	 * Builds an ID from the current time as yyyyMMddHHmmss followed by sLen characters drawn from
	 * digits and uppercase letters, so sLen 4 gives 18 characters.
	 */
	public static String ConfirmId(int sLen){
		String string = "";
		String baseId = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
		String baseString = "1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		StringBuffer temp = new StringBuffer( );
		temp.append(baseId);
		int m;
		for (int i = 0; i < sLen; i++) {
			// The index ranges from 0 to 36 over a 36-character alphabet; 36 is clamped to 35, the
			// last character, before substring takes one character.
			m = (int)(Math.random() * (baseString.length() + 1));
			if(m>35)
				m=35;
			temp=temp.append(baseString.substring(m, m+1));
		}
		string = temp.toString();
		return string;
	}
	
	
	public static Bitmap getWebBitmap(String url, String savePath) {
		File fileimage = new File(savePath);
		// An existing non-empty file is used directly; otherwise downloadForCache fetches it, and
		// download errors are only printed.
		if(fileimage.exists() && fileimage.isFile() && fileimage.length(  ) >0 ){
			Log.w("存在", "---");
		}else{
			Log.w("不存在", "---");
			try {
				downloadForCache(url, savePath);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// decodeFile returns null when the file is still missing or cannot be decoded.
		return BitmapFactory.decodeFile(savePath);
	}
	
	
	/**
	 * 加载图片
	 * @param path
	 * @return
	 */
	public static Bitmap getBitmap(String path)
	{
		Bitmap bitmap=null;
		File picFile=new File(path);
		if(picFile!=null&&picFile.exists()&&!picFile.isDirectory())
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Larger files get coarser sampling: above 2 MiB factor 8, between 1 and 2 MiB factor
			// 5, otherwise 2, so even small images decode at reduced size.
			if(picFile.length()>1024*1024*2)
				options.inSampleSize = 8;
			else if(picFile.length()>1024*1024&&picFile.length()<1024*1024*2)
				options.inSampleSize = 5;
			else
				options.inSampleSize = 2;
			bitmap=BitmapFactory.decodeFile(picFile.getAbsolutePath(),options);
		}
		return bitmap;
	}
	
	
	/**
	 * Extracts the entries of the ZIP at srcFile under dest and can delete the archive afterwards;
	 * a null or empty srcFile, or a missing archive, only prints a message.
	 */
	public static void unZip(String srcFile, String dest, boolean deleteFile) throws Exception{
        if(srcFile != null && !srcFile.equals("")){
            File file = new File(srcFile);
            if(file.exists()){
                if(dest == null || dest.equals("")){
                    //解压到当前目录
                    dest = srcFile.substring(0,srcFile.lastIndexOf("."));
                    File f = new File(dest);
                    f.mkdirs();
                }

                // A trailing separator is ensured because entry names are appended directly to
                // dest.
                if(dest.lastIndexOf(FILE_SEPARATOR) != dest.length()-1){
                    dest = dest+FILE_SEPARATOR;
                }

                // 解压目标目录的规范路径，用于拦截跳出该目录的条目
                String destPath = new File(dest).getCanonicalPath() + FILE_SEPARATOR;

                ZipFile zipFile = new ZipFile(file);
                Enumeration<?> entries = zipFile.entries();
                 
                while(entries.hasMoreElements()){
                    ZipEntry zipEntry = (ZipEntry)entries.nextElement();
                    //如果是目录，则直接创建
                    if(zipEntry.isDirectory()){
                        String name = zipEntry.getName();
                        // Directory entry names end in "/", which is stripped before the path is
                        // built.
                        name = name.substring(0,name.length()-1);
                        File f = new File(dest+name);
                        // Entries whose canonical path does not start with the canonical
                        // destination, such as names containing "../", are skipped rather than
                        // written.
                        if(!f.getCanonicalPath().startsWith(destPath)){
                            continue;
                        }
                        f.mkdirs();
                    }else{
                        File f = new File(dest+zipEntry.getName());
                        if(!f.getCanonicalPath().startsWith(destPath)){
                            continue;
                        }
                        // Parent directories are created because a file entry can appear without a
                        // matching directory entry.
                        f.getParentFile().mkdirs();
                        f.createNewFile();
                        InputStream is = zipFile.getInputStream(zipEntry);
                        FileOutputStream fos = new FileOutputStream(f);
                         
                        byte[] b = new byte[1024];
                        int length = 0;
                        while( (length = is.read(b,0,1024)) != -1 ){
                            fos.write(b,0,length);
                        }
                        is.close();
                        fos.close();
                    }
                }
                 
                if(zipFile != null){
                    zipFile.close();
                }
                 
                //解压完成之后删除原文件
                if(deleteFile){
                    file.delete();
                }
                 
            }else{
                System.out.println("the file is not found:"+srcFile);
            }
        }else{
            System.out.println("the file path is null:");
        }
    }
    
}
