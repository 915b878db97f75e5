package cn.net.zalvidor.incentivetravel.hz.modules.dao.impl;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.DayInfoDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.DayInfo;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * DAO for DayInfo rows keyed by a Long id. It adds no queries of its own; each constructor only
 * passes its arguments to ZalvidorBaseDaoImpl.
 */
public class DayInfoDaoImpl extends ZalvidorBaseDaoImpl<DayInfo, Long> implements
		DayInfoDao {

	public DayInfoDaoImpl(Class<DayInfo> dataClass) throws SQLException {
		super(dataClass);
	}

	public DayInfoDaoImpl(ConnectionSource connectionSource,
			Class<DayInfo> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public DayInfoDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<DayInfo> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

}
