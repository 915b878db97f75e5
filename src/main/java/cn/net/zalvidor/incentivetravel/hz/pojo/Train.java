/*
 * Carries one train timetable entry as plain strings. It has no ORMLite annotations and does not
 * extend BaseInfo, so it is filled only by its constructors or setters. Times, duration and
 * distance are kept as text and are never parsed or validated.
 */
package cn.net.zalvidor.incentivetravel.hz.pojo;

public class Train {
	private String arriveTime;
	private String distance;
	private String endStation;
	private String startStation;
	private String startTime;
	private String taketime;
	/**
	 * This total-prefixed pair is separate from startStation and endStation. Only the
	 * eleven-argument constructor or the setters set it.
	 */
	private String totalStartStation;
	private String totalendStation;
	private String trainTimeName;
	private String trainTypeName;
	private String trains;

	/**
	 * Leaves every field null, so values must then come through the setters.
	 */
	public Train() {
		super();
	}

	/**
	 * Short form: distance, totalStartStation, totalendStation, trainTimeName and trainTypeName
	 * stay null. The parameter order puts endStation before startStation, so passing the start
	 * station first swaps the two.
	 */
	public Train(String arriveTime, String endStation, String startStation, String startTime, String taketime,
			String trains) {
		super();
		this.arriveTime = arriveTime;
		this.endStation = endStation;
		this.startStation = startStation;
		this.startTime = startTime;
		this.taketime = taketime;
		this.trains = trains;
	}

	/**
	 * Sets all eleven fields in their declaration order, which again puts endStation before
	 * startStation. With this many String parameters, a misplaced argument still compiles without
	 * error.
	 */
	public Train(String arriveTime, String distance, String endStation, String startStation, String startTime,
			String taketime, String totalStartStation, String totalendStation, String trainTimeName,
			String trainTypeName, String trains) {
		super();
		this.arriveTime = arriveTime;
		this.distance = distance;
		this.endStation = endStation;
		this.startStation = startStation;
		this.startTime = startTime;
		this.taketime = taketime;
		this.totalStartStation = totalStartStation;
		this.totalendStation = totalendStation;
		this.trainTimeName = trainTimeName;
		this.trainTypeName = trainTypeName;
		this.trains = trains;
	}

	public String getArriveTime() {
		return arriveTime;
	}

	public void setArriveTime(String arriveTime) {
		this.arriveTime = arriveTime;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getEndStation() {
		return endStation;
	}

	public void setEndStation(String endStation) {
		this.endStation = endStation;
	}

	public String getStartStation() {
		return startStation;
	}

	public void setStartStation(String startStation) {
		this.startStation = startStation;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getTaketime() {
		return taketime;
	}

	public void setTaketime(String taketime) {
		this.taketime = taketime;
	}

	public String getTotalStartStation() {
		return totalStartStation;
	}

	public void setTotalStartStation(String totalStartStation) {
		this.totalStartStation = totalStartStation;
	}

	public String getTotalendStation() {
		return totalendStation;
	}

	public void setTotalendStation(String totalendStation) {
		this.totalendStation = totalendStation;
	}

	public String getTrainTimeName() {
		return trainTimeName;
	}

	public void setTrainTimeName(String trainTimeName) {
		this.trainTimeName = trainTimeName;
	}

	public String getTrainTypeName() {
		return trainTypeName;
	}

	public void setTrainTypeName(String trainTypeName) {
		this.trainTypeName = trainTypeName;
	}

	public String getTrains() {
		return trains;
	}

	/**
	 * Like every setter here, it accepts null and any text without checks.
	 */
	public void setTrains(String trains) {
		this.trains = trains;
	}

}
