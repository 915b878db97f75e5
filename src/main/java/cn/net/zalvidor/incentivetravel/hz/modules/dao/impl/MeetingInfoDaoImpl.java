package cn.net.zalvidor.incentivetravel.hz.modules.dao.impl;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.MeetingInfoDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.MeetingInfo;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/**
 * DAO for MeetingInfo rows keyed by a Long id. It adds no queries of its own; its constructor only
 * passes its arguments to ZalvidorBaseDaoImpl.
 */
public class MeetingInfoDaoImpl extends ZalvidorBaseDaoImpl<MeetingInfo, Long> implements
		MeetingInfoDao {

	public MeetingInfoDaoImpl(ConnectionSource connectionSource,
			Class<MeetingInfo> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

}
