package cn.net.zalvidor.incentivetravel.hz.pojo;

/**
 * One flight entry as the timetable service returns it; not persisted. The times are kept as
 * the service sends them (yyyy-MM-ddTHH:mm:ss).
 */
public class Flightinfo {
	private String flight;
	private String startTime;
	private String startStation;
	private String arriveTime;
	private String endStation;

	public Flightinfo(String flight, String startTime, String startStation, String arriveTime,
			String endStation) {
		super();
		this.flight = flight;
		this.startTime = startTime;
		this.startStation = startStation;
		this.arriveTime = arriveTime;
		this.endStation = endStation;
	}

	public String getFlight() {
		return flight;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getStartStation() {
		return startStation;
	}

	public String getArriveTime() {
		return arriveTime;
	}

	public String getEndStation() {
		return endStation;
	}
}
