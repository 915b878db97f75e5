/*
 * Holds four independent lists of Team, each stored and returned as is through its own getter and
 * setter, with no copying, checks or link between them.
 */
package cn.net.zalvidor.incentivetravel.hz.entity;

import java.util.List;

/*
 *   model，用于存放多对团队信息 
 * */

public class Teams {
	/**
	 * Each list stays null until its setter is called.
	 */
	private List<Team> Team1;
	private List<Team> Team2;
	private List<Team> Team3;
	private List<Team> Team4;

	
	public List<Team> getTeam1() {
		return Team1;
	}

	public void setTeam1(List<Team> team1) {
		Team1 = team1;
	}

	public List<Team> getTeam2() {
		return Team2;
	}

	public void setTeam2(List<Team> team2) {
		Team2 = team2;
	}

	public List<Team> getTeam3() {
		return Team3;
	}

	public void setTeam3(List<Team> team3) {
		Team3 = team3;
	}

	public List<Team> getTeam4() {
		return Team4;
	}

	public void setTeam4(List<Team> team4) {
		Team4 = team4;
	}

	

}
