/*
 * Caches pairs of Hijri and Gregorian dates per language in the miladi_hicri table and hands them
 * out as Observables. getHijri asks isIsset whether a row with a non-empty hicri date exists. If
 * not, fromApi fetches the whole year, saveAndReturn starts saveList on an io thread, and the row
 * whose miladi date equals the request is emitted. Otherwise the stored row is queried and mapped
 * by converter. saveList runs save for each item, and save builds its row values with Builder.
 */
package com.obdenor.obdenor.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obdenor.obdenor.api.HijriApiService;
import com.obdenor.obdenor.application.FaziletApplication;
import com.obdenor.obdenor.mvp.model.Hijri;
import com.obdenor.obdenor.utilities.CONSTANT;
import com.obdenor.obdenor.utilities.DateUtil;
import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

public abstract class HijriDb implements Parcelable
{
	public static final String HICRI_TARIH = "hicri_tarih";
	public static final String HICRI_TARIH_YAZI = "hicri_tarih_yazi";
	public static final String MILADI = "miladi_tarih";
	public static final String MILADI_YAZI = "miladi_tarih_yazi";
	public static final String DIL_ID = "dil_id";
	public static final String TABLE = "miladi_hicri";

	public static final String SELECT_QUERY = "SELECT * FROM " + TABLE;
	/**
	 * Meant for Observable.map over a whole query cursor; only the first row is ever read.
	 */
	public static final Function<Cursor, Hijri> MAPPER = HijriDb::converter;

	/**
	 * Yields an empty Hijri when the cursor is null or has no rows. Exceptions are logged, not
	 * thrown, and the cursor is closed only after a row was read.
	 */
	private static Hijri converter(Cursor cursor)
	{
		Hijri Hijri = new Hijri();
		try
		{
			if(cursor != null && cursor.moveToFirst())
			{

				Hijri.setHicri_tarih(DB.getString(cursor, HICRI_TARIH));
				Hijri.setHicri_tarih_yazi(DB.getString(cursor, HICRI_TARIH_YAZI));
				Hijri.setMiladi_tarih_yazi(DB.getString(cursor, MILADI_YAZI));
				Hijri.setMiladi_tarih(DB.getString(cursor, MILADI));
				Hijri.setLanguage(DB.getInt(cursor, DIL_ID));
				cursor.close();
			}
		}
		catch(Exception ex)
		{
			Timber.e(ex);
		}
		return Hijri;
	}

	/**
	 * The year is taken from date. The matching row is picked with exact equals, while the
	 * database lookups use LIKE, and a new empty Hijri is emitted when no item matches.
	 */
	public static Observable<Hijri> fromApi(BriteDatabase bdb, @NonNull HijriApiService apiService, @NonNull String date, int language)
	{
		return apiService.getHijri(CONSTANT.getHeaderMap(), CONSTANT.getYearFromString(date), language)
			.map(Api -> saveAndReturn(bdb, language, Api))
			.map(Hijri -> {
				Hijri myHijri = new Hijri();
				for(Hijri data : Hijri)
				{
					if(data.getMiladi_tarih().equals(date))
					{
						myHijri = data;
						break;
					}
				}
				return myHijri;
			});
	}

	public static void save(BriteDatabase bdb, Hijri _Lastminute, int language)
	{
		// Rows already stored for this date and language are kept as they are, and a row with an
		// empty hicri date is replaced, so saving the same list twice adds no duplicates.
		if(!isIsset(bdb, _Lastminute.getMiladi_tarih(), language))
		{
			// Clears a leftover row for this date and language whose hicri date is empty, because
			// isIsset does not count it and the insert would otherwise leave two rows.
			bdb.delete(TABLE, DIL_ID + " = ? AND " + MILADI + " LIKE ?", String.valueOf(language), _Lastminute.getMiladi_tarih());
			ContentValues video = new HijriDb.Builder()
				.Hijri(_Lastminute)
				.language(language)
				.build();

			bdb.insert(TABLE, video);
		}
	}

	public static void deleteByLang(BriteDatabase bdb, int lang)
	{
		// Removes every row of that language, whatever its date.
		bdb.delete(TABLE, DIL_ID + " = " + lang);
	}

	public static void saveList(BriteDatabase bdb, List<Hijri> _Lastminute, int language)
	{
		// All saves go through DbTransaction.wrapTransaction; the lambda returns null because it
		// has no result.
		DbTransaction.wrapTransaction(bdb, () -> {
			for(Hijri data : _Lastminute)
			{
				save(bdb, data, language);
			}
			return null;
		});
	}

	/**
	 * On the database branch the query runs at call time on the calling thread, since
	 * Observable.just takes an already evaluated cursor.
	 */
	public static Observable<Hijri> getHijri(BriteDatabase bdb, HijriApiService api, @NonNull String date, int language)
	{
		if(!isIsset(bdb, date, language))
		{
			Timber.i("Hijri not found on db. Will call api");
			return fromApi(bdb, api, date, language);
		}

		return Observable.just(bdb.query(SELECT_QUERY+" WHERE "+DIL_ID+"= "+language+" AND "+MILADI+" LIKE ?", date))
			.map(MAPPER);
	}
	/**
	 * Reads only the local database for today's date as formatted by DateUtil.dayString; it never
	 * calls the api and returns null when nothing is stored.
	 */
	public @Nullable static Hijri getHijriToday(int language)
	{
		BriteDatabase db = FaziletApplication.getInstance().getDb();
		String date = DateUtil.dayString(DateUtil.today());
		if(!isIsset(db, date, language))
		{
			return null;
		}
		return converter(db.query(SELECT_QUERY+" WHERE "+DIL_ID+"= "+language+" AND "+MILADI+" LIKE ?", date));
	}
	public static boolean isIsset(@NonNull BriteDatabase bdb, String date, int language)
	{

		// COALESCE turns NULL into an empty string, so a row with hicri_tarih NULL or empty is
		// treated as absent and will be replaced by save.
		Cursor cursor = bdb.query(SELECT_QUERY+" WHERE "+DIL_ID+"= "+language+" AND "+MILADI+" LIKE ? AND COALESCE("+HICRI_TARIH+", '')  <> ''", date);
		boolean isExist = cursor.getCount() > 0;
		cursor.close();
		return isExist;
	}

	private static List<Hijri> saveAndReturn(BriteDatabase bdb, int language, List<Hijri> _LastMinutes) throws Exception
	{
		// Not awaited: the list is returned before the write finishes, so an immediate getHijri
		// for the same date may still go to the api.
		Observable.create(e -> {
			saveList(bdb, _LastMinutes, language);
			e.onComplete();
		})
			.subscribeOn(Schedulers.io())
			.subscribe();
		return _LastMinutes;
	}

	/**
	 * build returns the builder's own ContentValues, so reusing one builder carries earlier values
	 * into the next row.
	 */
	public static final class Builder
	{

		private final ContentValues values = new ContentValues();

		public Builder hicri(String time)
		{
			values.put(HICRI_TARIH, time);
			return this;
		}
		public Builder hicriYazi(String time)
		{
			values.put(HICRI_TARIH_YAZI, time);
			return this;
		}
		public Builder miladi(String time)
		{
			values.put(MILADI, time);
			return this;
		}
		public Builder miladiYazi(String time)
		{
			values.put(MILADI_YAZI, time);
			return this;
		}
		public Builder language(int time)
		{
			values.put(DIL_ID, time);
			return this;
		}
		/**
		 * Sets the four date columns only; save adds the language separately.
		 */
		public Builder Hijri(Hijri time)
		{
			return hicri(time.getHicri_tarih()).hicriYazi(time.getHicri_tarih_yazi()).miladi(time.getMiladi_tarih()).miladiYazi(time.getMiladi_tarih_yazi());
		}

		public ContentValues build()
		{

			return values;

		}
	}
}
