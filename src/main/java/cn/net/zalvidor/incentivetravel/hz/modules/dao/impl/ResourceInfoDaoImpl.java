package cn.net.zalvidor.incentivetravel.hz.modules.dao.impl;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.ResourceInfoDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.ResourceInfo;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/**
 * DAO for ResourceInfo rows keyed by a Long id. It adds no queries of its own; its constructor only
 * passes its arguments to ZalvidorBaseDaoImpl.
 */
public class ResourceInfoDaoImpl extends ZalvidorBaseDaoImpl<ResourceInfo, Long> implements
		ResourceInfoDao {

	public ResourceInfoDaoImpl(ConnectionSource connectionSource,
			Class<ResourceInfo> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

}
