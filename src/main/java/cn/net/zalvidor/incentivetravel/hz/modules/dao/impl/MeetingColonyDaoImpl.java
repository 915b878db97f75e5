package cn.net.zalvidor.incentivetravel.hz.modules.dao.impl;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.MeetingColonyDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.MeetingColony;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * DAO for MeetingColony rows keyed by a Long id. It adds no queries of its own; each constructor only
 * passes its arguments to ZalvidorBaseDaoImpl.
 */
public class MeetingColonyDaoImpl extends ZalvidorBaseDaoImpl<MeetingColony, Long> implements
		MeetingColonyDao {

	public MeetingColonyDaoImpl(Class<MeetingColony> dataClass) throws SQLException {
		super(dataClass);
	}

	public MeetingColonyDaoImpl(ConnectionSource connectionSource,
			Class<MeetingColony> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public MeetingColonyDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<MeetingColony> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

}
