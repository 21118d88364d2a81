/*
 * Caches month, day and event text in the tarih_bugun table. get splits a hyphenated date and uses
 * parts 1 and 2 as month and day. If no row with a non-empty event exists, fromApi fetches the
 * full list, saveAndReturn replaces the table on an io thread and records the update time, and the
 * list is filtered to that month and day. Otherwise a live query is returned that emits the rows
 * and re-emits on table changes.
 */
package com.obdenor.obdenor.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.obdenor.obdenor.api.HistoryTodayApiService;
import com.obdenor.obdenor.application.FaziletApplication;
import com.obdenor.obdenor.mvp.model.HistoryToday;
import com.obdenor.obdenor.utilities.CONSTANT;
import com.obdenor.obdenor.utilities.FAZILETDB;
import com.obdenor.obdenor.utilities.UpdateManager;
import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public abstract class HistoryTodayDb implements Parcelable
{

	public static final String AY = "ay";
	public static final String GUN = "gun";
	public static final String OLAY = "olay";
	public static final String TABLE = "tarih_bugun";

	public static final String SELECT_QUERY = "SELECT * FROM " + TABLE;
	public static final Function<Cursor, HistoryToday> MAPPER = HistoryTodayDb::converter;

	/**
	 * Reads the cursor's current row without moving it, as mapToList positions each row. A failed
	 * read leaves the remaining fields at their defaults.
	 */
	private static HistoryToday converter(@NonNull Cursor cursor)
	{
		HistoryToday HistoryToday = new HistoryToday();
		try
		{
			HistoryToday.setAy(DB.getInt(cursor, AY));
			HistoryToday.setGun(DB.getInt(cursor, GUN));
			HistoryToday.setOlay(DB.getString(cursor, OLAY));
		}
		catch(Exception ignored) { }
		return HistoryToday;
	}

	public static void save(BriteDatabase bdb, HistoryToday _Lastminute)
	{
		ContentValues video = new HistoryTodayDb.Builder()
			.HistoryToday(_Lastminute)
			.build();

		bdb.insert(TABLE, video);
	}
	public static void saveList(List<HistoryToday> _Lastminute)
	{
		// Uses the application's shared database.
		saveList(FaziletApplication.getInstance().getDb(), _Lastminute);
	}
	public static void saveList(BriteDatabase bdb, List<HistoryToday> _Lastminute)
	{
		DbTransaction.wrapTransaction(bdb, () -> {
			// The whole table is replaced by the given list
			if(bdb.delete(TABLE, null) >= 0)
			{
				for(HistoryToday data : _Lastminute)
				{
					HistoryTodayDb.save(bdb, data);
				}
			}
			return null;
		});
	}

	public static Observable<List<HistoryToday>> get(BriteDatabase bdb, HistoryTodayApiService api, @NonNull String date)
	{
		// For "2020-03-07", temp is ["2020","03","07"], so month is "03" and day "07"; a date with
		// fewer than three parts fails here.
		String[] temp = parseDate(date);
		if(!isIsset(bdb, temp[1], temp[2]))
		{
			Timber.i("HistoryToday not found on db. Will call api");
			return fromApi(bdb, api, temp[1], temp[2]);
		}

		// The regex strips leading zeros but keeps a lone zero: "07" becomes "7", "10" stays "10",
		// and "0" stays "0". This lets the text match the integer columns.
		return bdb.createQuery(TABLE, SELECT_QUERY+" WHERE "+AY+" = "+temp[1].replaceFirst("^0+(?!$)", "")+
			" AND "+GUN+" = "+temp[2].replaceFirst("^0+(?!$)", ""))
			.mapToList(MAPPER);
	}
	/**
	 * Month and day are concatenated into the SQL, so they must be numeric strings. Only rows with
	 * a non-empty olay count.
	 */
	public static boolean isIsset(@NonNull BriteDatabase bdb, String month, String day)
	{
		Cursor cursor = bdb.query(SELECT_QUERY+" WHERE "+AY+" = "+month.replaceFirst("^0+(?!$)", "")
			+" AND "+GUN+" = "+day.replaceFirst("^0+(?!$)", "")+" AND COALESCE("+OLAY+", '')  <> ''");
		boolean isExist = cursor.getCount() > 0;
		cursor.close();
		return isExist;
	}

	private static List<HistoryToday> saveAndReturn(BriteDatabase bdb, List<HistoryToday> _LastMinutes) throws Exception
	{
		Observable.create(e -> {
			saveList(bdb, _LastMinutes);
			e.onComplete();
		})
			.subscribeOn(Schedulers.io())
			.subscribe();
		// Recorded as soon as the background save is started, not after it finishes.
		UpdateManager.setLastUpdateHistoryToday();
		return _LastMinutes;
	}

	public static Observable<List<HistoryToday>> fromApi(BriteDatabase bdb, @NonNull HistoryTodayApiService apiService, @NonNull String month, @NonNull String day)
	{
		return apiService.getObservable(CONSTANT.getHeaderMap(), 1)
			.map(Api -> saveAndReturn(bdb, Api))
			.map(HistoryTodays -> {
				List<HistoryToday> myHistoryTodays = new ArrayList<>();
				for(HistoryToday data : HistoryTodays)
				{
					// Integer.valueOf turns "07" into 7 so the zero-padded date parts match the
					// model's ints.
					if(data.getGun() == Integer.valueOf(day) && data.getAy() == Integer.valueOf(month))
					{
						myHistoryTodays.add(data);
					}
				}
				return myHistoryTodays;
			});
	}

	/**
	 * Checks for one specific event. olay is used as a LIKE pattern, and the query runs on the
	 * writable SQLiteDatabase directly.
	 */
	public static boolean isIsset(BriteDatabase db, int month, int day, String olay)
	{
		SQLiteDatabase wdb = db.getWritableDatabase();
		Cursor cursor = wdb.query(TABLE, FAZILETDB.HISTORY_TODAY_COLUMNS, AY + "=? AND " + GUN + " =? AND " + OLAY + " LIKE ?", new String[]{ "" + month, "" + day, olay }, null, null, null);
		boolean isExist = cursor.getCount() > 0;
		cursor.close();
		return isExist;
	}

	private static String[] parseDate(String value)
	{
		String delims = "[-]";
		// "[-]" is a regex character class matching a single hyphen.
		return value.split(delims);
	}

	public static final class Builder
	{

		private final ContentValues values = new ContentValues();

		public Builder ay(int ay)
		{
			values.put(AY, ay);
			return this;
		}
		public Builder gun(int gun)
		{
			values.put(GUN, gun);
			return this;
		}
		public Builder olay(String olay)
		{
			values.put(OLAY, olay);
			return this;
		}
		/**
		 * Copies month, day and event; the returned ContentValues belongs to this builder.
		 */
		public Builder HistoryToday(HistoryToday value)
		{
			return ay(value.getAy()).gun(value.getGun()).olay(value.getOlay());
		}

		public ContentValues build()
		{

			return values;

		}
	}
}
