package cn.net.zalvidor.incentivetravel.hz.modules.dao.impl;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.MeetingInfoDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.MeetingInfo;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * DAO for MeetingInfo rows keyed by a Long id. It adds no queries of its own; each constructor only
 * passes its arguments to ZalvidorBaseDaoImpl.
 */
public class MeetingInfoDaoImpl extends ZalvidorBaseDaoImpl<MeetingInfo, Long> implements
		MeetingInfoDao {

	public MeetingInfoDaoImpl(Class<MeetingInfo> dataClass) throws SQLException {
		super(dataClass);
	}

	public MeetingInfoDaoImpl(ConnectionSource connectionSource,
			Class<MeetingInfo> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public MeetingInfoDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<MeetingInfo> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

}
