package cn.net.zalvidor.incentivetravel.hz.modules.dao.impl;

import cn.net.zalvidor.incentivetravel.hz.base.dao.ZalvidorBaseDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.MeetingColonyDao;
import cn.net.zalvidor.incentivetravel.hz.pojo.MeetingColony;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/**
 * DAO for MeetingColony rows keyed by a Long id. It adds no queries of its own; its constructor only
 * passes its arguments to ZalvidorBaseDaoImpl.
 */
public class MeetingColonyDaoImpl extends ZalvidorBaseDaoImpl<MeetingColony, Long> implements
		MeetingColonyDao {

	public MeetingColonyDaoImpl(ConnectionSource connectionSource,
			Class<MeetingColony> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

}
