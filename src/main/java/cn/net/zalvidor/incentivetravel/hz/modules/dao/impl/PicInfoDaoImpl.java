package cn.net.zalvidor.incentivetravel.hz.modules.dao.impl;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.PicInfoDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.PicInfo;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/**
 * DAO for PicInfo rows keyed by a Long id. It adds no queries of its own; its constructor only
 * passes its arguments to ZalvidorBaseDaoImpl.
 */
public class PicInfoDaoImpl extends ZalvidorBaseDaoImpl<PicInfo, Long> implements
		PicInfoDao {

	public PicInfoDaoImpl(ConnectionSource connectionSource,
			Class<PicInfo> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

}
