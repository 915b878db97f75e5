package cn.net.zalvidor.incentivetravel.hz.modules.dao.impl;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.LatlonInfoDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.LatlonInfo;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * DAO for LatlonInfo rows keyed by a Long id. It adds no queries of its own; each constructor only
 * passes its arguments to ZalvidorBaseDaoImpl.
 */
public class LatlonInfoDaoImpl extends ZalvidorBaseDaoImpl<LatlonInfo, Long> implements
		LatlonInfoDao {

	public LatlonInfoDaoImpl(Class<LatlonInfo> dataClass) throws SQLException {
		super(dataClass);
	}

	public LatlonInfoDaoImpl(ConnectionSource connectionSource,
			Class<LatlonInfo> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public LatlonInfoDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<LatlonInfo> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

}
