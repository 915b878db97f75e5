package cn.net.zalvidor.incentivetravel.hz.modules.dao.impl;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.ResourceDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.Resource;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/**
 * DAO for Resource rows keyed by a Long id. It adds no queries of its own; its constructor only
 * passes its arguments to ZalvidorBaseDaoImpl.
 */
public class ResourceDaoImpl extends ZalvidorBaseDaoImpl<Resource, Long> implements
		ResourceDao {

	public ResourceDaoImpl(ConnectionSource connectionSource,
			Class<Resource> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

}
