/*
 * Turns raw Flightinfo records into display Flight rows, cutting each time to HH:mm and computing
 * the trip length. The first record is always added. Each later record is compared only with the
 * last one added, so only back-to-back repeats of flight number and departure time are dropped.
 */
package cn.net.zalvidor.incentivetravel.hz.http;

import cn.net.zalvidor.incentivetravel.hz.pojo.Flight;
import cn.net.zalvidor.incentivetravel.hz.pojo.Flightinfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 将机票信息列表转换为航班列表，跳过与上一条航班号和起飞时间相同的记录
 * */
public class FlightTools {

	public static List<Flight> getFlightList(List<Flightinfo> flightinfos) {
		List<Flight> flights = new ArrayList<Flight>();

		// Matches the times once the "T" separator is removed, e.g. "yyyy-MM-ddT08:05:00" becomes
		// "yyyy-MM-dd08:05:00".
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
		String flightdemo = null;
		String startdemo = null;
		for (int i = 0; i < flightinfos.size(); i++) {
			Flightinfo f = flightinfos.get(i);
			if (flightdemo == null) {
				String flight = f.getFlight();
				flightdemo = flight;
				String startTime1 = f.getStartTime();
				String startTime2 = startTime1.replace("T", "");
				String arriveTime1 = f.getArriveTime();
				String arriveTime2 = arriveTime1.replace("T", "");
				// Characters 11 to 15 of the raw time are HH:mm, e.g. "08:05".
				String startTime = startTime1.substring(11, 16);
				startdemo = startTime;
				String arriveTime = arriveTime1.substring(11, 16);
				String startStation = f.getStartStation();
				String endStation = f.getEndStation();
				Date startdate;
				Date arrivedate;
				String taketime = null;
				try {
					startdate = sdf.parse(startTime2);
					arrivedate = sdf.parse(arriveTime2);
					long start = startdate.getTime();
					long end = arrivedate.getTime();
					long timelog = end - start;
					// Whole hours and leftover minutes of the gap: 08:05 to 10:40 is 9,300,000 ms,
					// which gives 2 and 35, so "2小时35分钟".
					int hours = (int) (timelog / (1000 * 60 * 60));
					int mintues = (int) (timelog % (1000 * 60 * 60) / (1000 * 60));
					taketime = hours + "小时" + mintues + "分钟";
				} catch (ParseException e) {
					// On a parse failure taketime stays null and the row is still added.
					e.printStackTrace();
				}
				flights.add(new Flight(flight, startTime, startStation, arriveTime, endStation, taketime));
			} else {
				String flight = f.getFlight();
				String startTime1 = f.getStartTime();
				String arriveTime1 = f.getArriveTime();

				String startTime2 = startTime1.replace("T", "");
				String startTime = startTime1.substring(11, 16);
				String arriveTime2 = arriveTime1.replace("T", "");
				String arriveTime = arriveTime1.substring(11, 16);

				String startStation = f.getStartStation();
				String endStation = f.getEndStation();
				Date startdate;
				Date arrivedate;
				String taketime = null;
				try {
					startdate = sdf.parse(startTime2);
					arrivedate = sdf.parse(arriveTime2);
					long start = startdate.getTime();
					long end = arrivedate.getTime();
					long timelog = end - start;
					int hours = (int) (timelog / (1000 * 60 * 60));
					int mintues = (int) (timelog % (1000 * 60 * 60) / (1000 * 60));

					taketime = hours + "小时" + mintues + "分钟";
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Both parts are evaluated; a row is kept if either the flight number or the HH:mm
				// departure differs from the last kept row.
				boolean demo = flight.equals(flightdemo) & startTime.equals(startdemo);
				if (!demo) {
					flightdemo = flight;
					startdemo = startTime;
					flights.add(new Flight(flight, startTime, startStation, arriveTime, endStation, taketime));
				}
			}
		}
		return flights;
	}
}
