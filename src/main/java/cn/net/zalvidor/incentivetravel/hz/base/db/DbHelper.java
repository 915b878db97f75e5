/*
 * Gives the app one SQLite database, run through ORMLite, with a table for each of nineteen entity
 * classes, and hands out a typed DAO for each entity. The DAO getters build each DAO from the
 * helper's connection source on first use and cache it in a field. Every caller that shares one
 * helper instance therefore gets the same DAO object. The platform open helper decides which
 * callback runs: onCreate builds all tables, and onUpgrade drops and recreates every table. The
 * getters don't depend on each other and may be called in any order.
 */
package cn.net.zalvidor.incentivetravel.hz.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.net.zalvidor.incentivetravel.hz.modules.dao.DayInfoDao;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.FavoriteInfoDao;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.GovInfoDao;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.HotelInfoDao;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.LatlonInfoDao;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.LineInfoDao;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.MeetingColonyDao;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.MeetingInfoDao;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.PicInfoDao;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.ResourceDao;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.ResourceInfoDao;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.ScaleTypeDao;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.StageStyleDao;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.TeamDao;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.TeamInfoDao;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.TravelDao;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.TravelInfoDao;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.VisualDao;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.VisualInfoDao;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.impl.DayInfoDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.impl.FavoriteInfoDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.impl.GovInfoDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.impl.HotelInfoDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.impl.LatlonInfoDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.impl.LineInfoDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.impl.MeetingColonyDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.impl.MeetingInfoDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.impl.PicInfoDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.impl.ResourceDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.impl.ResourceInfoDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.impl.ScaleTypeDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.impl.StageStyleDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.impl.TeamDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.impl.TeamInfoDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.impl.TravelDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.impl.TravelInfoDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.impl.VisualDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.modules.dao.impl.VisualInfoDaoImpl;
import cn.net.zalvidor.incentivetravel.hz.pojo.DayInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.FavoriteInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.GovInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.HotelInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.LatlonInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.LineInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.MeetingColony;
import cn.net.zalvidor.incentivetravel.hz.pojo.MeetingInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.PicInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.Resource;
import cn.net.zalvidor.incentivetravel.hz.pojo.ResourceInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.ScaleType;
import cn.net.zalvidor.incentivetravel.hz.pojo.StageStyle;
import cn.net.zalvidor.incentivetravel.hz.pojo.Team;
import cn.net.zalvidor.incentivetravel.hz.pojo.TeamInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.Travel;
import cn.net.zalvidor.incentivetravel.hz.pojo.TravelInfo;
import cn.net.zalvidor.incentivetravel.hz.pojo.Visual;
import cn.net.zalvidor.incentivetravel.hz.pojo.VisualInfo;
import cn.net.zalvidor.incentivetravel.hz.util.LogUtil;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DbHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * Log tag that onCreate passes to LogUtil; onUpgrade prints its stack trace without it.
	 */
	private static final String TAG = "DbHelper";

	/**
	 * One cached DAO per entity. Each stays null until its getter first succeeds and then keeps
	 * that instance for as long as this helper lives; nothing in this class sets them back to
	 * null.
	 */
	private DayInfoDao mDayInfoDao;
	private FavoriteInfoDao mFavoriteInfoDao;
	private GovInfoDao mGovInfoDao;
	private HotelInfoDao mHotelInfoDao;
	private LatlonInfoDao mLatlonInfoDao;
	private LineInfoDao mLineInfoDao;
	private MeetingColonyDao mMeetingColonyDao;
	private MeetingInfoDao mMeetingInfoDao;
	private PicInfoDao mPicInfoDao;
	private ResourceDao mResourceDao;
	private ResourceInfoDao mResourceInfoDao;
	private ScaleTypeDao mScaleTypeDao;
	private StageStyleDao mStageStyleDao;
	private TeamDao mTeamDao;
	private TeamInfoDao mTeamInfoDao;
	private TravelDao mTravelDao;
	private TravelInfoDao mTravelInfoDao;
	private VisualDao mVisualDao;
	private VisualInfoDao mVisualInfoDao;

	/**
	 * Every getXxxDao method below follows this pattern: check the field, build the DAO on the
	 * first call, and return the cached instance afterwards.
	 */
	public DayInfoDao getDayInfoDao() throws SQLException {
		// Null means the DAO was never built or an earlier construction threw; in both cases
		// construction is tried again.
		if (mDayInfoDao == null) {
			// The impl gets the helper's connection source and the entity class, from which
			// ORMLite reads the table mapping. An SQLException from the constructor reaches the
			// caller and leaves the field null.
			mDayInfoDao = new DayInfoDaoImpl(getConnectionSource(),
					DayInfo.class);
		}
		// Repeated calls return one object: two calls in a row both yield the instance made by the
		// first.
		return mDayInfoDao;
	}

	/**
	 * FavoriteInfo's table is created last in onCreate and rebuilt last in onUpgrade, though its
	 * getter sits second here; the order of the getters has no effect on table creation.
	 */
	public FavoriteInfoDao getFavoriteInfoDao() throws SQLException {
		if (mFavoriteInfoDao == null) {
			mFavoriteInfoDao = new FavoriteInfoDaoImpl(getConnectionSource(),
					FavoriteInfo.class);
		}
		return mFavoriteInfoDao;
	}

	public GovInfoDao getGovInfoDao() throws SQLException {
		if (mGovInfoDao == null) {
			mGovInfoDao = new GovInfoDaoImpl(getConnectionSource(),
					GovInfo.class);
		}
		return mGovInfoDao;
	}

	public HotelInfoDao getHotelInfoDao() throws SQLException {
		if (mHotelInfoDao == null) {
			mHotelInfoDao = new HotelInfoDaoImpl(getConnectionSource(),
					HotelInfo.class);
		}
		return mHotelInfoDao;
	}

	public LatlonInfoDao getLatlonInfoDao() throws SQLException {
		if (mLatlonInfoDao == null) {
			mLatlonInfoDao = new LatlonInfoDaoImpl(getConnectionSource(),
					LatlonInfo.class);
		}
		return mLatlonInfoDao;
	}

	public LineInfoDao getLineInfoDao() throws SQLException {
		if (mLineInfoDao == null) {
			mLineInfoDao = new LineInfoDaoImpl(getConnectionSource(),
					LineInfo.class);
		}
		return mLineInfoDao;
	}

	public MeetingColonyDao getMeetingColonyDao() throws SQLException {
		if (mMeetingColonyDao == null) {
			mMeetingColonyDao = new MeetingColonyDaoImpl(getConnectionSource(),
					MeetingColony.class);
		}
		return mMeetingColonyDao;
	}

	public MeetingInfoDao getMeetingInfoDao() throws SQLException {
		if (mMeetingInfoDao == null) {
			mMeetingInfoDao = new MeetingInfoDaoImpl(getConnectionSource(),
					MeetingInfo.class);
		}
		return mMeetingInfoDao;
	}

	public PicInfoDao getPicInfoDao() throws SQLException {
		if (mPicInfoDao == null) {
			mPicInfoDao = new PicInfoDaoImpl(getConnectionSource(),
					PicInfo.class);
		}
		return mPicInfoDao;
	}

	public ResourceDao getResourceDao() throws SQLException {
		if (mResourceDao == null) {
			mResourceDao = new ResourceDaoImpl(getConnectionSource(),
					Resource.class);
		}
		return mResourceDao;
	}

	public ResourceInfoDao getResourceInfoDao() throws SQLException {
		if (mResourceInfoDao == null) {
			mResourceInfoDao = new ResourceInfoDaoImpl(getConnectionSource(),
					ResourceInfo.class);
		}
		return mResourceInfoDao;
	}

	public ScaleTypeDao getScaleTypeDao() throws SQLException {
		if (mScaleTypeDao == null) {
			mScaleTypeDao = new ScaleTypeDaoImpl(getConnectionSource(),
					ScaleType.class);
		}
		return mScaleTypeDao;
	}

	public StageStyleDao getStageStyleDao() throws SQLException {
		if (mStageStyleDao == null) {
			mStageStyleDao = new StageStyleDaoImpl(getConnectionSource(),
					StageStyle.class);
		}
		return mStageStyleDao;
	}

	/**
	 * Team and TeamInfo are separate classes with separate DAOs and tables. The same holds for
	 * Travel/TravelInfo, Visual/VisualInfo and Resource/ResourceInfo.
	 */
	public TeamDao getTeamDao() throws SQLException {
		if (mTeamDao == null) {
			mTeamDao = new TeamDaoImpl(getConnectionSource(), Team.class);
		}
		return mTeamDao;
	}

	public TeamInfoDao getTeamInfoDao() throws SQLException {
		if (mTeamInfoDao == null) {
			mTeamInfoDao = new TeamInfoDaoImpl(getConnectionSource(),
					TeamInfo.class);
		}
		return mTeamInfoDao;
	}

	public TravelDao getTravelDao() throws SQLException {
		if (mTravelDao == null) {
			mTravelDao = new TravelDaoImpl(getConnectionSource(), Travel.class);
		}
		return mTravelDao;
	}

	public TravelInfoDao getTravelInfoDao() throws SQLException {
		if (mTravelInfoDao == null) {
			mTravelInfoDao = new TravelInfoDaoImpl(getConnectionSource(),
					TravelInfo.class);
		}
		return mTravelInfoDao;
	}

	public VisualDao getVisualDao() throws SQLException {
		if (mVisualDao == null) {
			mVisualDao = new VisualDaoImpl(getConnectionSource(), Visual.class);
		}
		return mVisualDao;
	}

	public VisualInfoDao getVisualInfoDao() throws SQLException {
		if (mVisualInfoDao == null) {
			mVisualInfoDao = new VisualInfoDaoImpl(getConnectionSource(),
					VisualInfo.class);
		}
		return mVisualInfoDao;
	}

	/**
	 * name selects the database file and factory the cursor factory. version is the number the
	 * platform compares with the one stored in the file: a higher value makes it run onUpgrade
	 * when the database is opened.
	 */
	public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		// The superclass keeps these arguments and supplies the connection source that
		// getConnectionSource() returns to every DAO getter.
		super(context, name, factory, version);
	}

	/**
	 * Runs only while the database has no version yet: a new file, or one whose creation failed.
	 * Tables are created one by one in the listed order.
	 */
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		// Any exception is logged and thrown on, so the open fails, nothing of this run is kept and
		// onCreate runs again at the next open.
		try {
			// ORMLite's createTable issues a plain CREATE TABLE, so a table that already exists
			// would raise an SQLException. This sequence relies on running against a database that
			// has none of these tables.
			TableUtils.createTable(connectionSource, DayInfo.class);
			TableUtils.createTable(connectionSource, GovInfo.class);
			TableUtils.createTable(connectionSource, HotelInfo.class);
			TableUtils.createTable(connectionSource, LatlonInfo.class);
			TableUtils.createTable(connectionSource, LineInfo.class);
			TableUtils.createTable(connectionSource, MeetingColony.class);
			TableUtils.createTable(connectionSource, MeetingInfo.class);
			TableUtils.createTable(connectionSource, PicInfo.class);
			TableUtils.createTable(connectionSource, Resource.class);
			TableUtils.createTable(connectionSource, ResourceInfo.class);
			TableUtils.createTable(connectionSource, ScaleType.class);
			TableUtils.createTable(connectionSource, StageStyle.class);
			TableUtils.createTable(connectionSource, Team.class);
			TableUtils.createTable(connectionSource, TeamInfo.class);
			TableUtils.createTable(connectionSource, Travel.class);
			TableUtils.createTable(connectionSource, TravelInfo.class);
			TableUtils.createTable(connectionSource, Visual.class);
			TableUtils.createTable(connectionSource, VisualInfo.class);
			TableUtils.createTable(connectionSource, FavoriteInfo.class);
			// Reached only after all nineteen createTable calls have succeeded.
			LogUtil.i(TAG, "database create table success......");
		} catch (Exception e) {
			// Only the message is logged; the full cause travels on inside the wrapping exception.
			LogUtil.e(TAG, "database create table faild......\t"
					+ e.getMessage());
			// Wrapped in a RuntimeException because the overridden callback declares no checked
			// exceptions.
			throw new RuntimeException(e);
		}
	}

	/**
	 * oldVersion and newVersion are never read, so every version step is handled the same way.
	 * Upgrading from 1 to 3 or from 2 to 3 both end with the same nineteen empty tables.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {
		// Each table is dropped and then immediately recreated before moving on. An SQLException
		// stops the sequence at that table and fails the open, so the old tables and version stay
		// and the upgrade runs again at the next open.
		try {
			// The final true tells ORMLite to ignore errors from the drop. A table missing from
			// the older database, such as one that only the new version maps, then does not abort
			// the upgrade.
			TableUtils.dropTable(connectionSource, DayInfo.class, true);
			// The recreated table is empty; rows stored under the old version are not copied over.
			TableUtils.createTable(connectionSource, DayInfo.class);
			TableUtils.dropTable(connectionSource, GovInfo.class, true);
			TableUtils.createTable(connectionSource, GovInfo.class);
			TableUtils.dropTable(connectionSource, HotelInfo.class, true);
			TableUtils.createTable(connectionSource, HotelInfo.class);
			TableUtils.dropTable(connectionSource, LatlonInfo.class, true);
			TableUtils.createTable(connectionSource, LatlonInfo.class);
			TableUtils.dropTable(connectionSource, LineInfo.class, true);
			TableUtils.createTable(connectionSource, LineInfo.class);
			TableUtils.dropTable(connectionSource, MeetingColony.class, true);
			TableUtils.createTable(connectionSource, MeetingColony.class);
			TableUtils.dropTable(connectionSource, MeetingInfo.class, true);
			TableUtils.createTable(connectionSource, MeetingInfo.class);
			TableUtils.dropTable(connectionSource, PicInfo.class, true);
			TableUtils.createTable(connectionSource, PicInfo.class);
			TableUtils.dropTable(connectionSource, Resource.class, true);
			TableUtils.createTable(connectionSource, Resource.class);
			TableUtils.dropTable(connectionSource, ResourceInfo.class, true);
			TableUtils.createTable(connectionSource, ResourceInfo.class);
			TableUtils.dropTable(connectionSource, ScaleType.class, true);
			TableUtils.createTable(connectionSource, ScaleType.class);
			TableUtils.dropTable(connectionSource, StageStyle.class, true);
			TableUtils.createTable(connectionSource, StageStyle.class);
			TableUtils.dropTable(connectionSource, Team.class, true);
			TableUtils.createTable(connectionSource, Team.class);
			TableUtils.dropTable(connectionSource, TeamInfo.class, true);
			TableUtils.createTable(connectionSource, TeamInfo.class);
			TableUtils.dropTable(connectionSource, Travel.class, true);
			TableUtils.createTable(connectionSource, Travel.class);
			TableUtils.dropTable(connectionSource, TravelInfo.class, true);
			TableUtils.createTable(connectionSource, TravelInfo.class);
			TableUtils.dropTable(connectionSource, Visual.class, true);
			TableUtils.createTable(connectionSource, Visual.class);
			TableUtils.dropTable(connectionSource, VisualInfo.class, true);
			TableUtils.createTable(connectionSource, VisualInfo.class);
			// FavoriteInfo rows are cleared by the upgrade like those of every other table.
			TableUtils.dropTable(connectionSource, FavoriteInfo.class, true);
			TableUtils.createTable(connectionSource, FavoriteInfo.class);
		} catch (SQLException e) {
			// The exception is logged and thrown on, so the new version number is not stored.
			LogUtil.printStackTrace(e);
			// Only SQLException is caught. Any other runtime exception from TableUtils leaves the
			// method unwrapped and without this stack-trace print.
			throw new RuntimeException(e);
		}
	}
}
