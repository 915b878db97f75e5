package cn.net.zalvidor.incentivetravel.hz.modules.dao.impl;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.LineInfoDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.LineInfo;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * DAO for LineInfo rows keyed by a Long id. It adds no queries of its own; each constructor only
 * passes its arguments to ZalvidorBaseDaoImpl.
 */
public class LineInfoDaoImpl extends ZalvidorBaseDaoImpl<LineInfo, Long> implements
		LineInfoDao {

	public LineInfoDaoImpl(Class<LineInfo> dataClass) throws SQLException {
		super(dataClass);
	}

	public LineInfoDaoImpl(ConnectionSource connectionSource,
			Class<LineInfo> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public LineInfoDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<LineInfo> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

}
