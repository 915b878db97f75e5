package cn.net.zalvidor.incentivetravel.hz.pojo;

/**
 * One flight as the transport page lists it; not persisted. The times are HH:mm and taketime
 * is the duration text, null when the times could not be parsed.
 */
public class Flight extends Flightinfo {
	private String taketime;

	public Flight(String flight, String startTime, String startStation, String arriveTime,
			String endStation, String taketime) {
		super(flight, startTime, startStation, arriveTime, endStation);
		this.taketime = taketime;
	}

	public String getTaketime() {
		return taketime;
	}
}
