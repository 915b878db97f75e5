package cn.net.zalvidor.incentivetravel.hz.modules.dao.impl;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.FavoriteInfoDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.FavoriteInfo;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/**
 * DAO for FavoriteInfo rows keyed by a Long id. It adds no queries of its own; its constructor only
 * passes its arguments to ZalvidorBaseDaoImpl.
 */
public class FavoriteInfoDaoImpl extends ZalvidorBaseDaoImpl<FavoriteInfo, Long> implements
		FavoriteInfoDao {

	public FavoriteInfoDaoImpl(ConnectionSource connectionSource,
			Class<FavoriteInfo> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

}
