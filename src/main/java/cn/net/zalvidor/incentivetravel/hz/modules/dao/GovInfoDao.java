package cn.net.zalvidor.incentivetravel.hz.modules.dao;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.GovInfo;

/**
 * DAO for GovInfo rows keyed by a Long id.
 */
public interface GovInfoDao extends ZalvidorBaseDao<GovInfo, Long> {

}
