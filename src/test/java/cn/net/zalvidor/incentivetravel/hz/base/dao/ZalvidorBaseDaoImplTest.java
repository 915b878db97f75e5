/*
 * Runs the TravelInfo DAO from BaseApplication's database helper under Robolectric. The first test
 * saves the same ids twice and checks that the second save updates the rows rather than adding to
 * them. The second test checks that queryQuerys matches only on fields set in the example. travel
 * builds rows with just id, type and name.
 */
package cn.net.zalvidor.incentivetravel.hz.base.dao;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.net.zalvidor.incentivetravel.hz.base.BaseApplication;
import cn.net.zalvidor.incentivetravel.hz.pojo.TravelInfo;

@RunWith(RobolectricTestRunner.class)
public class ZalvidorBaseDaoImplTest {

	@Test
	public void savingTheSameRowsTwiceKeepsOneRowPerIdAndUpdatesThem() throws Exception {
		ZalvidorBaseDao<TravelInfo, Long> dao = BaseApplication.getDbHelper().getTravelInfoDao();
		TravelInfo first = travel(7L, 1L, "西湖");
		TravelInfo second = travel(8L, 2L, "灵隐寺");
		dao.saveOrUpdateAll(List.of(first, second));
		first.setName("西湖新名");
		// Id 7 is already stored, so this call updates it: the count stays 2 and queryForId(7)
		// returns the new name.
		dao.saveOrUpdateAll(List.of(first, second));

		assertEquals(2, dao.countOf());
		assertEquals("西湖新名", dao.queryForId(7L).getName());
	}

	@Test
	public void queryByExampleIgnoresUnsetFields() throws Exception {
		ZalvidorBaseDao<TravelInfo, Long> dao = BaseApplication.getDbHelper().getTravelInfoDao();
		dao.saveOrUpdateAll(List.of(travel(1L, 3L, "a"), travel(2L, 3L, "b"), travel(3L, 4L, "c")));

		TravelInfo byType = new TravelInfo();
		byType.setType(3L);
		// The stored types are 3, 3 and 4. Type 3 matches 2 rows, and an example with nothing set
		// matches all 3.
		assertEquals(2, dao.queryQuerys(byType, null).size());
		assertEquals(3, dao.queryQuerys(new TravelInfo(), null).size());
	}

	private static TravelInfo travel(long id, long type, String name) {
		TravelInfo t = new TravelInfo();
		t.setId(id);
		t.setType(type);
		t.setName(name);
		return t;
	}
}
