package cn.net.zalvidor.incentivetravel.hz.modules.dao;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.HotelInfo;

/**
 * DAO for HotelInfo rows keyed by a Long id.
 */
public interface HotelInfoDao extends ZalvidorBaseDao<HotelInfo, Long> {

}
