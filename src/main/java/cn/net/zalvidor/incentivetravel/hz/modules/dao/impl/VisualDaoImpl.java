package cn.net.zalvidor.incentivetravel.hz.modules.dao.impl;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.VisualDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.Visual;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * DAO for Visual rows keyed by a Long id. It adds no queries of its own; each constructor only
 * passes its arguments to ZalvidorBaseDaoImpl.
 */
public class VisualDaoImpl extends ZalvidorBaseDaoImpl<Visual, Long> implements
		VisualDao {

	public VisualDaoImpl(Class<Visual> dataClass) throws SQLException {
		super(dataClass);
	}

	public VisualDaoImpl(ConnectionSource connectionSource,
			Class<Visual> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public VisualDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<Visual> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

}
