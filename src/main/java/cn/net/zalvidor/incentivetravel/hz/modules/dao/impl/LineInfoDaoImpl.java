package cn.net.zalvidor.incentivetravel.hz.modules.dao.impl;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.LineInfoDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.LineInfo;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/**
 * DAO for LineInfo rows keyed by a Long id. It adds no queries of its own; its constructor only
 * passes its arguments to ZalvidorBaseDaoImpl.
 */
public class LineInfoDaoImpl extends ZalvidorBaseDaoImpl<LineInfo, Long> implements
		LineInfoDao {

	public LineInfoDaoImpl(ConnectionSource connectionSource,
			Class<LineInfo> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

}
