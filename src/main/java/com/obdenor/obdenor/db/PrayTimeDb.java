package com.obdenor.obdenor.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.obdenor.obdenor.api.PrayTimeApiService;
import com.obdenor.obdenor.application.FaziletApplication;
import com.obdenor.obdenor.mvp.model.District;
import com.obdenor.obdenor.mvp.model.PrayTime;
import com.obdenor.obdenor.utilities.CONSTANT;
import com.obdenor.obdenor.utilities.UpdateManager;
import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

public abstract class PrayTimeDb implements Parcelable
{
	public static final String IMSAK = "imsak";
	public static final String SABAH = "sabah";
	public static final String ISRAK = "ISRAK";
	public static final String GUNES = "gunes";
	public static final String OGLE = "ogle";
	public static final String IKINDI = "ikindi";
	public static final String ASANI = "asani";
	public static final String AKSAM = "aksam";
	public static final String YATSI = "yatsi";
	public static final String ISANI = "isani";
	public static final String KIBLE = "kible";
	public static final String BOLGE_ID = "bolge_id";
	public static final String TARIH = "tarih";
	public static final String TABLE = "praytime";

	public static String TAG = PrayTimeDb.class.getSimpleName();
	public static final String SELECT_QUERY = "SELECT * FROM " + TABLE;
	public static final Function<Cursor, PrayTime> MAPPER = PrayTimeDb::converter;

	/**
	 * Reads only the first row and closes the cursor after reading it. On a null or empty cursor,
	 * or on a read error, it returns an empty PrayTime, never null.
	 */
	private static PrayTime converter(Cursor cursor)
	{
		PrayTime prayTime = new PrayTime();
		try
		{
			if(cursor != null && cursor.moveToFirst())
			{
				prayTime.setImsak(DB.getString(cursor, IMSAK));
				prayTime.setSabah(DB.getString(cursor, SABAH));
				prayTime.setGunes(DB.getString(cursor, GUNES));
				prayTime.setIsrak(DB.getString(cursor, ISRAK));
				prayTime.setOgle(DB.getString(cursor, OGLE));
				prayTime.setIkindi(DB.getString(cursor, IKINDI));
				prayTime.setAsani(DB.getString(cursor, ASANI));
				prayTime.setAksam(DB.getString(cursor, AKSAM));
				prayTime.setYatsi(DB.getString(cursor, YATSI));
				prayTime.setIsani(DB.getString(cursor, ISANI));
				prayTime.setKible(DB.getString(cursor, KIBLE));
				prayTime.setBolge_id(DB.getInt(cursor, BOLGE_ID));
				prayTime.setTarih(DB.getString(cursor, TARIH));
				cursor.close();
			}
		}
		catch(Exception ex)
		{
			Timber.e(ex);
		}
		return prayTime;
	}

	/**
	 * Index 1 of the dash-split date is the month sent to the api. The whole month for the
	 * district is fetched and saved in the background. The day whose tarih equals date is emitted,
	 * or an empty PrayTime when none matches.
	 */
	public static Observable<PrayTime> fromApi(BriteDatabase bdb, @NonNull String date, int district, @NonNull PrayTimeApiService apiService)
	{
		String[] time = date.split("-");
		return apiService.getTimeOfMonth(CONSTANT.getHeaderMap(), district, CONSTANT.getYearFromString(date), Integer.valueOf(time[1]))
			.map(Api -> saveAndReturn(bdb, district, Api))
			.map(list -> {
				PrayTime myPrayTime = new PrayTime();
				for(PrayTime prayTime : list)
				{
					if(prayTime.getTarih().equals(date))
					{
						myPrayTime = prayTime;
						break;
					}
				}
				return myPrayTime;
			});
	}

	/**
	 * Method to save a {@link PrayTime} into the this {@link BriteDatabase db}.
	 *
	 * @param _PrayTime the {@link PrayTime object} to be saved
	 */
	public static void save(BriteDatabase bdb, PrayTime _PrayTime)
	{
		// An existing row for this date and district is left unchanged; insertTime or update
		// overwrite it. A row with an empty imsak is replaced.
		if(!isTimeIsset(bdb, _PrayTime.getTarih(), _PrayTime.getBolge_id()))
		{
			bdb.delete(TABLE, BOLGE_ID + " = ? AND " + TARIH + " LIKE ?", String.valueOf(_PrayTime.getBolge_id()), _PrayTime.getTarih());
			ContentValues video = new PrayTimeDb.Builder()
				.prayTime(_PrayTime)
				.build();

			bdb.insert(TABLE, video);
		}
	}
	/**
	 * Method to save a {@link List} of {@link PrayTime} objects into the application {@link BriteDatabase db}.
	 *
	 * @param _PrayTime the {@link List} of {@link PrayTime} objects to be saved
	 */
	public static void saveList(List<PrayTime> _PrayTime)
	{
		saveList(FaziletApplication.getInstance().getDb(), _PrayTime);
	}
	/**
	 * Method to save a {@link List} of {@link PrayTime} objects into the this {@link BriteDatabase db}.
	 *
	 * @param _PrayTime the {@link List} of {@link PrayTime} objects to be saved
	 */
	public static void saveList(BriteDatabase bdb, List<PrayTime> _PrayTime)
	{
		DbTransaction.wrapTransaction(bdb, () -> {
			for(PrayTime data : _PrayTime)
			{
				save(bdb, data);
			}
			return null;
		});
	}

	/**
	 * Method to delete from database all {@link PrayTime} rows of a district.
	 *
	 * @param districtId the id of the district whose rows are removed.
	 */
	public static void delete(BriteDatabase bdb, int districtId)
	{
		// The district id is passed as a bound string argument.
		bdb.delete(TABLE, BOLGE_ID + "=?", districtId + "");
	}

	/**
	 * method to update {@link PrayTime}.
	 */
	public static void update(BriteDatabase bdb, PrayTime _PrayTime)
	{
		ContentValues video = new PrayTimeDb.Builder()
			.prayTime(_PrayTime)
			.build();

		// Matches on district and date. When no such row exists, nothing is written and no row is
		// created.
		bdb.update(TABLE, video, BOLGE_ID + "= " + _PrayTime.getBolge_id() + " AND " + TARIH + " LIKE ?", _PrayTime.getTarih());
	}

	/**
	 * method to update {@link PrayTime} collection.
	 */
	public static void updateList(List<PrayTime> _PrayTime)
	{
		BriteDatabase bdb = FaziletApplication.getInstance().getDb();
		// All updates share one transaction, so they commit together.
		DbTransaction.wrapTransaction(bdb, () -> {
			for(PrayTime prayTime : _PrayTime)
			{
				update(bdb, prayTime);
			}
			return null;
		});
	}
	/**
	 * Main method to get {@link PrayTime} object from {@link BriteDatabase}, or from the api when it is not stored yet.
	 *
	 * @param district the {@link District} to select collections by.
	 * @param tarih    your search field.
	 * @return an Observable of {@link PrayTime}.
	 */
	public static Observable<PrayTime> getTimeOfDate(BriteDatabase bdb, District district, @NonNull String tarih, @NonNull PrayTimeApiService apiService)
	{
		// District id 0 gets an empty PrayTime on the main thread, without touching the table or
		// the api.
		if(district.getId() == 0)
		{
			return Observable.just(new PrayTime())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
		}
		// A row with an empty imsak counts as missing and triggers a fetch.
		if(!isTimeIsset(bdb, tarih, district.getId()))
		{
			Timber.i("PrayTime for %s not found on db. Will call api", district.getAdi_tr());
			return fromApi(bdb, tarih, district.getId(), apiService);
		}

		return Observable.just(bdb.query(SELECT_QUERY + " WHERE " + TARIH + " LIKE ? AND " + BOLGE_ID + "=" + district.getId(), tarih))
			.map(MAPPER);
	}

	public static PrayTime getTime(String tarih, int bolge)
	{
		BriteDatabase bdb = FaziletApplication.getInstance().getDb();

		PrayTime times = null;
		Cursor cursor = bdb.query(SELECT_QUERY + " WHERE " + TARIH + " LIKE ? AND " + BOLGE_ID + "=" + bolge, tarih);

		// Returns null, not an empty PrayTime, when no row matches.
		if((cursor.getCount() > 0) && cursor.moveToFirst())
		{
			times = converter(cursor);
		}
		else
		{
			cursor.close();
		}
		return times;
	}

	/**
	 * Method to checks if {@link PrayTime} exists.
	 *
	 * @return if  time is already saved into db.
	 */
	public static boolean isTimeIsset(BriteDatabase bdb, @NonNull String day, int bolge)
	{

		// Rows whose imsak is null or empty count as absent. LIKE acts as equality unless day
		// holds % or _.
		Cursor cursor = bdb.query(SELECT_QUERY + " WHERE " + BOLGE_ID + " = " + bolge + " AND " + TARIH + " LIKE ? AND COALESCE(" + IMSAK + ", '')  <> ''", day);

		boolean isExist = cursor.getCount() > 0;

		cursor.close();
		return isExist;
	}
	/**
	 * Method to checks if {@link PrayTime} exists by {@link District#getId()}.
	 *
	 * @param bolge_id the bolge_id to get {@link PrayTime} by .
	 * @return if  time is already saved into db.
	 */
	public static boolean isTimeIsset(int bolge_id)
	{
		BriteDatabase bdb = FaziletApplication.getInstance().getDb();

		Cursor cursor = bdb.query(SELECT_QUERY + " WHERE " + BOLGE_ID + " = " + bolge_id);

		boolean isExist = cursor.getCount() > 0;

		cursor.close();
		return isExist;
	}

	/**
	 * Returns null instead of an Observable when the day is not stored, so callers must check
	 * before subscribing.
	 */
	public static Observable<PrayTime> getTimeOfDateWidget(BriteDatabase bdb, int bolge_id, @NonNull String tarih)
	{

		if(!isTimeIsset(bdb, tarih, bolge_id))
		{
			return null;
		}
		return Observable.just(bdb.query(SELECT_QUERY + " WHERE " + TARIH + " LIKE ? AND " + BOLGE_ID + "=" + bolge_id, tarih))
			.map(MAPPER);
	}
	/**
	 * Insert-or-update: unlike save, a row already stored for this date and district is
	 * overwritten.
	 */
	public static void insertTime(BriteDatabase bdb, PrayTime time)
	{
		if(!isTimeIsset(bdb, time.getTarih(), time.getBolge_id()))
		{
			bdb.delete(TABLE, BOLGE_ID + " = ? AND " + TARIH + " LIKE ?", String.valueOf(time.getBolge_id()), time.getTarih());
			ContentValues values = new PrayTimeDb.Builder()
				.prayTime(time)
				.build();
			bdb.insert(TABLE, values);
		}
		else
		{
			ContentValues video = new Builder()
				.prayTime(time)
				.build();

			bdb.update(TABLE, video, BOLGE_ID + " =? AND " + TARIH + " LIKE ?", time.getBolge_id() + "", time.getTarih());
		}
	}
	/**
	 * district is used only to record the update time. That happens before the background save
	 * completes.
	 */
	private static List<PrayTime> saveAndReturn(BriteDatabase bdb, int district, List<PrayTime> _LastMinutes) throws Exception
	{
		Observable.create(e -> {
			saveList(bdb, _LastMinutes);
			e.onComplete();
		})
			.subscribeOn(Schedulers.io())
			.subscribe();
		UpdateManager.setLastUpdatePrayTime(district);
		return _LastMinutes;
	}

	public final static class Builder
	{
		private final ContentValues values = new ContentValues();

		public Builder bolgeId(int bolgeId)
		{
			values.put(BOLGE_ID, bolgeId);
			return this;
		}
		/**
		 * Each setter writes the column named by the method; its parameter name has no bearing on
		 * it.
		 */
		public Builder imsak(String imsak)
		{
			values.put(IMSAK, imsak);
			return this;
		}
		public Builder gunes(String gunes)
		{
			values.put(GUNES, gunes);
			return this;
		}
		public Builder aksam(String aksam)
		{
			values.put(AKSAM, aksam);
			return this;
		}
		public Builder ogle(String ogle)
		{
			values.put(OGLE, ogle);
			return this;
		}
		public Builder isani(String isani)
		{
			values.put(ISANI, isani);
			return this;
		}
		public Builder sabah(String sabah)
		{
			values.put(SABAH, sabah);
			return this;
		}
		public Builder israk(String israk)
		{
			values.put(ISRAK, israk);
			return this;
		}
		public Builder ikindi(String ikindi)
		{
			values.put(IKINDI, ikindi);
			return this;
		}
		public Builder kible(String kible)
		{
			values.put(KIBLE, kible);
			return this;
		}
		public Builder asani(String asani)
		{
			values.put(ASANI, asani);
			return this;
		}
		public Builder yatsi(String yatsi)
		{
			values.put(YATSI, yatsi);
			return this;
		}
		public Builder tarih(String tarih)
		{
			values.put(TARIH, tarih);
			return this;
		}
		/**
		 * Copies all thirteen fields, district id and date included, so the result can be used for
		 * an insert or an update.
		 */
		public Builder prayTime(PrayTime object)
		{
			return bolgeId(object.getBolge_id())
				.imsak(object.getImsak())
				.gunes(object.getGunes())
				.sabah(object.getSabah())
				.israk(object.getIsrak())
				.ogle(object.getOgle())
				.ikindi(object.getIkindi())
				.asani(object.getAsani())
				.aksam(object.getAksam())
				.yatsi(object.getYatsi())
				.isani(object.getIsani())
				.kible(object.getKible())
				.tarih(object.getTarih());
		}
		public ContentValues build()
		{
			return values;
		}
	}
}
