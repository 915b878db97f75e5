package cn.net.zalvidor.incentivetravel.hz.modules.dao.impl;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.TravelDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.Travel;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * DAO for Travel rows keyed by a Long id. It adds no queries of its own; each constructor only
 * passes its arguments to ZalvidorBaseDaoImpl.
 */
public class TravelDaoImpl extends ZalvidorBaseDaoImpl<Travel, Long> implements
		TravelDao {

	public TravelDaoImpl(Class<Travel> dataClass) throws SQLException {
		super(dataClass);
	}

	public TravelDaoImpl(ConnectionSource connectionSource,
			Class<Travel> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public TravelDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<Travel> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

}
