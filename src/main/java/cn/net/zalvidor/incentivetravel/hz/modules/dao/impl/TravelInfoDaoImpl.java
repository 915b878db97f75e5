package cn.net.zalvidor.incentivetravel.hz.modules.dao.impl;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.TravelInfoDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.TravelInfo;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * DAO for TravelInfo rows keyed by a Long id. It adds no queries of its own; each constructor only
 * passes its arguments to ZalvidorBaseDaoImpl.
 */
public class TravelInfoDaoImpl extends ZalvidorBaseDaoImpl<TravelInfo, Long> implements
		TravelInfoDao {

	public TravelInfoDaoImpl(Class<TravelInfo> dataClass) throws SQLException {
		super(dataClass);
	}

	public TravelInfoDaoImpl(ConnectionSource connectionSource,
			Class<TravelInfo> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public TravelInfoDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<TravelInfo> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

}
