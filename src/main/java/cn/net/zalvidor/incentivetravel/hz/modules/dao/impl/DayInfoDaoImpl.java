package cn.net.zalvidor.incentivetravel.hz.modules.dao.impl;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.DayInfoDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.DayInfo;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/**
 * DAO for DayInfo rows keyed by a Long id. It adds no queries of its own; its constructor only
 * passes its arguments to ZalvidorBaseDaoImpl.
 */
public class DayInfoDaoImpl extends ZalvidorBaseDaoImpl<DayInfo, Long> implements
		DayInfoDao {

	public DayInfoDaoImpl(ConnectionSource connectionSource,
			Class<DayInfo> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

}
