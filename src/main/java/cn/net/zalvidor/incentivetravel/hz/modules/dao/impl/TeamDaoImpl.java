package cn.net.zalvidor.incentivetravel.hz.modules.dao.impl;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.TeamDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.Team;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * DAO for Team rows keyed by a Long id. It adds no queries of its own; each constructor only
 * passes its arguments to ZalvidorBaseDaoImpl.
 */
public class TeamDaoImpl extends ZalvidorBaseDaoImpl<Team, Long> implements
		TeamDao {

	public TeamDaoImpl(Class<Team> dataClass) throws SQLException {
		super(dataClass);
	}

	public TeamDaoImpl(ConnectionSource connectionSource,
			Class<Team> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public TeamDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<Team> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

}
