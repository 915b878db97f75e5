package cn.net.zalvidor.incentivetravel.hz.modules.dao.impl;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.VisualInfoDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.VisualInfo;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * DAO for VisualInfo rows keyed by a Long id. It adds no queries of its own; each constructor only
 * passes its arguments to ZalvidorBaseDaoImpl.
 */
public class VisualInfoDaoImpl extends ZalvidorBaseDaoImpl<VisualInfo, Long> implements
		VisualInfoDao {

	public VisualInfoDaoImpl(Class<VisualInfo> dataClass) throws SQLException {
		super(dataClass);
	}

	public VisualInfoDaoImpl(ConnectionSource connectionSource,
			Class<VisualInfo> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public VisualInfoDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<VisualInfo> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

}
