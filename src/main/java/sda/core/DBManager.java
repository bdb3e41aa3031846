/*
 * Copies, restores and merges the app's SQLite database files. Export and import copy whole files
 * between the app's database directory and a storage directory, and asset imports overwrite local
 * databases with copies packaged as app assets. Restoring a backup goes through
 * migrateSingleDBFile, which copies the file outright when schema versions match and refuses a
 * newer backup. Otherwise it rebuilds the local table from the backup's rows, after adding the
 * columns that only the backup has. The batch methods run one operation per listed file and fold
 * the failures into one code: 0 for none, -2 for all, -1 for a mix.
 */
package sda.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import sda.core.container.DBField;
import sda.core.table.ITabela;
import sda.core.table.TabelaAlternateExConfig;
import sda.core.table.TabelaCalibration;
import sda.core.table.TabelaCalibrationConfig;
import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaCwiczeniaExtras;
import sda.core.table.TabelaDayStat;
import sda.core.table.TabelaDialogTipConfig;
import sda.core.table.TabelaExtrasArt;
import sda.core.table.TabelaExtrasExConfig;
import sda.core.table.TabelaExtrasExStat;
import sda.core.table.TabelaFavExConfig;
import sda.core.table.TabelaFavourites;
import sda.core.table.TabelaMetronomeConfig;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaRudGroupStat;
import sda.core.table.TabelaSDAConfig;
import sda.core.table.TabelaSDAImportConfig;
import sda.core.table.TabelaSpeedEx;
import sda.core.table.TabelaSpeedExConfig;
import sda.core.table.TabelaSpeedExStat;
import sda.core.table.TabelaTechExConfig;
import sda.core.table.TabelaTechExStat;

/**
 * Holds only a Context, and every method resolves paths through it at call time, so one instance
 * can serve several operations in a row.
 */
public class DBManager {

    private final Context context;

    /**
     * Local database file names used by export and backup import. The array's length, 25, is the
     * threshold for the all-failed result, so adding or removing a name changes when -2 is
     * returned.
     */
    private final String[] DB_LIST = {
            "TabelaAlternateExConfig.db"
            ,"TabelaCalibration.db"
            ,"TabelaCalibrationConfig.db"
            ,"TabelaCwiczenia.db"
            ,"TabelaCwiczeniaExtras.db"
            ,"TabelaDayStat.db"
            ,"TabelaDialogTipConfig.db"
            ,"TabelaExtrasArt.db"
            ,"TabelaExtrasExConfig.db"
            ,"TabelaExtrasExStat.db"
            ,"TabelaFavExConfig.db"
            ,"TabelaFavourites.db"
            ,"TabelaMetronomeConfig.db"
            ,"TabelaProfile.db"
            ,"TabelaRudGroupStat.db"
            ,"TabelaSDAConfig.db"
            ,"TabelaSDAImportConfig.db"
            ,"TabelaSpeedEx.db"
            ,"TabelaSpeedExConfig.db"
            ,"TabelaSpeedExGroup.db"
            ,"TabelSpeedExStat.db"
            ,"TabelaTechExConfig.db"
            ,"TabelaTechExStat.db"
            ,"TabelaWarmUpConfig.db"
            ,"TabelaWarmUpEx.db"
    };

    /**
     * Asset files copied over local databases on a full asset import. Each one is written to the
     * database path of the same name, replacing any existing file.
     */
    private final String DB_ASSETS_LIST[] = {
              "TabelaTechEx.db"
            , "TabelaSpeedEx.db"
            , "TabelaSpeedExGroup.db"
            , "TabelaExtras.db"
            , "TabelaWarmUpEx.db"
    };

    /**
     * The same list as DB_ASSETS_LIST without TabelaSpeedExGroup.db, so an update leaves that
     * local database as it is.
     */
    private final String DB_UPDATE_ASSETS_LIST[] = {
              "TabelaTechEx.db"
            , "TabelaSpeedEx.db"
            , "TabelaExtras.db"
            , "TabelaWarmUpEx.db"
    };

    public DBManager(Context base) {
        this.context = base;
    }

    /**
     * Copies the named local database file byte for byte into a directory under the same name.
     * Returns true only when the copy finishes without an IOException.
     */
    public boolean exportSingleDBFile(String name, File to) {
        File dbFile = context.getDatabasePath(name);

        // A missing source is only logged and reported as false, so exportDatabases counts it as a
        // failure.
        if (!dbFile.exists()) {
            LogHelper.w(String.format(Locale.getDefault(),
                    "DBManager::exportSingleDBFile: %s not exists !",
                    dbFile.toString()));
            return false;
        }

        File exportDir;
        // A given path that is not a directory falls back to an sda folder under external storage,
        // which is created if needed. A null argument goes straight to that folder.
        if (to != null) {
            exportDir = to;

            if (!exportDir.isDirectory()) {
                LogHelper.w(String.format(Locale.getDefault(),
                        "DBManager::exportSingleDBFile: directory %s not exists, trying to export in %s!",
                        exportDir.toString(),
                        new File(Environment.getExternalStorageDirectory(), "sda").toString()));

                exportDir = new File(Environment.getExternalStorageDirectory(), "sda");
                // mkdirs is only tried when the folder is not already a directory. If creating it
                // fails, the export stops before any file is opened.
                if (!exportDir.isDirectory() && !exportDir.mkdirs()) {
                    LogHelper.e(String.format(Locale.getDefault(),
                            "DBManager::exportSingleDBFile: creating %s failed, abort.",
                            exportDir.toString()),
                            new Exception(String.format(Locale.getDefault(),
                                    "DBManager::exportSingleDBFile: creating %s failed, abort.",
                                    exportDir.toString())));
                    return false;
                }
            }
        }
        else
            exportDir = new File(Environment.getExternalStorageDirectory(), "sda");

        File file = new File(exportDir, name);

        // FileOutputStream truncates an existing file of the same name, so a repeated export
        // replaces the earlier copy. Try-with-resources closes both channels on every path.
        try (FileChannel input = new FileInputStream(dbFile).getChannel();
             FileChannel output = new FileOutputStream(file).getChannel()) {

            // Asks for input.size() bytes, written from position 0 of the output file.
            output.transferFrom(input, 0, input.size());
        } catch (IOException e) {
            LogHelper.e(String.format(Locale.getDefault(),
                    "DBManager::exportSingleDBFile: %s", e.getLocalizedMessage()),
                    e);
            return false;
        }

        return true;
    }

    /**
     * The reverse of exportSingleDBFile: overwrites the local database file with the same-named
     * file from the given directory. There is no schema or version check.
     */
    public boolean importSingleDBFile(String name, File from) {

        File dbFile = context.getDatabasePath(name);

        File importDir;
        // The argument must be an existing directory; unlike export there is no fallback folder.
        if (!from.isDirectory()) {
            LogHelper.w(String.format(Locale.getDefault(),
                    "DBManager::importSingleDBFile: %s not a directory !",
                    from.toString()));
            return false;
        }

        importDir = from;

        File input = new File(importDir, name);
        // A missing backup file returns false before the local database is opened for writing, so
        // the local file is left intact.
        if (!input.exists()) {
            LogHelper.w(String.format(Locale.getDefault(),
                    "DBManager::importSingleDBFile: %s not exists !",
                    input.toString()));
            return false;
        }

        try (FileChannel inputCh = new FileInputStream(input).getChannel();
             FileChannel output = new FileOutputStream(dbFile).getChannel()) {

            output.transferFrom(inputCh, 0, inputCh.size());
        } catch (IOException e) {
            LogHelper.e(String.format(Locale.getDefault(),
                    "DBManager::importSingleDBFile: %s", e.getLocalizedMessage()),
                    e);
            return false;
        }

        return true;
    }

    /**
     * Streams an asset into the database path of the same name. Assets are read through an
     * InputStream, so the copy loops over a buffer instead of using transferFrom.
     */
    public boolean importSingleDBFileFromAssets(String name) {

        try (InputStream dbFile = context.getAssets().open(name);
             FileOutputStream output = new FileOutputStream(context.getDatabasePath(name))) {

            ReadableByteChannel inputCh = Channels.newChannel(dbFile);
            WritableByteChannel outputCh = Channels.newChannel(output);

            // The buffer is a direct buffer of 10*1024*1024 bytes (10 MiB).
            ByteBuffer buffer = ByteBuffer.allocateDirect(10*1024*1024);
            // Each pass reads into the buffer, flips it for writing and writes what the channel
            // accepts. compact then moves any unwritten bytes to the front before the next read.
            while (inputCh.read(buffer) != -1) {
                ((Buffer) buffer).flip();
                outputCh.write(buffer);
                buffer.compact();
            }

            ((Buffer) buffer).flip();

            // After the end of the stream the buffer may still hold bytes left by the last
            // compact. Flipping and writing until nothing remains drains them, so the copied file
            // is complete.
            while (buffer.hasRemaining()) {
                outputCh.write(buffer);
            }
        } catch (IOException e) {
            LogHelper.e(String.format(Locale.getDefault(),
                    "DBManager::importSingleDBFileFromAssets: %s", e.getLocalizedMessage()),
                    e);
            return false;
        }

        return true;
    }

    /**
     * Restores one database from a backup directory and returns a status. 1 means the file was
     * copied because versions match and 0 means a row-by-row merge. The errors are -1 for no local
     * database, -2 for no backup file, -3 for a failed copy and -4 for a backup with a higher
     * version.
     */
    public int migrateSingleDBFile(String name, File from) {

        File dbFile = context.getDatabasePath(name);

        if (!dbFile.exists()) {
            return -1;
        }

        File input = new File(from, name);
        if (!input.exists()) {
            return -2;
        }

        // getVersion reads SQLite's user_version. The backup is opened read-only because it is
        // only queried.
        SQLiteDatabase inputDb = SQLiteDatabase.openDatabase(input.toString(), null, SQLiteDatabase.OPEN_READONLY);
        SQLiteDatabase targetDb = SQLiteDatabase.openDatabase(dbFile.toString(), null, SQLiteDatabase.OPEN_READWRITE);

        // Both handles are closed before importSingleDBFile overwrites the local file.
        if (inputDb.getVersion() == targetDb.getVersion()) {
            inputDb.close();
            targetDb.close();
            return importSingleDBFile(name, from) ? 1 : -3;
        }

        // A backup with a higher version is rejected with -4, and the local file is left
        // unchanged.
        if (inputDb.getVersion() > targetDb.getVersion()) {
            inputDb.close();
            targetDb.close();
            return -4;
        }

        // table name is the file name without the "Tabela" prefix and the ".db" suffix
        String table_name = name.substring("Tabela".length(), name.length());
        // Example: TabelaCalibration.db becomes Calibration.db after the prefix cut, then
        // Calibration after dropping the three characters of .db. The name must start with the six
        // characters Tabela for this to give the table name.
        table_name = table_name.substring(0, table_name.length() - 3);

        LogHelper.i(String.format(Locale.getDefault(),
                "DBManager::migrateSingleDBFile: migrating table '%s', file = %s",
                table_name, name));

        Cursor inputCur = null;
        Cursor targetCur = null;
        try {
        // From here the backup is older than the local file. These whole-table queries supply
        // column names, and their first rows supply column types.
        inputCur = inputDb.rawQuery(String.format(Locale.getDefault(),
                "select * from %s", table_name), null);
        targetCur = targetDb.rawQuery(String.format(Locale.getDefault(),
                "select * from %s", table_name), null);

        String[] inputCols = inputCur.getColumnNames();
        String[] targetCols = targetCur.getColumnNames();

        List<DBField> targetFields = new ArrayList<>();

        // moveToFirst places each cursor on its first row and tells whether the table has rows.
        // getType below reads the value in that row, so a column's type is that of its first
        // stored value, and a NULL there gives FIELD_TYPE_NULL.
        boolean hasInputCurData = inputCur.moveToFirst();
        boolean hasTargetCurData = targetCur.moveToFirst();

        // target columns (skipping the first one); those missing in the input get default values
        for (int i = 1; i < targetCols.length; ++i) {
            // The inner scan also starts at 1, so first columns are never compared. A target
            // column gets a default-valued field only when the scan reaches the last input column
            // without a match.
            for (int j = 1; j < inputCols.length; j++) {
                // Example: input columns k,a,b and target columns k,a,c. a matches and is copied,
                // while c fails against a and then against b, the last input column, so it becomes
                // a default field.
                if (!targetCols[i].equals(inputCols[j])) {
                    if (j == inputCols.length - 1) {
                        int type = Cursor.FIELD_TYPE_NULL;
                        // A column only the target has takes the target's first-row type when both
                        // tables have rows. Otherwise it stays NULL, and the insert loop leaves it
                        // to the column's SQL default.
                        if (hasInputCurData && hasTargetCurData)
                            type = targetCur.getType(i);
                        targetFields.add(new DBField(targetCols[i], type, true));
                    }
                } else {
                    int type = Cursor.FIELD_TYPE_NULL;
                    if (hasInputCurData) {
                        // For a shared column the target's type wins. With an empty target the
                        // backup's first-row type is used, and with an empty backup no rows will
                        // be copied, so the type does not matter.
                        type = hasTargetCurData ? targetCur.getType(i)
                                : inputCur.getType(inputCur.getColumnIndex(targetCols[i]));
                    }
                    targetFields.add(new DBField(targetCols[i], type, false));
                    // Stopping at the first match means each target column adds exactly one field.
                    break;
                }
            }
        }

        // input columns missing in the target are added to the target table
        for (int i = 1; i < inputCols.length; ++i) {
            // Each backup column is looked up among the fields collected so far. If that list is
            // empty, this loop adds nothing.
            for (int j = 0; j < targetFields.size(); j++) {

                if (inputCols[i].equals(targetFields.get(j).getName()))
                    break;

                // Reaching the last field without a match means the target lacks this column. The
                // field appended below becomes the new last element, so the next pass compares
                // against it, matches and breaks. In the example, b misses a and c, is added, then
                // matches itself.
                if (j == targetFields.size() - 1) {
                    int inputType = Cursor.FIELD_TYPE_NULL;
                    if (hasInputCurData)
                        inputType = inputCur.getType(inputCur.getColumnIndex(inputCols[i]));

                    // Only text and integer columns are created: text not null defaulting to ''
                    // and int not null defaulting to 0. A column of any other first-row type is
                    // not added to the table but still gets a field.
                    switch (inputType) {
                        case Cursor.FIELD_TYPE_STRING:
                            targetDb.execSQL(String.format(Locale.getDefault(),
                                    "alter table %s add %s text not null default '';",
                                    table_name, quoteIdentifier(inputCols[i])));
                            break;
                        case Cursor.FIELD_TYPE_INTEGER:
                            targetDb.execSQL(String.format(Locale.getDefault(),
                                    "alter table %s add %s int not null default 0;",
                                    table_name, quoteIdentifier(inputCols[i])));
                            break;
                    }

                    targetFields.add(new DBField(inputCols[i], inputType, false));
                }
            }
        }

        // The ALTER statements above ran before this transaction began, so added columns stay even
        // if the row copy is rolled back.
        targetDb.beginTransaction();
        targetDb.execSQL(String.format(Locale.getDefault(),
                "delete from %s", table_name));
        // The first column is never among the fields, so each inserted row gets its first value
        // from the table. If that column is an AUTOINCREMENT key, zeroing its sqlite_sequence
        // entry restarts numbering at 1.
        targetDb.execSQL(String.format(Locale.getDefault(),
                "update sqlite_sequence set seq=0 where name='%s'", table_name));

        if (hasInputCurData) {
            ContentValues values = new ContentValues();

            do {
                for (DBField f : targetFields) {
                    // Only INTEGER and STRING fields are written. Fields of other types, including
                    // NULL from empty first rows, are left out, so the insert uses the column
                    // default. A default-valued field writes 0 or an empty string instead of
                    // reading the backup.
                    switch (f.getType()) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            if (f.isDefaultValue())
                                values.put(f.getName(), 0);
                            else
                                values.put(f.getName(), inputCur.getInt(inputCur.getColumnIndex(f.getName())));
                            break;

                        case Cursor.FIELD_TYPE_STRING:
                            if (f.isDefaultValue())
                                values.put(f.getName(), "");
                            else
                                values.put(f.getName(), inputCur.getString(inputCur.getColumnIndex(f.getName())));
                            break;
                    }
                }

                // SQLiteDatabase.insert returns -1 on failure instead of throwing, so a rejected
                // row is skipped and the transaction can still commit.
                targetDb.insert(table_name, null, values);
                // Clearing the values keeps one row's fields from carrying into the next row.
                values.clear();
            } while (inputCur.moveToNext());
        }
        // Reached only if nothing above threw. endTransaction in finally then commits; otherwise
        // it rolls back the delete and the inserts.
        targetDb.setTransactionSuccessful();

        targetFields.clear();
        } finally {
            // inTransaction covers an exception thrown before beginTransaction, when there is no
            // transaction to end.
            if (targetDb.inTransaction())
                targetDb.endTransaction();
            if (inputCur != null)
                inputCur.close();
            if (targetCur != null)
                targetCur.close();

            // The target keeps its own version: it still has its own schema, plus the input's extra
            // columns.

            inputDb.close();
            targetDb.close();
        }

        // 0 means merged, whether or not the backup held rows; an empty backup leaves the local
        // table empty.
        return 0;
    }

    private static String quoteIdentifier(String identifier) {
        // Wraps the name in double quotes and doubles any inner quote, so my"col becomes
        // "my""col", which SQLite reads back as the original name.
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    /**
     * The counter goes up on each false from exportSingleDBFile. With 25 names, 3 failures give -1
     * and 25 give -2.
     */
    public int exportDatabases(File outdir) {
        int exported_db = 0;

        for (String s : DB_LIST) {
            if (!exportSingleDBFile(s, outdir))
                exported_db++;
        }

        if (exported_db == 0)
            return 0;
        else if (exported_db == DB_LIST.length)
            return -2;
        else
            return -1;
    }

    /**
     * Merges every listed backup file and counts a file as failed on any negative status. It then
     * passes a user id to each table object, and does so even when every file failed.
     */
    public int importDatabases(File datadir) {
        int imported_db = 0;

        for (String s : DB_LIST) {
            if (migrateSingleDBFile(s, datadir) < 0) {
                imported_db++;
            }
        }

        TabelaSDAImportConfig importConfig = TabelaSDAImportConfig.getInstance(context);

        List<ITabela> tables = new ArrayList<>();
        tables.add(TabelaAlternateExConfig.getInstance(context));
        tables.add(TabelaCalibration.getInstance(context));
        tables.add(TabelaCalibrationConfig.getInstance(context));
        tables.add(TabelaCwiczenia.getInstance(context));
        tables.add(TabelaCwiczeniaExtras.getInstance(context));
        tables.add(TabelaDayStat.getInstance(context));
        tables.add(TabelaDialogTipConfig.getInstance(context));
        tables.add(TabelaExtrasArt.getInstance(context));
        tables.add(TabelaExtrasExConfig.getInstance(context));
        tables.add(TabelaExtrasExStat.getInstance(context));
        tables.add(TabelaFavExConfig.getInstance(context));
        tables.add(TabelaFavourites.getInstance(context));
        tables.add(TabelaMetronomeConfig.getInstance(context));
        tables.add(TabelaProfile.getInstance(context));
        tables.add(TabelaRudGroupStat.getInstance(context));
        tables.add(TabelaSDAConfig.getInstance(context));
        tables.add(TabelaSpeedEx.getInstance(context));
        tables.add(TabelaSpeedExConfig.getInstance(context));
        tables.add(TabelaSpeedExStat.getInstance(context));
        tables.add(TabelaTechExConfig.getInstance(context));
        tables.add(TabelaTechExStat.getInstance(context));

        String oldUid = importConfig.getCurrUserId();
        // A blank current user id is replaced by a new one. It is built from nanoTime, two random
        // ints and the current date passed through TabelaProfile.generateMD5, and this method does
        // not store it anywhere.
        if (oldUid.trim().equals("")) {
            Random r = new Random();

            oldUid = TabelaProfile.generateMD5(
                    Long.toString(System.nanoTime())
                            + Integer.toString(r.nextInt(Integer.MAX_VALUE))
                            + DateHelper.now()
                            + Integer.toString(r.nextInt(Integer.MAX_VALUE))
            );
        }

        for (ITabela table : tables) {
            // Each of the 21 tables gets replaceIdUser called with an empty string first, the user
            // id second and true.
            table.replaceIdUser("", oldUid, true);
        }

        // Only the migration statuses decide the result; nothing from the replaceIdUser calls
        // feeds into it.
        if (imported_db == 0)
            return 0;
        else if (imported_db == DB_LIST.length)
            return -2;
        else
            return -1;
    }

    /**
     * Copies every bundled asset database over the local one. Results are 0, -1 or -2 as in
     * exportDatabases, measured against the five asset names.
     */
    public int importAssetsDatabases() {
        int imported_db = 0;

        for (String s : DB_ASSETS_LIST) {
            if (!importSingleDBFileFromAssets(s))
                imported_db++;
        }

        if (imported_db == 0)
            return 0;
        else if (imported_db == DB_ASSETS_LIST.length)
            return -2;
        else
            return -1;
    }

    /**
     * Works like importAssetsDatabases, but over the four-name update list.
     */
    public int updateAssetsDatabases() {
        int imported_db = 0;

        for (String s : DB_UPDATE_ASSETS_LIST) {
            if (!importSingleDBFileFromAssets(s))
                imported_db++;
        }

        if (imported_db == 0)
            return 0;
        else if (imported_db == DB_UPDATE_ASSETS_LIST.length)
            return -2;
        else
            return -1;
    }
}
