package cn.net.zalvidor.incentivetravel.hz.modules.dao;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.Team;

/**
 * DAO for Team rows keyed by a Long id.
 */
public interface TeamDao extends ZalvidorBaseDao<Team, Long> {

}
