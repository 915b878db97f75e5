package cn.net.zalvidor.incentivetravel.hz.modules.dao;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.MeetingColony;

/**
 * DAO for MeetingColony rows keyed by a Long id.
 */
public interface MeetingColonyDao extends ZalvidorBaseDao<MeetingColony, Long> {

}
