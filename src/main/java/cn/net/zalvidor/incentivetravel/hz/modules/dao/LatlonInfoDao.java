package cn.net.zalvidor.incentivetravel.hz.modules.dao;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.LatlonInfo;

/**
 * DAO for LatlonInfo rows keyed by a Long id.
 */
public interface LatlonInfoDao extends ZalvidorBaseDao<LatlonInfo, Long> {

}
