/*
 * Fetches flights from a given departure to a fixed destination and turns the reply into
 * Flightinfo objects. getFlightList calls getJsonContent, which sends the GET request and reads
 * the body through ConvertStream2Json, and then parses the nested list. connection_status is
 * shared static state: each request sets it to 1 before reading the response code and to 2 only on
 * a 200.
 */
package cn.net.zalvidor.incentivetravel.hz.http;

import android.util.Log;

import cn.net.zalvidor.incentivetravel.hz.pojo.Flightinfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 *   通过访问网络获得所有符合的机票信息的列表
 * */
public class FastJsonTools {
	public static int connection_status = 1;
	private static final String flight_URL="http://pub-web.transport.example/transport-web-new/api/v1/transport!flightList.action";
	private static String path ;
	private static final int HTTP_STATUS_SUCCESS = 200;

	/**
	 * Returns an empty list rather than null when the request fails, because "" is not valid JSON;
	 * a malformed entry ends the loop but keeps the entries already added.
	 */
	public static List<Flightinfo> getFlightList(String depart){
		List<Flightinfo> flightinfos = new ArrayList<Flightinfo>();
		String json = getJsonContent(depart);
		try {
			JSONObject jsonOb = new JSONObject(json);
			// The data field holds JSON as a string, so it is parsed a second time.
			String data = jsonOb.getString("data");
			Log.i("demo",data);
			JSONObject jsonob2 = new JSONObject(data);
			JSONArray list = jsonob2.getJSONArray("list");
			if (list != null) {
				for (int i = 0; i < list.length(); i++) {
					JSONObject obj = list.getJSONObject(i);
					String flight = obj.getString("flight");
					// Departure comes from the argument and arrival is the fixed city, so neither
					// is read from the reply.
					String startStation = depart;
					String endStation = "杭州";
					String startTime = obj.getString("departTime");
					String arriveTime = obj.getString("arriveTime");
					flightinfos.add(new Flightinfo(flight, startTime, startStation, arriveTime, endStation));
				}
				return flightinfos;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return flightinfos;
	}

	public static String getJsonContent(String depart) {
		HttpURLConnection httpConn = null;
		try {
			// Both names are URL-encoded as UTF-8; path is a shared static that each call
			// overwrites.
			path=flight_URL+"?depart="+URLEncoder.encode(depart,"utf-8")+"&arrive="+URLEncoder.encode("杭州","utf-8");
			URL url = new URL(path);

			httpConn = (HttpURLConnection) url.openConnection();
			httpConn.setConnectTimeout(3000);
			httpConn.setDoInput(true);
			httpConn.setRequestMethod("GET");

			connection_status =1;
			int respCode = httpConn.getResponseCode();
			Log.i("demo", ""+respCode);
			if (respCode ==HTTP_STATUS_SUCCESS) {
				connection_status =2;
				return ConvertStream2Json(httpConn.getInputStream());
			}


		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		} finally {
			// Runs after ConvertStream2Json has returned, because the return value is computed
			// before finally executes.
			if (httpConn != null) {
				httpConn.disconnect();
			}
		}
		return "";

	}
		private static String ConvertStream2Json(InputStream inputStream){
			String jsonStr = "";
			// ByteArrayOutputStream相当于内存输出流
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = 0;
			// 将输入流转移到内存输出流中
			try {
				while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
					out.write(buffer, 0, len);
				}
				// 将内存流转换为字符串
				jsonStr = new String(out.toByteArray());
			} catch (IOException e) {
				e.printStackTrace();
			}
			return jsonStr;
		}
	
		
}
