package cn.net.zalvidor.incentivetravel.hz.modules.dao.impl;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.StageStyleDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.StageStyle;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * DAO for StageStyle rows keyed by a Long id. It adds no queries of its own; each constructor only
 * passes its arguments to ZalvidorBaseDaoImpl.
 */
public class StageStyleDaoImpl extends ZalvidorBaseDaoImpl<StageStyle, Long> implements
		StageStyleDao {

	public StageStyleDaoImpl(Class<StageStyle> dataClass) throws SQLException {
		super(dataClass);
	}

	public StageStyleDaoImpl(ConnectionSource connectionSource,
			Class<StageStyle> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public StageStyleDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<StageStyle> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

}
