package cn.net.zalvidor.incentivetravel.hz.modules.dao.impl;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.TeamInfoDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.TeamInfo;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * DAO for TeamInfo rows keyed by a Long id. It adds no queries of its own; each constructor only
 * passes its arguments to ZalvidorBaseDaoImpl.
 */
public class TeamInfoDaoImpl extends ZalvidorBaseDaoImpl<TeamInfo, Long> implements
		TeamInfoDao {

	public TeamInfoDaoImpl(Class<TeamInfo> dataClass) throws SQLException {
		super(dataClass);
	}

	public TeamInfoDaoImpl(ConnectionSource connectionSource,
			Class<TeamInfo> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public TeamInfoDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<TeamInfo> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

}
