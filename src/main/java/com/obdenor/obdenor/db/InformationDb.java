/*
 * Reads title and content pairs from the muhim_aciklamalar table. getInformation returns a
 * sqlbrite query that emits the whole table as a list on subscription and again whenever the table
 * changes through the same BriteDatabase. Builder turns an Information into ContentValues.
 */
package com.obdenor.obdenor.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.obdenor.obdenor.mvp.model.Information;
import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public abstract class InformationDb implements Parcelable
{
	public static final String BASLIK = "baslik";
	public static final String ICERIK = "icerik";
	public static final String TABLE = "muhim_aciklamalar";

	public static final String SELECT_QUERY = "SELECT * FROM " + TABLE;
	public static final Function<Cursor, Information> MAPPER = InformationDb::converter;

	/**
	 * Reads the cursor's current row as mapToList positions it. A missing column leaves the
	 * remaining fields unset rather than failing the stream.
	 */
	private static Information converter(@NonNull Cursor cursor)
	{
		Information information = new Information();
		try
		{
			information.setBaslik(DB.getString(cursor, BASLIK));
			information.setIcerik(DB.getString(cursor, ICERIK));
		}
		catch(Exception ignored) { }
		return information;
	}

	public static Observable<List<Information>> getInformation(BriteDatabase bdb)
	{
		return bdb.createQuery(TABLE, SELECT_QUERY).mapToList(MAPPER);
	}

	public static final class Builder
	{

		private final ContentValues values = new ContentValues();

		public Builder baslik(String name)
		{
			values.put(BASLIK, name);
			return this;
		}
		public Builder icerik(String alias)
		{
			values.put(ICERIK, alias);
			return this;
		}
		/**
		 * Puts both columns; key order does not matter in ContentValues.
		 */
		public Builder Information(Information value)
		{
			return icerik(value.getIcerik()).baslik(value.getBaslik());
		}

		public ContentValues build()
		{

			return values;

		}
	}
}
