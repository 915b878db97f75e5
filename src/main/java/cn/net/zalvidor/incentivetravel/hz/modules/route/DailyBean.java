/*
 * Serializable holder for one day's nine optional place strings, which DailyBaseAdapter reads slot
 * by slot and hides when a slot is null or empty.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.route;

import java.io.Serializable;

public class DailyBean implements Serializable{
	
	/**
	 * Fixed so that serialized instances stay readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = 7167443013000888584L;
	/**
	 * Any slot may be null; no field is checked or given a default.
	 */
	private String moning_one,moning_two,moning_three,after_one,after_two,after_three,
	after_eat,after_night,after_hotel;
	
	/**
	 * Leaves every slot null, to be filled through the setters.
	 */
	public DailyBean(){
		
	}
	
	/**
	 * Arguments are positional in field order, so two swapped Strings would still compile and land
	 * in the wrong slots.
	 */
	public DailyBean(String moning_one, String moning_two, String moning_three, String after_one, String after_two, String after_three, String after_eat, String after_night, String after_hotel) {
		this.moning_one = moning_one;
		this.moning_two = moning_two;
		this.moning_three = moning_three;
		this.after_one = after_one;
		this.after_two = after_two;
		this.after_three = after_three;
		this.after_eat = after_eat;
		this.after_night = after_night;
		this.after_hotel = after_hotel;
	}

	public String getMoning_one() {
		return moning_one;
	}

	public void setMoning_one(String moning_one) {
		this.moning_one = moning_one;
	}

	public String getMoning_two() {
		return moning_two;
	}

	public void setMoning_two(String moning_two) {
		this.moning_two = moning_two;
	}

	public String getMoning_three() {
		return moning_three;
	}

	public void setMoning_three(String moning_three) {
		this.moning_three = moning_three;
	}

	public String getAfter_one() {
		return after_one;
	}

	public void setAfter_one(String after_one) {
		this.after_one = after_one;
	}

	public String getAfter_two() {
		return after_two;
	}

	public void setAfter_two(String after_two) {
		this.after_two = after_two;
	}

	public String getAfter_three() {
		return after_three;
	}

	public void setAfter_three(String after_three) {
		this.after_three = after_three;
	}

	public String getAfter_eat() {
		return after_eat;
	}

	public void setAfter_eat(String after_eat) {
		this.after_eat = after_eat;
	}

	public String getAfter_night() {
		return after_night;
	}

	public void setAfter_night(String after_night) {
		this.after_night = after_night;
	}

	public String getAfter_hotel() {
		return after_hotel;
	}

	public void setAfter_hotel(String after_hotel) {
		this.after_hotel = after_hotel;
	}
	
}
