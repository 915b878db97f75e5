package cn.net.zalvidor.incentivetravel.hz.modules.dao;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.TravelInfo;

/**
 * DAO for TravelInfo rows keyed by a Long id.
 */
public interface TravelInfoDao extends ZalvidorBaseDao<TravelInfo, Long> {

}
