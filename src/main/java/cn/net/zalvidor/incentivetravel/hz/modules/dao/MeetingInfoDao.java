package cn.net.zalvidor.incentivetravel.hz.modules.dao;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.MeetingInfo;

/**
 * DAO for MeetingInfo rows keyed by a Long id.
 */
public interface MeetingInfoDao extends ZalvidorBaseDao<MeetingInfo, Long> {

}
