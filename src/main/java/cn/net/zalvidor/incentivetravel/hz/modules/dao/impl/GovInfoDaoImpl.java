package cn.net.zalvidor.incentivetravel.hz.modules.dao.impl;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.GovInfoDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.GovInfo;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/**
 * DAO for GovInfo rows keyed by a Long id. It adds no queries of its own; its constructor only
 * passes its arguments to ZalvidorBaseDaoImpl.
 */
public class GovInfoDaoImpl extends ZalvidorBaseDaoImpl<GovInfo, Long> implements
		GovInfoDao {

	public GovInfoDaoImpl(ConnectionSource connectionSource,
			Class<GovInfo> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

}
