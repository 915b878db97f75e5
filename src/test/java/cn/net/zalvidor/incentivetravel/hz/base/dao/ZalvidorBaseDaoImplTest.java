package cn.net.zalvidor.incentivetravel.hz.base.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import cn.net.zalvidor.incentivetravel.hz.base.BaseApplication;
import cn.net.zalvidor.incentivetravel.hz.base.InterfaceConstants;
import cn.net.zalvidor.incentivetravel.hz.base.db.DbHelper;
import cn.net.zalvidor.incentivetravel.hz.http.HttpHandler;
import cn.net.zalvidor.incentivetravel.hz.pojo.HotelInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.PicInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.TravelInfo;
import cn.net.zalvidor.incentivetravel.hz.stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ZalvidorBaseDaoImplTest {

	private static <T> List<T> rows(JSONObject root, Class<T> clz) {
		return JSONArray.parseArray(root.getJSONArray(InterfaceConstants.getJsonRoot(clz)).toString(), clz);
	}

	@Test
	public void syncedRowsReadBackThroughTheDaos() throws Exception {
		StubServer.start();
		JSONObject root = HttpHandler.get();
		assertNotNull(root);
		DbHelper helper = BaseApplication.getDbHelper();
		List<HotelInfo> hotels = rows(root, HotelInfo.class);
		helper.getHotelInfoDao().saveOrUpdateAll(hotels);
		helper.getPicInfoDao().saveOrUpdateAll(rows(root, PicInfo.class));

		HotelInfo international = new HotelInfo();
		international.setInternational(1L);
		long expected = hotels.stream().filter(h -> h.getInternational() == 1L).count();
		assertEquals(expected, helper.getHotelInfoDao().queryQuerys(international, null).size());

		PicInfo byHotel = new PicInfo();
		byHotel.setPid(1L);
		List<PicInfo> pictures = helper.getPicInfoDao().queryQuerys(byHotel, null);
		assertEquals(2, pictures.size());
		for (PicInfo picture : pictures) {
			assertEquals(Long.valueOf(1L), picture.getPid());
		}
		assertEquals(2, helper.getPicInfoDao().queryQuerys(
				Collections.<String, Object>singletonMap("pid", 1L), null).size());
	}

	@Test
	public void savingTheSameRowsTwiceKeepsOneRowPerIdAndUpdatesThem() throws Exception {
		ZalvidorBaseDao<TravelInfo, Long> dao = BaseApplication.getDbHelper().getTravelInfoDao();
		TravelInfo first = travel(7L, 1L, "西湖");
		TravelInfo second = travel(8L, 2L, "灵隐寺");
		dao.saveOrUpdateAll(List.of(first, second));
		first.setName("西湖新名");
		dao.saveOrUpdateAll(List.of(first, second));

		assertEquals(2, dao.countOf());
		assertEquals("西湖新名", dao.queryForId(7L).getName());
	}

	@Test
	public void queryByExampleIgnoresUnsetFieldsAndPages() throws Exception {
		ZalvidorBaseDao<TravelInfo, Long> dao = BaseApplication.getDbHelper().getTravelInfoDao();
		dao.saveOrUpdateAll(List.of(travel(1L, 3L, "a"), travel(2L, 3L, "b"), travel(3L, 4L, "c")));

		TravelInfo byType = new TravelInfo();
		byType.setType(3L);
		assertEquals(2, dao.queryQuerys(byType, null).size());
		assertEquals(3, dao.queryQuerys(new TravelInfo(), null).size());
		assertEquals(1, dao.queryList(byType, 1, 5, null).size());
	}

	private static TravelInfo travel(long id, long type, String name) {
		TravelInfo t = new TravelInfo();
		t.setId(id);
		t.setType(type);
		t.setName(name);
		return t;
	}
}
