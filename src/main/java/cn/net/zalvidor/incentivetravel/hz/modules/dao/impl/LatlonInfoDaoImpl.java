package cn.net.zalvidor.incentivetravel.hz.modules.dao.impl;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.LatlonInfoDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.LatlonInfo;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/**
 * DAO for LatlonInfo rows keyed by a Long id. It adds no queries of its own; its constructor only
 * passes its arguments to ZalvidorBaseDaoImpl.
 */
public class LatlonInfoDaoImpl extends ZalvidorBaseDaoImpl<LatlonInfo, Long> implements
		LatlonInfoDao {

	public LatlonInfoDaoImpl(ConnectionSource connectionSource,
			Class<LatlonInfo> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

}
