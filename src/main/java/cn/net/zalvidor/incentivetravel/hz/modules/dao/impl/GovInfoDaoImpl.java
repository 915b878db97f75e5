package cn.net.zalvidor.incentivetravel.hz.modules.dao.impl;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.GovInfoDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.GovInfo;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * DAO for GovInfo rows keyed by a Long id. It adds no queries of its own; each constructor only
 * passes its arguments to ZalvidorBaseDaoImpl.
 */
public class GovInfoDaoImpl extends ZalvidorBaseDaoImpl<GovInfo, Long> implements
		GovInfoDao {

	public GovInfoDaoImpl(Class<GovInfo> dataClass) throws SQLException {
		super(dataClass);
	}

	public GovInfoDaoImpl(ConnectionSource connectionSource,
			Class<GovInfo> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public GovInfoDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<GovInfo> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

}
