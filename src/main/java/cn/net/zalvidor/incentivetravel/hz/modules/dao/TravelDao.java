package cn.net.zalvidor.incentivetravel.hz.modules.dao;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.Travel;

/**
 * DAO for Travel rows keyed by a Long id.
 */
public interface TravelDao extends ZalvidorBaseDao<Travel, Long> {

}
