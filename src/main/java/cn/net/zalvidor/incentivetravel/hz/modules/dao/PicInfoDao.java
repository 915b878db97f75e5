package cn.net.zalvidor.incentivetravel.hz.modules.dao;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.PicInfo;

/**
 * DAO for PicInfo rows keyed by a Long id.
 */
public interface PicInfoDao extends ZalvidorBaseDao<PicInfo, Long> {

}
