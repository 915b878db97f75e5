package cn.net.zalvidor.incentivetravel.hz.modules.dao;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.LineInfo;

/**
 * DAO for LineInfo rows keyed by a Long id.
 */
public interface LineInfoDao extends ZalvidorBaseDao<LineInfo, Long> {

}
