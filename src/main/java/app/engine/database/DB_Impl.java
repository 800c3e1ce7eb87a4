package app.engine.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.BookmarkRepository;
import dao.RecipeDaoImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What Room would generate for DB: the schema at version 38 and one DAO instance per accessor.
 * The schema is not checked against the entities on open.
 */
public final class DB_Impl extends DB {
    private static final int VERSION = 38;
    private static final String IDENTITY_HASH = "velvovan-db-38";
    private static final String[] TABLES = {"recipe_category", "recipe_landing_sections", "recipes_landing",
            "recipes_bookmark", "cuisine_info", "recipe_filter"};
    private static final String[] CREATE_TABLES = {
            "CREATE TABLE IF NOT EXISTS `recipe_category` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT, `type` TEXT, `label` TEXT, `cover_image` TEXT, `thumb_image` TEXT, `total_count` TEXT)",
            "CREATE TABLE IF NOT EXISTS `recipe_landing_sections` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT, `type` TEXT, `see_all` INTEGER NOT NULL, `section` TEXT, `design_type` TEXT, `share_message` TEXT, `label` TEXT)",
            "CREATE TABLE IF NOT EXISTS `recipes_landing` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `label` TEXT, `thumb_image` TEXT, `description` TEXT, `share_message` TEXT, `is_bookmarked` INTEGER, `images` TEXT, `tags` TEXT, `properties` TEXT, `landing_label` TEXT, `page_no` TEXT)",
            "CREATE TABLE IF NOT EXISTS `recipes_bookmark` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `images` TEXT, `thumb_image` TEXT, `label` TEXT, `id` TEXT, `is_bookmarked` INTEGER, `tags` TEXT, `description` TEXT, `share_message` TEXT, `properties` TEXT, `page_no` TEXT)",
            "CREATE TABLE IF NOT EXISTS `cuisine_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `thumb_image` TEXT, `label` TEXT, `cuisine_key` TEXT, `cover_image` TEXT, `total_count` TEXT)",
            "CREATE TABLE IF NOT EXISTS `recipe_filter` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT NOT NULL, `key` TEXT, `type` TEXT, `data` TEXT)"};

    private volatile BookmarkRepository _bookmarkRepository;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        final RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                for (String sql : CREATE_TABLES) {
                    db.execSQL(sql);
                }
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final Map<Class<?>, List<Class<?>>> converters = new HashMap<>();
        converters.put(BookmarkRepository.class, RecipeDaoImpl.getRequiredConverters());
        return converters;
    }

    @Override
    public BookmarkRepository bookmarkRepository() {
        if (_bookmarkRepository == null) {
            synchronized (this) {
                if (_bookmarkRepository == null) {
                    _bookmarkRepository = new RecipeDaoImpl(this);
                }
            }
        }
        return _bookmarkRepository;
    }
}
