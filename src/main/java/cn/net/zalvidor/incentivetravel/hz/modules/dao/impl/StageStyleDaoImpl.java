package cn.net.zalvidor.incentivetravel.hz.modules.dao.impl;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.StageStyleDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.StageStyle;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/**
 * DAO for StageStyle rows keyed by a Long id. It adds no queries of its own; its constructor only
 * passes its arguments to ZalvidorBaseDaoImpl.
 */
public class StageStyleDaoImpl extends ZalvidorBaseDaoImpl<StageStyle, Long> implements
		StageStyleDao {

	public StageStyleDaoImpl(ConnectionSource connectionSource,
			Class<StageStyle> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

}
