package cn.net.zalvidor.incentivetravel.hz.modules.dao.impl;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.HotelInfoDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.HotelInfo;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/**
 * DAO for HotelInfo rows keyed by a Long id. It adds no queries of its own; its constructor only
 * passes its arguments to ZalvidorBaseDaoImpl.
 */
public class HotelInfoDaoImpl extends ZalvidorBaseDaoImpl<HotelInfo, Long> implements
		HotelInfoDao {

	public HotelInfoDaoImpl(ConnectionSource connectionSource,
			Class<HotelInfo> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

}
