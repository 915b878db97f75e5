package cn.net.zalvidor.incentivetravel.hz.entity;

/**
 * One team of assets/temejson.json, for example
 * {"name": "...", "img": "team_huizhan", "info": "..."}. img names a drawable of the app.
 */
public class Team {

	private String name;
	private String img;
	private String info;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

}
