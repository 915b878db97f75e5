package cn.net.zalvidor.incentivetravel.hz.modules.dao;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.ScaleType;

/**
 * DAO for ScaleType rows keyed by a Long id.
 */
public interface ScaleTypeDao extends ZalvidorBaseDao<ScaleType, Long> {

}
