package cn.net.zalvidor.incentivetravel.hz.modules.dao.impl;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.ScaleTypeDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.ScaleType;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/**
 * DAO for ScaleType rows keyed by a Long id. It adds no queries of its own; its constructor only
 * passes its arguments to ZalvidorBaseDaoImpl.
 */
public class ScaleTypeDaoImpl extends ZalvidorBaseDaoImpl<ScaleType, Long> implements
		ScaleTypeDao {

	public ScaleTypeDaoImpl(ConnectionSource connectionSource,
			Class<ScaleType> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

}
