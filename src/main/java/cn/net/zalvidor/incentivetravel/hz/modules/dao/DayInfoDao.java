package cn.net.zalvidor.incentivetravel.hz.modules.dao;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.DayInfo;

/**
 * DAO for DayInfo rows keyed by a Long id.
 */
public interface DayInfoDao extends ZalvidorBaseDao<DayInfo, Long> {

}
