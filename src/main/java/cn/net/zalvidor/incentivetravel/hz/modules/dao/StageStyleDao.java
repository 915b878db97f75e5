package cn.net.zalvidor.incentivetravel.hz.modules.dao;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.StageStyle;

/**
 * DAO for StageStyle rows keyed by a Long id.
 */
public interface StageStyleDao extends ZalvidorBaseDao<StageStyle, Long> {

}
