/*
 * Extends ORMLite's Dao with a batch save-or-update and with list queries filtered by a field map
 * or an example model plus a condition string, one of which also takes minLine and rowCount; each
 * may throw SQLException.
 */
package cn.net.zalvidor.incentivetravel.hz.base.dao;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface ZalvidorBaseDao<T,ID> extends Dao<T,ID> {
	
	public void saveOrUpdateAll(List<T> modelList) throws SQLException;
	
	public List<T> queryQuerys(Map<String,Object> map,String condition) throws SQLException;
	
	public List<T> queryQuerys(T model,String condition) throws SQLException;
	
	public List<T> queryList(T model,long minLine,long rowCount,String condition)throws SQLException;
	
}
