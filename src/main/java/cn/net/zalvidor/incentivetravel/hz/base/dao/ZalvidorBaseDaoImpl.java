package cn.net.zalvidor.incentivetravel.hz.base.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * OrmLite Dao with the batch save and the query-by-example methods of ZalvidorBaseDao. Queries
 * match column values through parameters; a non-empty condition is added as a raw where clause,
 * ANDed with them.
 */
public abstract class ZalvidorBaseDaoImpl<T, ID> extends BaseDaoImpl<T, ID> implements
		ZalvidorBaseDao<T, ID> {

	protected ZalvidorBaseDaoImpl(Class<T> dataClass) throws SQLException {
		super(dataClass);
	}

	protected ZalvidorBaseDaoImpl(ConnectionSource connectionSource,
			Class<T> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	protected ZalvidorBaseDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<T> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

	/**
	 * A model whose id is already stored replaces that row; the others are added.
	 */
	@Override
	public void saveOrUpdateAll(List<T> modelList) throws SQLException {
		for (T model : modelList) {
			createOrUpdate(model);
		}
	}

	@Override
	public List<T> queryQuerys(Map<String, Object> map, String condition)
			throws SQLException {
		return buildQuery(map, condition).query();
	}

	/**
	 * Matches the fields of model that are set (not null, not a primitive's default); a model
	 * with none set matches every row.
	 */
	@Override
	public List<T> queryQuerys(T model, String condition) throws SQLException {
		return buildQuery(setValues(model), condition).query();
	}

	/**
	 * The rows queryQuerys(model, condition) returns, from row minLine (counting from 0), at
	 * most rowCount of them.
	 */
	@Override
	public List<T> queryList(T model, long minLine, long rowCount, String condition)
			throws SQLException {
		return buildQuery(setValues(model), condition).offset(minLine).limit(rowCount)
				.query();
	}

	private Map<String, Object> setValues(T model) throws SQLException {
		Map<String, Object> values = new HashMap<String, Object>();
		for (FieldType fieldType : getTableInfo().getFieldTypes()) {
			Object value = fieldType.getFieldValueIfNotDefault(model);
			if (value != null) {
				values.put(fieldType.getColumnName(), value);
			}
		}
		return values;
	}

	private QueryBuilder<T, ID> buildQuery(Map<String, Object> values, String condition)
			throws SQLException {
		QueryBuilder<T, ID> qb = queryBuilder();
		int clauses = values.size() + (condition == null || condition.length() == 0 ? 0 : 1);
		if (clauses > 0) {
			Where<T, ID> where = qb.where();
			for (Map.Entry<String, Object> entry : values.entrySet()) {
				where.eq(entry.getKey(), new SelectArg(entry.getValue()));
			}
			if (clauses > values.size()) {
				where.raw(condition);
			}
			if (clauses > 1) {
				where.and(clauses);
			}
		}
		return qb;
	}
}
