package cn.net.zalvidor.incentivetravel.hz.modules.dao;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.Resource;

/**
 * DAO for Resource rows keyed by a Long id.
 */
public interface ResourceDao extends ZalvidorBaseDao<Resource, Long> {

}
