/*
 * Fetches the sync endpoint with a blocking Apache HttpClient GET and returns the "root" object of
 * the reply as parsed by fastjson. It returns null when the status is not 200 or when any step
 * throws.
 */
package cn.net.zalvidor.incentivetravel.hz.http;

import cn.net.zalvidor.incentivetravel.hz.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

@SuppressWarnings("deprecation")
public class HttpHandler {

	public  static final String RES_URL = "http://api.sync.example/hzhj/";
	private static final String TAG = "HttpHandler";
	private static final int HTTP_STATUS_SUCCESS = 200;
	private static final String BASE_URL = "http://api.sync.example/hzhj/api/v1/data!sync.action";
	
	public static JSONObject get(){
		JSONObject jso = null;
		HttpGet httpGet = new HttpGet(BASE_URL);
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpResponse httpResponse = httpClient.execute(httpGet);
			if(httpResponse.getStatusLine().getStatusCode() == HTTP_STATUS_SUCCESS){
				HttpEntity httpEntity = httpResponse.getEntity();
				String content = EntityUtils.toString(httpEntity);
				JSONObject json = JSON.parseObject(content);
				jso=json.getJSONObject("root");
				// If the reply has no root, jso is null and toString throws; the catch logs it and
				// null is returned.
				LogUtil.i(TAG, jso.toString());
			}else{
				LogUtil.i(TAG,"数据返回失败");
			}
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
		} finally {
			// A new client is built on each call, so its connection manager is shut down every
			// time, whether the call succeeds or not.
			httpClient.getConnectionManager().shutdown();
		}
		return jso;
	}
	
	
}
