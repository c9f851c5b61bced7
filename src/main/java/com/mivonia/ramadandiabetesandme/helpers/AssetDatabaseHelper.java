/*
 * Keeps a copy of a SQLite file shipped in the app's assets in the app's databases directory.
 * prepareDatabase copies the asset when no readable file exists, and copies it again when the
 * first MSD_VERSION row does not hold currentDBVersion. openDatabase keeps one read-write handle
 * in a field; getDatabase returns that handle and close releases it. onCreate and onUpgrade do
 * nothing because the schema and data come with the asset.
 */
package com.mivonia.ramadandiabetesandme.helpers;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetDatabaseHelper extends SQLiteOpenHelper
{
	private static final String DATABASE_NAME = "msd_ra.sqlite3";
	private static final int DATABASE_VERSION = 1;
	
	/**
	 * This value is compared with the VERSION_ID stored in the file, not with DATABASE_VERSION,
	 * which only feeds SQLiteOpenHelper. Raising it makes prepareDatabase replace any older copy.
	 */
	private static final int currentDBVersion = 39;

	private static final String MSD_VERSION = "MSD_VERSION";
	
	private static final String VERSION_ID = "VERSION_ID";
	
	private String databasePath;
	private Context context;
	private SQLiteDatabase database;
	
	public AssetDatabaseHelper(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

		this.context = context;
		this.databasePath = context.getFilesDir().getParent() + "/databases/";
	}
	
	private VersionRecord readVersion(Cursor cursor)
	{
		VersionRecord version = new VersionRecord(this);
		
		version.setVersion(cursor.getInt(cursor.getColumnIndex(VERSION_ID)));
		
		return version;
	}
	
	private boolean hasVersion(int versionId)
	{
		StringBuilder query = new StringBuilder();
		
		query.append(" SELECT * ");
		query.append(" FROM ").append(MSD_VERSION);
		// The filter matches every row, but only the first row is read.
		query.append(" WHERE 1 ");
		
		Cursor cursor = getDatabase().rawQuery(query.toString(), null);
		
		boolean found = false;
		
		if(cursor != null && cursor.moveToFirst())
			found = readVersion(cursor).getVersion() == versionId;
		
		cursor.close();
		
		return found;
	}
	
	private boolean databaseExists()
	{
		SQLiteDatabase database = null;

		try
		{
			database = SQLiteDatabase.openDatabase(databasePath + DATABASE_NAME, null, SQLiteDatabase.OPEN_READONLY);
			
			if(database != null)
			{
				database.close();
				
				return true;
			}
		}
		catch(SQLiteException e)
		{
			e.printStackTrace();
		}

		return false;
	}

	
	private void copyDatabaseFromAssets()
	{
		InputStream assetDBInStream = null;
		OutputStream databaseOutStream = null;
		
		try
		{
			assetDBInStream = context.getAssets().open(DATABASE_NAME);
			
			String outputFilePath = databasePath + DATABASE_NAME;
			databaseOutStream = new FileOutputStream(outputFilePath);
	 
			byte[] buffer = new byte[1204];
			int readLength = 0;
			
			// read returns -1 at the end of the stream, which ends the loop, and each write takes
			// only the bytes actually read.
			while((readLength = assetDBInStream.read(buffer)) > 0)
				databaseOutStream.write(buffer, 0, readLength);
	 
			databaseOutStream.flush();
		}
		catch(IOException e)
		{
			e.printStackTrace();
			// A partial copy is removed, so the next start copies the asset again.
			context.deleteDatabase(DATABASE_NAME);
		}
		finally
		{
			try
			{
				if(databaseOutStream != null)
					databaseOutStream.close();
				if(assetDBInStream != null)
					assetDBInStream.close();
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public void prepareDatabase()
	{
		if(!databaseExists())
		{
			// getWritableDatabase creates an empty database under the same name, and with it the
			// databases directory that the copy writes into. The copy then overwrites that file.
			this.getWritableDatabase().close();
			copyDatabaseFromAssets();
		}
		else
		{
			if(!isDatabaseOpen())
				openDatabase();
			
			boolean hasVersion = hasVersion(currentDBVersion);
			
			// The handle is closed before the file is deleted and copied again. No handle is open
			// after this method returns, so callers still need openDatabase.
			this.close();
			
			String tag = AssetDatabaseHelper.class.getName();
			
			if(!hasVersion)
			{
				try
				{
					context.deleteDatabase(DATABASE_NAME);
					Log.e(tag, "Database removed!");
				}
				catch(Exception ex)
				{
					Log.e(tag, "Failed to remove database!");
				}
				
				copyDatabaseFromAssets();
			}
		}
	}
	
	public void openDatabase()
	{
		try
		{
			// A handle that is already open is reused, so repeated calls add no connections. On
			// failure the field keeps its earlier value, which may be null.
			if(database == null || database != null && !database.isOpen())
				database = SQLiteDatabase.openDatabase(databasePath + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
	}
	
	public boolean isDatabaseOpen()
	{
		return (database != null && database.isOpen());
	}
	
	@Override
	public void onCreate(SQLiteDatabase db){}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){}
	
	@Override
	public void close()
	{
		if(database != null && database.isOpen())
			database.close();
		
		super.close();
	}
	
	public SQLiteDatabase getDatabase()
	{
		return this.database;
	}
}
