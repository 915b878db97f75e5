package cn.net.zalvidor.incentivetravel.hz.modules.dao;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.VisualInfo;

/**
 * DAO for VisualInfo rows keyed by a Long id.
 */
public interface VisualInfoDao extends ZalvidorBaseDao<VisualInfo, Long> {

}
