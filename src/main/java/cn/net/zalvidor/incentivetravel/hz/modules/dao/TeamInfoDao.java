package cn.net.zalvidor.incentivetravel.hz.modules.dao;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.TeamInfo;

/**
 * DAO for TeamInfo rows keyed by a Long id.
 */
public interface TeamInfoDao extends ZalvidorBaseDao<TeamInfo, Long> {

}
