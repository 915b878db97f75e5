/*
 * Fetches train times from a start station to a fixed destination and turns the reply into Train
 * objects. getTrainsList calls getJsonContent, which sends the GET and reads the body through
 * ConvertStream2Json, and then parses the nested data object. connection_status is shared static
 * state that each request writes and callers can read.
 */
package cn.net.zalvidor.incentivetravel.hz.http;

import android.util.Log;

import cn.net.zalvidor.incentivetravel.hz.pojo.Train;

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

public class StreamTool {
	private static final String TRAINS_URL="http://pub-web.transport.example/transport-web-new/api/v1/transport!trainTimeByStartAndEndStationName.action";
	/**
	 * Rebuilt on each getJsonContent call and shared by all callers of the class.
	 */
	private static String path ;
	public static int connection_status = 1;//1是未成功，2是请求成功
	private static final int HTTP_STATUS_SUCCESS = 200;

	/**
	 * Never returns null; a failed request gives "", which is not valid JSON, so the list is
	 * empty. "order" is read, or "reverse" when "order" is absent, and a bad entry stops parsing
	 * but keeps earlier entries.
	 */
	public static List<Train> getTrainsList(String startStationName) {
		List<Train> Trains = new ArrayList<Train>();
		String json = getJsonContent(startStationName);
		try {
			JSONObject jsonOb = new JSONObject(json);
			String data = jsonOb.getString("data");
			// data arrives as a JSON string rather than an object, so it is parsed again.
			JSONObject jsonob2 = new JSONObject(data);
			// optJSONArray yields null instead of throwing when the key is missing, so either
			// direction may be absent.
			JSONArray order = jsonob2.optJSONArray("order");
			JSONArray reverse = jsonob2.optJSONArray("reverse");

			// order (the requested direction) takes precedence; reverse is read only when order is
			// absent, so the two are never combined.
			if (order != null) {
				for (int i = 0; i < order.length(); i++) {
					JSONObject obj = order.getJSONObject(i);
					String startTime = obj.getString("startTime");
					String startStation = obj.getString("startStation");
					String arriveTime = obj.getString("arriveTime");
					String endStation = obj.getString("endStation");
					String taketime = obj.getString("taketime");
					String trains = obj.getString("trains");

					// The constructor takes the fields in a different order than they are read:
					// arrival time, end station, start station, start time, taketime, then trains.
					Trains.add(new Train(arriveTime, endStation, startStation, startTime, taketime, trains));
				}
			} else {
				if(reverse!=null){
					for (int i = 0; i < reverse.length(); i++) {
						JSONObject obj = reverse.getJSONObject(i);
						String startTime = obj.getString("startTime");
						String startStation = obj.getString("startStation");
						String arriveTime = obj.getString("arriveTime");
						String endStation = obj.getString("endStation");
						String taketime = obj.getString("taketime");
						String trains = obj.getString("trains");

						Trains.add(new Train(arriveTime, endStation, startStation, startTime, taketime, trains));
					}
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return Trains;
	}

	public static String getJsonContent(String startStationName) {
		HttpURLConnection httpConn = null;
		try {
			// Only the start name varies; the destination is fixed, and both are URL-encoded as
			// UTF-8.
			path=TRAINS_URL+"?startStationName="+URLEncoder.encode(startStationName,"utf-8")+"&endStationName="+URLEncoder.encode("杭州","utf-8");
			Log.i("demo","ok4");
			URL url = new URL(path);
			httpConn = (HttpURLConnection) url.openConnection();
			httpConn.setConnectTimeout(3000);
			httpConn.setDoInput(true);
			httpConn.setRequestMethod("GET");

			// Reset to 1 before the response code is read and raised to 2 only on a 200.
			connection_status =1;
			int respCode = httpConn.getResponseCode();
			Log.i("demo", ""+respCode);
			if (respCode ==HTTP_STATUS_SUCCESS) {
				connection_status =2;
				Log.i("demo","ok");
				return ConvertStream2Json(httpConn.getInputStream());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		} finally {
			if (httpConn != null) {
				// Runs only after the body has been read, because the return expression is
				// evaluated before finally.
				httpConn.disconnect();
			}
		}
		// Non-200 replies and caught I/O failures both end here with an empty string.
		return "";

	}

	private static String ConvertStream2Json(InputStream inputStream) {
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
