/*
 * Opens a prepackaged SQLite database through SQLiteAssetHelper and reads and writes Word rows in
 * a table whose name each caller passes in; getTableWords and getTableWordsRef supply the two
 * names. Inserts map Word getters onto the named columns and never set ID, while the random lookup
 * reads columns by position, so it relies on the table's column order matching the KEY constants
 * from ID through Transliteration. addWord and addBulkWords close the database after writing; the
 * query methods leave it open. The two static methods delete the whole database file by name.
 */
package com.zensaro.Database;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaro.models.Word;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteAssetHelper {

	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "wordsManager.db";

	private static final String TABLE_WORDS_REF = "wordsref";

	public static String getTableWordsRef() {
		return TABLE_WORDS_REF;
	}

	public static String getTableWords() {
		return TABLE_WORDS;
	}

	private static final String TABLE_WORDS = "words";

	/**
	 * Column names; getWordWithMetaData reads them by index in this order, 0 for ID through 10 for
	 * Transliteration.
	 */
	private static final String KEY_ID = "ID";
	private static final String KEY_NAME = "Name";
	private static final String KEY_ARABIC_NAME = "ArabicName";
	private static final String KEY_ARABIC_DESCRIPTION = "ArabicDescription";
	private static final String KEY_DESCRIPTION = "Description";
	private static final String KEY_PATTERN_META_DATA = "PatternMetaData";
	private static final String KEY_URL = "URl";
	private static final String KEY_LEVEL_ID = "LevelID";
	private static final String KEY_CREATED_DATE = "CreatedDate";
	private static final String KEY_MODIFIED_DATE = "ModifiedDate";
	private static final String KEY_TRANSLITERATION = "Transliteration";

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

	}

	/**
	 * A null where clause removes every row of the table while keeping the table itself.
	 */
	public void deleteAllRows(String tableName) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(tableName, null, null);

	}

	public void addBulkWords(List<Word> mWordList, String tableName) {
		// A null or empty list only logs and never opens the database.
		if (mWordList != null && mWordList.size() > 0) {
			Log.i("ALARM", "DATABASE - INSERTING ROWS " + mWordList.size());
			SQLiteDatabase db = this.getWritableDatabase();
			// Each row is inserted as its own statement; a failed insert returns -1 rather than
			// throwing, and the loop moves on to the next word.
			for (int i = 0; i < mWordList.size(); i++) {
				Word word = mWordList.get(i);
				ContentValues values = new ContentValues();
				values.put(KEY_NAME, word.getName());
				values.put(KEY_ARABIC_NAME, word.getArabicName());
				values.put(KEY_ARABIC_DESCRIPTION, word.getArabicDescription());
				values.put(KEY_DESCRIPTION, word.getDescription());
				values.put(KEY_PATTERN_META_DATA, word.getPatternMetaData());
				values.put(KEY_URL, word.getURl());
				values.put(KEY_LEVEL_ID, word.getLevelID());
				values.put(KEY_CREATED_DATE, word.getCreatedDate());
				values.put(KEY_MODIFIED_DATE, word.getModifiedDate());
				values.put(KEY_TRANSLITERATION, word.getTransliteration());
				db.insert(tableName, null, values);
			}
			// The database is closed once after all rows are written, not after each insert.
			if (db != null && db.isOpen()) {
				db.close();
			}
			Log.i("ALARM", "ENDED DATABASE INSERT ROWS");
		} else {
			Log.i("ALARM", " DATABASE INSERT ROWS - NO ROWS");
		}
	}

	public static void deleteDatabase(Activity mContext) {
		// Removes the database file named DATABASE_NAME through the given Activity;
		// deleteDatabaseService does the same with any Context.
		mContext.deleteDatabase(DATABASE_NAME);
	}

	public static void deleteDatabaseService(Context mContext) {
		mContext.deleteDatabase(DATABASE_NAME);
	}

	public List<Word> getWordWithMetaData(String tableName, int mLevelId) {
		List<Word> wordList = new ArrayList<Word>();
		// Selects one random row of the given level whose PatternMetaData is neither NULL nor
		// empty; with LIMIT 1 the list holds at most one word. For level 3 the condition reads
		// LevelID="3".
		String selectQuery = "SELECT  * FROM " + tableName + " WHERE " + KEY_PATTERN_META_DATA + " IS NOT NULL AND "
				+ KEY_LEVEL_ID + "=\"" + mLevelId + "\" AND " + KEY_PATTERN_META_DATA + " != \"\" ORDER BY RANDOM() LIMIT 1";
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					Word word = new Word();
					// ID and LevelID are parsed from strings, so a null or non-numeric value
					// throws, which is caught below.
					word.setID(Integer.parseInt(cursor.getString(0)));
					word.setName(cursor.getString(1));
					word.setArabicName(cursor.getString(2));
					word.setArabicDescription(cursor.getString(3));
					word.setDescription(cursor.getString(4));
					word.setPatternMetaData(cursor.getString(5));
					word.setURl(cursor.getString(6));
					word.setLevelID(Integer.parseInt(cursor.getString(7)));
					word.setCreatedDate(cursor.getString(8));
					word.setModifiedDate(cursor.getString(9));
					word.setTransliteration(cursor.getString(10));
					wordList.add(word);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			wordList = null;
		}
		return wordList;
	}

	/**
	 * Writes the same ten columns as addBulkWords for a single word, then closes the database.
	 */
	public void addWord(Word word, String tableName) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_NAME, word.getName());
		values.put(KEY_ARABIC_NAME, word.getArabicName());
		values.put(KEY_ARABIC_DESCRIPTION, word.getArabicDescription());
		values.put(KEY_DESCRIPTION, word.getDescription());
		values.put(KEY_PATTERN_META_DATA, word.getPatternMetaData());
		values.put(KEY_URL, word.getURl());
		values.put(KEY_LEVEL_ID, word.getLevelID());
		values.put(KEY_CREATED_DATE, word.getCreatedDate());
		values.put(KEY_MODIFIED_DATE, word.getModifiedDate());
		values.put(KEY_TRANSLITERATION, word.getTransliteration());

		db.insert(tableName, null, values);
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

	public int getWordsCount(String tableName) {
		int mCount = 0;
		// Counts by selecting every row and taking the cursor's row count, so the cost grows with
		// the table size.
		String countQuery = "SELECT  * FROM " + tableName;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		// mCount stays 0 when no usable cursor comes back.
		if (cursor != null && !cursor.isClosed()) {
			mCount = cursor.getCount();
			cursor.close();
		}
		return mCount;
	}

}
