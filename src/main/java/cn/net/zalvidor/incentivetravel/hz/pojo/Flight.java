package cn.net.zalvidor.incentivetravel.hz.pojo;

/**
 * One flight as the transport page lists it; not persisted. The times are HH:mm and taketime
 * is the duration text, null when the times could not be parsed.
 */
public class Flight {
	private String flight;
	private String startTime;
	private String startStation;
	private String arriveTime;
	private String endStation;
	private String taketime;

	public Flight(String flight, String startTime, String startStation, String arriveTime,
			String endStation, String taketime) {
		super();
		this.flight = flight;
		this.startTime = startTime;
		this.startStation = startStation;
		this.arriveTime = arriveTime;
		this.endStation = endStation;
		this.taketime = taketime;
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

	public String getTaketime() {
		return taketime;
	}
}
