package cn.net.zalvidor.incentivetravel.hz.modules.dao;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.FavoriteInfo;

/**
 * DAO for FavoriteInfo rows keyed by a Long id.
 */
public interface FavoriteInfoDao extends ZalvidorBaseDao<FavoriteInfo, Long> {

}
