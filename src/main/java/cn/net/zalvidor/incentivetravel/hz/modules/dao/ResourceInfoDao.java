package cn.net.zalvidor.incentivetravel.hz.modules.dao;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.ResourceInfo;

/**
 * DAO for ResourceInfo rows keyed by a Long id.
 */
public interface ResourceInfoDao extends ZalvidorBaseDao<ResourceInfo, Long> {

}
