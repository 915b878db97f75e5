package cn.net.zalvidor.incentivetravel.hz.modules.dao.impl;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.ResourceDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.Resource;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * DAO for Resource rows keyed by a Long id. It adds no queries of its own; each constructor only
 * passes its arguments to ZalvidorBaseDaoImpl.
 */
public class ResourceDaoImpl extends ZalvidorBaseDaoImpl<Resource, Long> implements
		ResourceDao {

	public ResourceDaoImpl(Class<Resource> dataClass) throws SQLException {
		super(dataClass);
	}

	public ResourceDaoImpl(ConnectionSource connectionSource,
			Class<Resource> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public ResourceDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<Resource> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

}
