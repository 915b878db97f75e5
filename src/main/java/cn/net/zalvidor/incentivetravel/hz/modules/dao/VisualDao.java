package cn.net.zalvidor.incentivetravel.hz.modules.dao;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.Visual;

/**
 * DAO for Visual rows keyed by a Long id.
 */
public interface VisualDao extends ZalvidorBaseDao<Visual, Long> {

}
