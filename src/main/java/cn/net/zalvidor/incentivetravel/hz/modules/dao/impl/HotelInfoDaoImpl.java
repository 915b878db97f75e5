package cn.net.zalvidor.incentivetravel.hz.modules.dao.impl;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.HotelInfoDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.HotelInfo;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * DAO for HotelInfo rows keyed by a Long id. It adds no queries of its own; each constructor only
 * passes its arguments to ZalvidorBaseDaoImpl.
 */
public class HotelInfoDaoImpl extends ZalvidorBaseDaoImpl<HotelInfo, Long> implements
		HotelInfoDao {

	public HotelInfoDaoImpl(Class<HotelInfo> dataClass) throws SQLException {
		super(dataClass);
	}

	public HotelInfoDaoImpl(ConnectionSource connectionSource,
			Class<HotelInfo> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public HotelInfoDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<HotelInfo> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

}
